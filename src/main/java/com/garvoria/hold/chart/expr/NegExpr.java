/*
 * Returns the negated value of the single operand at each bar index.
 */
package com.garvoria.hold.chart.expr;

public class NegExpr extends OpAExpr {

    public NegExpr(Expr exprA) {
        super(exprA);
    }

    @Override
    public double execute(int dateIndex) {
        return -mExprA.execute(dateIndex);
    }
}
