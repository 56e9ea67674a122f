/*
 * Checks the post, article and comment detail page, whose native title and bottom bar are driven
 * by its H5 page. The tests stand in for that page by calling the "hold" JavaScript interface
 * registered on the WebView with post, article or comment JSON, and then tap the native controls.
 * Like and favourite toggle rows in the backend tables and need login. Sharing asks the page for
 * share data through a javascript: URL and records share_back_data with the id and data type that
 * were shared. The own-post menu favourites the post, or deletes it after confirmation.
 */
package com.garvoria.hold.ui.module.main.community.post_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.LinearLayout;
import android.webkit.WebView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garvoria.hold.R;
import com.garvoria.hold.component.share.action.ShareDialogFragment;
import com.google.gson.JsonObject;
import com.garvoria.hold.ui.base.activity.BasicTitleBarFragmentActivity;
import com.garvoria.hold.ui.module.main.find.FindTestCase;
import com.garvoria.hold.ui.module.user.login.LoginFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The post / article / comment page, fed by its H5 page over the "hold" bridge. */
public class PostDetailFragmentTest extends FindTestCase {
    /**
     * Post 101's page; the same URL is expected as the WebView's first load.
     */
    private static final String POST_URL = "https://m.hold.stub/post/101";
    /** Bob's comment on post 101, as the post page hands it over. */
    private static final String COMMENT_501 = "{\"id\":\"501\",\"data_type\":2,\"status\":1,\"message\":\"现在进场要控制仓位，分批买入\","
            + "\"user_data\":{\"user_id\":\"2\",\"nickname\":\"Bob\"}}";

    /**
     * Launches the detail screen for the URL and returns the fragment that was started.
     */
    private static PostDetailFragment open(String url) throws Exception {
        PostDetailFragment.launch(RuntimeEnvironment.getApplication(), url);
        return openNext();
    }

    /** The bridge the page calls, as the fragment registered it on its WebView. */
    private static PostDetailJavaScriptBridge bridge(PostDetailFragment page) {
        // The shadow WebView keeps every interface added with addJavascriptInterface, and "hold"
        // is the name this page registers.
        return (PostDetailJavaScriptBridge) shadowOf((WebView) page.getView().findViewById(R.id.wv_content)).getJavascriptInterface("hold");
    }

    private static String title(PostDetailFragment page) {
        // The title shows in the host activity's title bar, not in the fragment's view.
        return ((BasicTitleBarFragmentActivity) page.getActivity()).getTvTitle().getText().toString();
    }

