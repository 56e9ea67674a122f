/*
 * Draws group headers and dividers for a `RecyclerView`. One inflated header view is reused for
 * every group: the callback fills it with data for a position, the view is measured, and it is
 * drawn onto the canvas at the right offset. `getItemOffsets` reserves header height above
 * group-start items and divider height above all others. `onDrawOver` then paints into that space,
 * pins the current group's header to the top, and pushes it upward as the next header arrives. The
 * fields carry this push state from one draw pass to the next.
 */
package com.garvoria.hold.ui.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.R;

/**
 * 悬停 ItemDecoration
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration{
    /**
     * Measuring is deferred until `getItemOffsets` runs, because the parent width is not known in
     * the constructor.
     */
    private boolean isFirstMeasureView = true;
    private StickyItemCallback mCallback;
    private View mItemDecorationContainerView;
    /**
     * Set by every `measureView` call; both item offsets and header placement read the latest
     * value.
     */
    private int mItemDecorationContainerViewHeight;
    private boolean mIsNeedChangeToNewItemDecoration = false;// 标记是否需要变更吸顶
    private float mItemDecorationContainerYOffset = 0;// 变更后使用的偏移量
    private float mFirstHolderPositionAsScreenInCurrentGroup = 0;// 当前分组第一个 item 位置所在

    public StickyItemDecoration(Context context, int containerViewLayoutId, StickyItemCallback callback){
        mCallback = callback;
        // Inflating with a null root leaves the header with no layout params, which `measureView`
        // then supplies.
        mItemDecorationContainerView = LayoutInflater.from(context).inflate(containerViewLayoutId, null);
    }

    //未堵到请注意进行适当的return规避异常掉for循环哦
    private int getIndex(int[] indexArray, int position){
        for(int i = 0; i < indexArray.length; i++){
            if(i == indexArray.length - 1){
                return indexArray[i];
            }else if(indexArray[i] <= position && position < indexArray[i + 1]){
                return indexArray[i];
            }
        }
        return 0;
    }

    /**
     * 主要为了能测量到 View 的正确高度，在 getItemOffsets 和 onDrawOver 方法中都需要测量
     *
     * @param view
     * @param parent
     */
    private void measureView(View view, View parent) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // The width is taken exactly from the parent, minus the parent's left and right padding. A
        // positive fixed height is used exactly; otherwise the height is unspecified, so the view
        // wraps its content.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(),
                view.getLayoutParams().width);

        int heightSpec;

        if (view.getLayoutParams().height > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(view.getLayoutParams().height, View.MeasureSpec.EXACTLY);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }

        view.measure(childWidth, heightSpec);

        // The header is never attached to a window, so it is laid out by hand at the origin;
        // `draw` needs non-zero bounds to paint anything.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        mItemDecorationContainerViewHeight = view.getMeasuredHeight();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (isFirstMeasureView) {    // 只走一次
            measureView(mItemDecorationContainerView, parent);
            isFirstMeasureView = false;
        }

        int pos = parent.getChildAdapterPosition(view);

        // Group-start items get room for the full header, and all other items get room for a
        // divider line.
        if (mCallback.isNeedShowStickyDecoration(pos)) {
            outRect.top = mItemDecorationContainerViewHeight;
        } else {
            outRect.top = mCallback.getCommonItemDecorationPxHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int stickyDecorationCount = 0;//限制一个屏幕只有一个顶部吸顶
        int itemCount = parent.getChildCount();
        for (int i = 0; i < itemCount; i++) {
            View itemView = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(itemView);
            float left = 0;
            float right = parent.getWidth();
            float top = itemView.getTop() + Math.round(itemView.getTranslationY());
            // The first visible child stands for its whole group. Its position becomes the group
            // start, so the header for that group is drawn even when its start item has scrolled
            // off. A new group clears the push state.
            if(i == 0 ){
                position = getIndex(mCallback.getStickyDecorationIndex(), position);
                if (mFirstHolderPositionAsScreenInCurrentGroup != position) {
                    mIsNeedChangeToNewItemDecoration = false;
                    mItemDecorationContainerYOffset = 0;
                }
                mFirstHolderPositionAsScreenInCurrentGroup = position;
            }
            if (mCallback.isNeedShowStickyDecoration(position)) {
                stickyDecorationCount++;
                c.save();

                float containerTop = top - mItemDecorationContainerViewHeight;

                // When sticky mode is on and the header would move above the top edge, it is
                // pinned at 0, or drawn higher by the stored push offset.
                if (mCallback.isOpenSticky() && containerTop < 0) {
                    if (mIsNeedChangeToNewItemDecoration) {
                        containerTop = -mItemDecorationContainerYOffset;
                    } else {
                        containerTop = 0;
                    }
                }

                c.translate(left, containerTop);
                //根据存储的position来判断更新显示
                mCallback.setDataToStickyDecoration(mItemDecorationContainerView, position);

                // The header is measured again after new data is bound, because the content can
                // change its height.
                measureView(mItemDecorationContainerView, parent);
                mItemDecorationContainerView.draw(c);

                c.restore();
                // 计算重叠时候需要偏移的值
                if (mCallback.isOpenSticky()) {
                    // If a second header is close enough to touch the pinned one, store how far it
                    // overlaps. For example, with a header height of 40 and a second header at
                    // containerTop 30, the offset is 10, so the pinned header is drawn at -10. The
                    // first child is drawn before this point in the loop, so the offset takes
                    // effect on the next draw pass.
                    if (stickyDecorationCount == 2 && containerTop <= mItemDecorationContainerViewHeight) {
                        mIsNeedChangeToNewItemDecoration = true;
                        mItemDecorationContainerYOffset = mItemDecorationContainerViewHeight - containerTop;
                    } else if(position == mFirstHolderPositionAsScreenInCurrentGroup) {
                        mIsNeedChangeToNewItemDecoration = false;
                        mItemDecorationContainerYOffset = 0;
                    }
                }
            } else if (mCallback.isShowLine()) {
                // The divider fills the gap that `getItemOffsets` reserved above the item, inset
                // by the left and right margins.
                Rect rect = new Rect(
                        (int) left + mCallback.getCommonItemMarginLeft(),
                        (int) top - mCallback.getCommonItemDecorationPxHeight(),
                        (int) right - mCallback.getCommonItemMarginRight(),
                        (int) top
                );
                Paint paint = new Paint();
                paint.setColor(parent.getResources().getColor(mCallback.getCommonItemDecorationColor()));
                c.drawRect(rect, paint);
            }
        }
    }

    /**
     * Supplies grouping data and styling to the decoration; only the last three methods have no
     * default.
     */
    public interface StickyItemCallback {
        /**
         * 设置 item 悬停或是推动，默认是 true，需要悬停
         *
         * @return
         */
        default boolean isOpenSticky() {
            return true;
        }

        /**
         * 是否展示分割线，默认是展示，即 true
         *
         * @return
         */
        default boolean isShowLine() {
            return true;
        }

        /**
         * 设置默认分割线的高度，仅支持 px，需要转换，默认是 1px，只有在需要绘制分割线的时候采用
         *
         * @return
         */
        default int getCommonItemDecorationPxHeight() {
            return 1;
        }

        /**
         * 设置默认分割线的颜色，默认是 {@link com.garvoria.hold.R.color#e8e8e8}，只有在需要绘制分割线的时候采用
         *
         * @return
         */
        default int getCommonItemDecorationColor() {
            return R.color.e8e8e8;
        }

        /**
         * 左侧留白，只有在需要绘制分割线的时候采用
         *
         * @return
         */
        default int getCommonItemMarginLeft() {
            return 0;
        }

        /**
         * 右侧留白，只有在需要绘制分割线的时候采用
         *
         * @return
         */
        default int getCommonItemMarginRight() {
            return 0;
        }


        /**
         * 此position是否需要绘制StickyItemDecoration
         * @param position
         * @return
         */
        boolean isNeedShowStickyDecoration(int position);

        /**
         * 对于每个需要绘制StickyItemDecoration的position，更新显示内容
         * @param view
         * @param position
         */
        void setDataToStickyDecoration(View view, int position);

        /**
         * Group-start positions in ascending order, as `getIndex` requires.
         */
        int[] getStickyDecorationIndex();
    }
}
