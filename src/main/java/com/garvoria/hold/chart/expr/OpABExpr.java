/*
 * Adds a second operand B to the single-operand base; clear and context setting reach B after this
 * node and A.
 */
package com.garvoria.hold.chart.expr;

import com.garvoria.hold.chart.EvaluationContext;

abstract public class OpABExpr extends OpAExpr {

    protected final Expr mExprB;

    public OpABExpr(Expr exprA, Expr exprB) {
        super(exprA);

        mExprB = exprB;
    }

    @Override
    public void clear() {
        super.clear();
        mExprB.clear();
    }


    @Override
    public void setEvaluationContext(EvaluationContext evaluationContext) {
        super.setEvaluationContext(evaluationContext);

        // B is skipped when it already holds the context, as happens when B is the same object as
        // A.
        if (mExprB.getEvaluationContext() != evaluationContext) {
            mExprB.setEvaluationContext(evaluationContext);
        }
    }
}
