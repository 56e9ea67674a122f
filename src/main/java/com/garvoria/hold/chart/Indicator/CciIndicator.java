/*
 * Computes a channel oscillator from one period parameter n. The bar's typical price is compared
 * with its own n-bar moving average, and the gap is scaled by the typical price's n-bar mean
 * absolute deviation.
 */
package com.garvoria.hold.chart.Indicator;

import com.garvoria.hold.chart.expr.AddExpr;
import com.garvoria.hold.chart.expr.AssignExpr;
import com.garvoria.hold.chart.expr.AvedevExpr;
import com.garvoria.hold.chart.expr.CloseExpr;
import com.garvoria.hold.chart.expr.ConstExpr;
import com.garvoria.hold.chart.expr.DivExpr;
import com.garvoria.hold.chart.expr.HighExpr;
import com.garvoria.hold.chart.expr.LowExpr;
import com.garvoria.hold.chart.expr.MaExpr;
import com.garvoria.hold.chart.expr.MulExpr;
import com.garvoria.hold.chart.expr.OutputExpr;
import com.garvoria.hold.chart.expr.ParameterExpr;
import com.garvoria.hold.chart.expr.SubExpr;

public class CciIndicator extends Indicator {

    @Override
    protected void __initComponents(int[] params) {
        ParameterExpr n = new ParameterExpr(params[0], 2, 100, 14);
        // Typical price = (high + low + close) ÷ 3. It is stored as an assign because the output
        // reads it three times.
        AssignExpr typ = new AssignExpr(new DivExpr(new AddExpr(new AddExpr(new HighExpr(), new LowExpr()), new CloseExpr()), new ConstExpr(3.0)), "TYP");
        // CCI = (TYP − MA(TYP, n)) ÷ (0.015 × AVEDEV(TYP, n)). Example: TYP 103 with average 100
        // and mean deviation 2 gives 3 ÷ 0.03 = 100.
        OutputExpr cci = new OutputExpr(new DivExpr(new SubExpr(typ, new MaExpr(typ, n)), new MulExpr(new ConstExpr(0.015), new AvedevExpr(typ, n))), "CCI");

        addParameter(n);
        addAssign(typ);
        addOutput(cci);
    }

    @Override
    protected int[] defaultParams() {
        return new int[]{14};
    }

    @Override
    public String getIndicatorName() {
        return "CCI";
    }
}
