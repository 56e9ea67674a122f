/*
 * Builds the push trampoline activity directly with Robolectric, first from a launch intent and
 * then by passing a new intent to the same controller. Each time it checks that a started home
 * activity carries the push's link extra. The first pass also checks that the trampoline finishes
 * itself after forwarding.
 */
package com.garvoria.hold.ui.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.ui.module.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** A tapped push opens home with its payload, on a new launch and on a new intent alike. */
public class ReceivePushActivityTest extends BackendTestCase {

    @Test
    public void pushOpensHomeWithItsPayload() {
        Intent push = new Intent().putExtra("link", "hold://news/1");
        ActivityController<ReceivePushActivity> controller = Robolectric.buildActivity(ReceivePushActivity.class, push).setup();
        ReceivePushActivity trampoline = controller.get();
        Intent home = shadowOf(trampoline).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("hold://news/1", home.getStringExtra("link"));
        assertTrue(trampoline.isFinishing());

        controller.newIntent(new Intent().putExtra("link", "hold://news/2"));
        // The same trampoline, already finishing, handles the new intent and starts home again
        // with the second link.
        assertEquals("hold://news/2", shadowOf(trampoline).getNextStartedActivity().getStringExtra("link"));
    }
}
