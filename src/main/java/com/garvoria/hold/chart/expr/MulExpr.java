/*
 * Multiplies the two operands evaluated at the same bar index; both are always evaluated, and NaN
 * in either gives NaN.
 */
package com.garvoria.hold.chart.expr;

public class MulExpr extends OpABExpr {

    private static final boolean DEBUG = false;
    private String TAG = getClass().getSimpleName();

    public MulExpr(Expr exprA, Expr exprB) {
        super(exprA, exprB);
    }

    @Override
    public double execute(int dateIndex) {
        double r1, r2;

        r1 = mExprA.execute(dateIndex);
        r2 = mExprB.execute(dateIndex);

        return r1 * r2;
    }
}
