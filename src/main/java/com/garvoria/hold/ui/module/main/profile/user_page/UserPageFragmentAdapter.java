/*
 * Supplies the user page tabs: an activity tab always, followed by an articles tab only when the
 * constructor flag is true. Fragment and title lists are built once in the constructor and kept in
 * parallel, so a position indexes both. Each page receives the user id as its "USER_ID" argument
 * when it is requested.
 */
package com.garvoria.hold.ui.module.main.profile.user_page;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.ui.module.main.profile.user_page.comment.HistoryCommentFragment;
import com.garvoria.hold.ui.module.main.profile.user_page.news.UserNewsFragment;

import java.util.LinkedList;
import java.util.List;

public class UserPageFragmentAdapter extends FragmentPagerAdapter {
    private Context mContext;
    private String mUserId;
    List<Fragment> mFragmentList;
    List<String> mTitleList;

    /**
     * Example: isEnoughArticle false gives count 1 with title "动态". True gives count 2 with titles
     * "动态" and "文章".
     */
    public UserPageFragmentAdapter(Context context, FragmentManager fm, String userId, boolean isEnoughArticle) {
        super(fm);
        this.mContext = context;
        mUserId = userId;
        mFragmentList = new LinkedList<>();
        mTitleList = new LinkedList<>();
        mFragmentList.add(new HistoryCommentFragment());
        mTitleList.add("动态");
        if (isEnoughArticle) {
            mFragmentList.add(new UserNewsFragment());
            mTitleList.add("文章");
        }
    }

    @Override
    public Fragment getItem(int position) {
        // The same instance is returned for a position on every call, and its arguments are set
        // again each time.
        Fragment fragment = mFragmentList.get(position);
        fragment.setArguments(BundleBuilder.create().
                putString("USER_ID", mUserId).build());
        return fragment;
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);
    }

    /**
     * The empty override skips FragmentPagerAdapter's own destroyItem, so pages that scroll out of
     * range are not detached.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
