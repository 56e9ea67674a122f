/*
 * Compares volume on up, down and unchanged closes, summed with period N, and averages the
 * resulting ratio over M bars. REF holds the previous close. TH, TL and TQ each sum the volume of
 * bars whose close is above, below or equal to REF, counting 0 for the other bars. VR weights the
 * up and down sums by 2 and adds the unchanged sum to both sides.
 */
package com.garvoria.hold.chart.Indicator;

import com.garvoria.hold.chart.expr.AddExpr;
import com.garvoria.hold.chart.expr.AssignExpr;
import com.garvoria.hold.chart.expr.CloseExpr;
import com.garvoria.hold.chart.expr.ConstExpr;
import com.garvoria.hold.chart.expr.DivExpr;
import com.garvoria.hold.chart.expr.EqExpr;
import com.garvoria.hold.chart.expr.GtExpr;
import com.garvoria.hold.chart.expr.IfExpr;
import com.garvoria.hold.chart.expr.LtExpr;
import com.garvoria.hold.chart.expr.MaExpr;
import com.garvoria.hold.chart.expr.MulExpr;
import com.garvoria.hold.chart.expr.OutputExpr;
import com.garvoria.hold.chart.expr.ParameterExpr;
import com.garvoria.hold.chart.expr.RefExpr;
import com.garvoria.hold.chart.expr.SumExpr;
import com.garvoria.hold.chart.expr.VolumeExpr;

/**
 * VR 指标
 *
 * 表达式: <br/>
 *     VR:(2*TH+TQ)/(2*TL+TQ)*100; <br/>
 *     MAVR:MA(VR,M); <br/>
 */
public class VrIndicator extends Indicator{

    @Override
    protected int[] defaultParams() {
        return new int[]{ 26, 6 };
    }

    @Override
    protected void __initComponents(int[] params) {

        ParameterExpr N = new ParameterExpr(params[0], 2, 100, 26);
        ParameterExpr M = new ParameterExpr(params[1], 2, 100, 6);

        AssignExpr REF = new AssignExpr(new RefExpr(new CloseExpr(), new ConstExpr(1)), "REF");

        AssignExpr TH = new AssignExpr(new SumExpr(new IfExpr(new GtExpr(new CloseExpr(), REF), new VolumeExpr(),
                new ConstExpr(0)), N), "TH");

        AssignExpr TL = new AssignExpr(new SumExpr(new IfExpr(new LtExpr(new CloseExpr(), REF), new VolumeExpr(),
                new ConstExpr(0)), N), "TL");

        AssignExpr TQ = new AssignExpr(new SumExpr(new IfExpr(new EqExpr(new CloseExpr(), REF), new VolumeExpr(),
                new ConstExpr(0)), N), "TQ");

        // Example: TH 500, TL 300 and TQ 100 give (2*500 + 100) / (2*300 + 100) * 100 = 1100 / 700
        // * 100, about 157.1.
        OutputExpr VR = new OutputExpr(new MulExpr(new DivExpr(new AddExpr(new MulExpr(TH, new ConstExpr(2)), TQ),
                new AddExpr(new MulExpr(TL, new ConstExpr(2)), TQ)), new ConstExpr(100)), "VR");

        OutputExpr MAVR = new OutputExpr(new MaExpr(VR, M), "MAVR");

        addParameter(N, M);
        // REF comes first because TH, TL and TQ each read it.
        addAssign(REF, TH, TL, TQ);
        addOutput(VR, MAVR);
    }

    @Override
    public String getIndicatorName() {
        return "VR";
    }

}
