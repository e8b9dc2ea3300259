/*
 * Binds a RecyclerView of ranked books, each row showing cover, title, author and a category tag
 * built in code. onBindViewHolder clears the tag container and adds a freshly styled TextView for
 * the book's category, so a recycled row never keeps an earlier book's tag. Tapping a row opens
 * the detail activity with the book id, but only for a logged-in user. getItemCount reads the list
 * passed to the constructor directly, so the caller's later changes show up after a notify call.
 */
package com.valnevo.sweethoneynovels.viewController.bookcity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.bean.BookBean;
import com.valnevo.sweethoneynovels.common.util.AppUtil;
import com.valnevo.sweethoneynovels.viewController.bookcity.BC1110NovelDetailActivity;
import com.bumptech.glide.Glide;

import java.util.List;

public class BC1130BookRankAdapter extends RecyclerView.Adapter<BC1130BookRankAdapter.MyViewHolder> {

    private Context context;
    private List<BookBean> list;

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_book;
        private ImageView img_book;
        private TextView tv_book_name;
        private TextView tv_editor_name;
        private LinearLayout ll_type;

        public MyViewHolder(View itemView) {
            super(itemView);
            ll_book = (LinearLayout) itemView.findViewById(R.id.ll_book);
            img_book = (ImageView) itemView.findViewById(R.id.img_book);
            tv_book_name = (TextView) itemView.findViewById(R.id.tv_book_name);
            tv_editor_name = (TextView) itemView.findViewById(R.id.tv_editor_name);
            ll_type= (LinearLayout) itemView.findViewById(R.id.ll_type);
        }
    }
    public BC1130BookRankAdapter(Context context, List<BookBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bc1130_bookrank_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // A recycled holder still holds the previous book's tag, so it is removed first; without
        // this, one more tag would pile up on every rebind.
        holder.ll_type.removeAllViews();
        TextView textView = new TextView(context);
        textView.setText(list.get(position).getCategoryName());
        // The text size of 11 is in sp, so it scales with the user's font setting, while the
        // padding and margin below are raw pixels, not dp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
        textView.setTextColor(context.getResources().getColor(R.color.book_label));
        // Gives 20 px of padding on the left and right and 2 px on the top and bottom around the
        // category text.
        textView.setPadding(20,2,20,2);
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 10 px right margin separates this tag from any view that follows it in the
        // container.
        layoutParams.setMargins(0,0,10,0);
        textView.setLayoutParams(layoutParams);
        textView.setBackgroundResource(R.drawable.shap_f0f_full_10dp);
        holder.ll_type.addView(textView);
        Glide.with(context).load(list.get(position).getCover()).into(holder.img_book);
        holder.tv_editor_name.setText(list.get(position).getAuthorName());
        holder.tv_book_name.setText(list.get(position).getName());

        // The listener is replaced on each bind, so the position it captures matches the book the
        // row now shows.
        holder.ll_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(AppUtil.isUserLogin(context)){
                    AppUtil.startActivity(context, BC1110NovelDetailActivity.class,String.valueOf(list.get(position).getId()));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
