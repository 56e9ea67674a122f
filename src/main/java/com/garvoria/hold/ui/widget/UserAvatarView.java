/*
 * Draws a user avatar at one of a fixed set of sizes chosen by the avatarSize XML attribute, with
 * the loaded image, a border and optionally a medal bitmap at the bottom right. The Size enum
 * supplies the view size, corner radius and medal size; onMeasure forces that square size and
 * onDraw paints the medal over the image. setUser stores the user id and avatar URL, picks the
 * medal bitmap and border colour from the medal type, and starts loading through ImageLoader. A
 * click opens the user's page when an id is set and then calls the extra click listener.
 */
package com.garvoria.hold.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.IntDef;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.DisplayUtils;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.wrap.model.SimpleUserWrap;
import com.garvoria.hold.ui.module.main.profile.user_page.UserPageFragment;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * <p>
 * 用户头像视图，使用圆角矩形实现，该类支持提供的规范尺寸，同时可以在各种状态改变的时候调用圆角矩形的方法,
 * 该类不需要在xml中指定任何的宽高，只需要在xml中设置用户头像尺寸即可。
 * <p>
 * 注意：点击后会跳转到用户界面
 */

public class UserAvatarView extends RoundedImageView implements View.OnClickListener {

    /**
     * Medal type constants. Any value above 0 asks for a medal, and drawMedal draws only then.
     */
    public static final int DEFAULT_NO_MEDAL = 0;
    public static final int MEDAL_VIP = 1;
    public static final int MEDAL_PAY_FOR_ANALYSTS = 6;

    /**
     * 一般情况下，不带勋章的时候，调用{@link #setUser(String, String)}，可以为勋章类型设置{@link #DEFAULT_NO_MEDAL},
     * <p>
     * 若需要添加勋章，则首先调用{@link #setUser(String, String, int)}，勋章的id不应该经常变化，或者最好不变，
     * 若想要改变不带勋章与带勋章的切换，可以使用{@link #needShowMedal(int medalType)}方法
     */
    @IntDef({DEFAULT_NO_MEDAL, MEDAL_VIP, MEDAL_PAY_FOR_ANALYSTS})
    public @interface UserMedalType {
    }

    /**
     * Each entry's ordinal is the value of the avatarSize attribute: 0 is _18 and 7 is _52. The
     * values are in dp, in the order view size, medal size, corner radius.
     */
    private enum Size {
        _18(18, 6, 6),
        _22(22, 8, 6),
        _24(24, 8, 8),
        _32(32, 14, 12),
        _36(36, 14, 12),
        _40(40, 14, 12),
        _45(45, 14, 12),
        _52(52, 14, 16),
        ;

        private int mSizeDP;
        private int mMedalDP;
        private int mRadiusDP;

        /**
         * Scans for the entry whose ordinal equals the attribute value, and throws for values
         * outside 0 to 7.
         */
        static Size fromSizeType(int sizeType) {
            for (Size size : Size.values()) {
                if (size.getSizeType() == sizeType) {
                    return size;
                }
            }
            throw new IllegalArgumentException("No found size type");
        }

        Size(int size, int medalSize, int radius) {
            mSizeDP = size;
            mMedalDP = medalSize;
            mRadiusDP = radius;
        }

        /**
         * The ordinal is the size type, so reordering or inserting entries changes what existing
         * layout values mean.
         */
        public int getSizeType() {
            return this.ordinal();
        }

        public int getSizeDP() {
            return mSizeDP;
        }

        public int getMedalSizeDP() {
            return mMedalDP;
        }

        public int getSizePX(Context context) {
            return DisplayUtils.dp2px(context, mSizeDP);
        }

        public int getMedalSizePX(Context context) {
            return DisplayUtils.dp2px(context, mMedalDP);
        }

        public float getRadius(Context context) {
            return DisplayUtils.dp2px(context, mRadiusDP);
        }
    }

    /**
     * Set in the constructor and not null afterwards, since initAttr throws when it cannot be set.
     */
    private Size mSize;
    private String mUserId;
    private String mAvatarUrl;

    private OnClickExListener mOnClickExListener;

    //绘制勋章相关属性
    private Bitmap mMedalBitmap;
    /**
     * Created together with the medal bitmap in initMedal; both are kept when a later medal type
     * has no drawable.
     */
    private Paint mMedalPaint;

    //勋章的类型：DEFAULT_NO_MEDAL， MEDAL_VIP， MEDAL_PAY_FOR_ANALYSTS
    @UserMedalType
    private int mMedalType;

    public UserAvatarView(Context context) {
        this(context, null);
    }

    public UserAvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserAvatarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttr(attrs);
        setOnClickListener(this);

