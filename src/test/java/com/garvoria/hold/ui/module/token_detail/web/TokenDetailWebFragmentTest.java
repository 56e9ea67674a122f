/*
 * Selects the tab at index 1 on bitcoin's page and checks that TokenDetailWebFragment's WebView
 * loads coin 1's intro address.
 */
package com.garvoria.hold.ui.module.token_detail.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.module.main.quotation.QuotationTestCase;
import com.garvoria.hold.ui.module.token_detail.TokenDetailActivity;
import com.garvoria.hold.ui.module.token_detail.TokenDetailActivityTest;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

/** A token page tab with a web address (简介) loads that page. */
public class TokenDetailWebFragmentTest extends QuotationTestCase {

    @Test
    public void theIntroTabLoadsItsPage() {
        TokenDetailActivity detail = TokenDetailActivityTest.launch(1, 1);
        ((TabLayout) detail.findViewById(R.id.tl_tabs)).getTabAt(1).select();
        TokenDetailWebFragment web = fragment(detail, TokenDetailWebFragment.class, 0);
        WebView page = web.getView().findViewById(R.id.wv_content);
        // Waits for any load, then compares the exact URL.
        waitUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals("https://hold.example/coin/1/intro", shadowOf(page).getLastLoadedUrl());
    }
}
