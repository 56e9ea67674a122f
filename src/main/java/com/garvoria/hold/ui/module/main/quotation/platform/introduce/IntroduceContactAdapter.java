/*
 * Lists a platform's contact entries, one row per ExchangeInfoMsg.ContactInfoListBean, with the
 * entry's type shown as text beside a matching icon. getView reuses rows through a ViewHolder kept
 * in the view's tag. It then turns the type into an icon in two steps: the lower-cased name picks
 * an integer code, and the code picks a drawable.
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
import com.garvoria.hold.data.source.model.ExchangeInfoMsg;

import java.util.List;

public class IntroduceContactAdapter extends BaseAdapter {

    private List<ExchangeInfoMsg.ContactInfoListBean> list;

    /**
     * Stores the list as given. getCount returns 0 for null, while getItem and getView index the
     * list directly.
     */
    public IntroduceContactAdapter(List<ExchangeInfoMsg.ContactInfoListBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;

    }

    private Context mContext;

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

    class ViewHolder {
        ImageView imageView;
        TextView textView;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder holder = null;
        View convertView = view;

        if (convertView == null) {
            // With a null parent, the layout parameters on the XML root are ignored.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_introduce_contact, null, false);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.img_contact);
            holder.textView = (TextView) convertView.findViewById(R.id.text_contact);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The original casing is kept for display; only the icon lookup below uses the lower-cased
        // form.
        holder.textView.setText(list.get(position).getType());
        // Lower-casing makes the match ignore case: "Twitter" becomes "twitter", which gives code
        // 3 and icon_twitter.
        String lower = list.get(position).getType().toLowerCase();
        // Stays -1 for any type not listed, which sends it to the default branch of the second
        // switch.
        int itemType = -1;
        switch (lower){
            case "facebook":
                itemType = 1;
                break;
            case "github":
                itemType = 0;
                break;
            case "weibo":
                itemType = 2;
                break;
            case "twitter":
                itemType = 3;
                break;
            // Only this exact spelling, "linkedln", selects code 4.
            case "linkedln":
                itemType = 4;
                break;
            case "telegram":
                itemType = 5;
                break;
            case "medium":
                itemType = 6;
                break;
            case "reddit":
                itemType = 7;
                break;
                default:

                    break;

        }
        switch (itemType){
            case 0:
                holder.imageView.setImageResource(R.drawable.icon_github);
                break;
            case 1:
                holder.imageView.setImageResource(R.drawable.icon_facebook);
                break;
            case 2:
                holder.imageView.setImageResource(R.drawable.icon_weibo_intro);
                break;
            case 3:
                holder.imageView.setImageResource(R.drawable.icon_twitter);
                break;
            case 4:
                holder.imageView.setImageResource(R.drawable.icon_linkedln);
                break;
            case 5:
                holder.imageView.setImageResource(R.drawable.icon_telegram);
                break;
            case 6:
                holder.imageView.setImageResource(R.drawable.icon_medium);
                break;
            case 7:
                holder.imageView.setImageResource(R.drawable.icon_reddit);
                break;
            default:
                // Clearing the image matters on recycled rows, which would otherwise keep the icon
                // of an earlier entry.
                holder.imageView.setImageDrawable(null);
                break;
        }

        return convertView;

    }
}
