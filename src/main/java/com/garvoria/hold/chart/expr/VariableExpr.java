/*
 * Returns the value last set with setValue, whatever position is asked for.
 */
package com.garvoria.hold.chart.expr;

public class VariableExpr extends Expr {
    @Override
    public double execute(final int pos) {
        return getValue();
    }
}
