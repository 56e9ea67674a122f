/*
 * Returns 1 when either operand is nonzero at the bar index, else 0; B is skipped when A is
 * nonzero.
 */
package com.garvoria.hold.chart.expr;

public class OrExpr extends OpABExpr {

    public OrExpr(Expr exprA, Expr exprB) {
        super(exprA, exprB);
    }

    @Override
    public double execute(int dateIndex) {
        return (mExprA.execute(dateIndex) != 0 || mExprB.execute(dateIndex) != 0) ? 1 : 0;
    }
}
