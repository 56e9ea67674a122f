/*
 * Evaluates A, then only the chosen branch: B when A is nonzero (NaN included), otherwise C.
 */
package com.garvoria.hold.chart.expr;

public class IfExpr extends OpABCExpr {

    public IfExpr(Expr exprA, Expr exprB, Expr exprC) {
        super(exprA, exprB, exprC);
    }

    @Override
    public double execute(int dateIndex) {
        Expr e1;

        e1 = mExprA.execute(dateIndex) != 0 ? mExprB : mExprC;
        return e1.execute(dateIndex);
    }
}
