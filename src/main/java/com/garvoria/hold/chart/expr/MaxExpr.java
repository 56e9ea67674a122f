/*
 * Returns the larger of the two operands at the bar index; NaN in either gives NaN.
 */
package com.garvoria.hold.chart.expr;

public class MaxExpr extends OpABExpr {

    public MaxExpr(Expr exprA, Expr exprB) {
        super(exprA, exprB);
    }

    @Override
    public double execute(int dateIndex) {

        return Math.max(mExprA.execute(dateIndex), mExprB.execute(dateIndex));
    }
}
