/*
 * Indicator subclass that supplies no default parameters and registers no parameters, assigns or
 * outputs when constructed.
 */
package com.garvoria.hold.chart.Indicator;

public class AtrIndicator extends Indicator {

    @Override
    protected int[] defaultParams() {
        return new int[0];
    }

    @Override
    protected void __initComponents(int[] params) {

    }

    @Override
    public String getIndicatorName() {
        return null;
    }
}
