/*
 * Checks that the store from getExitNotRemovePreferences writes to the COMMON_CONFIG
 * SharedPreferences file, that asking for it again reads the same values, and that clearAll
 * removes its keys from that file.
 */
package com.garvoria.hold.common.util.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvoria.hold.BackendTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The preference stores write through to their SharedPreferences file, and clearAll empties it. */
public class PreferencesUtilsTest extends BackendTestCase {

    @Test
    public void storesWriteThroughAndClear() {
        Context context = RuntimeEnvironment.getApplication();
        IPreferences config = PreferencesUtils.getExitNotRemovePreferences(context);
        // Both writes are checked through Android's own SharedPreferences for the file, not
        // through the store, so the values must have reached the file.
        config.putBoolean("a", true);
        config.putIntImmediate("b", 7);
        SharedPreferences file = context.getSharedPreferences(PreferencesUtils.COMMON_CONFIG, Context.MODE_PRIVATE);
        assertTrue(file.getBoolean("a", false));
        assertEquals(7, file.getInt("b", 0));
        // The same name is the same store.
        assertEquals(7, PreferencesUtils.getExitNotRemovePreferences(context).getInt("b", 0));
        // After clearAll neither key is present in the file, as read through the same
        // SharedPreferences object.
        config.clearAll();
        assertFalse(file.contains("a"));
        assertFalse(file.contains("b"));
    }
}
