/*
 * Adds a third operand C to the two-operand base, and extends clear and context setting to C after
 * A and B.
 */
package com.garvoria.hold.chart.expr;

import com.garvoria.hold.chart.EvaluationContext;

public abstract class OpABCExpr extends OpABExpr {

    protected final Expr mExprC;

    public OpABCExpr(Expr exprA,Expr exprB, Expr exprC) {
        super(exprA, exprB);
        mExprC = exprC;
    }

    @Override
    public void clear() {
        super.clear();
        mExprC.clear();
    }

    @Override
    public void setEvaluationContext(EvaluationContext evaluationContext) {
        super.setEvaluationContext(evaluationContext);

        // C is skipped when it already holds this context, as happens when C is shared with A or
        // B.
        if (mExprC.getEvaluationContext() != evaluationContext) {
            mExprC.setEvaluationContext(evaluationContext);
        }
    }

}
