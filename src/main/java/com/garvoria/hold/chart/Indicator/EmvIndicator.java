/*
 * Computes a movement-ease line and its average from periods N and M. Each bar gets two assigns: a
 * volume ratio and a midpoint-change percentage. Their product is weighted by the bar's range
 * relative to the N-bar average range and averaged over N to give EMV. MAEMV then averages EMV
 * over M.
 */
package com.garvoria.hold.chart.Indicator;

import com.garvoria.hold.chart.expr.AddExpr;
import com.garvoria.hold.chart.expr.AssignExpr;
import com.garvoria.hold.chart.expr.ConstExpr;
import com.garvoria.hold.chart.expr.DivExpr;
import com.garvoria.hold.chart.expr.HighExpr;
import com.garvoria.hold.chart.expr.LowExpr;
import com.garvoria.hold.chart.expr.MaExpr;
import com.garvoria.hold.chart.expr.MulExpr;
import com.garvoria.hold.chart.expr.OutputExpr;
import com.garvoria.hold.chart.expr.ParameterExpr;
import com.garvoria.hold.chart.expr.RefExpr;
import com.garvoria.hold.chart.expr.SubExpr;
import com.garvoria.hold.chart.expr.VolumeExpr;

public class EmvIndicator extends Indicator {

    @Override
    protected int[] defaultParams() {
        return new int[]{14, 9};
    }

    @Override
    protected void __initComponents(int[] params) {
        // N drives the volume average, the range average and the EMV average. M is used only for
        // the final smoothing.
        ParameterExpr N = new ParameterExpr(params[0], 2, 90, 14);
        ParameterExpr M = new ParameterExpr(params[1], 2, 60, 9);
        // Ratio of the N-bar average volume to this bar's volume. A bar with twice the average
        // volume gives 0.5.
        AssignExpr VOLUME = new AssignExpr(
                new DivExpr(
                        new MaExpr(
                                new VolumeExpr(),
                                N
                        ),
                        new VolumeExpr()
                ),
                "VOLUME");
        // Percent change of high + low from the previous bar, measured against this bar's high +
        // low. Example: high + low of 20 after 19 gives (20 − 19) ÷ 20 × 100 = 5.
        AssignExpr MID = new AssignExpr(
                new MulExpr(
                        new DivExpr(
                                new SubExpr(
                                        new AddExpr(
                                                new HighExpr(),
                                                new LowExpr()
                                        ),
                                        new RefExpr(
                                                new AddExpr(
                                                        new HighExpr(),
                                                        new LowExpr()
                                                ),
                                                new ConstExpr(1.0)
                                        )
                                ),
                                new AddExpr(
                                        new HighExpr(),
                                        new LowExpr()
                                )
                        ),
                        new ConstExpr(100.0)
                ),
                "MID");
        // For each bar, takes MID × VOLUME × (high − low) ÷ MA(high − low, N), then averages the
        // result over N. Example: MID 5, VOLUME 0.5 and a range equal to its average give 2.5
        // before averaging.
        OutputExpr EMV = new OutputExpr(
                new MaExpr(
                        new DivExpr(
                                new MulExpr(
                                        MID,
                                        new MulExpr(
                                                VOLUME,
                                                new SubExpr(
                                                        new HighExpr(),
                                                        new LowExpr()
                                                )
                                        )
                                ),
                                new MaExpr(
                                        new SubExpr(
                                                new HighExpr(),
                                                new LowExpr()
                                        ),
                                        N
                                )
                        ),
                        N
                ),
                "EMV");
        // Signal line: the M-bar simple average of EMV.
        OutputExpr MAEMV = new OutputExpr(
                new MaExpr(
                        EMV,
                        M
                ),
                "MAEMV");
        addParameter(N, M);
        addAssign(VOLUME, MID);
        addOutput(EMV, MAEMV);
    }

    @Override
    public String getIndicatorName() {
        return "EMV";
    }
}
