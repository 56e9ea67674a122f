/*
 * Adapts a HistoryComment for a list row and for TagsView. getTitle builds a styled title in which
 * the top icon text is drawn as a rounded colored badge, followed by the topic title, with the
 * badge color chosen by getPointBackgroundColor. The TagsView.TagItem methods map the bottom
 * fields to a tag icon resource, a title, a link and a background flag. The remaining getters pass
 * comment fields through unchanged.
 */
package com.garvoria.hold.data.wrap.model;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.DisplayUtils;
import com.garvoria.hold.data.source.model.HistoryComment;
import com.garvoria.hold.ui.widget.RoundedBackgroundSpan;
import com.garvoria.hold.ui.widget.TagsView;

public class HistoryCommentWrap extends BaseWrap<HistoryComment> implements TagsView.TagItem {
    /**
     * Title built once by getTitle and reused; later calls ignore their Context argument.
     */
    private CharSequence mTitle;

    public HistoryCommentWrap(HistoryComment comment) {
        super(comment);
    }

    public String getPublishTime() {
        return getOriginalObject().getTime();
    }

    public String getActionType() {
        return getOriginalObject().getActionType();
    }

    public CharSequence getTitle(Context context) {
        if (mTitle == null) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // With an empty or null top icon no badge is added and the title is just the topic
            // title; with both fields empty the result is an empty builder.
            if (!TextUtils.isEmpty(getOriginalObject().getTopIcon())) {
                builder.append(getOriginalObject().getTopIcon());
                RoundedBackgroundSpan.Builder builder1 = new RoundedBackgroundSpan.Builder(context)
                        .setBackgroundColor(getPointBackgroundColor(context))
                        .setTextColor(Color.WHITE)
                        .setTextSize(DisplayUtils.sp2px(context, 12.0F))
                        .setPaddingX(DisplayUtils.sp2px(context, 2.0F))
                        .setMarginRight(DisplayUtils.dp2px(context, 4.0F))
                        .setMarginTop(DisplayUtils.dp2px(context, 3.0F))
                        .setTextStyle(Typeface.DEFAULT);
                // The badge span covers exactly the top icon characters, from 0 to its length,
                // because the icon is the first text appended; the topic title appended after it
                // stays unstyled.
                builder.setSpan(builder1.build(), 0, getOriginalObject().getTopIcon().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (!TextUtils.isEmpty(getOriginalObject().getTopicTitle())) {
                builder.append(SpannableString.valueOf(getOriginalObject().getTopicTitle()));
            }
            mTitle = builder;
        }
        return mTitle;
    }

    public int getPointBackgroundColor(Context context) {
        // Three fixed top icon labels each map to their own color resource, and any other label
        // falls to _00000000; a null top icon throws here because a switch on a null String
        // dereferences it, so getTitle only calls this after its emptiness check.
        switch (getOriginalObject().getTopIcon()) {
            case "多":
                return context.getResources().getColor(R.color._30CBA6);
            case "空":
                return context.getResources().getColor(R.color.DC6363);
            case "中":
                return context.getResources().getColor(R.color._5e6583);
            default:
                return context.getResources().getColor(R.color._00000000);
        }
    }

    public String getContent() {
        return getOriginalObject().getContent();
    }

    @Override
    public int getTagIcon() {
        // Bottom icon "2" or "6" gives the comment icon, "3" gives the article icon, and anything
        // else gives the share icon; a null value throws NullPointerException in the switch.
        switch (getOriginalObject().getBottomIcon()) {
            case "2":
            case "6":
                return R.drawable.icon_comment;
            case "3":
                return R.drawable.icon_article;
            default:
                return R.drawable.icon_subject_share_icon;
        }
    }

    @Override
    public String getTagJumpLink() {
        return getOriginalObject().getBottomUrl();
    }

    @Override
    public boolean isNeedShowTagBackground() {
        // Only bottom icon "3" hides the tag background; TextUtils.equals accepts null, so a
        // missing bottom icon still shows it.
        return !TextUtils.equals(getOriginalObject().getBottomIcon(), "3");
    }

    @Override
    public String getTagTitle() {
        return getOriginalObject().getBottom();
    }

    public String getContentJumpUrl() {
        return getOriginalObject().getContentUrl();
    }
}
