/*
 * Declares the color contract that chart themes implement, with integer constants choosing a color
 * inside each group of typed getters. The groups reuse the same small numbers, so a constant only
 * means something when passed to its own getter. Text_ values go to getTextColor, Line_ values to
 * getLineColor, Bg_ values to getBackgroundColor(int) and Accessory_ values to getAccessoryColor.
 */
package com.garvoria.hold.chart.theme;

/**
 * chart的主题
 */
public abstract class Theme {

    // 文本颜色 START

    public static final int Text_Time = 0;

    public static final int Text_Time_Last = 1;

    public static final int Text_Time_Select = 2;

    public static final int Text_Mark = 3;

    public static final int Text_Float_Area = 4;

    // 文本颜色 END

    // 线的颜色 START

    public static final int Line_Time_Last = 0;

    public static final int Line_Time_Select = 1;

    /**
     * Line constants jump from 1 to 3, so no line color uses the value 2.
     */
    public static final int Line_Grid_Bg = 3;

    public static final int Line_Grid_Vert = 4;

    public static final int Line_Grid_Range = 5;

    // 线的颜色 END

    // 背景颜色 START

    public static final int Bg_Content = 0;

    public static final int Bg_Time_Last = 1;

    // 背景颜色 END

    // 附加区域颜色 START

    public static final int Accessory_0 = 0;

    public static final int Accessory_1 = 1;

    public static final int Accessory_2 = 2;

    public static final int Accessory_3 = 3;

    public static final int Accessory_4 = 4;

    // 附加区域颜色 END

    public abstract int getBackgroundColor();

    /**
     * 涨的颜色 有两种类型 一种为绿涨红跌 一种为红涨绿跌
     */
    public abstract int getPositiveColor();

    /**
     * 跌的颜色 有两种类型 一种为绿涨红跌 一种为红涨绿跌
     */
    public abstract int getNegativeColor();

    public abstract int getUnchangedColor();

    @Deprecated
    public abstract int getSelectionColor();

    /**
     * The implementations shown return 0 for a type outside their cases instead of throwing.
     */
    public abstract int getTextColor(int type);

    public abstract int getLineColor(int type);

    public abstract int getAccessoryColor(int index);

    public abstract int getEMLineColor();

    public abstract int getEMLineShaderColor();

    public abstract int getFloatAreaStrokeColor();

    public abstract int getFloatAreaBackgroundColor();

    public abstract int getBackgroundColor(int type);

}
