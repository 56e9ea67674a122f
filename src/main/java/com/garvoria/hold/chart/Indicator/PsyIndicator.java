/*
 * Measures the share of the last N bars whose close beat the previous close, scaled by 100, and
 * averages it over M bars. N appears twice in the PSY tree, as the counting window and as the
 * divisor, so changing N changes both.
 */
package com.garvoria.hold.chart.Indicator;

import com.garvoria.hold.chart.expr.CloseExpr;
import com.garvoria.hold.chart.expr.ConstExpr;
import com.garvoria.hold.chart.expr.CountExpr;
import com.garvoria.hold.chart.expr.DivExpr;
import com.garvoria.hold.chart.expr.GtExpr;
import com.garvoria.hold.chart.expr.MaExpr;
import com.garvoria.hold.chart.expr.MulExpr;
import com.garvoria.hold.chart.expr.OutputExpr;
import com.garvoria.hold.chart.expr.ParameterExpr;
import com.garvoria.hold.chart.expr.RefExpr;

/**
 * 心理线指标(PSY)
 *
 * <p/>
 * 表达式: <br/>
 *     PSY:COUNT(CLOSE>REF(CLOSE,1),N)/N*100; <br/>
        PSYMA:MA(PSY,M); <br/>
 * <p/>
 * 参数: <br/>
 *  N:12,2,100 <br/>
 *  M:6, 2, 100 <br/>
 * <p/>
 */
public class PsyIndicator extends Indicator{

    @Override
    protected int[] defaultParams() {
        return new int[]{12, 6};
    }

    @Override
    protected void __initComponents(int[] params) {
        ParameterExpr N = new ParameterExpr(params[0], 2, 100, 12);
        ParameterExpr M = new ParameterExpr(params[1], 2, 100, 6);

        // PSY:COUNT(CLOSE>REF(CLOSE,1),N)/N*100;
        OutputExpr PSY = new OutputExpr(new MulExpr(
                new DivExpr(new CountExpr(new GtExpr(new CloseExpr(), new RefExpr(new CloseExpr(), new ConstExpr(1))), N), N),
                new ConstExpr(100)
        ), "PSY");

        // PSYMA:MA(PSY,M);
        OutputExpr PSYMA = new OutputExpr(new MaExpr(PSY, M), "PSYMA");

        // Example: 9 rising bars out of N = 12 give 9 / 12 * 100 = 75, and with the defaults PSYMA
        // averages the last 6 such values.
        addParameter(N, M);
        addOutput(PSY, PSYMA);
    }

    @Override
    public String getIndicatorName() {
        return "PSY";
    }
}
