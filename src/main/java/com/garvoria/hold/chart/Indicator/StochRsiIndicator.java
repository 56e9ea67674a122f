/*
 * Places an N-period RSI within the range of the last M RSI values, smooths both the numerator and
 * the denominator over K bars, and averages the result over D bars. RSI is an assign built from LC
 * and used four times in the STOCHRSI tree: once directly, twice through LlvExpr and once through
 * HhvExpr. The four parameters are read from params in the order N, M, K, D.
 */
package com.garvoria.hold.chart.Indicator;

import com.garvoria.hold.chart.expr.AbsExpr;
import com.garvoria.hold.chart.expr.AssignExpr;
import com.garvoria.hold.chart.expr.CloseExpr;
import com.garvoria.hold.chart.expr.ConstExpr;
import com.garvoria.hold.chart.expr.DivExpr;
import com.garvoria.hold.chart.expr.HhvExpr;
import com.garvoria.hold.chart.expr.LlvExpr;
import com.garvoria.hold.chart.expr.MaExpr;
import com.garvoria.hold.chart.expr.MaxExpr;
import com.garvoria.hold.chart.expr.MulExpr;
import com.garvoria.hold.chart.expr.OutputExpr;
import com.garvoria.hold.chart.expr.ParameterExpr;
import com.garvoria.hold.chart.expr.RefExpr;
import com.garvoria.hold.chart.expr.SmaExpr;
import com.garvoria.hold.chart.expr.SubExpr;

/**
 * 随机 RSI 指标
 *
 *  StochRsi = (Rsi - MinRsi) / (MaxRsi - MinRsi) * 100 (0 <= STOCHRSI <= 100)
 *  其中 MaxRsi 最近 M 日的 RSI 最大值
 *  　　MinRsi 最近 M 日的 RSI 最小值
 *  其公式为：
 *      RSI:=SMA(MAX(CLOSE-LC,0),N,1)/SMA(ABS(CLOSE-LC),N,1)*100;
 *      STOCHRSI:MA(RSI-LLV(RSI,M),K)/MA(HHV(RSI,M)-LLV(RSI,M),K)*100;
 *      MA:MA(STOCHRSI,D);
 */
public class StochRsiIndicator extends Indicator{

    @Override
    protected int[] defaultParams() {
        return new int[]{ 14, 14, 3, 3 };
    }

    @Override
    protected void __initComponents(int[] params) {
        // N and M use a lower value of 3, where K and D use 2. Each last argument repeats its
        // entry from defaultParams.
        ParameterExpr N = new ParameterExpr(params[0], 3, 100, 14);
        ParameterExpr M = new ParameterExpr(params[1], 3, 100, 14);
        ParameterExpr K = new ParameterExpr(params[2], 2, 50, 3);
        ParameterExpr D = new ParameterExpr(params[3], 2, 50, 3);

        AssignExpr LC = new AssignExpr(new RefExpr(new CloseExpr(), new ConstExpr(1)), "LC");
        AssignExpr CLOSE_LC = new AssignExpr(new SubExpr(new CloseExpr(), LC), "CLOSE_LC");
        // RSI:SMA(MAX(CLOSE-LC,0),N,1)/SMA(ABS(CLOSE-LC),N,1) * 100;
        AssignExpr RSI = new AssignExpr(new MulExpr(new DivExpr(new SmaExpr(new MaxExpr(new SubExpr(new CloseExpr(), LC),
                    new ConstExpr(0)), N, new ConstExpr(1)), new SmaExpr(new AbsExpr(new SubExpr(new CloseExpr(), LC)),
                    N, new ConstExpr(1))), new ConstExpr(100)), "RSI");

        // STOCHRSI:MA(RSI-LLV(RSI,M),K)/MA(HHV(RSI,M)-LLV(RSI,M),K)*100;
        OutputExpr STOCHRSI = new OutputExpr(new MulExpr(new DivExpr(new MaExpr(new SubExpr(
                RSI, new LlvExpr(RSI, M)), K), new MaExpr(new SubExpr(new HhvExpr(RSI, M), new LlvExpr(RSI, M)), K))
                , new ConstExpr(100)), "STOCHRSI");

        // Example: if the K-bar averages of RSI - LLV and HHV - LLV are 20 and 40, STOCHRSI is 20
        // / 40 * 100 = 50. With the defaults, MA averages that value over D = 3 bars.
        OutputExpr MA = new OutputExpr(new MaExpr(STOCHRSI, D), "MA");

        addParameter(N, M, K, D);
        // LC is listed before CLOSE_LC and RSI, both of which read it.
        addAssign(LC, CLOSE_LC, RSI);
        addOutput(STOCHRSI, MA);
    }

    @Override
    public String getIndicatorName() {
        return "STOCHRSI";
    }

}
