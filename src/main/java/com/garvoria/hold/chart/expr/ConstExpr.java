/*
 * Holds a number fixed at construction and returns it at every bar index.
 */
package com.garvoria.hold.chart.expr;

public class ConstExpr extends Expr {
    private boolean isInit = false;

    public ConstExpr(double val) {
        setValue(val);
    }

    @Override
    public void setValue(double value) {
        // The constructor's call uses up the single allowed set, so any later setValue throws
        // IllegalStateException.
        if (isInit) {
            throw new IllegalStateException("ConstExpr already init");
        }
        isInit = true;
        super.setValue(value);
    }

    @Override
    public double execute(int dateIndex) {
        return getValue();
    }

    @Override
    public String getExprName() {
        return "CONST";
    }
}
