/*
 * Evaluates both operands and returns 1 when A is strictly greater than B, else 0; a NaN operand
 * gives 0.
 */
package com.garvoria.hold.chart.expr;

public class GtExpr extends OpABExpr {

    private static final boolean DEBUG = false;

    public GtExpr(Expr exprA, Expr exprB) {
        super(exprA, exprB);
    }

    @Override
    public double execute(int dateIndex) {
        double r1, r2;

        r1 = mExprA.execute(dateIndex);
        r2 = mExprB.execute(dateIndex);

        return r1 > r2 ? 1 : 0;
    }
}
