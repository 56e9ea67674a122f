package com.garvoria.hold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.ui.base.activity.Hosts;
import com.garvoria.hold.ui.module.main.MainActivity;
import com.garvoria.hold.ui.module.splash.GuideActivity;
import com.garvoria.hold.ui.module.splash.SplashActivity;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The first screens on a phone of 360 x 740 dp, followed by touch from the launcher: the guide,
 * the four home tabs and sign-in. On each screen every control shown is laid out (not 0 px), lies
 * on the screen and takes a touch at its centre; each control touched on the way does its job.
 */
@Config(qualifiers = "w360dp-h740dp")
public class WalkFromStartTest extends BackendTestCase {

    @Test
    public void guideTabsAndSignInTakeTouches() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        GuideActivity guide = Hosts.open(shadowOf(splash).getNextStartedActivity());
        ViewPager2 guidePages = guide.findViewById(R.id.vp_banner);
        guidePages.setCurrentItem(2, false);
        waitUntil(() -> ((RecyclerView) guidePages.getChildAt(0)).findViewHolderForAdapterPosition(2) != null);
        checkControls(guide);
        touch(((RecyclerView) guidePages.getChildAt(0)).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_button));

        MainActivity main = Hosts.open(shadowOf(guide).getNextStartedActivity());
        waitUntil(() -> sBackend.received.size() >= 6);
        BottomNavigationView tabs = main.findViewById(R.id.bnv_tab);
        ViewPager2 pages = main.findViewById(R.id.vp_pager);
        for (int i = 3; i >= 0; i--) {
            touch(tabs.findViewById(tabs.getMenu().getItem(i).getItemId()));
            int tab = i;
            waitUntil(() -> pages.getCurrentItem() == tab && !pages.isFakeDragging());
            checkControls(main);
        }

        // A trader in the news tab's firm-offer panel asks a signed-out user to sign in.
        touch(((TabLayout) main.findViewById(R.id.tl_follow)).getTabAt(1).view);
        RecyclerView followed = main.findViewById(R.id.rv_follow);
        waitUntil(() -> followed.getChildCount() > 0);
        touch(followed.getChildAt(0));
        Activity login = Hosts.open(Hosts.started());
        assertTrue(((com.garvoria.hold.ui.base.activity.NoHaveTitleBarFragmentActivity) login).getContentFragment() instanceof LoginFragment);
        checkControls(login);
        touch(login.findViewById(R.id.et_phone_number));
        ((EditText) login.findViewById(R.id.et_phone_number)).setText("13800000003");
        touch(login.findViewById(R.id.tv_fetch_sms_code));
        waitUntil(() -> sBackend.store.lastSmsCode("13800000003") != null);
        touch(login.findViewById(R.id.et_sms_code));
        ((EditText) login.findViewById(R.id.et_sms_code)).setText(sBackend.store.lastSmsCode("13800000003"));
        touch(login.findViewById(R.id.btn_login));
        waitUntil(login::isFinishing);
        assertEquals("3", UserLoader.getUserId(RuntimeEnvironment.getApplication()));
    }

    /** Every control the screen shows is laid out, on the screen and reached by a touch at its centre. */
    private static void checkControls(Activity screen) {
        View root = screen.getWindow().getDecorView();
        check(root, root);
    }

    private static void check(View view, View root) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.getParent() instanceof View && !((View) view.getParent()).getGlobalVisibleRect(new Rect())) return;
        if (view.isClickable()) {
            String name = name(view);
            assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
            Rect shown = new Rect();
            if (view.getGlobalVisibleRect(shown) && !inScroller(view)) assertTakesTouch(view, root, shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) check(((ViewGroup) view).getChildAt(i), root);
        }
    }

    /** Touches the control at its centre, as a finger would, once it is checked to be there to touch. */
    private static void touch(View view) {
        String name = name(view);
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        View root = view.getRootView();
        Rect box = bounds(view);
        assertTakesTouch(view, root, box);
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, box.exactCenterX(), box.exactCenterY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, box.exactCenterX(), box.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The view lies on the screen and a touch at the centre of its shown part reaches it (or a
     * control inside it; a view that is no control itself may pass the touch to one around it).
     */
    private static void assertTakesTouch(View view, View root, Rect shown) {
        String name = name(view);
        assertTrue(name + " is off the screen", new Rect(0, 0, root.getWidth(), root.getHeight()).contains(bounds(view)));
        View target = target(root, shown.exactCenterX(), shown.exactCenterY());
        assertTrue(name + " does not take the touch (" + (target == null ? "nothing" : name(target)) + " does)",
                target == view || target != null && (isInside(target, view) || !view.isClickable() && isInside(view, target)));
    }

    /** The view a touch at (x, y) of the window reaches: the topmost clickable one there. */
    private static View target(View view, float x, float y) {
        if (view.getVisibility() != View.VISIBLE || !bounds(view).contains((int) x, (int) y)) return null;
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View target = target(((ViewGroup) view).getChildAt(i), x, y);
                if (target != null) return target;
            }
        }
        return view.isClickable() ? view : null;
    }

    private static Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static boolean inScroller(View view) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof RecyclerView || p instanceof ScrollView || p instanceof NestedScrollView
                    || p instanceof HorizontalScrollView) return true;
        }
        return false;
    }

    private static boolean isInside(View view, View ancestor) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) if (p == ancestor) return true;
        return false;
    }

    private static String name(View view) {
        return view.getId() == View.NO_ID || (view.getId() >>> 24) != 0x7f ? view.getClass().getSimpleName()
                : view.getResources().getResourceEntryName(view.getId());
    }
}
