/*
 * Returns 1 when both operands are nonzero at the bar index, else 0; B is skipped when A is zero.
 */
package com.garvoria.hold.chart.expr;

public class AndExpr extends OpABExpr {

    public AndExpr(Expr exprA, Expr exprB) {
        super(exprA, exprB);
    }

    @Override
    public double execute(int dateIndex) {
        return mExprA.execute(dateIndex) != 0 && mExprB.execute(dateIndex) != 0 ? 1 : 0;
    }
}
