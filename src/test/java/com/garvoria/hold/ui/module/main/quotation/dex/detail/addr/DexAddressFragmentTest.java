/*
 * Robolectric test of the holders tab in the DEX detail. It checks the contract address, the
 * holder count and the top-holders list, then the copy button and the link to the block explorer.
 * The tab is opened by launching DexDetailActivity for UNI/WETH.
 */
package com.garvoria.hold.ui.module.main.quotation.dex.detail.addr;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.module.main.quotation.QuotationTestCase;
import com.garvoria.hold.ui.module.main.quotation.dex.detail.DexDetailActivity;

import org.junit.Test;

/** The holders tab of the DEX detail: distribution, top holders, copy and explorer. */
public class DexAddressFragmentTest extends QuotationTestCase {

    @Test
    public void holdersAndShareCopyTheContractAndOpenTheExplorer() {
        String uni = "0x1f9840a85d5af5bf1d1762f925bdaddc4201f984";
        // The token address comes before the pair address; the tab shows the token contract, not
        // the pair.
        DexDetailActivity.launch(app(), "0", uni, "0xd3d2e2692501a5c9ca623199d38826e513033a17", "UNI", "WETH");
        DexDetailActivity detail = startNext();
        DexAddressFragment holders = fragment(detail, DexAddressFragment.class, 0);
        TextView contract = holders.getView().findViewById(R.id.tv_contract_address);
        waitUntil(() -> uni.equals(contract.getText().toString()));
        assertEquals("383000", ((TextView) holders.getView().findViewById(R.id.tv_addr_num)).getText().toString());
        assertEquals("前20地址", ((TextView) holders.getView().findViewById(R.id.tv_point_1)).getText().toString());
        RecyclerView top = holders.getView().findViewById(R.id.rv_data);
        // The list has one row per stub holder row stored for this token.
        assertEquals(sBackend.store.where("dex_holders", "token_addr", uni).size(), count(top));
        // Ranks are zero-padded to two digits, so the first row reads 01.
        assertEquals("01", ((TextView) row(top, 0).findViewById(R.id.tv_index)).getText().toString());
        holders.getView().findViewById(R.id.iv_copy).performClick();
        assertEquals("复制到剪贴板", toast());
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy places the token address on the system clipboard and shows a toast.
        assertEquals(uni, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        holders.getView().findViewById(R.id.tv_webview).performClick();
        Intent explorer = next();
        assertEquals(Intent.ACTION_VIEW, explorer.getAction());
        // The explorer link opens with ACTION_VIEW on the token's page for the contract, anchored
        // at its balances section.
        assertEquals("https://etherscan.io/token/" + uni + "#balances", explorer.getDataString());
    }
}
