/*
 * Reads the closing price at a bar index from the evaluation context, which must be set first.
 */
package com.garvoria.hold.chart.expr;

public class CloseExpr extends Expr {

    public CloseExpr() {

    }

    @Override
    public double execute(int dateIndex) {
        return getEvaluationContext().getClose(dateIndex);
    }

    @Override
    public String getExprName() {
        return "CLOSE";
    }
}
