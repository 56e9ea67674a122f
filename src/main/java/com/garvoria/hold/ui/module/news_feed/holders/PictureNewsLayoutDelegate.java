/*
 * Rearranges the title and picture of a news row according to a numeric style code.
 * changePictureStyle picks layout values for the code and packs them into a RelayoutParams.
 * relayoutPictureStyle then writes those values onto the container's orientation and onto the
 * LinearLayout parameters of the title and the picture. Only style 4 and styles 5 and 6 change
 * anything. Any other code, or a null title, leaves the views as they are.
 */
package com.garvoria.hold.ui.module.news_feed.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.NewsPicturesView;

import java.util.List;

public class PictureNewsLayoutDelegate {

    /**
     * 加载类型
     */
    public static void changePictureStyle(LinearLayout contentContainer, TextView tvTitle, NewsPicturesView ivPicture, int isSlight, List<String> imageUrls) {
        RelayoutParams params;
        // Without a title view nothing is relaid out, even for a known style.
        if (tvTitle == null) {
            return;
        }
        switch (isSlight) {
            case 4:
                // Style 4 stacks the content vertically with a full-width title that has no weight
                // or margins, and it hides the picture. The picture's width and height are never
                // set, so they stay 0, and those zeros are still written while the picture is
                // GONE.
                params = new RelayoutParams.Builder()
                        .contentContainerOrientation(LinearLayout.VERTICAL)
                        .tvTitleWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                        .tvTitleWeight(0)
                        .tvTitleMarginRight(0)
                        .tvTitleMarginBottom(0)
                        .ivPictureVisibility(View.GONE)
                        .build();
                relayoutPictureStyle(contentContainer, tvTitle, ivPicture, params);
                return;
            case 5:
            case 6:
                // imageUrls must hold at least one entry, since get(0) reads the first URL and
                // only that URL is shown.
                ivPicture.setImagesUrl(imageUrls.get(0));
                // Styles 5 and 6 put the title beside a fixed-width picture. Width 0 with weight 1
                // lets the title take all the space the picture leaves, and a dimen_24 right
                // margin separates the two.
                params = new RelayoutParams.Builder()
                        .contentContainerOrientation(LinearLayout.HORIZONTAL)
                        .tvTitleWidth(0)
                        .tvTitleWeight(1)
                        .tvTitleMarginRight(contentContainer.getResources().getDimensionPixelSize(R.dimen.dimen_24))
                        .tvTitleMarginBottom(0)
                        .ivPictureVisibility(View.VISIBLE)
                        .ivPictureWidth(contentContainer.getResources().getDimensionPixelSize(R.dimen.dimen_109))
                        .ivPictureHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .build();
                relayoutPictureStyle(contentContainer, tvTitle, ivPicture, params);
                return;
            // Any other style code falls through without change.
            default:
        }

    }

    /**
     * Applies every field of params, including zeros the builder left unset.
     */
    private static void relayoutPictureStyle(LinearLayout contentContainer, TextView tvTitle, NewsPicturesView ivPicture, RelayoutParams params) {
        // Each child's existing LayoutParams object is cast and changed in place, so both views
        // must be direct children of a LinearLayout.
        contentContainer.setOrientation(params.getContentContainerOrientation());
        //调整TextView
        ((LinearLayout.LayoutParams) tvTitle.getLayoutParams()).width = params.getTvTitleWidth();
        ((LinearLayout.LayoutParams) tvTitle.getLayoutParams()).weight = params.getTvWeight();
        ((LinearLayout.LayoutParams) tvTitle.getLayoutParams()).rightMargin = params.getTvMarginRight();
        ((LinearLayout.LayoutParams) tvTitle.getLayoutParams()).bottomMargin = params.getTvMarginBottom();
        //调整ImageView
        ivPicture.setVisibility(params.getIvPictureVisibility());
        ((LinearLayout.LayoutParams) ivPicture.getLayoutParams()).width = params.getIvPictureWidth();
        ((LinearLayout.LayoutParams) ivPicture.getLayoutParams()).height = params.getIvPictureHeight();
    }
}
