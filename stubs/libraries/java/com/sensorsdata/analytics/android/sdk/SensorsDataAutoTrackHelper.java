/*
 * Stand-in for the SensorsData analytics SDK (com.sensorsdata), which no registry serves; the
 * analytics service is not rebuilt: the click hooks the project calls after handling a click are
 * no-ops.
 */
package com.sensorsdata.analytics.android.sdk;

import android.view.View;
import android.widget.AdapterView;

public final class SensorsDataAutoTrackHelper {

    private SensorsDataAutoTrackHelper() {
    }

    public static void trackViewOnClick(View view) {
    }

    public static void trackListView(AdapterView<?> adapterView, View view, int position) {
    }
}