    @Test
    public void pageDataFillsTheTitleAndTheBottomBar() throws Exception {
        // The bottom bar stays hidden until the page data arrives, so each test feeds postJson
        // first and waits for iv_like to become visible.
        PostDetailFragment page = open(POST_URL);
        assertEquals(POST_URL, shadowOf((WebView) page.getView().findViewById(R.id.wv_content)).getLastLoadedUrl());
        bridge(page).receivePostDetail(postJson("101"));
        waitUntil(() -> page.getView().findViewById(R.id.iv_like).getVisibility() == View.VISIBLE);
        // The title is the post's topic tag with a leading #.
        assertEquals("#比特币", title(page));
        assertEquals("写评论", ((TextView) page.getView().findViewById(R.id.tv_post_comment)).getText().toString());
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.iv_fav).getVisibility());
        // a comment page: its own title, only the reply box
        bridge(page).receiveCommentDetail(COMMENT_501);
        // Comment data switches the same page to comment mode: its own title, a reply label on the
        // input and the like button gone.
        waitUntil(() -> "评论详情".equals(title(page)));
        assertEquals("回复评论", ((TextView) page.getView().findViewById(R.id.tv_post_comment)).getText().toString());
        assertEquals(View.GONE, page.getView().findViewById(R.id.iv_like).getVisibility());
    }

    @Test
    public void likeAndFavNeedLoginThenReachTheServer() throws Exception {
        PostDetailFragment page = open(POST_URL);
        bridge(page).receivePostDetail(postJson("101"));
        waitUntil(() -> page.getView().findViewById(R.id.iv_like).getVisibility() == View.VISIBLE);
        // Signed out, both like and favourite open only the login screen; the emptiness checks
        // confirm that neither request went out.
        tap(page.getView().findViewById(R.id.iv_like));
        assertEquals(LoginFragment.class.getName(), nextScreen());
        tap(page.getView().findViewById(R.id.iv_fav));
        assertEquals(LoginFragment.class.getName(), nextScreen());
        assertTrue(sBackend.requests("/v1/Community/Comment/set_rate").isEmpty());
        assertTrue(sBackend.requests("/v1/Community/Comment/set_favor").isEmpty());

        signIn("13800000002");
        View like = page.getView().findViewById(R.id.iv_like), fav = page.getView().findViewById(R.id.iv_fav);
        tap(like);
        waitUntil(like::isSelected);
        tap(fav);
        waitUntil(fav::isSelected);
        waitUntil(() -> sBackend.store.table("content_likes").stream().anyMatch(l -> l.get("user_id").getAsLong() == 2 && l.get("id").getAsString().equals("101")));
        waitUntil(() -> sBackend.store.table("content_favors").stream().anyMatch(l -> l.get("user_id").getAsLong() == 2 && l.get("id").getAsString().equals("101")));
        // A second tap on like removes the like: the button is deselected and user 2's row for 101
        // leaves content_likes.
        tap(like);
        waitUntil(() -> !like.isSelected());
        waitUntil(() -> sBackend.store.table("content_likes").stream().noneMatch(l -> l.get("user_id").getAsLong() == 2 && l.get("id").getAsString().equals("101")));
    }

    @Test
    public void shareIsRefusedWhilePendingElseThePosterIsSavedAndCounted() throws Exception {
        // The post's status is set to 0 in the store before the page opens, and with it sharing is
        // refused with the under-review toast.
        sBackend.store.find("posts", "id", 101).addProperty("status", 0);
        PostDetailFragment post = open(POST_URL);
        bridge(post).receivePostDetail(postJson("101"));
        waitUntil(() -> post.getView().findViewById(R.id.iv_share).getVisibility() == View.VISIBLE);
        tap(post.getView().findViewById(R.id.iv_share));
        assertEquals("帖子正在审核中，暂时无法操作", ShadowToast.getTextOfLatestToast());
        // No share sheet was added, since the sheet is looked up by its TAG.
        assertNull(post.getParentFragmentManager().findFragmentByTag(ShareDialogFragment.TAG));

        // an article: the page is asked for its share data, then hands over the poster's data
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The article is fed with data_type 3 added to the detail the backend returns, and that
        // type is what share_back_data reports later.
        PostDetailFragment article = open("https://m.hold.stub/article/14");
        JsonObject detail = serverData("/v1/Article/Info/article_detail?id=14").getAsJsonObject().getAsJsonObject("article_detail");
        detail.addProperty("data_type", 3);
        bridge(article).receiveArticleDetail(detail.toString());
        waitUntil(() -> article.getView().findViewById(R.id.iv_share).getVisibility() == View.VISIBLE);
        tap(article.getView().findViewById(R.id.iv_share));
        // Tapping share does not open the sheet itself: it loads a javascript: URL asking the page
        // for its share data.
        assertEquals("javascript:clientWillBeShare()", shadowOf((WebView) article.getView().findViewById(R.id.wv_content)).getLastLoadedUrl());
        JsonObject share = serverData("/v1/Article/Info/article_share_info_get?id=14").getAsJsonObject();
        share.addProperty("shareType", 0);
        // The test answers for the page with the share info and shareType 0, after which the share
        // sheet is added.
        bridge(article).posterShareConstruct(share.toString());
        waitUntil(() -> article.getParentFragmentManager().findFragmentByTag(ShareDialogFragment.TAG) != null);
        ShareDialogFragment sheet = (ShareDialogFragment) article.getParentFragmentManager().findFragmentByTag(ShareDialogFragment.TAG);
        LinearLayout platforms = sheet.getView().findViewById(R.id.ll_platforms_container);
        // Taps the last platform entry and runs the screen it starts, after which the share is
        // reported to the backend.
        tap(platforms.getChildAt(platforms.getChildCount() - 1));
        start(nextStarted());
        waitUntil(() -> !sBackend.requests("/v1/Community/Comment/share_back_data").isEmpty());
        assertEquals("14", sBackend.requests("/v1/Community/Comment/share_back_data").get(0).param("id"));
        assertEquals("3", sBackend.requests("/v1/Community/Comment/share_back_data").get(0).param("data_type"));
    }

    /** The comment's poster is built from the share page's picture and QR code. */
    @Test
    public void aCommentSharedAsAPictureCountsForTheComment() throws Exception {
        // Storage permissions are granted up front so building and saving the picture poster is
        // not stopped by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PostDetailFragment page = open(POST_URL);
        bridge(page).receivePostDetail(postJson("101"));
        // postingRepeatsShare with comment 501 opens the share sheet for that comment rather than
        // for post 101.
        bridge(page).postingRepeatsShare(COMMENT_501);
        waitUntil(() -> page.getParentFragmentManager().findFragmentByTag(ShareDialogFragment.TAG) != null);
        // (the home screen's start-up asks share_code for its fixed locations too, without a comment)
        assertTrue(sBackend.requests("/v1/Public/Activity/share_code").stream().anyMatch(r -> "501".equals(r.param("comment_id"))));
        ShareDialogFragment sheet = (ShareDialogFragment) page.getParentFragmentManager().findFragmentByTag(ShareDialogFragment.TAG);
        LinearLayout platforms = sheet.getView().findViewById(R.id.ll_platforms_container);
        tap(platforms.getChildAt(platforms.getChildCount() - 1));
        start(nextStarted());
        waitUntil(() -> !sBackend.requests("/v1/Community/Comment/share_back_data").isEmpty());
        // The report names the comment, id 501 with data_type 2, not the post whose page is open.
        assertEquals("501", sBackend.requests("/v1/Community/Comment/share_back_data").get(0).param("id"));
        assertEquals("2", sBackend.requests("/v1/Community/Comment/share_back_data").get(0).param("data_type"));
    }

    @Test
    public void ownPostMenuFavouritesAndDeletesAfterConfirming() throws Exception {
        // the seed has Alice favouring her post already; the menu is to favourite it
        sBackend.store.table("content_favors").removeIf(f -> f.get("user_id").getAsLong() == 1 && f.get("id").getAsString().equals("101"));
        // Signed in as user 1, the post's own author, so the menu includes the delete action.
        signIn("13800000001");
        PostDetailFragment page = open(POST_URL);
        bridge(page).receivePostDetail(postJson("101"));
        // The menu button sits in the activity's title bar and appears only after the post data
        // arrives.
        View menu = page.getActivity().findViewById(R.id.btn_action_right2);
        waitUntil(() -> menu.getVisibility() == View.VISIBLE);
        tap(menu);
        // favourite, copy link, delete (own post), system share
        LinearLayout actions = sheet(page).getView().findViewById(R.id.ll_actions_container);
        // Four actions, with delete at index 2 and favourite at index 0.
        assertEquals(4, actions.getChildCount());
        assertEquals("删除", ((TextView) actions.getChildAt(2)).getText().toString());
        tap(actions.getChildAt(0));
        View fav = page.getView().findViewById(R.id.iv_fav);
        waitUntil(fav::isSelected);
        waitUntil(() -> sBackend.store.table("content_favors").stream().anyMatch(f -> f.get("user_id").getAsLong() == 1 && f.get("id").getAsString().equals("101")));

        // The sheet must be gone before the menu is opened again; otherwise sheet() would find the
        // old one under the same tag.
        waitUntil(() -> page.getParentFragmentManager().findFragmentByTag(ShareDialogFragment.TAG) == null);
        tap(menu);
        tap(((LinearLayout) sheet(page).getView().findViewById(R.id.ll_actions_container)).getChildAt(2));
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("您确定要删除吗？", confirm.getContentView().getText().toString());
        // Opening the confirm dialog sends nothing; delete_data is requested only after the
        // positive button.
        assertTrue(sBackend.requests("/v1/Community/Comment/delete_data").isEmpty());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        // After the delete the screen finishes, and post 101 is gone from the store.
        waitUntil(() -> page.getActivity().isFinishing());
        assertNull(sBackend.store.find("posts", "id", 101));
    }

    /**
     * Waits until a share sheet is added under its TAG, then returns it.
     */
    private static ShareDialogFragment sheet(PostDetailFragment page) {
        waitUntil(() -> page.getParentFragmentManager().findFragmentByTag(ShareDialogFragment.TAG) != null);
        return (ShareDialogFragment) page.getParentFragmentManager().findFragmentByTag(ShareDialogFragment.TAG);
    }
}
