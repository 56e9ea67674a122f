/*
 * Builds a band indicator over closing prices from one period parameter n. The middle line is the
 * n-bar moving average of close, and the upper and lower lines sit twice the n-bar standard
 * deviation of close above and below it. The scaled deviation is an assign so that both bands
 * share it.
 */
package com.garvoria.hold.chart.Indicator;

import com.garvoria.hold.chart.expr.AddExpr;
import com.garvoria.hold.chart.expr.AssignExpr;
import com.garvoria.hold.chart.expr.CloseExpr;
import com.garvoria.hold.chart.expr.ConstExpr;
import com.garvoria.hold.chart.expr.MaExpr;
import com.garvoria.hold.chart.expr.MulExpr;
import com.garvoria.hold.chart.expr.OutputExpr;
import com.garvoria.hold.chart.expr.ParameterExpr;
import com.garvoria.hold.chart.expr.StdExpr;
import com.garvoria.hold.chart.expr.SubExpr;

public class BollIndicator extends Indicator {

    @Override
    protected void __initComponents(int[] params) {
        ParameterExpr n = new ParameterExpr(params[0], 2, 120, 20);
        // Example: a standard deviation of 1.5 gives 3.0 here, so MID 50 yields UPPER 53 and LOWER
        // 47.
        AssignExpr s = new AssignExpr(new MulExpr(new ConstExpr(2.0d), new StdExpr(new CloseExpr(), n)), "STD_CLOSE_N_x2");
        OutputExpr mid = new OutputExpr(new MaExpr(new CloseExpr(), n), "MID");
        OutputExpr upper = new OutputExpr(new AddExpr(mid, s), "UPPER");
        OutputExpr lower = new OutputExpr(new SubExpr(mid, s), "LOWER");

        addParameter(n);
        addAssign(s);
        addOutput(mid, upper, lower);
    }

    @Override
    protected int[] defaultParams() {
        return new int[]{20};
    }

    @Override
    public String getIndicatorName() {
        return "BOLL";
    }
}
