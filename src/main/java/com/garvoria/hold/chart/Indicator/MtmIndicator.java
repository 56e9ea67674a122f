/*
 * Computes momentum as the close minus the close N bars back, then takes an M-bar moving average
 * of that momentum. The same ParameterExpr objects are passed into the output trees: N feeds
 * RefExpr and M feeds MaExpr.
 */
package com.garvoria.hold.chart.Indicator;

import com.garvoria.hold.chart.expr.CloseExpr;
import com.garvoria.hold.chart.expr.MaExpr;
import com.garvoria.hold.chart.expr.OutputExpr;
import com.garvoria.hold.chart.expr.ParameterExpr;
import com.garvoria.hold.chart.expr.RefExpr;
import com.garvoria.hold.chart.expr.SubExpr;

/**
 * 动向指标(MTM) <br/>
 *
 * <p/>
 * 表达式: <br/>
 * <pre>
 *     MTM:CLOSE-REF(CLOSE,N);<br/>
        MTMMA:MA(MTM,M);<br/>
 * </pre>
 * <p/>
 * 参数: <br/>
 *  N:12, 2, 120 <br/>
 *  M:6, 2, 60 <br/>
 * <p/>
 */

public class MtmIndicator extends Indicator{

    @Override
    protected int[] defaultParams() {
        // Index 0 becomes N and index 1 becomes M in __initComponents, so this array order must
        // match that code.
        return new int[] { 12, 6 };
    }

    @Override
    protected void __initComponents(int[] params) {
        // 构建参数表达式
        ParameterExpr N = new ParameterExpr(params[0], 2, 120, 12);
        ParameterExpr M = new ParameterExpr(params[1], 2, 60, 6);

        // MTM:CLOSE-REF(CLOSE,N);
        OutputExpr MTM = new OutputExpr(new SubExpr(new CloseExpr(), new RefExpr(new CloseExpr(), N)), "MTM");
        // MTMMA:MA(MTM,M);
        OutputExpr MTMMA = new OutputExpr(new MaExpr(MTM, M), "MTMMA");

        addParameter(N, M);
        addOutput(MTM, MTMMA);
    }

    @Override
    public String getIndicatorName() {
        return "MTM";
    }
}
