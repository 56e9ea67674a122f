/*
 * Returns 1 when the operands are exactly equal at the bar index, else 0; NaN never equals.
 */
package com.garvoria.hold.chart.expr;

public class EqExpr extends OpABExpr {

    public EqExpr(Expr exprA, Expr exprB) {
        super(exprA, exprB);
    }

    @Override
    public double execute(int dateIndex) {
        return mExprA.execute(dateIndex) == mExprB.execute(dateIndex) ? 1 : 0;
    }
}
