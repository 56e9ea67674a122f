/*
 * Computes K, D and J from three periods: N for the high/low window, and M1 and M2 for smoothing.
 * The highest high, the lowest low and the raw value RSV are assigns. K smooths RSV, D smooths K,
 * and J extrapolates from both.
 */
package com.garvoria.hold.chart.Indicator;

import com.garvoria.hold.chart.expr.AssignExpr;
import com.garvoria.hold.chart.expr.CloseExpr;
import com.garvoria.hold.chart.expr.ConstExpr;
import com.garvoria.hold.chart.expr.DivExpr;
import com.garvoria.hold.chart.expr.HhvExpr;
import com.garvoria.hold.chart.expr.HighExpr;
import com.garvoria.hold.chart.expr.LlvExpr;
import com.garvoria.hold.chart.expr.LowExpr;
import com.garvoria.hold.chart.expr.MulExpr;
import com.garvoria.hold.chart.expr.OutputExpr;
import com.garvoria.hold.chart.expr.ParameterExpr;
import com.garvoria.hold.chart.expr.SmaExpr;
import com.garvoria.hold.chart.expr.SubExpr;

public class KdjIndicator extends Indicator {

    @Override
    protected int[] defaultParams() {
        return new int[]{9, 3, 3};
    }

    @Override
    protected void __initComponents(int[] params) {
        ParameterExpr N = new ParameterExpr(params[0], 2, 90, 9);
        ParameterExpr M1 = new ParameterExpr(params[1], 2, 30, 3);
        ParameterExpr M2 = new ParameterExpr(params[2], 2, 30, 3);

        AssignExpr HHV = new AssignExpr(new HhvExpr(new HighExpr(), N), "HHV");
        AssignExpr LLV = new AssignExpr(new LlvExpr(new LowExpr(), N), "LLV");
        // RSV gives close's position within the N-bar range, in percent. Example: close 15, LLV 10
        // and HHV 20 give 50.
        AssignExpr RSV = new AssignExpr(new MulExpr(new DivExpr(new SubExpr(new CloseExpr(), LLV), new SubExpr(HHV, LLV)), new ConstExpr(100.0)), "RSV");
        // SMA with weight 1 over M1. D repeats this on K over M2.
        OutputExpr K = new OutputExpr(new SmaExpr(RSV, M1, new ConstExpr(1.0)), "K");
        OutputExpr D = new OutputExpr(new SmaExpr(K, M2, new ConstExpr(1.0)), "D");
        // J = 3K − 2D. Example: K 60 and D 50 give 180 − 100 = 80.
        OutputExpr J = new OutputExpr(new SubExpr(new MulExpr(K, new ConstExpr(3.0)), new MulExpr(D, new ConstExpr(2.0))), "J");

        addParameter(N, M1, M2);
        addAssign(HHV, LLV, RSV);
        addOutput(K, D, J);
    }

    @Override
    public String getIndicatorName() {
        return "KDJ";
    }
}
