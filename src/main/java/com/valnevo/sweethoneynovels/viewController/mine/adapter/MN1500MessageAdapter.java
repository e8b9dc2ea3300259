/*
 * Binds MessageBean.ListBean items to rows with an icon, a title, a content text and a send time.
 * Rows are reused through a HolderView kept in the view's tag, as in the other list adapters. The
 * display type of each item decides whether the icon is shown and loaded with Glide from the
 * item's image URL.
 */
package com.valnevo.sweethoneynovels.viewController.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.bean.MessageBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class MN1500MessageAdapter extends BaseAdapter {
    private Context context;
    private List<MessageBean.ListBean> list;

    /**
     * The list is kept by reference and must not be null, since getCount reads its size directly.
     */
    public MN1500MessageAdapter(List<MessageBean.ListBean> list, Context context) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView = null;
        // Inflates a new row and caches its four views only when nothing can be reused.
        if (convertView == null) {
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.mn1500_message_adapter, parent, false);
            holderView.img_icon = (ImageView) convertView.findViewById(R.id.img_icon);
            holderView.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holderView.tv_context = (TextView) convertView.findViewById(R.id.tv_context);
            holderView.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        // Type 2 shows the icon and loads the image, and type 1 hides it. Any other value changes
        // neither visibility nor image, so the row keeps what its reused view last had.
        if (list.get(position).getDisplayType() == 2) {
            holderView.img_icon.setVisibility(View.VISIBLE);
            Glide.with(context).load(list.get(position).getImageUrl()).into(holderView.img_icon);
        }else if (list.get(position).getDisplayType() == 1){
            holderView.img_icon.setVisibility(View.GONE);
        }
        // The content goes into tv_context, and title and send time are set as given on every
        // bind.
        holderView.tv_context.setText(list.get(position).getContent());
        holderView.tv_title.setText(list.get(position).getTitle());
        holderView.tv_time.setText(list.get(position).getSendTime());

        return convertView;
    }

    /**
     * Inner class that caches one row's icon and three text views.
     */
    class HolderView {
        ImageView img_icon;
        TextView tv_title;
        TextView tv_context;
        TextView tv_time;
    }

}
