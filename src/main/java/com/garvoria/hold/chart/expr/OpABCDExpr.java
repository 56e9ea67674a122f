/*
 * Adds a fourth operand D to the three-operand base, and extends clear and context setting to D
 * after the inherited A, B and C handling.
 */
package com.garvoria.hold.chart.expr;

import com.garvoria.hold.chart.EvaluationContext;

public abstract class OpABCDExpr extends OpABCExpr {

    protected final Expr mExprD;

    public OpABCDExpr(Expr exprA, Expr exprB, Expr exprC, Expr exprD) {
        super(exprA, exprB, exprC);
        mExprD = exprD;
    }

    @Override
    public void clear() {
        super.clear();
        // Clearing runs on A, B, C, then D, so a shared operand is cleared more than once.
        mExprD.clear();
    }

    @Override
    public void setEvaluationContext(EvaluationContext evaluationContext) {
        super.setEvaluationContext(evaluationContext);

        // D is skipped when it already holds this context, as happens when D is the same object as
        // an earlier operand.
        if (mExprD.getEvaluationContext() != evaluationContext) {
            mExprD.setEvaluationContext(evaluationContext);
        }
    }
}
