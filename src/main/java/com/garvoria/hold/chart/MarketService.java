/*
 * Integer codes for line time types, numbered 0 through 11, plus the string constant SINCE_INIT.
 */
package com.garvoria.hold.chart;

public interface MarketService {
    int LineTimeType0 = 0;
    int LineTimeType3 = 1;
    int LineTimeType5 = 2;
    int LineTimeType15 = 3;
    int LineTimeType30 = 4;
    int LineTimeType60 = 5;
    int LineTimeType120 = 6;
    int LineTimeType240 = 7;
    int LineTimeType360 = 8;
    int LineTimeType720 = 9;
    int LineTimeType1_D = 10;
    int LineTimeType1_M = 11;

    String SINCE_INIT = "0";
}
