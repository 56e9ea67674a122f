/*
 * Checks the all-exchanges ranking inside the exchanges tab. Three rows load, the Huobi row shows
 * its fourth star but not its fifth, and the first row's rank reads "01". A click on the
 * fragment's root view shows the hot-level tip. Tapping Huobi's row opens the exchange page with
 * title Huobi and an EXCHANGE_ID parcelable whose id is 3.
 */
package com.garvoria.hold.ui.module.main.quotation.platform.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.R;
import com.garvoria.hold.data.source.model.QuotationExchange;
import com.garvoria.hold.ui.module.main.quotation.QuotationTestCase;
import com.garvoria.hold.ui.module.main.quotation.platform.PlatformDetailFragment;
import com.garvoria.hold.ui.module.main.quotation.platform.PlatformFragmentTest;

import org.junit.Test;

/** The exchange ranking with its hot-level stars, its tip and the exchange page. */
public class PlatformTabAllFragmentTest extends QuotationTestCase {

    @Test
    public void rankedExchangesShowTheirStarsATipAndOpenTheExchange() {
        FragmentActivity shell = market();
        PlatformFragmentTest.open(shell);
        PlatformTabAllFragment all = fragment(shell, PlatformTabAllFragment.class, 0);
        waitUntil(() -> all.getRecyclerViewAdapter().getData().size() == 3);
        RecyclerView list = all.getView().findViewById(R.id.rv_list);
        int huobi = -1;
        // Huobi's row is found by name because the ranking order is not fixed by the test.
        for (int i = 0; i < 3; i++) if ("Huobi".equals(all.getRecyclerViewAdapter().getData().get(i).getExchangeName())) huobi = i;
        View row = row(list, huobi);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_star_4).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.iv_star_5).getVisibility());
        // Ranks are shown zero-padded to two digits, so rank 1 reads "01".
        assertEquals("01", ((android.widget.TextView) row(list, 0).findViewById(R.id.tv_rank)).getText().toString());
        // The click goes to the fragment's root view rather than a row, and the tip is then
        // searched for in the window's text.
        all.getView().performClick();
        assertTrue(windowShows("HHOLD\u4ea4\u6613\u6240\u70ed\u5ea6\u53ef\u4f53\u73b0\u52a0\u5bc6\u8d27\u5e01\u4ea4\u6613\u6240\u7684\u6574\u4f53\u5b9e\u529b\uff0c\u6db5\u76d6\u4ea4\u6613\u6240\u8bbf\u95ee\u91cf\u3001\u4eba\u6c14\u3001\u70ed\u5ea6\u4ee5\u53ca\u8d44\u91d1\u5b9e\u529b\u7b49\u65b9\u9762\u3002"));
        row(list, huobi).performClick();
        Intent page = next();
        assertEquals(PlatformDetailFragment.class.getName(), page.getStringExtra("fragment_class_name"));
        assertEquals("Huobi", page.getStringExtra("fragment_title"));
        assertEquals(3, ((QuotationExchange) page.getBundleExtra("fragment_arguments").getParcelable("EXCHANGE_ID")).getId());
    }
}
