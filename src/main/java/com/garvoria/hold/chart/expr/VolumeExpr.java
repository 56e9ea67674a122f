/*
 * Returns the evaluation context's volume for the bar at the given position.
 */
package com.garvoria.hold.chart.expr;

public class VolumeExpr extends Expr {
    @Override
    public double execute(int pos) {
        return getEvaluationContext().getVolume(pos);
    }
}
