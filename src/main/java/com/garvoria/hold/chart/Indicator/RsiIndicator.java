/*
 * Builds three RSI lines that differ only in their smoothing period, N, M or H. Each line divides
 * the SMA of the positive part of the one-bar close change by the SMA of its absolute value, then
 * multiplies by 100. LC and CLOSE_LC are assigns built once and read by all three lines. Each
 * period parameter is bound to its own output through ValueObservable.bind before everything is
 * registered.
 */
package com.garvoria.hold.chart.Indicator;

import com.garvoria.hold.chart.components.ValueObservable;
import com.garvoria.hold.chart.expr.AbsExpr;
import com.garvoria.hold.chart.expr.AssignExpr;
import com.garvoria.hold.chart.expr.CloseExpr;
import com.garvoria.hold.chart.expr.ConstExpr;
import com.garvoria.hold.chart.expr.DivExpr;
import com.garvoria.hold.chart.expr.MaxExpr;
import com.garvoria.hold.chart.expr.MulExpr;
import com.garvoria.hold.chart.expr.OutputExpr;
import com.garvoria.hold.chart.expr.ParameterExpr;
import com.garvoria.hold.chart.expr.RefExpr;
import com.garvoria.hold.chart.expr.SmaExpr;
import com.garvoria.hold.chart.expr.SubExpr;

/**
 * RSI 指标
 *
 * <p/>
 * 表达式: <br/>
 *     使用引参 LC=REF(CLOSE,1),CLOSE_LC=CLOSE-LC <br/>
 *     RSI:SMA(MAX(CLOSE-LC,0),N,1)/SMA(ABS(CLOSE-LC),N,1) * 100; <br/>
 * <p/>
 * <p/>
 * 参数: <br/>
 *  N:6, 2, 120 <br/>
 *  M:12, 2, 250 <br/>
 *  H:24, 2, 500 <br/>
 * <p/>
 */
public class RsiIndicator extends Indicator {

    @Override
    protected int[] defaultParams() {
        return new int[] { 6, 12, 24 };
    }

    @Override
    protected void __initComponents(int[] params) {
        ParameterExpr N = new ParameterExpr(params[0], 2, 120, 6);
        ParameterExpr M = new ParameterExpr(params[1], 2, 250, 12);
        ParameterExpr H = new ParameterExpr(params[2], 2, 500, 24);

        // LC=REF(CLOSE,1),CLOSE_LC=CLOSE-LC
        AssignExpr LC = new AssignExpr(new RefExpr(new CloseExpr(), new ConstExpr(1)), "LC");
        // CLOSE_LC is the close minus the previous close. Its positive part, taken by MaxExpr
        // against 0, forms the numerator, and its absolute value forms the denominator. Example:
        // if the two SMAs come out at 2 and 4, RSI is 2 / 4 * 100 = 50.
        AssignExpr CLOSE_LC = new AssignExpr(new SubExpr(new CloseExpr(), LC), "CLOSE_LC");

        // RSI:SMA(MAX(CLOSE_LC,0),N,1)/SMA(ABS(CLOSE_LC),N,1) * 100;
        OutputExpr RSI_N = new OutputExpr(new MulExpr(new DivExpr(new SmaExpr(new MaxExpr(CLOSE_LC, new ConstExpr(0)), N, new ConstExpr(1)),
                new SmaExpr(new AbsExpr(CLOSE_LC), N, new ConstExpr(1))), new ConstExpr(100)), "RSI");

        OutputExpr RSI_M = new OutputExpr(new MulExpr(new DivExpr(new SmaExpr(new MaxExpr(CLOSE_LC, new ConstExpr(0)), M, new ConstExpr(1)),
                new SmaExpr(new AbsExpr(CLOSE_LC), M, new ConstExpr(1))), new ConstExpr(100)), "RSI");

        OutputExpr RSI_H = new OutputExpr(new MulExpr(new DivExpr(new SmaExpr(new MaxExpr(CLOSE_LC, new ConstExpr(0)), H, new ConstExpr(1)),
                new SmaExpr(new AbsExpr(CLOSE_LC), H, new ConstExpr(1))), new ConstExpr(100)), "RSI");
        // 绑定参数与对应的输出
        ValueObservable.bind(N, RSI_N);
        ValueObservable.bind(M, RSI_M);
        ValueObservable.bind(H, RSI_H);


        addParameter(N, M, H);
        addAssign(LC, CLOSE_LC);
        // Outputs are added in the same N, M, H order as the parameters they are bound to.
        addOutput(RSI_N, RSI_M, RSI_H);
    }

    @Override
    public String getIndicatorName() {
        return "RSI";
    }

}
