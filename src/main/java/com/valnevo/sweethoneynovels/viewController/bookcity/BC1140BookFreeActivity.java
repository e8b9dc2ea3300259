/*
 * Shows free books in a three-column grid. Pull-to-refresh and load-more are both switched off, so
 * the list loads only once, from initDate. requestList fetches the free list with baseToken. When
 * the response passes the token check, it refills the list the adapter shares, shows or hides the
 * tvMask text depending on whether the result is empty, and redraws the grid.
 */
package com.valnevo.sweethoneynovels.viewController.bookcity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.api.BookCityApi;
import com.valnevo.sweethoneynovels.bean.BaseArrayBean;
import com.valnevo.sweethoneynovels.bean.BookBean;
import com.valnevo.sweethoneynovels.common.activity.BaseActivity;
import com.valnevo.sweethoneynovels.common.util.ApiServiceManager;
import com.valnevo.sweethoneynovels.common.util.CleanUserInfo;
import com.valnevo.sweethoneynovels.viewController.bookcity.adapter.BC1100RecommendAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BC1140BookFreeActivity extends BaseActivity {

    @Bind(R.id.rl_my_book)
    RecyclerView rlMyBook;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * The adapter shares this list object, so the response handler clears and refills it instead
     * of replacing it.
     */
    private List<BookBean> recommendList;
    private BC1100RecommendAdapter bc1100RecommendAdapter;
    @Bind(R.id.tv_mask)
    TextView tvMask;

    @Override
    public int getLayout() {
        return R.layout.bc1140_bookfree_activity;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        setTitle("免费");
        setBackVisibily();
    }

    @Override
    public void initDate() {
        recommendList = new ArrayList<>();

        bc1100RecommendAdapter = new BC1100RecommendAdapter(this, recommendList,false);
        rlMyBook.setLayoutManager(new GridLayoutManager(this, 3));
        rlMyBook.setAdapter(bc1100RecommendAdapter);
        // With both gestures disabled, no pull on the layout starts a new request. requestList
        // runs only from initDate.
        refresh.setEnableRefresh(false);
        refresh.setEnableLoadMore(false);
        requestList();
    }

    void requestList() {
        showLoadingDialog();
        BookCityApi bookCityApi = ApiServiceManager.createRetrofit("https://api.reader.example/").create(BookCityApi.class);
        // getBookFree takes only the token, with no type or page, so every call fetches the whole
        // free list.
        Call<BaseArrayBean<BookBean>> callShops = bookCityApi.getBookFree(baseToken);
        callShops.enqueue(new Callback<BaseArrayBean<BookBean>>() {
            @Override
            public void onResponse(Call<BaseArrayBean<BookBean>> call, Response<BaseArrayBean<BookBean>> response) {
                if (response.isSuccessful()) {
                    if (CleanUserInfo.token(BC1140BookFreeActivity.this, response.body().getCode(), response.body().getMessage())) {
                        recommendList.clear();
                        recommendList.addAll(response.body().getResult());
                        // For example, an empty result leaves an empty grid with the mask visible,
                        // and a result of five books hides the mask. The mask changes only when
                        // the token check passes, so after an error or failure it keeps its
                        // earlier state.
                        if (response.body().getResult().size() > 0) {
                            tvMask.setVisibility(View.GONE);
                        } else {
                            tvMask.setVisibility(View.VISIBLE);
                        }
                        bc1100RecommendAdapter.notifyDataSetChanged();
                    }

                } else {
                    showToast(response.message());
                }
                // Hides the dialog after both the success and the error branch, so it closes for
                // every response.
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<BaseArrayBean<BookBean>> call, Throwable t) {

                // Offline failures show the fixed "无网络" (no network) text. Any other failure shows
                // the throwable's message.
                if (isNetworkConnected()) {
                    showToast(t.getMessage());
                } else {
                    showToast("无网络");
                }

                hideLoadingDialog();

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);    // 绑定ButterKnife
        ButterKnife.bind(this);
    }
}
