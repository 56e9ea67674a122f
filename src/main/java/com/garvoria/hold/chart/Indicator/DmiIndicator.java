/*
 * Computes directional-movement lines from two period parameters. Each bar produces a true range,
 * an upward move HD and a downward move LD. A move is kept only when it is positive and larger
 * than the other one. The kept moves and the true range are each smoothed with EXPMEMA over N.
 * Dividing each smoothed move by the smoothed true range gives PDI and MDI in percent. ADX smooths
 * their normalized spread over M, and ADXR smooths ADX again over M.
 */
package com.garvoria.hold.chart.Indicator;

import com.garvoria.hold.chart.expr.AbsExpr;
import com.garvoria.hold.chart.expr.AddExpr;
import com.garvoria.hold.chart.expr.AndExpr;
import com.garvoria.hold.chart.expr.AssignExpr;
import com.garvoria.hold.chart.expr.CloseExpr;
import com.garvoria.hold.chart.expr.ConstExpr;
import com.garvoria.hold.chart.expr.DivExpr;
import com.garvoria.hold.chart.expr.ExpmemaExpr;
import com.garvoria.hold.chart.expr.GtExpr;
import com.garvoria.hold.chart.expr.HighExpr;
import com.garvoria.hold.chart.expr.IfExpr;
import com.garvoria.hold.chart.expr.LowExpr;
import com.garvoria.hold.chart.expr.MaxExpr;
import com.garvoria.hold.chart.expr.MulExpr;
import com.garvoria.hold.chart.expr.OutputExpr;
import com.garvoria.hold.chart.expr.ParameterExpr;
import com.garvoria.hold.chart.expr.RefExpr;
import com.garvoria.hold.chart.expr.SubExpr;

public class DmiIndicator extends Indicator {

    @Override
    protected int[] defaultParams() {
        return new int[]{14, 6};
    }

    @Override
    protected void __initComponents(int[] params) {
        // N sets the smoothing window for the true range and for both directional moves. M sets
        // the smoothing for ADX and ADXR.
        ParameterExpr N = new ParameterExpr(params[0], 2, 90, 14);
        ParameterExpr M = new ParameterExpr(params[1], 2, 60, 6);
        // True range is the largest of high − low, |high − previous close| and |previous close −
        // low|, smoothed over N. Example: high 12, low 10 and previous close 9 give max(2, 3, 1) =
        // 3.
        AssignExpr MTR = new AssignExpr(
                new ExpmemaExpr(
                        new MaxExpr(
                                new MaxExpr(
                                        new SubExpr(
                                                new HighExpr(),
                                                new LowExpr()
                                        ),
                                        new AbsExpr(
                                                new SubExpr(
                                                        new HighExpr(),
                                                        new RefExpr(
                                                                new CloseExpr(),
                                                                new ConstExpr(1.0)
                                                        )
                                                )
                                        )
                                ),
                                new AbsExpr(
                                        new SubExpr(
                                                new RefExpr(
                                                        new CloseExpr(),
                                                        new ConstExpr(1.0)
                                                ),
                                                new LowExpr()
                                        )
                                )
                        ),
                        N
                ),
                "MTR");
        // Upward move: this bar's high minus the previous bar's high. It is negative when the high
        // fell.
        AssignExpr HD = new AssignExpr(
                new SubExpr(
                        new HighExpr(),
                        new RefExpr(
                                new HighExpr(),
                                new ConstExpr(1.0)
                        )
                ),
                "HD");
        // Downward move: the previous bar's low minus this bar's low, so a lower low gives a
        // positive value.
        AssignExpr LD = new AssignExpr(
                new SubExpr(
                        new RefExpr(
                                new LowExpr(),
                                new ConstExpr(1.0)
                        ),
                        new LowExpr()
                ),
                "LD");
        addAssign(LD);
        // Feeds HD into the smoothing only when HD is positive and greater than LD, and feeds 0
        // otherwise. Example: HD 2 and LD 1 feed 2 here and 0 into DMM. When HD equals LD, both
        // feed 0.
        AssignExpr DMP = new AssignExpr(
                new ExpmemaExpr(
                        new IfExpr(
                                new AndExpr(
                                        new GtExpr(
                                                HD,
                                                new ConstExpr(0.0)
                                        ),
                                        new GtExpr(
                                                HD,
                                                LD
                                        )
                                ),
                                HD,
                                new ConstExpr(0.0)
                        ),
                        N
                ),
                "DMP");
        // Mirror of DMP: feeds LD only when LD is positive and exceeds HD, and feeds 0 otherwise.
        AssignExpr DMM = new AssignExpr(
                new ExpmemaExpr(
                        new IfExpr(
                                new AndExpr(
                                        new GtExpr(
                                                LD,
                                                new ConstExpr(0.0)
                                        ),
                                        new GtExpr(
                                                LD,
                                                HD
                                        )
                                ),
                                LD,
                                new ConstExpr(0.0)
                        ),
                        N
                ),
                "DMM");
        // PDI = 100 × DMP ÷ MTR, the smoothed upward move as a percentage of the smoothed true
        // range.
        OutputExpr PDI = new OutputExpr(
                new MulExpr(
                        new DivExpr(
                                DMP,
                                MTR
                        ),
                        new ConstExpr(100.0)
                ),
                "PDI");
        // MDI = 100 × DMM ÷ MTR, the downward counterpart of PDI.
        OutputExpr MDI = new OutputExpr(
                new MulExpr(
                        new DivExpr(
                                DMM,
                                MTR
                        ),
                        new ConstExpr(100.0)
                ),
                "MDI");
        // ADX smooths 100 × |MDI − PDI| ÷ (MDI + PDI) over M. Example: PDI 30 and MDI 10 give 20 ÷
        // 40 × 100 = 50 before smoothing.
        OutputExpr ADX = new OutputExpr(
                new ExpmemaExpr(
                        new MulExpr(
                                new DivExpr(
                                        new AbsExpr(
                                                new SubExpr(
                                                        MDI,
                                                        PDI
                                                )
                                        ),
                                        new AddExpr(
                                                MDI,
                                                PDI
                                        )
                                ),
                                new ConstExpr(100.0)
                        ),
                        M
                ),
                "ADX");
        // ADXR applies the same M-bar EXPMEMA to ADX, which gives a second, slower line.
        OutputExpr ADXR = new OutputExpr(
                new ExpmemaExpr(
                        ADX,
                        M
                ),
                "ADXR");
        // DMP and DMM are registered after HD and LD, which they read. The outputs keep the order
        // PDI, MDI, ADX, ADXR that output(index) exposes.
        addParameter(N, M);
        addAssign(MTR, HD, LD, DMP, DMM);
        addOutput(PDI, MDI, ADX, ADXR);
    }

    @Override
    public String getIndicatorName() {
        return "DMI";
    }
}
