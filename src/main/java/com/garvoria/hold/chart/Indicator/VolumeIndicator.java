/*
 * Plots moving averages of volume over two periods, M1 and M2, both taken from one VOLUME assign
 * that wraps the raw volume. Each period parameter is bound to its output through
 * ValueObservable.bind before everything is registered with the base class.
 */
package com.garvoria.hold.chart.Indicator;

import com.garvoria.hold.chart.components.ValueObservable;
import com.garvoria.hold.chart.expr.AssignExpr;
import com.garvoria.hold.chart.expr.MaExpr;
import com.garvoria.hold.chart.expr.OutputExpr;
import com.garvoria.hold.chart.expr.ParameterExpr;
import com.garvoria.hold.chart.expr.VolumeExpr;

/**
 * 成交量指标(VOL)
 * <p/>
 * <p/>
 * 表达式: <br/>
 * VOLUME:VOL; <br/>
 * MAVOL1:MA(VOLUME,M1);<br/>
 * MAVOL2:MA(VOLUME,M2);<br/>
 * <p/>
 * 参数: <br/>
 * M1:5, 2, 1000 <br/>
 * M2:10, 2, 1000<br/>
 * <p/>
 */
public class VolumeIndicator extends Indicator {

    @Override
    protected int[] defaultParams() {
        // Index 0 feeds M1 and index 1 feeds M2. Example with the defaults: volumes 10, 20, 30,
        // 40, 50 give a 5-bar MAVOL of 30.
        return new int[]{5, 10};
    }

    @Override
    protected void __initComponents(int[] params) {
        ParameterExpr M1 = new ParameterExpr(params[0], 2, 1000, 5);
        ParameterExpr M2 = new ParameterExpr(params[1], 2, 1000, 10);

        // VOLUME:VOL;
        AssignExpr VOLUME = new AssignExpr(new VolumeExpr(), "VOLUME");

        // 输出表达式实例
        // MAVOL1:MA(VOLUME,M1);
        OutputExpr MAVOL1 = new OutputExpr(new MaExpr(VOLUME, M1), "MAVOL");
        // MAVOL2:MA(VOLUME,M2);
        OutputExpr MAVOL2 = new OutputExpr(new MaExpr(VOLUME, M2), "MAVOL");

        // 绑定参数与对应的输出
        ValueObservable.bind(M1, MAVOL1);
        ValueObservable.bind(M2, MAVOL2);

        addParameter(M1, M2);
        addAssign(VOLUME);
        addOutput(MAVOL1, MAVOL2);
    }

    @Override
    public String getIndicatorName() {
        return "VOLUME";
    }

}
