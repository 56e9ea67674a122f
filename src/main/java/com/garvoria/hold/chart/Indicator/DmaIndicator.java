/*
 * Measures the gap between a short and a long moving average of close and then smooths that gap.
 * It uses three period parameters, S, L and M, read in that order from the parameter array.
 */
package com.garvoria.hold.chart.Indicator;

import com.garvoria.hold.chart.expr.CloseExpr;
import com.garvoria.hold.chart.expr.MaExpr;
import com.garvoria.hold.chart.expr.OutputExpr;
import com.garvoria.hold.chart.expr.ParameterExpr;
import com.garvoria.hold.chart.expr.SubExpr;

public class DmaIndicator extends Indicator {

    @Override
    protected int[] defaultParams() {
        return new int[]{10, 50, 10};
    }

    @Override
    protected void __initComponents(int[] params) {
        ParameterExpr S = new ParameterExpr(params[0], 2, 60, 10);
        ParameterExpr L = new ParameterExpr(params[1], 2, 250, 50);
        ParameterExpr M = new ParameterExpr(params[2], 2, 100, 10);

        // DIF = MA(close, S) − MA(close, L). Example: averages of 10.5 and 10.0 give 0.5. DIFMA
        // then averages DIF over M bars.
        OutputExpr DIF = new OutputExpr(new SubExpr(new MaExpr(new CloseExpr(), S), new MaExpr(new CloseExpr(), L)), "DIF");
        OutputExpr DIFMA = new OutputExpr(new MaExpr(DIF, M), "DIFMA");

        addParameter(S, L, M);
        addOutput(DIF, DIFMA);
    }

    @Override
    public String getIndicatorName() {
        return "DMA";
    }
}
