/*
 * Checks the home screen's firm-offer tab and its four tab names. When signed out, picking the
 * third tab snaps pager and tabs back to the first and starts login in the title-less fragment
 * host. When signed in, a later tab can be picked, a FollowOrderEvent on the bus moves to the
 * follow page, and the question button opens a topic page. openFirmOffer and openPage wait until
 * the fragment under ViewPager2's "f" plus index tag is resumed.
 */
package com.garvoria.hold.ui.module.main.firm_offer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.data.event.FollowOrderEvent;
import com.garvoria.hold.ui.base.activity.NoHaveTitleBarFragmentActivity;
import com.garvoria.hold.ui.module.main.MainActivity;
import com.garvoria.hold.ui.module.main.MainTabs;
import com.garvoria.hold.ui.module.topic_tag.TopicTagFragment;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The firm-offer tab of the home screen, its four pages and the login gate. */
public class FirmOfferFragmentTest extends BackendTestCase {

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that). */
    private static void tap(View v) {
        v.performClick();
        // An always-true wait is used just to let the main looper run once after the click.
        waitUntil(() -> true);
    }

    /** Home as the program starts it, with the firm-offer tab picked in the bottom bar. */
    public static FirmOfferFragment openFirmOffer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(MainTabs.FIRM_OFFER);
        waitUntil(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag("f" + MainTabs.FIRM_OFFER.getIndex());
            return f != null && f.isResumed();
        });
        // Tags follow ViewPager2's "f" plus item id, so FIRM_OFFER's index must be its position in
        // the home pager.
        return (FirmOfferFragment) main.getSupportFragmentManager().findFragmentByTag("f" + MainTabs.FIRM_OFFER.getIndex());
    }

    /** The page of the firm-offer tab, picked as a user does, once it is resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T openPage(FirmOfferTabs tab) {
        FirmOfferFragment f = openFirmOffer();
        ((TabLayout) f.getView().findViewById(R.id.tl_tabs)).getTabAt(tab.getIndex()).select();
        // Waiting for isResumed, not just existence, hands callers a page whose view is live.
        waitUntil(() -> {
            Fragment page = f.getChildFragmentManager().findFragmentByTag("f" + tab.getIndex());
            return page != null && page.isResumed();
        });
        // The unchecked cast lets callers choose the page type; a wrong type fails only where the
        // result is assigned.
        return (T) f.getChildFragmentManager().findFragmentByTag("f" + tab.getIndex());
    }

    @Test
    public void loggedOutPickOfALaterTabSnapsBackAndOpensLogin() {
        FirmOfferFragment f = openFirmOffer();
        TabLayout tabs = f.getView().findViewById(R.id.tl_tabs);
        ViewPager2 pager = f.getView().findViewById(R.id.view_pager);
        String[] names = {"合约", "接入", "我的跟单", "订阅"};
        for (int i = 0; i < 4; i++) assertEquals(names[i], tabs.getTabAt(i).getText().toString());
        tabs.getTabAt(2).select();
        waitUntil(() -> true);
        // Both the pager and the tab strip are back at 0, so the signed-out pick is undone, not
        // merely hidden.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, tabs.getSelectedTabPosition());
        Intent login = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(NoHaveTitleBarFragmentActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(LoginFragment.class.getName(), login.getStringExtra("fragment_class_name"));
    }

    @Test
    public void signedInPicksAnyTabAndAFollowOrderShowsMyCopyTrades() {
        signIn("13800000001");
        FirmOfferFragment f = openFirmOffer();
        TabLayout tabs = f.getView().findViewById(R.id.tl_tabs);
        ViewPager2 pager = f.getView().findViewById(R.id.view_pager);
        tabs.getTabAt(3).select();
        // Starting from page 3 makes the later jump to FOLLOW observable.
        waitUntil(() -> pager.getCurrentItem() == 3);
        Bus.post(new FollowOrderEvent());
        waitUntil(() -> pager.getCurrentItem() == FirmOfferTabs.FOLLOW.getIndex());
        assertEquals(2, tabs.getSelectedTabPosition());
        // Neither the pick of page 3 nor the event started an activity, so no login gate appears
        // when signed in.
        assertEquals(null, shadowOf(f.getActivity()).getNextStartedActivity());
        tap(f.getView().findViewById(R.id.iv_qa));
        Intent qa = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(TopicTagFragment.class.getName(), qa.getStringExtra("fragment_class_name"));
        // The bundle's string form is searched for 57, so the topic is checked without naming its
        // key.
        assertTrue(String.valueOf(qa.getBundleExtra("fragment_arguments")).contains("57"));
    }
}