        // The layout editor loads no image, so a placeholder is shown there.
        if (isInEditMode()) {
            setImageResource(R.drawable.icon_default_user_avatar);
        }
    }

    private void initAttr(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.UserAvatarView);
        //0：头像尺寸，1：描边颜色，2：描边宽度
        if (!array.hasValue(0)) {
            // The size attribute is required, so a layout without it fails at inflation.
            throw new IllegalArgumentException("No set UserAvatarView size.");
        }
        mSize = Size.fromSizeType(array.getInt(R.styleable.UserAvatarView_avatarSize, 0));
        setCornerRadius(mSize.getRadius(getContext()));
        setBorderWidth((float) array.getDimensionPixelSize(R.styleable.UserAvatarView_avatarBorderWidth, getResources().getDimensionPixelSize(R.dimen.dimen_1)));
        // The XML border colour lasts only until setUser, whose every overload sets its own
        // colour.
        setBorderColor(array.getColor(R.styleable.UserAvatarView_avatarBorderColor, getResources().getColor(R.color.e8e8e8)));
        array.recycle();

        //设置缩放方式
        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both measure specs are ignored: the view is always a square of the enum size, whatever
        // the layout asks for.
        setMeasuredDimension(mSize.getSizePX(getContext()), mSize.getSizePX(getContext()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawMedal(canvas);
    }

    private void drawMedal(Canvas canvas) {
        if (mMedalBitmap == null || mMedalType <= 0) {
            return;
        }

        //勋章绘制在视图右下角
        int inteval = mSize.getSizePX(getContext()) - mSize.getMedalSizePX(getContext());
        // The medal's top-left corner sits at view size minus medal size on both axes; for _40
        // that is 40dp − 14dp = 26dp. The bitmap is drawn at its decoded size.
        canvas.drawBitmap(mMedalBitmap, inteval, inteval, mMedalPaint);
    }

    /**
     * 带头像不带勋章
     *
     * @param avatarUrl
     */
    public void setUser(String avatarUrl) {
        // Passing no id means a click opens no user page.
        setUser(null, avatarUrl);
    }

    public void setUser(String userId, String avatarUrl) {
        setUser(userId, avatarUrl, DEFAULT_NO_MEDAL);
    }

    /**
     * 设置用户信息
     *
     * @param userId
     * @param avatarUrl
     * @param medalType 这里的类型会引起视图是否重新绘制的标识，请作为类型标识，而不是每次都不一样的值，否则会一直重绘
     */
    public void setUser(String userId, String avatarUrl, @UserMedalType int medalType) {
        // initMedal runs before mMedalType is updated, because its early return compares the
        // request with the type currently held.
        if (medalType > 0) {
            initMedal(medalType);
        }
        mUserId = userId;
        mAvatarUrl = avatarUrl;
        mMedalType = medalType;
        // Only this medal type gets a different border; every other call resets the border to the
        // e8e8e8 colour resource.
        if (mMedalType == MEDAL_PAY_FOR_ANALYSTS) {
            //需要为按月付费添加特殊处理
            setStrokeColor(getContext().getResources().getColor(R.color.e8b155));
        } else {
            setStrokeColor(getContext().getResources().getColor(R.color.e8e8e8));
        }
        //加载图像
        ImageLoader.loadUserAvatarWithCircle(this, mAvatarUrl);
    }

    private void initMedal(@UserMedalType int medalType) {
        //同时满足已经初始化的情况下，无需进行任何处理
        if (mMedalPaint != null && mMedalBitmap != null && mMedalType == medalType) {
            return;
        }

        // A result of −1 leaves the paint and bitmap as they were.
        int drawableRes = getMedalDrawableResId(mSize, medalType);
        if (drawableRes > -1) {
            mMedalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mMedalBitmap = BitmapFactory.decodeResource(getResources(), drawableRes);
        }
    }

    private int getMedalDrawableResId(Size size, @UserMedalType int medalType) {
        // The size groups fall through. For a type that is neither VIP nor pay-for-analysts, the
        // small and middle cases run on into _45 and then break, giving −1, as _52 does through
        // default.
        switch (size) {
            case _18:
            case _22:
            case _24:
                if (medalType == MEDAL_VIP) {
                    return R.drawable.icon_user_avatar_vip_small;
                } else if (medalType == MEDAL_PAY_FOR_ANALYSTS) {
                    return R.drawable.icon_pay_for_analysts_metal_small;
                }

            case _32:
            case _36:
            case _40:
                if (medalType == MEDAL_VIP) {
                    return R.drawable.icon_user_avatar_vip_middle;
                } else if (medalType == MEDAL_PAY_FOR_ANALYSTS) {
                    return R.drawable.icon_pay_for_analysts_metal_middle;
                }

            case _45:
                if (medalType == MEDAL_VIP) {
                    return R.drawable.icon_user_avatar_vip_large;
                } else if (medalType == MEDAL_PAY_FOR_ANALYSTS) {
                    return R.drawable.icon_pay_for_analysts_metal_large;
                }
                break;
            default:
                break;
        }
        return -1;
    }

    /**
     * 不需要uid的情况下，适用于修改勋章的类型，而不用修改用户Id，头像地址
     */
    public void needShowMedal(@UserMedalType int medalType) {
        // Updates only the medal, which shows on the next draw of the view.
        if (medalType > 0) {
            initMedal(medalType);
        }
        mMedalType = medalType;
    }

    /**
     * 设置用户信息
     *
     * @param simpleUserWrap
     */
    public void setUser(SimpleUserWrap simpleUserWrap) {
        // A missing user clears the id and URL, so a click opens no page, and it removes the
        // medal.
        if (simpleUserWrap == null || simpleUserWrap.isOriginalObjectNull()) {
            setUser("", "", DEFAULT_NO_MEDAL);
        } else {
            setUser(simpleUserWrap.getUserId(), simpleUserWrap.getAvatarUrl(), simpleUserWrap.getMedalType());
        }
    }

    @Override
    public void onClick(View v) {
        // Navigation needs a non-empty id, while the extra listener runs either way.
        if (!TextUtils.isEmpty(mUserId)) {
            UserPageFragment.launch(getContext(), mUserId);
        }
        if (mOnClickExListener != null) {
            mOnClickExListener.onClick(v);
        }
    }

    /**
     * 点击之外额外的响应
     *
     * @param onClickExListener
     */
    public void setOnClickExListener(OnClickExListener onClickExListener) {
        mOnClickExListener = onClickExListener;
    }

    /**
     * 更改描边的颜色
     */
    public void setStrokeColor(int color) {
        // Sets the border colour of the rounded image.
        setBorderColor(color);
    }

    public interface OnClickExListener {
        void onClick(View v);
    }
}
