/*
 * Feeds an AdapterView with one row per BookBean, showing cover, author, title, category and
 * intro. getView inflates a row once, caches its child views in a HolderView stored as the row's
 * tag, and on reuse only fills them with new data. Tapping a row opens BC1110NovelDetailActivity
 * with the book id as a string, but only when AppUtil.isUserLogin reports a logged-in user. The
 * adapter keeps the caller's list by reference, so the caller must call notifyDataSetChanged after
 * changing it.
 */
package com.valnevo.sweethoneynovels.viewController.bookcity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.bean.BookBean;
import com.valnevo.sweethoneynovels.common.util.AppUtil;
import com.valnevo.sweethoneynovels.viewController.bookcity.BC1110NovelDetailActivity;
import com.bumptech.glide.Glide;

import java.util.List;

public class BC1100HotReadAdapter extends BaseAdapter {
    private List<BookBean> list;
    private Context context;

    public BC1100HotReadAdapter(List<BookBean> list, Context context) {
        super();
        this.context = context;
        this.list = list;
    }


    @Override
    public int getCount() {
        // Reads the live list on every call, so an empty list shows no rows.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change whenever items are inserted or removed
        // ahead of a row.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        HolderView holderView = null;
        // Only a new row pays for inflation and the findViewById lookups; a recycled row gets its
        // cached holder back from the tag.
        if (convertView == null) {
            holderView = new HolderView();
            // Passing the parent with false gives the row the parent's layout params without
            // attaching it, because the adapter view attaches rows itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.bc1100_hotread_adapter, viewGroup, false);
            holderView.img_book = (ImageView) convertView.findViewById(R.id.img_book);
            holderView.tv_book_name = (TextView) convertView.findViewById(R.id.tv_book_name);
            holderView.tv_editor_name=(TextView)convertView.findViewById(R.id.tv_editor_name);
            holderView.tv_book_type = (TextView) convertView.findViewById(R.id.tv_book_type);
            holderView.tv_book_context = (TextView) convertView.findViewById(R.id.tv_book_context);
            holderView.ll_book=(LinearLayout)convertView.findViewById(R.id.ll_book);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        // Glide loads the cover asynchronously into the reused ImageView and replaces any earlier
        // request still pending on that view.
        Glide.with(context).load(list.get(position).getCover()).into(holderView.img_book);
        holderView.tv_editor_name.setText(list.get(position).getAuthorName());
        holderView.tv_book_name.setText(list.get(position).getName());
        holderView.tv_book_type.setText(list.get(position).getCategoryName());
        holderView.tv_book_context.setText(list.get(position).getIntro());
        // A new listener is set on every bind so a recycled row opens the book at its current
        // position, not the one it showed before.
        holderView.ll_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(AppUtil.isUserLogin(context)){
                    AppUtil.startActivity(context, BC1110NovelDetailActivity.class,String.valueOf(list.get(position).getId()));
                }
            }
        });

        return convertView;
    }
    /**
     * Set as the row tag; its fields are filled once when the row is inflated and only read
     * afterwards.
     */
    class HolderView {
        ImageView img_book;
        TextView tv_book_name;
        TextView tv_editor_name;
        TextView tv_book_type;
        TextView tv_book_context;
        LinearLayout ll_book;
    }
}
