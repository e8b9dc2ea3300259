/*
 * Drives a RecyclerView of books showing cover, title and, unless nameflag is set, author. Each
 * bind wires a tap that opens the detail activity for a logged-in user and, when deletFlag is
 * true, a long press that shows a confirmation dialog. Confirming calls requestDelete, which sends
 * the stored user token and the book id through BookSelfApi with Retrofit. A response code of 0
 * removes the book from the list and redraws it; any other outcome shows a toast. The list is the
 * caller's own object, so a removal here also changes the caller's list.
 */
package com.valnevo.sweethoneynovels.viewController.bookcity.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.api.BookSelfApi;
import com.valnevo.sweethoneynovels.bean.BaseBean;
import com.valnevo.sweethoneynovels.bean.BookBean;
import com.valnevo.sweethoneynovels.common.util.ApiServiceManager;
import com.valnevo.sweethoneynovels.common.util.AppUtil;
import com.valnevo.sweethoneynovels.common.util.PreferencesUtils;
import com.valnevo.sweethoneynovels.viewController.bookcity.BC1110NovelDetailActivity;
import com.bumptech.glide.Glide;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BC1100RecommendAdapter extends RecyclerView.Adapter<BC1100RecommendAdapter.MyViewHolder> {

    private Context context;
    private List<BookBean> list;
    /**
     * When true the author line is hidden for every row.
     */
    private boolean nameflag;
    /**
     * Turns on long-press deletion; it stays false unless the four-argument constructor sets it.
     */
    private boolean deletFlag;

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_book;
        private ImageView img_book;
        private TextView tv_book_name;
        private TextView tv_edit_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            ll_book = (LinearLayout) itemView.findViewById(R.id.ll_book);
            img_book = (ImageView) itemView.findViewById(R.id.img_book);
            tv_book_name = (TextView) itemView.findViewById(R.id.tv_book_name);
            tv_edit_name = (TextView) itemView.findViewById(R.id.tv_edit_name);
        }
    }
    /**
     * This three-argument form always leaves deletion off.
     */
    public BC1100RecommendAdapter(Context context, List<BookBean> list, boolean nameflag) {
        this.context = context;
        this.list = list;
        this.nameflag = nameflag;
        this.deletFlag=false;
    }

    public BC1100RecommendAdapter(Context context, List<BookBean> list, boolean nameflag,boolean deletFlag) {
        this.context = context;
        this.list = list;
        this.nameflag = nameflag;
        this.deletFlag=deletFlag;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bc1100_recommend_adapter, parent, false);
        // Each holder looks up its four views once here, so onBindViewHolder only fills them.
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Visibility is set in both branches because a recycled holder may still carry the other
        // state from an earlier bind.
        if (nameflag) {
            holder.tv_edit_name.setVisibility(View.GONE);
        } else {
            holder.tv_edit_name.setVisibility(View.VISIBLE);
        }
        holder.tv_edit_name.setText(list.get(position).getAuthorName());
        holder.tv_book_name.setText(list.get(position).getName());
        Glide.with(context).load(list.get(position).getCover()).into(holder.img_book);

        holder.ll_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtil.isUserLogin(context)) {
                    AppUtil.startActivity(context, BC1110NovelDetailActivity.class, String.valueOf(list.get(position).getId()));
                }
            }
        });
        // With deletFlag false no long-click listener is set here, so a long press falls back to
        // the view's default handling.
        if(deletFlag){
            holder.ll_book.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    new AlertDialog.Builder(context)
                            .setMessage("是否删除这本书")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                // The cancel button needs no action of its own, because
                                // AlertDialog dismisses itself after either button is pressed.
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    requestDelete(position);
                                }
                            })
                            .create()
                            .show();
                    // Returning true consumes the long press, so the tap listener does not also
                    // fire and open the detail screen.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    void requestDelete(final int postion) {
        // The BookBean is captured before the request is sent, so the callback works on this
        // object even if positions shift while the call is in flight.
        final BookBean book = list.get(postion);
        BookSelfApi bookSelfApi = ApiServiceManager.createRetrofit("https://novel-api.example/").create(BookSelfApi.class);
        // The token is read from preferences under the key user_token and sent together with the
        // book id.
        Call<BaseBean> callShops = bookSelfApi.getDeleteBookShelf(PreferencesUtils.getString(context, "user_token"), list.get(postion).getId());
        // enqueue runs the call off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, so the list and the adapter can be changed directly inside
        // them.
        callShops.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // Three outcomes: an HTTP success with code 0 removes the book, an HTTP success
                // with any other code shows the server's message, and an HTTP error shows the
                // status message.
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 0) {
                        // Removes the book that was asked for, wherever earlier removals have
                        // moved it, then redraws the whole list instead of animating a single item.
                        list.remove(book);
                        notifyDataSetChanged();
                    } else {
                        AppUtil.showToast(context, response.body().getMessage());
                    }
                } else {
                    AppUtil.showToast(context, response.message());
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                // Network and conversion errors arrive here instead of in onResponse, and the
                // toast shows the throwable's message.
                AppUtil.showToast(context, t.getMessage());
            }
        });
    }
}
