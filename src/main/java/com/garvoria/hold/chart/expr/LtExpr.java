/*
 * Returns 1 when operand A is strictly less than B at the bar index, else 0.
 */
package com.garvoria.hold.chart.expr;

public class LtExpr extends OpABExpr {

    public LtExpr(Expr exprA, Expr exprB) {
        super(exprA, exprB);
    }

    @Override
    public double execute(int dateIndex) {
        return mExprA.execute(dateIndex) < mExprB.execute(dateIndex) ? 1 : 0;
    }
}
