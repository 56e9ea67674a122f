/*
 * Draws simple moving averages of close, one output per period parameter. ValueObservable.bind
 * links each output to its period. All outputs are named "MA".
 */
package com.garvoria.hold.chart.Indicator;

import com.garvoria.hold.chart.components.ValueObservable;
import com.garvoria.hold.chart.expr.CloseExpr;
import com.garvoria.hold.chart.expr.MaExpr;
import com.garvoria.hold.chart.expr.OutputExpr;
import com.garvoria.hold.chart.expr.ParameterExpr;

public class MaIndicator extends Indicator {

    @Override
    protected int[] defaultParams() {
        return new int[]{5, 10, 20, 60};
    }

    @Override
    protected void __initComponents(int[] params) {
        // Periods come from params[0], params[1] and params[2] with arguments 2 and 1000. Their
        // last arguments are 5, 10 and 20.
        ParameterExpr N1 = new ParameterExpr(params[0], 2, 1000, 5);
        ParameterExpr N2 = new ParameterExpr(params[1], 2, 1000, 10);
        ParameterExpr N3 = new ParameterExpr(params[2], 2, 1000, 20);

        OutputExpr maV1 = new OutputExpr(new MaExpr(new CloseExpr(), N1), "MA");
        OutputExpr maV2 = new OutputExpr(new MaExpr(new CloseExpr(), N2), "MA");
        OutputExpr maV3 = new OutputExpr(new MaExpr(new CloseExpr(), N3), "MA");

        // Each binding pairs a period with the line it sets, before both are registered.
        ValueObservable.bind(N1, maV1);
        ValueObservable.bind(N2, maV2);
        ValueObservable.bind(N3, maV3);
        addParameter(N1, N2, N3);
        addOutput(maV1, maV2, maV3);
    }

    @Override
    public String getIndicatorName() {
        return "MA";
    }
}
