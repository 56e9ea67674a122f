/*
 * Identifies the device's vendor ROM once and caches the name and version in static fields. check
 * runs detection on its first call: it reads vendor system properties through the getprop command
 * in a fixed order, then falls back to Build.DISPLAY and Build.MANUFACTURER. Later calls only
 * compare against the cached name. Each constant's isCorrect asks check whether it matches the
 * detected ROM, and getName and getVersion start detection when it hasn't run yet.
 */
package com.garvoria.hold.common.util;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public enum RomHelper {

    EMUI {
        @Override
        public boolean isCorrect() {
            return check(ROM_EMUI);
        }
    },

    MIUI {
        @Override
        public boolean isCorrect() {
            return check(ROM_MIUI);
        }
    },

    VIVO {
        @Override
        public boolean isCorrect() {
            return check(ROM_VIVO);
        }
    },

    OPPO {
        @Override
        public boolean isCorrect() {
            return check(ROM_OPPO);
        }
    },

    FLYME {
        @Override
        public boolean isCorrect() {
            return check(ROM_FLYME);
        }
    },

    _360 {
        @Override
        public boolean isCorrect() {
            // No property lookup yields ROM_QIKU or "360", so both can only match through the
            // upper-cased manufacturer fallback.
            return check(ROM_QIKU) || check("360");
        }
    },

    SMARTISAN {
        @Override
        public boolean isCorrect() {
            return check(ROM_SMARTISAN);
        }
    };

    /**
     * Declared to throw Exception, so code calling it through a RomHelper reference must handle
     * it, even though no override declares a checked exception.
     */
    public abstract boolean isCorrect() throws Exception;

    private static final String KEY_VERSION_MIUI         = "ro.miui.ui.version.name";
    private static final String KEY_VERSION_EMUI         = "ro.build.version.emui";
    private static final String KEY_VERSION_OPPO         = "ro.build.version.opporom";
    private static final String KEY_VERSION_VIVO         = "ro.vivo.os.version";
    private static final String KEY_VERSION_SMARTISAN    = "ro.smartisan.version";

    private static final String ROM_MIUI        = "MIUI";
    private static final String ROM_EMUI        = "EMUI";
    private static final String ROM_FLYME       = "FLYME";
    private static final String ROM_OPPO        = "OPPO";
    private static final String ROM_SMARTISAN   = "SMARTISAN";
    private static final String ROM_VIVO        = "VIVO";
    private static final String ROM_QIKU        = "QIKU";

    private static String sName;
    private static String sVersion;

    public static String getName() {
        if (sName == null) {
            // The empty string is passed only to run detection, and the boolean result is ignored.
            check("");
        }
        return sName;
    }

    public static String getVersion() {
        if (sVersion == null) {
            check("");
        }
        return sVersion;
    }

    public static boolean check(String rom) {
        // Once sName is set, later calls reuse it and never run getprop again.
        if (sName != null) {
            return sName.equals(rom);
        }

        // Each branch stores the property value in sVersion before testing it. TextUtils.isEmpty
        // treats a null from a failed read and an empty line from an unset property alike, so
        // detection moves on to the next property.
        if (!TextUtils.isEmpty(sVersion = getProp(KEY_VERSION_MIUI))) {
            sName = ROM_MIUI;
        } else if (!TextUtils.isEmpty(sVersion = getProp(KEY_VERSION_EMUI))) {
            sName = ROM_EMUI;
        } else if (!TextUtils.isEmpty(sVersion = getProp(KEY_VERSION_OPPO))) {
            sName = ROM_OPPO;
        } else if (!TextUtils.isEmpty(sVersion = getProp(KEY_VERSION_VIVO))) {
            sName = ROM_VIVO;
        } else if (!TextUtils.isEmpty(sVersion = getProp(KEY_VERSION_SMARTISAN))) {
            sName = ROM_SMARTISAN;
        } else {
            // With no vendor property found, the build display string is checked for ROM_FLYME.
            // Otherwise the version becomes Build.UNKNOWN and the name becomes the upper-cased
            // manufacturer.
            sVersion = Build.DISPLAY;
            if (sVersion.toUpperCase().contains(ROM_FLYME)) {
                sName = ROM_FLYME;
            } else {
                sVersion = Build.UNKNOWN;
                sName = Build.MANUFACTURER.toUpperCase();
            }
        }
        return sName.equals(rom);
    }

    public static String getProp(String name) {
        String line = null;
        BufferedReader input = null;
        Process p = null;
        try {
            p = Runtime.getRuntime().exec("getprop " + name);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            // Only the first output line is read, which is where getprop prints the value of a
            // single named property.
            line = input.readLine();
        } catch (IOException ex) {
            Log.e(RomHelper.class.getName(), "Unable to read prop " + name, ex);
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (p != null) {
                // The child process is destroyed whether or not the read succeeded.
                p.destroy();
            }
        }
        return line;
    }
}
