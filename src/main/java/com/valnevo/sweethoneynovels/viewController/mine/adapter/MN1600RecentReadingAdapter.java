/*
 * Lists recently read books with cover, name, chapter name and time, plus a shelf button whose
 * look and action depend on existShelf. Tapping the row opens BC1110NovelDetailActivity with the
 * book id, but only when AppUtil reports a logged-in user. Tapping the button of a book not on the
 * shelf calls requestAddBookShelf. On success its asynchronous callback changes the tapped
 * TextView and sets existShelf to 1 on every matching BookBean in the shared list, so the next
 * bind of that row takes the added branch. The list is the caller's own and is changed by that
 * callback.
 */
package com.valnevo.sweethoneynovels.viewController.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class MN1600RecentReadingAdapter extends BaseAdapter {
    private Context context;
    private List<BookBean> list;

    public MN1600RecentReadingAdapter(List<BookBean> list, Context context) {
        this.context = context;
        // The list is stored by reference, so the callback's setExistShelf calls change the
        // caller's objects too.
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
        if (convertView == null) {
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.mn1600_recentreading_adapter, parent, false);
            holderView.tv_statue = (TextView) convertView.findViewById(R.id.tv_statue);
            holderView.tv_book_name = (TextView) convertView.findViewById(R.id.tv_book_name);
            holderView.tv_editor_name = (TextView) convertView.findViewById(R.id.tv_editor_name);
            holderView.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holderView.img_book = (ImageView) convertView.findViewById(R.id.img_book);
            holderView.rl_book = (RelativeLayout) convertView.findViewById(R.id.rl_book);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        // getExistShelf 0 means the book is not on the shelf. The button then reads 加书架 and sends
        // the add request when tapped. Any other value shows 已加入 on a white background, and a tap
        // does nothing.
        if (list.get(position).getExistShelf() == 0) {
            holderView.tv_statue.setText("加书架");
            holderView.tv_statue.setTextColor(context.getResources().getColor(R.color.tab_title_press));
            holderView.tv_statue.setBackgroundResource(R.drawable.to_buutton);
            // holderView is assigned more than once, so it is not effectively final. The anonymous
            // listener needs this final copy to capture it.
            HolderView finalHolderView = holderView;
            // The listener reads list.get(position) at tap time, using the position of this bind.
            holderView.tv_statue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestAddBookShelf(finalHolderView.tv_statue, list.get(position).getId());
                }
            });
        } else {
            holderView.tv_statue.setText("已加入");
            holderView.tv_statue.setTextColor(context.getResources().getColor(R.color.content_color));
            holderView.tv_statue.setBackgroundColor(Color.WHITE);
            // Clearing the listener matters because a reused row may still hold an add listener
            // from an earlier bind. Without this, a tap on 已加入 would send an add request for that
            // earlier position.
            holderView.tv_statue.setOnClickListener(null);
        }
        holderView.tv_editor_name.setText(list.get(position).getChapterName());
        holderView.tv_book_name.setText(list.get(position).getName());
        Glide.with(context).load(list.get(position).getCover()).into(holderView.img_book);
        holderView.tv_time.setText(list.get(position).getCreateTime());

        // A new listener is set on every bind, so a reused row opens the book now bound to it. A
        // tap while logged out does nothing.
        holderView.rl_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtil.isUserLogin(context)) {
                    // The book id is passed as a String built with String.valueOf.
                    AppUtil.startActivity(context, BC1110NovelDetailActivity.class, String.valueOf(list.get(position).getId()));
                }
            }
        });
        return convertView;
    }

    /**
     * Adds the book to the shelf using the stored user_token. The call is asynchronous. Code 0
     * shows 加入成功 and marks the view and the book as added. A non-2xx response toasts its HTTP
     * message, and a failed call its error (or 无网络).
     */
    void requestAddBookShelf(TextView textView, int id) {
        // A Retrofit service is built anew on each tap from this base URL.
        BookSelfApi bookSelfApi = ApiServiceManager.createRetrofit("https://novel.example/").create(BookSelfApi.class);
        // The token is read from preferences when the tap happens, so it reflects the current
        // login.
        Call<BaseBean> callShops = bookSelfApi.getAddBookShelf(PreferencesUtils.getString(context, "user_token"), id);
        callShops.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // isSuccessful is true only for HTTP 2xx. A body code other than 0 shows no toast
                // and leaves the button as it was.
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 0) {
                        AppUtil.showToast(context, "加入成功");
                        // Only clickability and text change here. Colour and background stay until
                        // the row is bound again, which then shows the book as added.
                        textView.setClickable(false);
                        textView.setText("已加入");
                        // Every entry with this id is marked. For example, if book 42 is listed
                        // twice, both entries get existShelf 1, but only the tapped view changes
                        // until the list is bound again.
                        for (BookBean book : list) {
                            if (book.getId() == id) book.setExistShelf(1);
                        }
                    }
                } else {
                    AppUtil.showToast(context, response.message());
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                // A failed call toasts the error text when a network is present, and 无网络
                // otherwise.
                AppUtil.showToast(context, AppUtil.isNetworkConnected(context) ? t.getMessage() : "无网络");
            }
        });
    }

    /**
     * Inner class that caches one row's views, including the clickable row container rl_book.
     */
    class HolderView {
        TextView tv_statue;
        TextView tv_book_name;
        TextView tv_editor_name;
        TextView tv_time;
        ImageView img_book;
        RelativeLayout rl_book;
    }

}
