/*
 * Contract exposing an id, a name, a wrapped bean object and quote-currency related values.
 */
package com.garvoria.hold.chart;

public interface ChartBeanWrapper {
    long getId();

    String getName();

    Object getBean();

    int getQuoteCurrencyRateNum();

    boolean needTwiceComputeCYN();

    int getQuoteCurrencyUSDTProductId();
}
