/*
 * Base for nodes with one operand A. Clear and context setting run on the node first and then pass
 * down to A, so calls on a parent spread down through its operand subtrees.
 */
package com.garvoria.hold.chart.expr;

import com.garvoria.hold.chart.EvaluationContext;

public abstract class OpAExpr extends Expr {

    protected final Expr mExprA;


    public OpAExpr(Expr exprA) {
        mExprA = exprA;
    }

    @Override
    public void clear() {
        super.clear();
        mExprA.clear();
    }

    @Override
    public void setEvaluationContext(EvaluationContext evaluationContext) {
        super.setEvaluationContext(evaluationContext);

        // A is skipped when it already holds this context.
        if (mExprA.getEvaluationContext() != evaluationContext) {
            mExprA.setEvaluationContext(evaluationContext);
        }
    }
}
