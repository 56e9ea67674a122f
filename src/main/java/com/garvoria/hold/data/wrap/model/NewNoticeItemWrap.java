/*
 * Adapts a NewNoticeItem for a notice list row. The message type doubles as the view type, the
 * user is wrapped once, and getTimeAndActionType builds a styled line joining time, action type
 * and an optional reason. Content, reply and their jump URLs pass through unchanged.
 */
package com.garvoria.hold.data.wrap.model;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.garvoria.hold.R;
import com.garvoria.hold.data.source.model.NewNoticeItem;

public class NewNoticeItemWrap extends BaseWrap<NewNoticeItem> {
    /**
     * Created on the first getUser call and reused.
     */
    private SimpleUserWrap mUser;

    public NewNoticeItemWrap(NewNoticeItem originalObject) {
        super(originalObject);
    }

    public int getViewType() {
        return getOriginalObject().getMessageType();
    }

    public SimpleUserWrap getUser() {
        if (mUser == null) {
            mUser = new SimpleUserWrap(getOriginalObject().getUser());
        }
        return mUser;
    }

    public CharSequence getTimeAndActionType(Context context) {
        // A new builder is made on each call and nothing is cached, so the Context is read every
        // time.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Time and action type are separated by four spaces; String.format writes a null field as
        // "null".
        builder.append(String.format("%s    %s", getOriginalObject().getTime(), getOriginalObject().getActionType()));
        String reasonMessage = getOriginalObject().getReasonMessage();
        if (!TextUtils.isEmpty(reasonMessage)) {
            SpannableString spannableString = new SpannableString(reasonMessage);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.DC6363));
            spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The reason follows the action type with no separator and is colored with the DC6363
            // color resource over its full length.
            builder.append(spannableString);
        }
        return builder;
    }

    public String getContent() {
        return getOriginalObject().getContent();
    }

    public String getContentReply() {
        return getOriginalObject().getContentReply();
    }

    public String getContentJumpUrl() {
        return getOriginalObject().getContentUrl();
    }

    public String getContentReplyJumpUrl() {
        return getOriginalObject().getContentReplyUrl();
    }


}
