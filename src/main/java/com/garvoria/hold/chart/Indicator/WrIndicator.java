/*
 * Computes two percentage lines with the same formula over different windows: WR1 uses the N-bar
 * highest high and lowest low, and WR2 uses the M-bar ones. Four assigns hold these extremes so
 * each is built once; the high extremes appear in both the numerator and the denominator. Each
 * period parameter is bound to its own output through ValueObservable.bind.
 */
package com.garvoria.hold.chart.Indicator;

import com.garvoria.hold.chart.components.ValueObservable;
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
import com.garvoria.hold.chart.expr.SubExpr;

/**
 * WR 威廉指标
 *
 * <p/>
 * 表达式: <br/>
 *     HHV=HHV(HIGH,N), HHV1=HHV(HIGH,M) <br/>
 *     LLV=LLV(LOW,N), LLV1=LLV(LOW,M)  <br/>
 *     WR1:100*(HHV-CLOSE)/(HHV-LLV); <br/>
 *     WR2:100*(HHV1-CLOSE)/(HHV1-LLV1); <br/>
 *
 * <p/>
 * 参数: <br/>
 *  N:10, 2, 100  <br/>
 *  M:6, 2, 100   <br/>
 * <p/>
 */

public class WrIndicator extends Indicator {

    @Override
    protected int[] defaultParams() {
        return new int[] { 10, 6 };
    }

    @Override
    protected void __initComponents(int[] params) {
        ParameterExpr N = new ParameterExpr(params[0], 2, 100, 10);
        ParameterExpr M = new ParameterExpr(params[1], 2, 100, 6);

        // HHV=HHV(HIGH,N); LLV=LLV(LOW,N);
        AssignExpr HHV = new AssignExpr(new HhvExpr(new HighExpr(), N), "HHV");
        // The Java names HHV_M and LLV_M are registered under the display names HHV1 and LLV1.
        AssignExpr HHV_M = new AssignExpr(new HhvExpr(new HighExpr(), M), "HHV1");
        AssignExpr LLV = new AssignExpr(new LlvExpr(new LowExpr(), N), "LLV");
        AssignExpr LLV_M = new AssignExpr(new LlvExpr(new LowExpr(), M), "LLV1");

        // WR1:100*(HHV-CLOSE)/(HHV-LLV); WR2:100*(HHV1-CLOSE)/(HHV1-LLV1);
        OutputExpr WR1 = new OutputExpr(new MulExpr(new ConstExpr(100), new DivExpr(new SubExpr(HHV, new CloseExpr()),
                new SubExpr(HHV, LLV))), "WR");

        // Same formula as WR1 over M. Example: a high of 20, a low of 10 and a close of 12 give
        // 100 * (20 - 12) / (20 - 10) = 80, and a close at the high gives 0.
        OutputExpr WR2 = new OutputExpr(new MulExpr(new ConstExpr(100), new DivExpr(new SubExpr(HHV_M, new CloseExpr()),
                new SubExpr(HHV_M, LLV_M))), "WR");


        // 绑定参数与对应的输出
        ValueObservable.bind(N, WR1);
        ValueObservable.bind(M, WR2);

        addParameter(N, M);
        addAssign(HHV, HHV_M, LLV, LLV_M);
        addOutput(WR1, WR2);
    }

    @Override
    public String getIndicatorName() {
        return "WR";
    }

}
