/*
 * Subtracts operand B from operand A at the same position, evaluating A first; both operands are
 * evaluated on every call, with no caching.
 */
package com.garvoria.hold.chart.expr;

/**
 * 减法
 */
public class SubExpr extends OpABExpr {
    private static final boolean DEBUG = false;

    public SubExpr(Expr expr_lv, Expr expr_rv) {
        super(expr_lv, expr_rv);
    }

    @Override
    public double execute(final int pos) {
        double lva = mExprA.execute(pos);
        double rva = mExprB.execute(pos);
        return lva - rva;
    }

    @Override
    public String getExprName() {
        return "SUB";
    }
}
