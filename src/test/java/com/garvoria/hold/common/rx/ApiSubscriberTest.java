/*
 * Exercises ApiSubscriber and its helpers against the test backend. subscribe runs a data-source
 * request through RxSchedulers.applyIOToMain into an ApiSubscriber that records the data on
 * success or the string "failure" otherwise, then blocks until a result arrives, so mResults must
 * be cleared before each further call. The first test checks which failures toast the server's
 * message and which stay silent. The second maps exceptions to message resources with
 * RequestErrorMessageUtil. The third walks the article list pages by cursor and then reads the
 * first page back from the cache without a server request.
 */
package com.garvoria.hold.common.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.common.util.ApiCacheManager.NeedUseCache;
import com.garvoria.hold.common.util.RequestErrorMessageUtil;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.NewsWrap;
import com.google.gson.JsonSyntaxException;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;
import rx.Observable;

/** The envelope's success and failure, error messages, list pages, the first-page cache and the wrap conversion. */
public class ApiSubscriberTest extends BackendTestCase {
    /**
     * The application context feeds both the subscribers and the data-source factory.
     */
    private final Context mContext = RuntimeEnvironment.getApplication();
    /**
     * Shared by every subscribe call; subscribe only waits for the list to be non-empty, so a
     * leftover entry would end the wait at once.
     */
    private final List<Object> mResults = new ArrayList<>();

    private <T> void subscribe(Observable<BaseResp<T>> request) {
        request.compose(RxSchedulers.applyIOToMain()).subscribe(new ApiSubscriber<T>(mContext) {
            @Override
            protected void onSuccess(T data) {
                mResults.add(data);
            }

            @Override
            protected void onFailure() {
                mResults.add("failure");
            }
        });
        // Waiting here turns the asynchronous subscription into a blocking step, so the assertions
        // that follow see the outcome.
        waitUntil(() -> !mResults.isEmpty());
    }

    @Test
    public void successGivesTheDataAndAServiceFailureItsMessage() {
        // A wrong SMS code: the call fails and the server's message becomes the latest toast.
        subscribe(WrapDataRepositoryFactory.getPublicDataSource(mContext).loginFromSMS("13800000001", "000000", false, ""));
        assertEquals("failure", mResults.get(0));
        assertEquals("验证码错误或已失效", ShadowToast.getTextOfLatestToast());

        // An answer without data is not saved to the object cache: its message shows as well.
        ShadowToast.reset();
        // The earlier toast is reset so the assertion below can only match one raised by this
        // request.
        mResults.clear();
        // The article id is fetched with NO_USE_CACHE, so the server is asked and its message
        // comes back.
        subscribe(WrapDataRepositoryFactory.getArticleDataSource(mContext).fetchArticleDetail(NeedUseCache.NO_USE_CACHE, 99999));
        assertEquals("failure", mResults.get(0));
        assertEquals("文章不存在", ShadowToast.getTextOfLatestToast());

        // Code 1005 fails quietly.
        signIn("13800000003");
        // Resetting here is what lets assertNull prove this request raised no toast, rather than
        // seeing the earlier one.
        ShadowToast.reset();
        mResults.clear();
        subscribe(WrapDataRepositoryFactory.getCoinDataSource(mContext).userExchangeOptionalGroupList(1));
        assertEquals("failure", mResults.get(0));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkErrorsBecomeUserMessages() {
        // A timeout maps to the default message, not to the no-connection one that
        // UnknownHostException gets.
        assertEquals(R.string.net_status_error_default, RequestErrorMessageUtil.getErrorMessage(new SocketTimeoutException()));
        assertEquals(R.string.net_status_error_no_connection, RequestErrorMessageUtil.getErrorMessage(new UnknownHostException()));
        assertEquals(R.string.net_status_error_server, RequestErrorMessageUtil.getErrorMessage(new JsonSyntaxException("x")));
        // Two HTTP statuses take different messages: 500 counts as a server error, 502 as unknown.
        assertEquals(R.string.net_status_error_server, RequestErrorMessageUtil.getErrorMessage(httpError(500)));
        assertEquals(R.string.net_status_error_unknown, RequestErrorMessageUtil.getErrorMessage(httpError(502)));
        // A NullPointerException is classed as an error that needs no action.
        assertTrue(RequestErrorMessageUtil.isNoActionError(new NullPointerException()));
    }

    private static HttpException httpError(int code) {
        // Retrofit's Response.error rejects codes below 400; the empty text/plain body only serves
        // to build the HttpException.
        return new HttpException(Response.error(code, ResponseBody.create(MediaType.parse("text/plain"), "")));
    }

    @Test
    public void listPagesFollowTheCursorToTheEndAndTheFirstIsCached() {
        // The first page is asked for with an empty cursor, and each later one with the previous
        // page's last id.
        String cursor = "";
        int pages = 0;
        BaseListResp<NewsWrap> page;
        do {
            page = WrapDataRepositoryFactory.getArticleDataSource(mContext)
                    .fetchIndexArticles(NeedUseCache.NO_USE_CACHE, cursor, "").toBlocking().first().getData();
            // The last request the backend received must carry this cursor as page_refer, so the
            // cursor really reached the server.
            assertEquals(cursor, sBackend.received.get(sBackend.received.size() - 1).param("page_refer"));
            cursor = page.getLastId();
            pages++;
        } while (!page.isEnd() && pages < 10);
        // More than one page shows the cursor was followed, and isEnd shows the walk reached the
        // end rather than the cap.
        assertTrue(pages > 1 && page.isEnd());
        // The first page came back from the cache, not the server.
        int before = sBackend.received.size();
        // USE_CACHE with an empty cursor asks for the first page, which the first NO_USE_CACHE
        // fetch of the loop stored.
        BaseListResp<NewsWrap> cached = WrapDataRepositoryFactory.getArticleDataSource(mContext)
                .fetchIndexArticles(NeedUseCache.USE_CACHE, "", "").toBlocking().first().getData();
        // An unchanged request count shows no server call was made.
        assertEquals(before, sBackend.received.size());
        assertTrue(cached.getList().size() > 0);
    }
}
