/*
 * Computes two ratio lines over a window of N1 bars from one period parameter. BR weighs how far
 * each high rose above the previous close against how far each low fell below it. AR weighs high
 * over open against open over low. Both divide one N1-bar sum by another and scale the result by
 * 100. The previous close is computed once as an assign and read by both sides of BR.
 */
package com.garvoria.hold.chart.Indicator;

import com.garvoria.hold.chart.expr.AssignExpr;
import com.garvoria.hold.chart.expr.CloseExpr;
import com.garvoria.hold.chart.expr.ConstExpr;
import com.garvoria.hold.chart.expr.DivExpr;
import com.garvoria.hold.chart.expr.HighExpr;
import com.garvoria.hold.chart.expr.LowExpr;
import com.garvoria.hold.chart.expr.MaxExpr;
import com.garvoria.hold.chart.expr.MulExpr;
import com.garvoria.hold.chart.expr.OpenExpr;
import com.garvoria.hold.chart.expr.OutputExpr;
import com.garvoria.hold.chart.expr.ParameterExpr;
import com.garvoria.hold.chart.expr.RefExpr;
import com.garvoria.hold.chart.expr.SubExpr;
import com.garvoria.hold.chart.expr.SumExpr;

public class BrarIndicator extends Indicator {

    @Override
    protected void __initComponents(int[] params) {
        ParameterExpr N1 = new ParameterExpr(params[0], 2, 120, 26);
        // Close shifted back one bar, held as a single assign so that both BR sums read the same
        // series.
        AssignExpr REF_CLOSE_1 = new AssignExpr(new RefExpr(new CloseExpr(), new ConstExpr(1.0)), "REF_CLOSE_1");
        // BR = 100 × (N1-bar sum of max(0, high − previous close)) ÷ (N1-bar sum of max(0,
        // previous close − low)). The clamp at zero makes each side count only moves in its own
        // direction. Example: sums of 12 and 8 give BR 150.
        OutputExpr BR = new OutputExpr(
                new MulExpr(
                        new DivExpr(
                                new SumExpr(
                                        new MaxExpr(
                                                new ConstExpr(0.0),
                                                new SubExpr(
                                                        new HighExpr(),
                                                        REF_CLOSE_1
                                                )
                                        ),
                                        N1
                                ),
                                new SumExpr(
                                        new MaxExpr(
                                                new ConstExpr(0.0),
                                                new SubExpr(
                                                        REF_CLOSE_1,
                                                        new LowExpr()
                                                )
                                        ),
                                        N1
                                )
                        ),
                        new ConstExpr(100.0)
                ),
                "BR");
        // AR = 100 × (N1-bar sum of high − open) ÷ (N1-bar sum of open − low), with no clamping
        // applied. Example: sums of 6 and 4 give AR 150.
        OutputExpr AR = new OutputExpr(
                new MulExpr(
                        new DivExpr(
                                new SumExpr(
                                        new SubExpr(new HighExpr(), new OpenExpr()),
                                        N1
                                ),
                                new SumExpr(
                                        new SubExpr(new OpenExpr(), new LowExpr()),
                                        N1
                                )
                        ),
                        new ConstExpr(100.0)
                ),
                "AR");
        addParameter(N1);
        addAssign(REF_CLOSE_1);
        addOutput(BR, AR);
    }

    @Override
    protected int[] defaultParams() {
        return new int[]{26};
    }

    @Override
    public String getIndicatorName() {
        return "BRAR";
    }
}
