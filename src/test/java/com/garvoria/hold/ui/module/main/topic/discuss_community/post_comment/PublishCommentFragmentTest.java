/*
 * Drives the comment publisher under Robolectric against the backend held by BackendTestCase. Each
 * test signs in, opens a discussion or paid analysis screen, taps its post or modify button, and
 * then checks what the publisher refuses and what row lands in the subject_comments table.
 * openDiscussion and publisher share mScreen and mPage, so openDiscussion must run before
 * publisher whenever the tapped view sits in the discussion page; the paid analysis test sets
 * mScreen itself instead. Refusals are read from the latest toast. Success is read from the
 * publisher finishing and from the stored row's fields, which are found by the unique message text
 * each test types.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.post_comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.activity.BasicTitleBarFragmentActivity;
import com.garvoria.hold.ui.base.fragment.RefreshAndLoadMoreBaseListFragment;
import com.garvoria.hold.ui.module.main.topic.TopicHost;
import com.garvoria.hold.ui.module.main.topic.discuss_community.DiscussCommunityDetailFragment;
import com.garvoria.hold.ui.module.main.topic.discuss_community.public_discuss_detail.PublicDiscussDetailFragment;
import com.garvoria.hold.ui.module.main.topic.pay_for_analysis.PayForAnalysisDetailFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Publishing a discussion comment or a paid analysis, and keeping a draft. */
public class PublishCommentFragmentTest extends BackendTestCase {

    /**
     * The activity hosting the opened screen. publisher reads the activity that this screen
     * started for a result from its shadow, so mScreen must be set before publisher is called.
     */
    private Activity mScreen;
    /**
     * The child page of the community screen that holds the topic's list; only openDiscussion sets
     * it.
     */
    private Fragment mPage;

    /** The discussion's page in its community, once its list is in. */
    private void openDiscussion(String topicId) {
        mScreen = TopicHost.open(() -> DiscussCommunityDetailFragment.launch(RuntimeEnvironment.getApplication(), topicId));
        DiscussCommunityDetailFragment community = TopicHost.content(mScreen);
        // Waits for a child fragment whose TOPIC_ID argument matches and whose list already has
        // rows, so the tests never tap into an empty page.
        waitUntil(() -> community.getChildFragmentManager().getFragments().stream().anyMatch(f -> isLoaded(f, topicId)));
        // The second stream repeats the same test, and get() finds a fragment because the wait
        // above ends only once one matches.
        mPage = community.getChildFragmentManager().getFragments().stream().filter(f -> isLoaded(f, topicId)).findFirst().get();
    }

    /**
     * topicId is on the left of equals, so a missing TOPIC_ID yields false. Because of the
     * short-circuit, only a matching fragment is cast to the list base class. Every child must
     * still have non-null arguments.
     */
    private static boolean isLoaded(Fragment f, String topicId) {
        return topicId.equals(f.getArguments().getString("TOPIC_ID"))
                && ((RefreshAndLoadMoreBaseListFragment<?>) f).getRecyclerViewAdapter().getData().size() > 0;
    }

    /** Taps the view and opens the publisher it starts for a result. */
    private BasicTitleBarFragmentActivity publisher(View post) {
        TopicHost.tap(post);
        // The tap starts the publisher for a result from mScreen, so the intent is taken from
        // mScreen's shadow and started by hand. The tapped view must belong to mScreen or to a
        // page inside it.
        BasicTitleBarFragmentActivity host = (BasicTitleBarFragmentActivity) TopicHost.start(shadowOf(mScreen).getNextStartedActivityForResult().intent);
        // A publisher without a coin list is ready at once. One with a coin list is waited on
        // until the list has its adapter, so the tests' row lookups find the coins.
        waitUntil(() -> ((RecyclerView) host.findViewById(R.id.rv_publish_coin)) == null
                || ((RecyclerView) host.findViewById(R.id.rv_publish_coin)).getAdapter() != null);
        return host;
    }

    /**
     * Sets the text straight on the EditText with that id; a view of another type makes the cast
     * throw.
     */
    private static void type(Activity host, int id, String text) {
        ((EditText) host.findViewById(id)).setText(text);
    }

