/*
 * Reads the high price at a bar index from the evaluation context, which must be set first.
 */
package com.garvoria.hold.chart.expr;

public class HighExpr extends Expr {

    @Override
    public double execute(int dateIndex) {
        return getEvaluationContext().getHigh(dateIndex);
    }

    @Override
    public String getExprName() {
        return "HIGH";
    }
}
