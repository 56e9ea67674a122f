/*
 * Keeps atomic tags inside editable text: each tag is inserted as its link string, covered by an
 * ImageSpan that shows the tag's text drawn into a bitmap, and is tracked in mTags by link. Every
 * text change first reconciles mTags with the links LinkInAppUtils finds in the text, dropping
 * tags whose link is gone and reporting them to OnRemoveTagListener. It then checks whether a
 * single typed character has a registered listener, and if so deletes that character and calls the
 * listener. The add and remove methods edit the text and the map together.
 */
package com.garvoria.hold.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.garvoria.hold.R;
import com.garvoria.hold.component.webview_route.LinkInAppUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 带资讯标签
 * 引用资讯的时候，引用的字符不需要太长，且直接使用系统的UI绘制编辑，显示在编辑框中
 * 这样，既可以做到将标签原子操作化的效果，又可以使得引用的字符内容直接显示到String结果中
 * <p>
 * 不足之处在于不能像HTML中那样直接设置多行的超链接，不过好在能用就行
 * <p>
 */

public class TagEditText extends AppCompatEditText implements TextWatcher {
    /**
     * Keyed by the character that triggers the listener, so each character has one listener and a
     * later registration replaces the earlier one.
     */
    private Map<Character, OnSpecialCharacterEnterListener> mSpecialCharacterEnterListeners = new HashMap<>();
    /**
     * Tracked tags keyed by link, so adding a second tag with the same link replaces the entry.
     * Entries are kept only while their link is still found in the text.
     */
    private Map<String, TagWrapModel> mTags = new HashMap<>();
    /**
     * Paint used to render tag text into bitmaps. It is set up once in initTagStyle, so it keeps
     * the text size the field had at construction.
     */
    private TextPaint mTagTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    private OnRemoveTagListener mOnRemoveTagListener;

    public TagEditText(Context context) {
        this(context, null);
    }

