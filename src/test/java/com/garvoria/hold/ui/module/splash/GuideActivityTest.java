/*
 * Builds GuideActivity with a push_payload extra and checks its three pages. On the first page the
 * button is invisible and a tap starts nothing. On the last page the button is visible, and a tap
 * starts MainActivity with the same extra. Pages are read through the ViewPager2's inner
 * RecyclerView, its first child.
 */
package com.garvoria.hold.ui.module.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.ui.module.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The first-run guide, its button on the last page only, and the way home with the launch's extras. */
public class GuideActivityTest extends BackendTestCase {

    @Test
    public void lastPageCarriesTheButtonHome() {
        Intent intent = new Intent().putExtra("push_payload", "p1");
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
        ViewPager2 pager = guide.findViewById(R.id.vp_banner);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        assertEquals(3, pager.getAdapter().getItemCount());
        View first = pages.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.INVISIBLE, first.findViewById(R.id.iv_button).getVisibility());
        first.performClick();
        assertNull(shadowOf(guide).getNextStartedActivity());

        // Jumping without smooth scrolling; the last page's holder is bound only after layout,
        // hence the wait.
        pager.setCurrentItem(2, false);
        waitUntil(() -> pages.findViewHolderForAdapterPosition(2) != null);
        View last = pages.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(View.VISIBLE, last.findViewById(R.id.iv_button).getVisibility());
        last.performClick();
        Intent home = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The launch's extra must be passed through unchanged to the home screen.
        assertEquals("p1", home.getStringExtra("push_payload"));
    }
}
