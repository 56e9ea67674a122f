/*
 * Passes share-picture backgrounds, headers, bodies and footers through from ActivitySharePictures
 * unchanged and builds two share URLs from the code URL. The activity URL adds app_origin=upscan;
 * the comment URL adds app_origin=downscan plus the comment id.
 */
package com.garvoria.hold.data.wrap.model;

import android.net.Uri;

import com.garvoria.hold.data.source.model.ActivitySharePictures;

public class ActivitySharePicturesWrap extends BaseWrap<ActivitySharePictures>{

    public ActivitySharePicturesWrap(ActivitySharePictures originalObject) {
        super(originalObject);
    }

    public String getSubjectBackground() {
        return getOriginalObject().getSubjectBackground();
    }

    public String getSubjectBody() {
        return getOriginalObject().getSubjectBody();
    }

    public String getSubjectFooter() {
        return getOriginalObject().getSubjectFooter();
    }

    public String getCommentBackground() {
        return getOriginalObject().getCommentBackground();
    }

    public String getCommentHeader() {
        return getOriginalObject().getCommentHeader();
    }

    public String getCommentBody() {
        return getOriginalObject().getCommentBody();
    }

    public String getCommentFooter() {
        return getOriginalObject().getCommentFooter();
    }

    public String getActivityShareUrl() {
        // buildUpon keeps any query already in the code URL and appends after it, so "a?s=1"
        // becomes "a?s=1&app_origin=upscan".
        return Uri.parse(getOriginalObject().getCodeUrl())
                .buildUpon()
                .appendQueryParameter("app_origin", "upscan")
                .build()
                .toString();
    }

    /**
     * appendQueryParameter encodes commentId, so a comment id with spaces or ampersands does not
     * break the query.
     */
    public String getActivityCommentShareUrl(String commentId) {
        return Uri.parse(getOriginalObject().getCodeUrl())
                .buildUpon()
                .appendQueryParameter("app_origin", "downscan")
                .appendQueryParameter("comment_id", commentId)
                .build()
                .toString();
    }
}
