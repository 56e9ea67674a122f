/*
 * Wraps one operand and returns the absolute value of its result at each bar index.
 */
package com.garvoria.hold.chart.expr;

public class AbsExpr extends OpAExpr {

    public AbsExpr(Expr exprA) {
        super(exprA);
    }

    @Override
    public double execute(int dateIndex) {
        return Math.abs(mExprA.execute(dateIndex));
    }

    @Override
    public String getExprName() {
        return "ABS";
    }
}
