/*
 * Fills a list of base-information rows for a platform introduction. Each row shows a title and
 * then, depending on the item's hotNum, either a text value or a rating drawn with up to five hot
 * icons. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.garvoria.hold.ui.module.main.quotation.platform.introduce;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvoria.hold.R;

import java.util.List;

public class IntroduceBaseInfoAdapter extends BaseAdapter {


    /**
     * getCount treats a null list as empty, but getItem and getView index it directly.
     */
    private List<IntroduceBaseInfoBean> list;
    private Context mContext;

    public IntroduceBaseInfoAdapter(List<IntroduceBaseInfoBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;

    }

    /**
     * Returns the same list instance the adapter reads, so changes made through it reach getView.
     */
    public List<IntroduceBaseInfoBean> getData(){
       return  list;
    }
    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the looked-up child views so that recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView mTitle;
        TextView mContent;
        View mHotView;
        ImageView mHotLabel1, mHotLabel2, mHotLabel3, mHotLabel4, mHotLabel5;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder holder = null;
        View convertView = view;

        if (convertView == null) {
            // Inflating with a null parent means the layout parameters on the XML root are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_introduce_base_info, null, false);
            holder = new ViewHolder();
            holder.mTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.mContent = (TextView) convertView.findViewById(R.id.tv_content);
            holder.mHotView = convertView.findViewById(R.id.platform_hot);

            holder.mHotLabel1 = (ImageView) convertView.findViewById(R.id.hot_label1);
            holder.mHotLabel2 = (ImageView) convertView.findViewById(R.id.hot_label2);
            holder.mHotLabel3 = (ImageView) convertView.findViewById(R.id.hot_label3);
            holder.mHotLabel4 = (ImageView) convertView.findViewById(R.id.hot_label4);
            holder.mHotLabel5 = (ImageView) convertView.findViewById(R.id.hot_label5);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder from its first inflation.
            holder = (ViewHolder) convertView.getTag();
        }


        holder.mTitle.setText(list.get(position).getTitle());
        float hotNum = list.get(position).getHotNum();
        ImageView[] views = new ImageView[]{holder.mHotLabel1, holder.mHotLabel2, holder.mHotLabel3,
                holder.mHotLabel4, holder.mHotLabel5};
        // A positive hotNum selects the rating display; zero or a negative value shows the text
        // instead.
        if(hotNum > 0){
            holder.mContent.setVisibility(View.GONE);
            holder.mHotView.setVisibility(View.VISIBLE);
            // one icon per point of heat: full for whole points, half for the remaining fraction
            int index = 0;
            // Each pass uses up one point. For hotNum 2.5 the loop sets full, full and then half
            // on three icons and stops at -0.5. hotNum must not exceed 5, because only five icons
            // exist.
            while (hotNum > 0) {
                views[index].setVisibility(View.VISIBLE);
                if (hotNum < 1) {
                    views[index].setImageResource(R.drawable.icon_hot_half);
                } else {
                    views[index].setImageResource(R.drawable.icon_hot_all);
                }
                hotNum = hotNum - 1;
                index++;
            }
        }else {
            holder.mHotView.setVisibility(View.GONE);
            holder.mContent.setVisibility(View.VISIBLE);
            // Read only when there is no rating, which is the case for beans built with the
            // title-and-text constructor.
            String context = list.get(position).getContext();
            // A null context becomes an empty string, so a recycled row drops its old text.
            holder.mContent.setText(context == null ? "" : context);

        }
        return convertView;
    }
}
