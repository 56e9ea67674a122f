/*
 * Wraps a topic's detail model for the topic page: its summary, titles, a short row of commenter
 * avatars, and lazily cached wrappers for coin info and share data.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.data.source.model.DiscussTopicDetail;
import com.garvoria.hold.data.source.model.SimpleUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DiscussTopicDetailWrap extends
        BaseWrap<DiscussTopicDetail> {
    private List<SimpleUserWrap> mCommentUsers;
    private DiscussTopicCoinInfoWrap mDiscussTopicCoinInfoWrap;
    private TopicShareDataWrap mTopicShareDataWrap;

    public DiscussTopicDetailWrap(DiscussTopicDetail original) {
        super(original);
    }

    public String getDiscussTopicSummary() {
        return getOriginalObject().getSummary();
    }

    public List<SimpleUserWrap> getCommentUsers() {
        // The cache is used only once it is non-empty, so an empty source is re-read on every
        // call.
        if (!CollectionUtil.isEmpty(mCommentUsers)) {
            return mCommentUsers;
        }

        List<SimpleUser> simpleUserList = getOriginalObject().getCommentUsers();

        if (CollectionUtil.isEmpty(simpleUserList)) {
            return Collections.emptyList();
        }

        List<SimpleUser> resultUserModels = null;
        // At most five users are kept: 8 users give the first 5, and 3 users give all 3. Each kept
        // user is then wrapped into a new list, and that list is cached.
        if (simpleUserList.size() <= 5) {
            resultUserModels = simpleUserList;
        } else {
            // 取5个头像
            resultUserModels = new ArrayList<>(simpleUserList.subList(0, 5));
        }

        mCommentUsers = new ArrayList<>();
        for (SimpleUser userModel : resultUserModels) {
            mCommentUsers.add(new SimpleUserWrap(userModel));
        }
        return mCommentUsers;
    }

    public String getTitle() {
        return getOriginalObject().getSubject();
    }

    public String getPostTitle() {
        return getOriginalObject().getPostTitle();
    }

    public DiscussTopicCoinInfoWrap getCoin() {
        // The coin info and share data wrappers are built on first request and reused, so they
        // reflect the model as it was at that moment.
        if (mDiscussTopicCoinInfoWrap == null) {
            mDiscussTopicCoinInfoWrap = new DiscussTopicCoinInfoWrap(getOriginalObject().getDiscussTopicCoinInfo());
        }

        return mDiscussTopicCoinInfoWrap;
    }

    public TopicShareDataWrap getTopicShareData() {
        if (mTopicShareDataWrap == null) {
            mTopicShareDataWrap = new TopicShareDataWrap(getOriginalObject().getShareData());
        }

        return mTopicShareDataWrap;
    }
}
