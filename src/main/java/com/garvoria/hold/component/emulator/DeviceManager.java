/*
 * Builds JSON descriptions of the device: a fixed set of Build fields, and the emulator signs that
 * were found. checkingProcess tests the build fingerprint, a monkey check, known system properties
 * and known emulator apps. Every public method derives its result from checkingProcess or
 * deviceInfo and recomputes on each call.
 */
package com.garvoria.hold.component.emulator;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.garvoria.hold.component.emulator.common.Property;
import com.garvoria.hold.component.emulator.common.Utilities;
import com.garvoria.hold.component.emulator.monkey.FindMonkey;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模拟器检测和设备信息，结果随登录和设备注册上报
 */
public class DeviceManager {

    /**
     * 模拟器常见的系统属性值，seek 为 null 时只要属性有值就算命中
     */
    private static final Property[] EMULATOR_PROPERTIES = {
            new Property("init.svc.qemud", null),
            new Property("init.svc.qemu-props", null),
            new Property("qemu.hw.mainkeys", null),
            new Property("ro.kernel.qemu", "1"),
            new Property("ro.hardware", "goldfish"),
            new Property("ro.hardware", "ranchu"),
            new Property("ro.product.device", "generic"),
            new Property("ro.product.model", "sdk"),
    };

    /**
     * 模拟器自带的应用
     */
    private static final String[] EMULATOR_PACKAGES = {
            "com.bluestacks.appmart", "com.bignox.app", "com.microvirt.launcher", "com.mumu.launcher"
    };

    private DeviceManager() {
    }

    public static boolean isMaybeEmulator(Context context) {
        // A single hit is enough, so one matching property or installed package marks the device
        // as a possible emulator.
        return checkingProcess(context).length() > 0;
    }

    /**
     * 命中的检测项，JSON 字符串
     */
    public static String getMaybeEmulatorCheckingProcess(Context context) {
        return checkingProcess(context).toString();
    }

    public static String getDeviceInfoJson() {
        return deviceInfo().toString();
    }

    public static String getDeviceInfoAndCheckingProcessJson(Context context) {
        JSONObject json = deviceInfo();
        try {
            // The hits are nested as a JSON object under checking_process, not as a string.
            json.put("checking_process", checkingProcess(context));
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    private static JSONObject checkingProcess(Context context) {
        JSONObject hits = new JSONObject();
        try {
            // FINGERPRINT is null-checked before startsWith, so a missing value adds no hit
            // instead of throwing.
            if (Build.FINGERPRINT != null && Build.FINGERPRINT.startsWith("generic")) {
                hits.put("fingerprint", Build.FINGERPRINT);
            }
            if (FindMonkey.isUserAMonkey()) {
                hits.put("monkey", true);
            }
            // Without a Context only the fingerprint and monkey checks run; property and package
            // checks are skipped rather than failing.
            if (context == null) {
                return hits;
            }
            for (Property property : EMULATOR_PROPERTIES) {
                String value = Utilities.getProp(context, property.getName());
                // Example: ro.hardware = "ranchu" matches the ranchu entry but not goldfish, while
                // init.svc.qemud with any non-empty value is a hit.
                if (!TextUtils.isEmpty(value)
                        && (property.getSeekValue() == null || value.contains(property.getSeekValue()))) {
                    // Results are keyed by property name, so the two ro.hardware entries share one
                    // key and a later hit would overwrite an earlier one.
                    hits.put(property.getName(), value);
                }
            }
            for (String packageName : EMULATOR_PACKAGES) {
                if (Utilities.hasPackageNameInstalled(context, packageName)) {
                    hits.put(packageName, true);
                }
            }
        } catch (JSONException ignored) {
        }
        // If a put throws JSONException, the hits collected before it are still returned.
        return hits;
    }

    private static JSONObject deviceInfo() {
        JSONObject json = new JSONObject();
        try {
            json.put("brand", Build.BRAND);
            json.put("manufacturer", Build.MANUFACTURER);
            json.put("model", Build.MODEL);
            json.put("device", Build.DEVICE);
            json.put("hardware", Build.HARDWARE);
            json.put("fingerprint", Build.FINGERPRINT);
            json.put("sdk_int", Build.VERSION.SDK_INT);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
