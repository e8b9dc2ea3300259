/*
 * Binds a caller-owned list of BookBean categories to RecyclerView rows. onCreateViewHolder
 * inflates one row per holder, and MyViewHolder looks up its three views once. onBindViewHolder
 * fills the name, loads the cover with Glide and gives the row a click listener that builds the
 * Intent for BC1410BookListActivity. The adapter reads the list on every bind and count, so it
 * shows whatever the list holds at that moment.
 */
package com.valnevo.sweethoneynovels.viewController.bookcity.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.bean.BookBean;
import com.valnevo.sweethoneynovels.common.activity.BaseActivity;
import com.valnevo.sweethoneynovels.viewController.bookcity.BC1410BookListActivity;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Category grid adapter. Each row shows a category's cover and name; a tap opens the category's
 * book list.
 */
public class BC1120BookClassificationAdapter extends RecyclerView.Adapter<BC1120BookClassificationAdapter.MyViewHolder> {

    private Context context;
    private List<BookBean> list;

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_book;
        private ImageView img_book;
        private TextView tv_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            ll_book = (LinearLayout) itemView.findViewById(R.id.ll_book);
            img_book = (ImageView) itemView.findViewById(R.id.img_book);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * The list is kept by reference, not copied; after the caller changes it, the caller must
     * notify the adapter.
     */
    public BC1120BookClassificationAdapter(Context context, List<BookBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the row takes its layout params from the RecyclerView, which
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bc1120_classification_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tv_name.setText(list.get(position).getName());
        // Glide ties the load to this context's lifecycle, and into() replaces any earlier request
        // on a recycled holder's ImageView.
        Glide.with(context).load(list.get(position).getCover()).into(holder.img_book);

        // BC1410 reads INTET1 as the numeric category id; any INTET2 other than "搜索" selects
        // category mode, so the category name goes there (never null, BC1410 calls equals on it).
        holder.ll_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured at bind time, so a tap reads whatever item sits
                // at that index when the tap happens.
                String name = list.get(position).getName();
                Intent intent = new Intent(context, BC1410BookListActivity.class);
                intent.putExtra(BaseActivity.INTET1, String.valueOf(list.get(position).getId()));
                intent.putExtra(BaseActivity.INTET2, name == null ? "分类" : name);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
