/*
 * Wraps a single SarExpr, fed by three parameters, into the one SAR output; all calculation is
 * delegated to SarExpr.
 */
package com.garvoria.hold.chart.Indicator;

import com.garvoria.hold.chart.expr.OutputExpr;
import com.garvoria.hold.chart.expr.ParameterExpr;
import com.garvoria.hold.chart.expr.SarExpr;

/**
 * 抛物线指标(SAR 画点指标)
 *
 *  sample:
 *  SAR(4,2,20)
 *
 */
public class SarIndicator extends Indicator{

    @Override
    protected int[] defaultParams() {
        return new int[]{ 4, 2, 20 };
    }

    @Override
    protected void __initComponents(int[] params) {
        // These parameters use 0 and 100 as their trailing pair, where the other indicators start
        // at 2 or 3. The last argument repeats the default from defaultParams.
        ParameterExpr N = new ParameterExpr(params[0], 0, 100, 4);
        ParameterExpr step = new ParameterExpr(params[1], 0, 100, 2);
        ParameterExpr max = new ParameterExpr(params[2], 0, 100, 20);

        OutputExpr SAR = new OutputExpr(new SarExpr(N, step, max), "SAR");

        addParameter(N, step, max);
        addOutput(SAR);
    }

    @Override
    public String getIndicatorName() {
        return "SAR";
    }
}
