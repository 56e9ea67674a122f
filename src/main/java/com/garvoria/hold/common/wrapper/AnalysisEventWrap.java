/*
 * Sets up and feeds Sensors Data analytics. initSensorData creates the shared SensorsDataAPI
 * instance that the other methods reach through sharedInstance, registers common super properties,
 * enables automatic tracking of app start, end, screen views and clicks, and records an install
 * event with the download channel. The profile methods push user-level properties, and
 * HoldAnalysis.onEventSA sends custom events after converting a map of attributes to a JSONObject.
 */
package com.garvoria.hold.common.wrapper;

import android.content.Context;

import com.igexin.sdk.PushManager;
import com.garvoria.hold.HoldApplication;
import com.garvoria.hold.common.util.NotificationUtils;
import com.garvoria.hold.data.wrap.model.AppInitWrap;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnalysisEventWrap {

    public static HoldAnalysis onInit(Context context) {
        return new HoldAnalysis();
    }

    /**
     * SensorsSdk接入
     */
    public static void initSensorData(HoldApplication holdApplication) {
        // 开启 Log
        SensorsDataAPI.sharedInstance(holdApplication.getApplicationContext(),
                "https://analytics.example/sa?project=production&token=YOUR_SENSORS_TOKEN",
                SensorsDataAPI.DebugMode.DEBUG_OFF).enableLog(true);

        // Registered before auto-tracking is enabled, so automatic events recorded afterwards
        // already carry these common properties.
        setCommonProperties(holdApplication.getApplicationContext());

        List<SensorsDataAPI.AutoTrackEventType> autoTrackEventTypeList = new ArrayList<>();
        // 打开 $AppStart 事件
        autoTrackEventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
        // 打开 $AppEnd 事件
        autoTrackEventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
        // 打开 $AppViewScreen 事件
        autoTrackEventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
        // 打开 $AppClick 事件
        autoTrackEventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_CLICK);
        SensorsDataAPI.sharedInstance().enableAutoTrack(autoTrackEventTypeList);
        //添加安装来源
        try {
            JSONObject properties = new JSONObject();
            properties.put("DownloadChannel", ChannelWrap.getChannel(holdApplication));
            //激活事件，并添加属性
            SensorsDataAPI.sharedInstance().trackInstallation("AppInstall", properties);
        } catch (Exception e) {
            // A failure while building the properties or tracking the install is only printed;
            // everything configured earlier stays in effect.
            e.printStackTrace();
        }
    }

    /**
     * 用户属性设置方法
     *
     * @param context Context
     */
    public static void setProfileProperties(Context context) {
        // A null result means building the properties threw, and then no profile update is sent.
        JSONObject properties = generateProfilePropertiesJson(context);
        if (properties == null) {
            return;
        }
        SensorsDataAPI.sharedInstance().profileSet(properties);
    }

    /**
     * Collects the push client id, notification permission as "authorized" or "denied", a fixed
     * A/B test type of 0 and, when the app config has init data, the new-user guide type; any
     * exception returns null rather than a partial object.
     */
    private static JSONObject generateProfilePropertiesJson(Context context) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("Getui_android", PushManager.getInstance().getClientid(context));
            properties.put("androidNotificationStatus", NotificationUtils.areNotificationsEnabled(context) ? "authorized" : "denied");
            properties.put("AndroidAbTestType", 0);
            AppInitWrap wrap = UserSettingsLoader.getAppConfig(context).getAppInit();
            if (wrap != null) {
                properties.put("JulyNewUserGuide1234", wrap.getNewUserGuideType());
            }
            return properties;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sends the same profile properties plus the search keyword; if adding the keyword fails, the
     * profile is still sent without it.
     */
    public static void setProfilePropertiesSearchAbTest(Context context, String keyWord) {
        JSONObject properties = generateProfilePropertiesJson(context);
        if (properties == null) {
            return;
        }
        try {
            properties.put("androidUserSearchType", keyWord);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().profileSet(properties);
    }

    /**
     * 设置公共属性
     *
     * @param context context
     */
    public static void setCommonProperties(Context context) {
        // Super properties are attached to tracked events; a JSON error prints the stack trace and
        // registers nothing.
        try {
            JSONObject properties = new JSONObject();
            properties.put("platform", "androidApp");
            properties.put("channel", ChannelWrap.getChannel(context));
            properties.put("is_login", UserLoader.isLogin(context));
            properties.put("userId", UserLoader.getUserId(context));
            properties.put("client_sn", UserLoader.getUUID(context));
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private AnalysisEventWrap() {
    }

    /**
     * Collects attributes in a HashMap; build returns that same map rather than a copy, so later
     * puts still change it, and a repeated key keeps its last value.
     */
    public static class EventParamsBuilder {
        private Map<String, Object> mParams;

        public EventParamsBuilder() {
            mParams = new HashMap<>();
        }

        public EventParamsBuilder put(String key, Object value) {
            mParams.put(key, value);
            return this;
        }

        public EventParamsBuilder put(String key) {
            mParams.put(key, "");
            return this;
        }

        public Map<String, Object> build() {
            return mParams;
        }
    }

    public interface OnEvent {
        void event(String id);

        void event(String id, Map<String, Object> attributes);

        EventParamsBuilder createEventParamsBuilder();
    }

    public static class HoldAnalysis {

        public void onEventSA(Context context, String eventName) {
            onEventSA(context, eventName, null);
        }

        /**
         * Null attributes track the event with null properties. Collection values become
         * JSONArrays item by item and other values are put unchanged; a value JSONObject rejects
         * is printed and skipped while later entries are still added. Example: {ids: [1, 2], src:
         * "home"} gives ids as a JSON array [1,2] and src as "home".
         */
        public void onEventSA(Context context, String eventName, Map<String, Object> attributes) {
            JSONObject properties = null;
            if (null != attributes) {
                properties = new JSONObject();
                for (Map.Entry<String, Object> entry : attributes.entrySet()) {
                    Object values;
                    Object objectValue = entry.getValue();
                    // 集合类型的值转换为JSONArray
                    if (objectValue instanceof Collection) {
                        JSONArray jsonArray = new JSONArray();
                        for (Object item : (Collection) objectValue) {
                            jsonArray.put(item);
                        }
                        values = jsonArray;
                    } else {
                        values = null;
                    }

                    try {
                        properties.put(entry.getKey(), values == null ? entry.getValue() : values);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            SensorsDataAPI.sharedInstance(context).track(eventName, properties);
        }

        public EventParamsBuilder createEventParams() {
            return new EventParamsBuilder();
        }
    }
}
