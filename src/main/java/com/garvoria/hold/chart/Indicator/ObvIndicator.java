/*
 * Accumulates signed volume into a running on-balance total and averages it over N bars.
 * REF_CLOSE_1 is built once and read by both the direction test in VA and the equality test inside
 * OBV, so both comparisons use the same prior-close expression. VA is registered as an assign and
 * feeds the OBV output, which MAOBV then smooths.
 */
package com.garvoria.hold.chart.Indicator;

import com.garvoria.hold.chart.expr.AssignExpr;
import com.garvoria.hold.chart.expr.CloseExpr;
import com.garvoria.hold.chart.expr.ConstExpr;
import com.garvoria.hold.chart.expr.EqExpr;
import com.garvoria.hold.chart.expr.GtExpr;
import com.garvoria.hold.chart.expr.IfExpr;
import com.garvoria.hold.chart.expr.MaExpr;
import com.garvoria.hold.chart.expr.NegExpr;
import com.garvoria.hold.chart.expr.OutputExpr;
import com.garvoria.hold.chart.expr.ParameterExpr;
import com.garvoria.hold.chart.expr.RefExpr;
import com.garvoria.hold.chart.expr.SumExpr;
import com.garvoria.hold.chart.expr.VolumeExpr;

/**
 * 能量潮指标(OBV) <br/>
 *
 * <p/>
 * 表达式: <br/>
 * 使用引参 REF_CLOSE_1 = REF(CLOSE,1) <br/>
    VA:IF(CLOSE > REF_CLOSE_1, VOL, -VOL); <br/>
    OBV:SUM(IF(CLOSE = REF_CLOSE_1, 0, VA), 0); <br/>
    MAOBV:MA(OBV,N); <br/>
 * <p/>
 * 参数: <br/>
 *  N:30,  2, 100  <br/>
 * <p/>
 */
public class ObvIndicator extends Indicator {

    @Override
    protected int[] defaultParams() {
        return new int[] { 30 };
    }

    @Override
    protected void __initComponents(int[] params) {
        ParameterExpr N = new ParameterExpr(params[0], 2, 100, 30);

        // VA:IF(CLOSE > REF_CLOSE_1, VOL, -VOL);
        AssignExpr REF_CLOSE_1 = new AssignExpr(new RefExpr(new CloseExpr(), new ConstExpr(1)), "REF_CLOSE_1");
        // Only a strict rise takes positive volume, so an unchanged close would fall into the
        // negative branch; the OBV sum replaces that case with 0. Example: a close of 10 after 9
        // on volume 500 gives VA 500, and a close of 9 after 10 gives -500.
        AssignExpr VA = new AssignExpr(new IfExpr(new GtExpr(new CloseExpr(), REF_CLOSE_1), new VolumeExpr(),
                new NegExpr(new VolumeExpr())), "VA");

        // OBV:SUM(IF(CLOSE = REF_CLOSE_1, 0, VA), 0);
        OutputExpr OBV = new OutputExpr(new SumExpr(new IfExpr(new EqExpr(new CloseExpr(), REF_CLOSE_1),
                new ConstExpr(0), VA), new ConstExpr(0)), "OBV");

        // MAOBV=MA(OBV,N);
        OutputExpr MAOBV = new OutputExpr(new MaExpr(OBV, N), "MAOBV");

        addParameter(N);
        // REF_CLOSE_1 is listed before VA, which reads it.
        addAssign(REF_CLOSE_1, VA);
        addOutput(OBV, MAOBV);
    }

    @Override
    public String getIndicatorName() {
        return "OBV";
    }
}
