/*
 * Draws four exponential moving averages of close, one per period parameter, with defaults 7, 10,
 * 20 and 60. ValueObservable.bind ties each output to its own period parameter. All four outputs
 * carry the same name "MA".
 */
package com.garvoria.hold.chart.Indicator;

import com.garvoria.hold.chart.components.ValueObservable;
import com.garvoria.hold.chart.expr.CloseExpr;
import com.garvoria.hold.chart.expr.EmaExpr;
import com.garvoria.hold.chart.expr.OutputExpr;
import com.garvoria.hold.chart.expr.ParameterExpr;

public class EmaIndicator extends Indicator {

    @Override
    protected int[] defaultParams() {
        return new int[]{7, 10, 20, 60};
    }

    @Override
    protected void __initComponents(int[] params) {
        // Each period takes the matching params entry with arguments 2 and 1000. The last argument
        // repeats the value defaultParams gives for that slot.
        ParameterExpr N1 = new ParameterExpr(params[0], 2, 1000, 7);
        ParameterExpr N2 = new ParameterExpr(params[1], 2, 1000, 10);
        ParameterExpr N3 = new ParameterExpr(params[2], 2, 1000, 20);
        ParameterExpr N4 = new ParameterExpr(params[3], 2, 1000, 60);

        OutputExpr maV1 = new OutputExpr(new EmaExpr(new CloseExpr(), N1), "MA");
        OutputExpr maV2 = new OutputExpr(new EmaExpr(new CloseExpr(), N2), "MA");
        OutputExpr maV3 = new OutputExpr(new EmaExpr(new CloseExpr(), N3), "MA");
        OutputExpr maV4 = new OutputExpr(new EmaExpr(new CloseExpr(), N4), "MA");

        // Binding runs before registration and pairs each parameter with the line whose period it
        // sets: N1 with maV1, N2 with maV2, and so on.
        ValueObservable.bind(N1, maV1);
        ValueObservable.bind(N2, maV2);
        ValueObservable.bind(N3, maV3);
        ValueObservable.bind(N4, maV4);
        addParameter(N1, N2, N3, N4);
        addOutput(maV1, maV2, maV3, maV4);
    }

    @Override
    public String getIndicatorName() {
        return "EMA";
    }
}
