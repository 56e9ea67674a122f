/*
 * Smooths the close three times with EMA over the same N into MTR, then gives the one-bar
 * percentage change of MTR as TRIX and its M-bar average as MATRIX. MTR is one assign used three
 * times in the TRIX tree, as the current value and as both REF(MTR,1) copies, so all three read
 * one MTR object.
 */
package com.garvoria.hold.chart.Indicator;

import com.garvoria.hold.chart.expr.AssignExpr;
import com.garvoria.hold.chart.expr.CloseExpr;
import com.garvoria.hold.chart.expr.ConstExpr;
import com.garvoria.hold.chart.expr.DivExpr;
import com.garvoria.hold.chart.expr.EmaExpr;
import com.garvoria.hold.chart.expr.MaExpr;
import com.garvoria.hold.chart.expr.MulExpr;
import com.garvoria.hold.chart.expr.OutputExpr;
import com.garvoria.hold.chart.expr.ParameterExpr;
import com.garvoria.hold.chart.expr.RefExpr;
import com.garvoria.hold.chart.expr.SubExpr;

/**
 * 三重指数平滑平均线 Trix 指标
 * 表达式: <br/>
 *     使用引参MTR,<br/>
 *     MTR=EMA(EMA(EMA(CLOSE,N),N),N); <br/>
 *     TRIX:(MTR-REF(MTR,1))/REF(MTR,1)*100; <br/>
 *     MATRIX:MA(TRIX,M);<br/>
 *
 * 参数:<br/>
 *     N:12, 2, 100          <br/>
 *     M:9, 2, 100           <br/>
 */
public class TrixIndicator extends Indicator{

    @Override
    protected int[] defaultParams() {
        return new int[]{ 12, 9 };
    }

    @Override
    protected void __initComponents(int[] params) {
        // The same N is passed to all three nested EmaExpr calls.
        ParameterExpr N = new ParameterExpr(params[0], 2, 100, 12);
        ParameterExpr M = new ParameterExpr(params[1], 2, 100, 9);

        // MTR=EMA(EMA(EMA(CLOSE,N),N),N);
        AssignExpr MTR = new AssignExpr(new EmaExpr(new EmaExpr(new EmaExpr(new CloseExpr(), N), N), N), "MTR");
        // TRIX:(MTR-REF(MTR,1))/REF(MTR,1)*100;
        OutputExpr TRIX = new OutputExpr(new MulExpr(new DivExpr(new SubExpr(MTR, new RefExpr(MTR, new ConstExpr(1))),
                new RefExpr(MTR, new ConstExpr(1))), new ConstExpr(100)), "TRIX");
        //MATRIX:MA(TRIX,M);
        OutputExpr MATRIX = new OutputExpr(new MaExpr(TRIX, M), "MATRIX");

        // Example: an MTR of 100.5 after 100 gives (100.5 - 100) / 100 * 100 = 0.5.
        addParameter(N, M);
        addAssign(MTR);
        addOutput(TRIX, MATRIX);
    }

    @Override
    public String getIndicatorName() {
        return "TRIX";
    }

}
