/*
 * Reads the open price at a bar index from the evaluation context; the inherited name stays empty.
 */
package com.garvoria.hold.chart.expr;

public class OpenExpr extends Expr {

    @Override
    public double execute(int dateIndex) {
        return getEvaluationContext().getOpen(dateIndex);
    }
}