    public TagEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initTagStyle();
        initEnterCharacterListener();
    }

    private void initTagStyle() {
        mTagTextPaint.setFilterBitmap(true);
        mTagTextPaint.setColor(getResources().getColor(R.color.rich_text_link));
        mTagTextPaint.setTextSize(getTextSize());
    }

    private void initEnterCharacterListener() {
        // The view listens to its own text so that keyboard edits reach onTextChanged.
        addTextChangedListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching drops both the special-character listeners and the tag map. A caller that
        // reattaches the view must register its listeners again, and tags added before are no
        // longer tracked or returned by getTags.
        clearSpecialCharacterEnterListener();
        if (mTags != null) {
            mTags.clear();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reconciliation runs before the special-character check on every change, including the
        // nested change caused by the delete below.
        removeTagFromUserKeyboard(s);
        // count == 1 means exactly one character replaced the changed range at start, as when a
        // single key is typed. Pasted text or an inserted tag has a larger count and is not
        // checked.
        if (!TextUtils.isEmpty(s) && count == 1 && start >= 0) {
            char specialCharacter = s.charAt(start);
            boolean isRegistedListener = mSpecialCharacterEnterListeners.containsKey(specialCharacter);
            if (isRegistedListener) {
                //删除刚输入的特殊字符
                getText().delete(start, start + 1);
                // The delete above re-enters onTextChanged with a count of 0, so this check does
                // not fire a second time.
                OnSpecialCharacterEnterListener specialCharacterEnterListener = mSpecialCharacterEnterListeners.get(specialCharacter);
                if (specialCharacterEnterListener != null) {
                    specialCharacterEnterListener.onSpecialCharacterEnter(s);
                }
            }
        }
    }

    /**
     * Compares the links found in the text with the keys of mTags. Tracked tags whose link is
     * still present are kept, and the rest are removed from the map and passed to
     * OnRemoveTagListener. Links in the text that were never added as tags are ignored.
     */
    private void removeTagFromUserKeyboard(CharSequence s) {
        if (mTags == null) {
            return;
        }
        List<String> strings = LinkInAppUtils.getLinksFromContent(s);
        // Nothing is done when the counts match and every tracked link is still present. For
        // example, 2 tracked tags and their 2 links in the text means nothing is done.
        if (strings.size() == mTags.size() && strings.containsAll(mTags.keySet())) {
            return;
        }
        if (strings.isEmpty()) {
            //一个标签都没有了
            for (TagWrapModel tagWrapModel : mTags.values()) {
                // Without a listener the loop stops at once; the map is still cleared below.
                if (mOnRemoveTagListener == null) {
                    break;
                }
                mOnRemoveTagListener.onRemoveTag(tagWrapModel.getTag());
            }
            mTags.clear();

        } else {
            // The map is rebuilt from a copy: each link found in the text moves its model back
            // into mTags, so what is left in copyMap afterwards is the tags whose links vanished.
            // Example: with A, B and C tracked and text holding A and C, B stays in copyMap and is
            // reported as removed.
            Map<String, TagWrapModel> copyMap = new HashMap<>(mTags);
            mTags.clear();
            for (String link : strings) {
                TagWrapModel tagWrapModel = copyMap.remove(link);
                if (tagWrapModel != null) {
                    mTags.put(link, tagWrapModel);
                }
            }
            for (TagWrapModel tagWrapModel : copyMap.values()) {
                if (mOnRemoveTagListener == null) {
                    break;
                }
                mOnRemoveTagListener.onRemoveTag(tagWrapModel.getTag());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 返回所有有效的标签
     *
     * @return
     */
    public List<Tag> getTags() {
        // Order follows HashMap iteration, not the position of the tags in the text.
        Collection<TagWrapModel> tagWrapModels = mTags.values();
        List<Tag> tags = new ArrayList<>();
        for (TagWrapModel model : tagWrapModels) {
            tags.add(model.getTag());
        }
        return tags;
    }

    /**
     * 清空所有添加的标签
     */
    public void clearAllTags() {
        //遍历副本，removeTagImmediate会修改mTags
        for (TagWrapModel tag : new ArrayList<>(mTags.values())) {
            removeTagImmediate(tag.getTag());
        }
    }

    /**
     * 立即添加该标签
     * 在光标的起始位置添加
     *
     * @param tag
     */
    public void addTagImmediate(Tag tag) {
        // Inserts at the start of the current selection, which is the cursor when nothing is
        // selected.
        int offset = getSelectionStart();
        addTagImmediate(tag, offset);
    }

    /**
     * 立即添加该标签
     * 在指定的offset位置添加
     * 注意：若当前offset位于有效标签的中间，就会破坏掉该有效标签
     *
     * @param tag
     * @param offset
     */
    public void addTagImmediate(Tag tag, int offset) {
        TagWrapModel tagWrapModel = new TagWrapModel(getContext(), mTagTextPaint, tag);
        // The tag is put into mTags before the insert, so the text-change pass triggered by the
        // insert already counts it among the tracked tags.
        mTags.put(tag.getLink(), tagWrapModel);
        getText().insert(offset, tagWrapModel.getSpannableString());
    }

    /**
     * 移除该标签， 同时从内容中移除
     *
     * @param tag
     */
    public void removeTagImmediate(Tag tag) {
        // Looks the model up by link, since the caller's Tag may be a different object with the
        // same link.
        TagWrapModel tagWrapModel = null;
        for (TagWrapModel wrapModel : mTags.values()) {
            if (wrapModel.isWrappedWith(tag)) {
                tagWrapModel = wrapModel;
                break;
            }
        }
        if (tagWrapModel != null) {
            mTags.remove(tagWrapModel.getTagLink());
            Editable editable = getText();
            // Only the first occurrence of the link text is deleted. That delete goes through
            // onTextChanged, which finds the tag already gone from mTags.
            editable.removeSpan(tagWrapModel.getSpan());
            int start = editable.toString().indexOf(tagWrapModel.getTagLink());
            int end = start + tagWrapModel.getTagLink().length();
            if (start >= 0) {
                editable.replace(start, end, "");
            }
        }

        // The removal listener is called on every call, whether or not a matching tag was tracked.
        if (mOnRemoveTagListener != null) {
            mOnRemoveTagListener.onRemoveTag(tag);
        }
    }

    /**
     * 获取除开标签加入的内容部分
     */
    public Editable getNotIncludedTagsText() {
        // Works on a copy of the field text, so the field itself is unchanged. For each tracked
        // tag, the span and the first occurrence of its link are stripped from the copy; e.g. "see
        // L1 now" with tag L1 becomes "see  now".
        Editable editable = Editable.Factory.getInstance().newEditable(getText());
        for (TagWrapModel tagWrapModel : mTags.values()) {
            editable.removeSpan(tagWrapModel.getSpan());
            int start = editable.toString().indexOf(tagWrapModel.getTagLink());
            int end = start + tagWrapModel.getTagLink().length();
            if (start >= 0) {
                editable.replace(start, end, "");
            }
        }
        return editable;
    }

    /**
     * 重写为了防止返回null
     */
    @Override
    public Editable getText() {
        // super.getText() can be null, and an empty Editable is returned in that case so callers
        // can edit without a null check. Edits to that fresh Editable do not reach the view.
        if (super.getText() == null) {
            return Editable.Factory.getInstance().newEditable("");
        } else {
            return super.getText();
        }
    }

    /**
     * 注册特殊字符的改变监听
     *
     * @param specialCharacter
     * @param listener
     */
    public void registeSpecialCharacterEnterListener(Character specialCharacter, OnSpecialCharacterEnterListener listener) {
        mSpecialCharacterEnterListeners.put(specialCharacter, listener);
    }

    /**
     * 反注册特殊字符的改变监听
     *
     * @param specialCharacter
     */
    public void unregisteSpecialCharacterEnterListener(Character specialCharacter) {
        mSpecialCharacterEnterListeners.remove(specialCharacter);
    }

    /**
     * 清空字符添加的监听
     */
    public void clearSpecialCharacterEnterListener() {
        mSpecialCharacterEnterListeners.clear();
    }

    /**
     * 设置移除tag的监听
     */
    public void setOnRemoveTagListener(OnRemoveTagListener listener) {
        mOnRemoveTagListener = listener;
    }

    /**
     * Called with the text passed to onTextChanged after a registered character was typed and
     * removed.
     */
    public interface OnSpecialCharacterEnterListener {
        void onSpecialCharacterEnter(CharSequence keyboardInput);
    }

    /**
     * Called for each tag dropped because its link left the text, and on every removeTagImmediate
     * call.
     */
    public interface OnRemoveTagListener {
        void onRemoveTag(Tag tag);
    }

    /**
     * Pairs a Tag with the ImageSpan and SpannableString built once for it. The same span object
     * is later used to find and remove the tag's rendering from the text.
     */
    private static class TagWrapModel {

        private final Tag mTag;
        private final ImageSpan mTagSpan;
        private final SpannableString mTagSpannable;

        public TagWrapModel(Context context, TextPaint paint, Tag tag) {
            mTag = tag;
            mTagSpan = createTagSpan(context, paint, tag.getText());
            mTagSpannable = createTagSpannable(mTag.getLink(), mTagSpan);
        }

        /**
         * Two tags count as the same when their links are equal.
         */
        private boolean isWrappedWith(Tag tag) {
            return mTag.getLink().equals(tag.getLink());
        }

        private Tag getTag() {
            return mTag;
        }

        private String getTagId() {
            return mTag.getId();
        }

        private String getTagText() {
            return mTag.getText();
        }

        private String getTagLink() {
            return mTag.getLink();
        }

        private ImageSpan getSpan() {
            return mTagSpan;
        }

        private SpannableString getSpannableString() {
            return mTagSpannable;
        }

        /**
         * Renders the text into a bitmap as wide as the measured text and as tall as descent minus
         * ascent. The baseline sits at height − descent − 2, two pixels above the usual position;
         * e.g. ascent −30 and descent 8 give a 38-pixel bitmap with the baseline at 28.
         */
        private ImageSpan createTagSpan(Context context, TextPaint textPaint, String text) {
            int textWidth = Math.round(textPaint.measureText(text));
            int textHeight = Math.round(textPaint.descent() - textPaint.ascent());
            Bitmap tagBitmap;
            tagBitmap = Bitmap.createBitmap(textWidth, textHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(tagBitmap);
            canvas.drawText(text, 0, textHeight - textPaint.descent() - 2, textPaint);
            return new ImageSpan(context, tagBitmap, ImageSpan.ALIGN_BOTTOM);
        }

        /**
         * The span covers the whole link, so the link is hidden behind the image yet stays in the
         * string value of the field.
         */
        private SpannableString createTagSpannable(String link, ImageSpan span) {
            SpannableString spannableString = new SpannableString(link);
            spannableString.setSpan(span, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
    }

    /**
     * The link is both the text inserted into the field and the key the tag is tracked by; getText
     * is what the image shows.
     */
    public interface Tag {
        String getLink();

        String getId();

        String getText();
    }
}
