/*
 * Shows a dismissible notice strip in the timeline header, choosing the notice from the NoticeType
 * enum. Each constant decides whether it may show, what icon and text it uses, and how it reacts
 * to a tap or close. autoShow asks each type in turn. The chosen type records its show in
 * persistent preferences and becomes the current type, which the tap and close handlers then use.
 * autoShow must run before either handler, because the current type stays null until a notice has
 * been shown.
 */
package com.garvoria.hold.ui.module.main.news.timeline.header;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.NotificationUtils;
import com.garvoria.hold.common.util.preferences.PreferencesUtils;
import com.garvoria.hold.ui.base.adapter.BaseCommonViewHolder;

import java.util.concurrent.TimeUnit;

public class NoticeHolder extends BaseCommonViewHolder {

    @BindView(R.id.ll_notice_container)
    LinearLayout mLlNoticeContainer;
    @BindView(R.id.iv_notice_icon)
    ImageView mIvNoticeIcon;
    @BindView(R.id.tv_notice_content)
    TextView mTvNoticeContent;
    @BindView(R.id.iv_notice_close)
    ImageView mIvNoticeClose;
    /**
     * Set only by show, and read by both click handlers.
     */
    private NoticeType mCurrentNoticeType;

    public NoticeHolder(View itemView) {
        super(itemView);
    }

    /**
     * Shows the first type whose conditions hold and stops there. Every failing type hides the
     * strip first, so with no match it stays hidden.
     */
    public void autoShow(Context context) {
        // Types are tried in declaration order. NOTIFY_PERMISSION_GUIDE is the only constant, so
        // it is the only candidate.
        for (NoticeType noticeType : NoticeType.values()) {
            if (noticeType.checkShowConditions(context)) {
                // noticeType.show records the display and returns the same type, which the private
                // show then renders.
                show(noticeType.show(context));
                return;
            }
            hide();
        }
    }

    private void show(NoticeType noticeType) {
        mCurrentNoticeType = noticeType;
        mIvNoticeIcon.setBackgroundResource(mCurrentNoticeType.getShowNoticeIcon());
        mTvNoticeContent.setText(mCurrentNoticeType.getShowNoticeContent(getContext()));
        mLlNoticeContainer.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ll_notice_container)
    public void onNoticeClick(View view) {
        // The type acts first, using the tapped view for its context, and then the strip is
        // hidden.
        mCurrentNoticeType.onClick(view);
        hide();
    }

    public void hide() {
        mLlNoticeContainer.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_notice_close)
    public void onCloseNotice(View view) {
        // exit lets the type record the dismissal before the strip is hidden.
        mCurrentNoticeType.exit(view.getContext());
        hide();
    }

    public enum NoticeType {
        /**
         * 通知权限开启提醒
         */
        NOTIFY_PERMISSION_GUIDE {
            // Preference keys; once either one is stored as true, checkShowConditions returns
            // false for good.
            static final String USER_CLICK = "NOTIFY_PERMISSION_GUIDE_USER_CLICK";
            static final String USER_MANUAL_CLOSE = "NOTIFY_PERMISSION_GUIDE_USER_MANUAL_CLOSE";

            @Override
            public long getShowDelayMillisecond() {
                return TimeUnit.DAYS.toMillis(1);
            }

            @Override
            public String getShowNoticeContent(Context context) {
                return context.getString(R.string.notice_notify_permission_guide);
            }

            @Override
            public NoticeType show(Context context) {
                return super.show(context);
            }

            @Override
            public void onClick(View view) {
                // The flag is written before the permission screen opens, so the notice does not
                // return even if notifications stay off.
                PreferencesUtils.getExitNotRemovePreferences(view.getContext()).putBoolean(USER_CLICK, true);
                NotificationUtils.toOpenNotificationPermission(view.getContext());
            }

            @Override
            public void exit(Context context) {
                PreferencesUtils.getExitNotRemovePreferences(context).putBoolean(USER_MANUAL_CLOSE, true);
            }

            @Override
            public boolean checkShowConditions(Context context) {
                // Only while notifications are off, and until the user has tapped or closed it.
                return !NotificationUtils.areNotificationsEnabled(context)
                        && !PreferencesUtils.getExitNotRemovePreferences(context).getBoolean(USER_CLICK, false)
                        && !PreferencesUtils.getExitNotRemovePreferences(context).getBoolean(USER_MANUAL_CLOSE, false)
                        && super.checkShowConditions(context);
            }

            @Override
            public int getShowNoticeIcon() {
                return R.drawable.icon_notify_permission_guide;
            }

            @Override
            public int getShowTimes() {
                // With one allowed show, the counter check passes only the first time. After that,
                // the notice keeps passing through the last-type check in the base conditions for
                // as long as it remains the last type shown.
                return 1;
            }
        };
        /**
         * Suffix added to a type's name to form its counter key, for example
         * NOTIFY_PERMISSION_GUIDE_NOTICE_SHOWED_TIMES.
         */
        static final String CHECK_NOTICE_SHOWED_TIMES_KEY = "_NOTICE_SHOWED_TIMES";
        static final String LAST_SHOW_NOTICE_DATE = "LAST_SHOW_NOTICE_DATE";
        static final String LAST_SHOW_NOTICE_TYPE = "LAST_SHOW_NOTICE_TYPE";

        public abstract int getShowNoticeIcon();

        public abstract String getShowNoticeContent(Context context);

        public abstract long getShowDelayMillisecond();

        public abstract int getShowTimes();

        public abstract void exit(Context applicationContext);

        public abstract void onClick(View view);

        /**
         * A type may show while it is under its show limit, or again when it was the last type
         * shown. For example, take NOTIFY_PERMISSION_GUIDE with a limit of 1. A counter of 0
         * passes the first check. After one show the counter is 1, which fails that check, but
         * LAST_SHOW_NOTICE_TYPE now holds its name, so it passes the second.
         */
        public boolean checkShowConditions(Context context) {
            return checkShowTimes(context) || isLastShowNoticeTypeEqualCurrentNoticeType(context);
        }

        public boolean checkShowTimes(Context context) {
            String times = this.name() + CHECK_NOTICE_SHOWED_TIMES_KEY;
            // A limit of -1 means no limit, and a missing counter reads as 0.
            return this.getShowTimes() == -1 || this.getShowTimes() > PreferencesUtils.getExitNotRemovePreferences(context).getInt(times, 0);
        }

        public boolean isLastShowNoticeTypeEqualCurrentNoticeType(Context context) {
            // The empty default never equals a constant's name, so a type that has never been
            // shown fails this check.
            String lastShowNoticeType = PreferencesUtils.getExitNotRemovePreferences(context).getString(LAST_SHOW_NOTICE_TYPE, "");
            return this.name().equals(lastShowNoticeType);
        }

        /**
         * 展示
         */
        public NoticeType show(Context context) {
            // Increments this type's counter and stores the current time and this type's name;
            // isLastShowNoticeTypeEqualCurrentNoticeType reads the stored name.
            String times = this.name() + CHECK_NOTICE_SHOWED_TIMES_KEY;
            int showNoticeTimes = PreferencesUtils.getExitNotRemovePreferences(context).getInt(times, 0);
            PreferencesUtils.getExitNotRemovePreferences(context).putInt(times, showNoticeTimes + 1);
            PreferencesUtils.getExitNotRemovePreferences(context).putLong(LAST_SHOW_NOTICE_DATE, System.currentTimeMillis());
            PreferencesUtils.getExitNotRemovePreferences(context).putString(LAST_SHOW_NOTICE_TYPE, this.name());
            return this;
        }
    }
}
