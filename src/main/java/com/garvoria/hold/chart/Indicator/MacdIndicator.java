/*
 * Builds the MACD lines as an expression tree: EMAs of the close over SHORT and LONG are
 * subtracted to form DIF, DIF is smoothed by an EMA over STATISTICS into DEA, and twice their gap
 * becomes MACD. The three periods are read from params in the order defaultParams returns them.
 * Parameters are registered first, then the outputs.
 */
package com.garvoria.hold.chart.Indicator;

import com.garvoria.hold.chart.expr.CloseExpr;
import com.garvoria.hold.chart.expr.ConstExpr;
import com.garvoria.hold.chart.expr.EmaExpr;
import com.garvoria.hold.chart.expr.MulExpr;
import com.garvoria.hold.chart.expr.OutputExpr;
import com.garvoria.hold.chart.expr.ParameterExpr;
import com.garvoria.hold.chart.expr.SubExpr;

/**
 * MACD 指标
 *
 * <p/>
 * 表达式: <br/>
 *     DIF:EMA(CLOSE,SHORT)-EMA(CLOSE,LONG); <br/>
 *     DEA:EMA(DIF,STATISTICS); <br/>
 *     MACD:(DIF-DEA)*2; <br/>
 */
public class MacdIndicator extends Indicator{

    @Override
    protected int[] defaultParams() {
        return new int[] { 12, 26, 9 };
    }

    @Override
    protected void __initComponents(int[] params) {
        ParameterExpr SHORT = new ParameterExpr(params[0], 2, 200, 12);
        ParameterExpr LONG = new ParameterExpr(params[1], 2, 200, 26);
        ParameterExpr STATISTICS = new ParameterExpr(params[2], 2, 200, 9);

        OutputExpr DIF = new OutputExpr(new SubExpr(new EmaExpr(new CloseExpr(), SHORT),
                new EmaExpr(new CloseExpr(), LONG)), "DIF");

        OutputExpr DEA = new OutputExpr(new EmaExpr(DIF, STATISTICS), "DEA");

        // Example: DIF 0.5 and DEA 0.3 give (0.5 - 0.3) * 2 = 0.4. Of the three outputs, only this
        // one sets the MACDStick style.
        OutputExpr MACD = new OutputExpr(new MulExpr(new SubExpr(DIF, DEA), new ConstExpr(2)),
                "MACD", OutputExpr.OutputStyle.MACDStick);

        addParameter(SHORT, LONG, STATISTICS);
        addOutput(DIF, DEA, MACD);
    }

    @Override
    public String getIndicatorName() {
        return "MACD";
    }

}
