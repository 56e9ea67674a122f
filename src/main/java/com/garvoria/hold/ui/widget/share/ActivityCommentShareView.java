/*
 * Fills a fixed-width share card for an activity comment from a wrapper of prepared bitmaps and
 * user data. setData writes straight into the bound views, so it must run after binding. It sizes
 * each image view from its bitmap's aspect ratio and lets the content block overlap the lower half
 * of the body image. It also adds one image row per comment picture, and setBitmapToImageView
 * applies the height rule for header and footer.
 */
package com.garvoria.hold.ui.widget.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.BitmapUtils;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.util.RichTextLinkUtil;
import com.garvoria.hold.component.share.widget.BaseShareView;
import com.garvoria.hold.component.webview_route.Link;
import com.garvoria.hold.data.model.share.ActivityCommentShareModel;
import com.garvoria.hold.ui.widget.EllipsizedRichTextView;
import com.garvoria.hold.ui.widget.UserAvatarView;

public class ActivityCommentShareView extends BaseShareView{
    @BindView(R.id.iv_background)
    ImageView mIvBackground;
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.iv_body)
    ImageView mIvBody;
    @BindView(R.id.uav_avatar)
    UserAvatarView mUavAvatar;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_identity)
    TextView mTvUserIdentity;
    @BindView(R.id.rtv_comment)
    EllipsizedRichTextView mRtvComment;
    @BindView(R.id.ll_pictures_container)
    LinearLayout mLlPicturesContainer;
    @BindView(R.id.ll_content_container)
    LinearLayout mLlContentContainer;
    @BindView(R.id.iv_footer)
    ImageView mIvFooter;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;

    /**
     * Card width in pixels, read from the dimen_335 resource; every height computed below is
     * derived from it.
     */
    @BindDimen(R.dimen.dimen_335)
    int mViewWidth;

    public ActivityCommentShareView(Context context) {
        super(context);
    }

    @Override
    protected int getViewId() {
        return R.layout.view_activity_comment_share;
    }

    public ActivityCommentShareView setData(ActivityCommentShareModel.ViewDataWrap data) {
        // The background keeps whatever height the layout gives it; only header, body, footer and
        // pictures are sized here.
        mIvBackground.setImageBitmap(data.getBackground());

        setBitmapToImageView(mIvHeader, data.getHeader());

        ViewGroup.LayoutParams bodyLp = mIvBody.getLayoutParams();
        // The body is inset by dimen_22 on both sides, so its height uses the reduced width: with
        // mViewWidth 670 px, a 44 px inset and a ratio of 2.0, the height is (670 - 88) / 2.0 =
        // 291.
        bodyLp.height = (int) ((mViewWidth - getContext().getResources().getDimensionPixelSize(R.dimen.dimen_22) * 2) / BitmapUtils.getBitmapAspectRatio(data.getBody()));
        mIvBody.setLayoutParams(bodyLp);
        mIvBody.setImageBitmap(data.getBody());

        FrameLayout.LayoutParams contentLp = (FrameLayout.LayoutParams) mLlContentContainer.getLayoutParams();
        // Pushes the content block down by half the body height (291 gives 145 after truncation),
        // so the block starts at the body's middle.
        contentLp.topMargin = (int) (mIvBody.getLayoutParams().height * 1.0f / 2);
        mLlContentContainer.setLayoutParams(contentLp);

        mUavAvatar.setImageBitmap(data.getUserAvatar());
        mUavAvatar.needShowMedal(data.getUser().getMedalType());
        mTvUserName.setText(data.getUser().getUserName());
        // TextUtils.isEmpty treats null and an empty string alike, so the identity line is hidden
        // in both cases; its text is still set.
        mTvUserIdentity.setVisibility(TextUtils.isEmpty(data.getUser().getIdentity()) ? View.GONE : View.VISIBLE);
        mTvUserIdentity.setText(data.getUser().getIdentity());
        // The tag name is wrapped as a link by RichTextLinkUtil and joined to the message with one
        // space, then the result is rendered as HTML.
        mRtvComment.setTextForHtmlContent(String.format("%s %s",
                RichTextLinkUtil.wrapLinkToATag(Link.SPECIAL_COLOR.getLink(), data.getTagName()),
                data.getMessage()));
        if(CollectionUtil.isEmpty(data.getCommentPicture())) {
            mLlPicturesContainer.setVisibility(View.GONE);
        } else {
            mLlPicturesContainer.setVisibility(View.VISIBLE);
            // Each picture gets a dimen_10 spacer above it, and both views are appended to the
            // container's current children.
            for(Bitmap bitmap : data.getCommentPicture()) {
                Space space = new Space(getContext());
                space.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        getContext().getResources().getDimensionPixelSize(R.dimen.dimen_10)));
                mLlPicturesContainer.addView(space);
                ImageView imageView = new ImageView(getContext());
                // Full-width rows whose height is mViewWidth divided by a fixed factor, so 670 px
                // gives 377 px; CENTER_CROP fills that box and trims the excess.
                imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) (mViewWidth / 1.7771084f)));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageBitmap(bitmap);
                mLlPicturesContainer.addView(imageView);
            }
        }

        setBitmapToImageView(mIvFooter, data.getFooter());

        mIvQrCode.setImageBitmap(data.getQrCode());
        return this;
    }

    /**
     * Sets the view's height to the full card width divided by the bitmap's aspect ratio, then
     * shows the bitmap.
     */
    private void setBitmapToImageView(ImageView imageView, Bitmap bitmap) {
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.height = (int) (mViewWidth / BitmapUtils.getBitmapAspectRatio(bitmap));
        imageView.setLayoutParams(lp);
        imageView.setImageBitmap(bitmap);
    }
}
