/*
 * Supplies the chart's default palette by resolving each color from Android color resources on
 * every call, through a Context taken from HoldChart.mApplicationContext when the theme object is
 * built. The rise and fall colors swap according to HoldChart.mColorMode. The typed getters map
 * Theme's integer constants to resources with switch statements. Subclasses such as LightTheme
 * override the getters they restyle and inherit the rest.
 */
package com.garvoria.hold.chart.theme;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.garvoria.hold.chart.HoldChart;
import com.garvoria.hold.chart.R;

/**
 * chart的默认主题
 */

public class DefaultTheme extends Theme {
    /**
     * Read once at construction, so a later change to HoldChart.mApplicationContext does not reach
     * an existing theme. Being private, this field is not visible to subclasses, so they keep
     * their own copy.
     */
    private Context context = HoldChart.mApplicationContext;

    @Override
    public int getBackgroundColor() {
        return ContextCompat.getColor(context, R.color.chart_view_bg);
    }

    /**
     * chart中的涨的颜色分为两种，一种是红涨，一种是绿涨，根据选择的模式不同返回不同颜色
     */
    @Override
    public int getPositiveColor() {
        // Mode 1 pairs the rise color with chart_positive. Any other mode value swaps the two
        // resources, and getNegativeColor mirrors this test, so the two getters never return the
        // same resource for one mode.
        if (HoldChart.mColorMode == 1) {
            return ContextCompat.getColor(context, R.color.chart_positive);
        } else {
            return ContextCompat.getColor(context, R.color.chart_negative);
        }
    }

    /**
     * chart中的跌的颜色分为两种，一种是红跌，一种是绿跌，根据选择的模式不同返回不同颜色
     */
    @Override
    public int getNegativeColor() {
        if (HoldChart.mColorMode == 1) {
            return ContextCompat.getColor(context, R.color.chart_negative);
        } else {
            return ContextCompat.getColor(context, R.color.chart_positive);
        }
    }

    @Override
    public int getUnchangedColor() {
        return ContextCompat.getColor(context, R.color.chart_unchanged);
    }

    @Override
    public int getSelectionColor() {
        return ContextCompat.getColor(context, R.color.chart_selection);
    }

    @Override
    public int getTextColor(int type) {
        // Starts at 0, the integer for fully transparent black, which is returned for any type
        // without a case below, so an unknown constant yields an invisible color instead of an
        // error.
        int color = 0;
        switch (type) {
            case Text_Time:
                color = ContextCompat.getColor(context, R.color.chart_text_time);
                break;
            case Text_Time_Last:
                color = ContextCompat.getColor(context, R.color.chart_text_time_last);
                break;
            case Text_Time_Select:
                color = ContextCompat.getColor(context, R.color.chart_text_time_select);
                break;
            case Text_Mark:
                color = ContextCompat.getColor(context, R.color.chart_text_mark);
                break;
            case Text_Float_Area:
                color = ContextCompat.getColor(context, R.color.chart_text_float_area);
                break;
        }
        return color;
    }

    @Override
    public int getLineColor(int type) {
        // Handles only the Line_ constants; Theme defines no line constant with value 2, so 2
        // falls through to the 0 default.
        int color = 0;
        switch (type) {
            case Line_Time_Last:
                color = ContextCompat.getColor(context, R.color.chart_line_time_last);
                break;
            case Line_Time_Select:
                color = ContextCompat.getColor(context, R.color.chart_line_time_select);
                break;
            case Line_Grid_Bg:
                color = ContextCompat.getColor(context, R.color.chart_line_grid_bg);
                break;
            case Line_Grid_Vert:
                color = ContextCompat.getColor(context, R.color.chart_line_grid_vert);
                break;
            case Line_Grid_Range:
                color = ContextCompat.getColor(context, R.color.chart_line_grid_range);
                break;
        }
        return color;
    }

    @Override
    public int getBackgroundColor(int type) {
        // Bg_Content resolves to the same resource as getBackgroundColor(), so both background
        // getters agree for the content area.
        int color = 0;
        switch (type) {
            case Bg_Content:
                color = ContextCompat.getColor(context, R.color.chart_view_bg);
                break;
            case Bg_Time_Last:
                color = ContextCompat.getColor(context, R.color.chart_bg_time_last);
                break;
        }
        return color;
    }

    @Override
    public int getAccessoryColor(int index) {
        // Indices 0 to 4 have colors; any other index, such as 5, returns the transparent 0.
        int color = 0;
        switch (index) {
            case Accessory_0:
                color = ContextCompat.getColor(context, R.color.chart_accessory_0);
                break;
            case Accessory_1:
                color = ContextCompat.getColor(context, R.color.chart_accessory_1);
                break;
            case Accessory_2:
                color = ContextCompat.getColor(context, R.color.chart_accessory_2);
                break;
            case Accessory_3:
                color = ContextCompat.getColor(context, R.color.chart_accessory_3);
                break;
            case Accessory_4:
                color = ContextCompat.getColor(context, R.color.chart_accessory_4);
                break;
        }
        return color;
    }

    @Override
    public int getEMLineColor() {
        // LightTheme overrides neither the EM line colors nor the rise and fall colors, so these
        // resources also serve the light palette.
        return ContextCompat.getColor(context, R.color.chart_line_em);
    }

    @Override
    public int getEMLineShaderColor() {
        return ContextCompat.getColor(context, R.color.chart_line_em_shader);
    }

    @Override
    public int getFloatAreaStrokeColor() {
        return ContextCompat.getColor(context, R.color.chart_float_area_stroke);
    }

    @Override
    public int getFloatAreaBackgroundColor() {
        return ContextCompat.getColor(context, R.color.chart_float_area_bg);
    }

}