    /**
     * In topic 3, text alone is refused with a toast asking for a conclusion and a long or short
     * choice. After et_idea is filled and the long button is tapped, the publisher finishes with
     * RESULT_OK, and the stored comment carries the idea and point 1.
     */
    @Test
    public void btcViewNeedsConclusionAndTrendThenReachesItsDiscussion() {
        signIn("13800000001");
        openDiscussion("3");
        BasicTitleBarFragmentActivity host = publisher(mPage.getView().findViewById(R.id.tv_open_comment_post));
        type(host, R.id.et_content, "突破在即");
        TopicHost.tap(host.getBtnActionRight2AndVisible());
        assertEquals("请填写结论和选择看多看空后再提交", ShadowToast.getTextOfLatestToast());
        type(host, R.id.et_idea, "看多");
        TopicHost.tap(host.findViewById(R.id.rb_long));
        TopicHost.tap(host.getBtnActionRight2AndVisible());
        // Posting is asynchronous, so the store is read only after the publisher has closed.
        waitUntil(host::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        JsonObject posted = sBackend.store.find("subject_comments", "message", "突破在即");
        assertEquals("3", posted.get("subject_id").getAsString());
        assertEquals("看多", posted.get("idea").getAsString());
        assertEquals("1", posted.get("point").getAsString());
    }

    /**
     * Topic 4 is tied to one coin: the publisher title already starts with ETH, and the post
     * carries coin_id 2 without any coin being picked.
     */
    @Test
    public void aCoinsOwnDiscussionPreselectsThatCoin() {
        signIn("13800000001");
        openDiscussion("4");
        BasicTitleBarFragmentActivity host = publisher(mPage.getView().findViewById(R.id.tv_open_comment_post));
        assertTrue(host.getTvTitle().getText().toString().startsWith("ETH"));
        type(host, R.id.et_content, "区间上沿附近，先观望");
        TopicHost.tap(host.getBtnActionRight2AndVisible());
        waitUntil(host::isFinishing);
        JsonObject posted = sBackend.store.find("subject_comments", "message", "区间上沿附近，先观望");
        assertEquals("4", posted.get("subject_id").getAsString());
        assertEquals("2", posted.get("coin_id").getAsString());
    }

    /**
     * Picking BTC, choosing long and then switching to ETH leaves point at -1 in the stored row,
     * the same value this test expects when no trend is chosen.
     */
    @Test
    public void aTrendPickedBeforeSwitchingCoinsIsNotPosted() {
        signIn("13800000001");
        openDiscussion("5");
        BasicTitleBarFragmentActivity host = publisher(mPage.getView().findViewById(R.id.tv_open_comment_post));
        RecyclerView coins = host.findViewById(R.id.rv_publish_coin);
        View btc = TopicHost.row(coins, 0);
        // Row 0 is checked to be BTC before it is tapped, so a change in coin order fails here
        // rather than later.
        assertEquals("BTC", ((TextView) btc.findViewById(R.id.tv_coin_name)).getText().toString());
        TopicHost.tap(btc);
        TopicHost.tap(host.findViewById(R.id.rb_long));
        // switching to ETH clears the trend buttons, and so the trend
        TopicHost.tap(TopicHost.row(coins, 1));
        type(host, R.id.et_content, "ETH跟随大盘");
        TopicHost.tap(host.getBtnActionRight2AndVisible());
        waitUntil(host::isFinishing);
        JsonObject posted = sBackend.store.find("subject_comments", "message", "ETH跟随大盘");
        assertEquals("2", posted.get("coin_id").getAsString());
        assertEquals("-1", posted.get("point").getAsString());
    }

    /**
     * Topic 5 takes posts about any coin. Text without a coin is refused first, and blank text is
     * refused after a coin is picked. Only then does a post land, with subject_id 5 and coin_id 2.
     */
    @Test
    public void publicViewNeedsACoinAndTextThenLandsInThePublicDiscussionUnderItsCoin() {
        signIn("13800000001");
        openDiscussion("5");
        BasicTitleBarFragmentActivity host = publisher(mPage.getView().findViewById(R.id.tv_open_comment_post));
        type(host, R.id.et_content, "看好ETH");
        TopicHost.tap(host.getBtnActionRight2AndVisible());
        assertEquals("请选择币种", ShadowToast.getTextOfLatestToast());
        RecyclerView coins = host.findViewById(R.id.rv_publish_coin);
        View eth = TopicHost.row(coins, 1);
        assertEquals("ETH", ((TextView) eth.findViewById(R.id.tv_coin_name)).getText().toString());
        TopicHost.tap(eth);
        // Two spaces must be refused just like empty text.
        type(host, R.id.et_content, "  ");
        TopicHost.tap(host.getBtnActionRight2AndVisible());
        assertEquals("请填写内容后再提交", ShadowToast.getTextOfLatestToast());
        // Neither refusal may send a create request to the backend.
        assertTrue(sBackend.requests("v1/Community/Info/Create").isEmpty());
        // ETH has a discussion of its own, but the comment goes to the public one, under ETH, and
        // shows in its list
        type(host, R.id.et_content, "看好ETH");
        TopicHost.tap(host.getBtnActionRight2AndVisible());
        waitUntil(host::isFinishing);
        JsonObject posted = sBackend.store.find("subject_comments", "message", "看好ETH");
        assertEquals("5", posted.get("subject_id").getAsString());
        assertEquals("2", posted.get("coin_id").getAsString());
        // autoRefresh is retried until the page's refresh layout accepts it. The new comment is
        // then expected as the first row of the reloaded list.
        waitUntil(TopicHost.refresher(mPage.getView())::autoRefresh);
        waitUntil(() -> "看好ETH".equals(((PublicDiscussDetailFragment) mPage).getRecyclerViewAdapter().getData().get(0).getComment()));
    }

    /**
     * Analysis 7 is opened directly, so mScreen is its host and the post button is found on
     * mScreen itself. An empty submit is refused with a toast asking for a conclusion or a
     * picture, and text alone is enough to post.
     */
    @Test
    public void analystPublishesAPaidAnalysisWithText() {
        signIn("13800000001");
        mScreen = TopicHost.open(() -> PayForAnalysisDetailFragment.launch(RuntimeEnvironment.getApplication(), "7"));
        PayForAnalysisDetailFragment paid = TopicHost.content(mScreen);
        // Two analyses must be listed before the tap, so the screen has finished its first load.
        waitUntil(() -> paid.getRecyclerViewAdapter().getData().size() == 2);
        BasicTitleBarFragmentActivity host = publisher(mScreen.findViewById(R.id.tv_open_comment_post));
        TopicHost.tap(host.getBtnActionRight2AndVisible());
        assertEquals("请填写结论或选择图片后再提交", ShadowToast.getTextOfLatestToast());
        type(host, R.id.et_content, "周线MACD即将金叉");
        TopicHost.tap(host.getBtnActionRight2AndVisible());
        waitUntil(host::isFinishing);
        assertEquals("7", sBackend.store.find("subject_comments", "message", "周线MACD即将金叉").get("subject_id").getAsString());
    }

    /**
     * Comment 1021 gets review_status 2 so that it can be modified. Unsent text that is saved on
     * back reappears in a fresh publisher, while the modify button fills in the comment's stored
     * text instead of the draft.
     */
    @Test
    public void unsentTextIsKeptAsADraftButNotOfferedWhenEditing() {
        signIn("13800000001");
        // Alice's comment failed review, so she may modify it
        sBackend.store.find("subject_comments", "id", "1021").addProperty("review_status", 2);
        openDiscussion("5");
        BasicTitleBarFragmentActivity host = publisher(mPage.getView().findViewById(R.id.tv_open_comment_post));
        type(host, R.id.et_content, "还没写完的观点");
        TopicHost.tap(host.getBtnBack());
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否保存编辑内容？", ask.getContentView().getText().toString());
        // The positive button saves and closes at once, so isFinishing is checked without waiting.
        TopicHost.tap(ask.getActionButton(DialogAction.POSITIVE));
        assertTrue(host.isFinishing());

        host = publisher(mPage.getView().findViewById(R.id.tv_open_comment_post));
        assertEquals("还没写完的观点", ((EditText) host.findViewById(R.id.et_content)).getText().toString());
        // Row 2 of the list is expected to hold comment 1021, the one made modifiable above.
        View own = TopicHost.row(mPage.getView().findViewById(R.id.rv_list), 2);
        host = publisher(own.findViewById(R.id.tv_modify_comment));
        assertEquals("EOS生态最近有起色", ((EditText) host.findViewById(R.id.et_content)).getText().toString());
    }

    /**
     * Comment 1021 is given two pictures. Deleting the first leaves one view at index 0, and
     * tapping it must open the viewer with only the remaining URL and start index 0. So the viewer
     * follows the pictures still shown, not the comment's original list.
     */
    @Test
    public void editingAPictureLeftAfterDeletingAnotherOpensThatPicture() {
        signIn("13800000001");
        JsonObject own = sBackend.store.find("subject_comments", "id", "1021");
        own.addProperty("review_status", 2);
        JsonArray pictures = new JsonArray();
        pictures.add("https://img.hold.stub/c1021_0.jpg");
        pictures.add("https://img.hold.stub/c1021_1.jpg");
        own.add("img_list", pictures);
        openDiscussion("5");
        View row = TopicHost.row(mPage.getView().findViewById(R.id.rv_list), 2);
        BasicTitleBarFragmentActivity host = publisher(row.findViewById(R.id.tv_modify_comment));
        LinearLayout shown = host.findViewById(R.id.ll_selected_pictures);
        assertEquals(2, shown.getChildCount());
        TopicHost.tap(shown.getChildAt(0).findViewById(R.id.iv_delete_selected_picture));
        TopicHost.tap(shown.getChildAt(0).findViewById(R.id.iv_selected_picture));
        Intent viewer = TopicHost.next(host);
        assertEquals(Collections.singletonList("https://img.hold.stub/c1021_1.jpg"), viewer.getStringArrayListExtra("picture_viewer_data"));
        // -1 is the default, so a missing extra cannot pass as index 0.
        assertEquals(0, viewer.getIntExtra("start_picture_index", -1));
    }
}
