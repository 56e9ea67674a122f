/*
 * Provides a light palette by overriding DefaultTheme's getters to read light_chart_ color
 * resources, resolved on each call through a Context captured when the object is built. The rise
 * and fall colors and both EM line colors are inherited, so they still follow HoldChart.mColorMode
 * and the default resources. Unknown type or index values return 0, as in the parent.
 */
package com.garvoria.hold.chart.theme;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.garvoria.hold.chart.HoldChart;
import com.garvoria.hold.chart.R;

/**
 * Chart 的主题 -- 亮黑
 */

public class LightTheme extends DefaultTheme {
    /**
     * Separate from DefaultTheme's private field of the same name; both copy
     * HoldChart.mApplicationContext during construction, so they refer to the same context.
     */
    private Context context = HoldChart.mApplicationContext;

    @Override
    public int getBackgroundColor() {
        return ContextCompat.getColor(context, R.color.light_chart_view_bg);
    }

    @Override
    public int getUnchangedColor() {
        return ContextCompat.getColor(context, R.color.light_chart_unchanged);
    }

    @Override
    public int getSelectionColor() {
        // Uses the same chart_selection resource as DefaultTheme, so the selection color is the
        // same in both themes.
        return ContextCompat.getColor(context, R.color.chart_selection);
    }

    @Override
    public int getTextColor(int type) {
        // Each case uses the light_ counterpart of the parent's resource; a type with no case
        // returns 0, which is transparent.
        int color = 0;
        switch (type) {
            case Text_Time:
                color = ContextCompat.getColor(context, R.color.light_chart_text_time);
                break;
            case Text_Time_Last:
                color = ContextCompat.getColor(context, R.color.light_chart_text_time_last);
                break;
            case Text_Time_Select:
                color = ContextCompat.getColor(context, R.color.light_chart_text_time_select);
                break;
            case Text_Mark:
                color = ContextCompat.getColor(context, R.color.light_chart_text_mark);
                break;
            case Text_Float_Area:
                color = ContextCompat.getColor(context, R.color.light_chart_text_float_area);
                break;
        }
        return color;
    }

    @Override
    public int getLineColor(int type) {
        // Covers the same five Line_ constants as the parent; value 2 and any other unlisted value
        // give 0.
        int color = 0;
        switch (type) {
            case Line_Time_Last:
                color = ContextCompat.getColor(context, R.color.light_chart_line_time_last);
                break;
            case Line_Time_Select:
                color = ContextCompat.getColor(context, R.color.light_chart_line_time_select);
                break;
            case Line_Grid_Bg:
                color = ContextCompat.getColor(context, R.color.light_chart_line_grid_bg);
                break;
            case Line_Grid_Vert:
                color = ContextCompat.getColor(context, R.color.light_chart_line_grid_vert);
                break;
            case Line_Grid_Range:
                color = ContextCompat.getColor(context, R.color.light_chart_line_grid_range);
                break;
        }
        return color;
    }

    @Override
    public int getBackgroundColor(int type) {
        // Bg_Content matches getBackgroundColor() here too, so the no-argument and typed content
        // backgrounds agree within this theme.
        int color = 0;
        switch (type) {
            case Bg_Content:
                color = ContextCompat.getColor(context, R.color.light_chart_view_bg);
                break;
            case Bg_Time_Last:
                color = ContextCompat.getColor(context, R.color.light_chart_bg_time_last);
                break;
        }
        return color;
    }

    @Override
    public int getAccessoryColor(int index) {
        int color = 0;
        // Accessory indices 0 to 4 map by position to light_chart_accessory_0 through
        // light_chart_accessory_4; other indices fall through to 0.
        switch (index) {
            case Accessory_0:
                color = ContextCompat.getColor(context, R.color.light_chart_accessory_0);
                break;
            case Accessory_1:
                color = ContextCompat.getColor(context, R.color.light_chart_accessory_1);
                break;
            case Accessory_2:
                color = ContextCompat.getColor(context, R.color.light_chart_accessory_2);
                break;
            case Accessory_3:
                color = ContextCompat.getColor(context, R.color.light_chart_accessory_3);
                break;
            case Accessory_4:
                color = ContextCompat.getColor(context, R.color.light_chart_accessory_4);
                break;
        }
        return color;
    }

    @Override
    public int getFloatAreaStrokeColor() {
        // The float area colors are overridden but the EM line colors are inherited, so a float
        // area drawn over EM lines combines light and default resources.
        return ContextCompat.getColor(context, R.color.light_chart_float_area_stroke);
    }

    @Override
    public int getFloatAreaBackgroundColor() {
        return ContextCompat.getColor(context, R.color.light_chart_float_area_bg);
    }

}
