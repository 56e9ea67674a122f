/*
 * Stand-in for the SensorsData analytics SDK (com.sensorsdata), which no registry serves; the
 * analytics service is not rebuilt: profiles are accepted and dropped; tracked events stay in the
 * local store, where the SDK keeps each event until it flushes them to the server (never here).
 */
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SensorsDataAPI {

    public enum DebugMode {
        DEBUG_OFF
    }

    public enum AutoTrackEventType {
        APP_START, APP_END, APP_CLICK, APP_VIEW_SCREEN
    }

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private final List<JSONObject> mStoredEvents = new ArrayList<>();

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public static SensorsDataAPI sharedInstance(Context context) {
        return INSTANCE;
    }

    public static SensorsDataAPI sharedInstance(Context context, String serverUrl, DebugMode debugMode) {
        return INSTANCE;
    }

    public void enableLog(boolean enable) {
    }

    public void enableAutoTrack(List<AutoTrackEventType> eventTypeList) {
    }

    public void registerSuperProperties(JSONObject superProperties) {
    }

    public void profileSet(JSONObject properties) {
    }

    public void track(String eventName, JSONObject properties) {
        store(eventName, properties);
    }

    public void trackInstallation(String eventName, JSONObject properties) {
        store(eventName, properties);
    }

    private synchronized void store(String eventName, JSONObject properties) {
        try {
            mStoredEvents.add(new JSONObject().put("event", eventName).put("properties", properties));
        } catch (JSONException ignored) {
        }
    }

    /** Stand-in only: the events in the local store, oldest first ({"event", "properties"}). */
    public synchronized List<JSONObject> getStoredEvents() {
        return new ArrayList<>(mStoredEvents);
    }
}
