/*
 * Reads the low price at a bar index from the evaluation context.
 */
package com.garvoria.hold.chart.expr;

public class LowExpr extends Expr {

    @Override
    public double execute(int dateIndex) {
        return getEvaluationContext().getLow(dateIndex);
    }

    @Override
    public String getExprName() {
        return "LOW";
    }
}
