/*
 * Gives the percentage change of the close against the close N bars back, then an M-bar average of
 * that rate. REF(CLOSE,N) is wrapped once as the assign REF_CLOSE_N and used both as the
 * subtrahend and as the divisor, so both sides of the ratio read the same lagged close. It is
 * registered with addAssign before the outputs that reference it.
 */
package com.garvoria.hold.chart.Indicator;

import com.garvoria.hold.chart.expr.AssignExpr;
import com.garvoria.hold.chart.expr.CloseExpr;
import com.garvoria.hold.chart.expr.ConstExpr;
import com.garvoria.hold.chart.expr.DivExpr;
import com.garvoria.hold.chart.expr.MaExpr;
import com.garvoria.hold.chart.expr.MulExpr;
import com.garvoria.hold.chart.expr.OutputExpr;
import com.garvoria.hold.chart.expr.ParameterExpr;
import com.garvoria.hold.chart.expr.RefExpr;
import com.garvoria.hold.chart.expr.SubExpr;

/**
 * ROC 指标
 *
 *  <p/>
 *  表达式: <br/>
 *  使用引参 REF_CLOSE_N = REF(CLOSE,N) <br/>
 *     ROC:100*(CLOSE-REF_CLOSE_N)/REF_CLOSE_N; <br/>
        MAROC: MA(ROC, M); <br/>
 *  <p/>
 *  参数: <br/>
 *   N:12,2,120 <br/>
 *   M:6, 2, 60 <br/>
 *  <p/>
 */
public class RocIndicator extends Indicator {

    @Override
    protected int[] defaultParams() {
        return new int[] { 12, 6 };
    }

    @Override
    protected void __initComponents(int[] params) {
        ParameterExpr N = new ParameterExpr(params[0], 2, 120, 12);
        ParameterExpr M = new ParameterExpr(params[1], 2, 60, 6);

        // REF_CLOSE_N = REF(CLOSE,N)
        AssignExpr REF_CLOSE_N = new AssignExpr(new RefExpr(new CloseExpr(), N), "REF_CLOSE_N");
        // ROC:100*(CLOSE-REF_CLOSE_N)/REF_CLOSE_N;
        OutputExpr ROC = new OutputExpr(new MulExpr(new DivExpr(new SubExpr(new CloseExpr(), REF_CLOSE_N), REF_CLOSE_N)
                , new ConstExpr(100)), "ROC");
        // MAROC: MA(ROC, M);
        OutputExpr MAROC = new OutputExpr(new MaExpr(ROC, M), "MAROC");

        addParameter(N, M);
        addAssign(REF_CLOSE_N);
        // Example: a close of 110 against 100 twelve bars earlier gives (110 - 100) / 100 * 100 =
        // 10.
        addOutput(ROC, MAROC);
    }

    @Override
    public String getIndicatorName() {
        return "ROC";
    }

}
