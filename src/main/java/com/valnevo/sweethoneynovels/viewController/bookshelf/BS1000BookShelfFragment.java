/*
 * Shows the user's bookshelf as a three-column grid loaded page by page from the server, with
 * pull-to-refresh and load-more. initDate builds the list, adapter and listeners once and asks for
 * page 1. Refresh and onHiddenChanged reset pager to 1 and request with top true, which replaces
 * the list; load-more advances pager and requests with top false, which appends. requestList is
 * the only path to the server: its callbacks update recommendList, lastPager and pager, then stop
 * the matching indicator and the loading dialog. Tapping the sign label opens FD1300SignActivity.
 */
package com.valnevo.sweethoneynovels.viewController.bookshelf;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.api.BookSelfApi;
import com.valnevo.sweethoneynovels.bean.BaseBean;
import com.valnevo.sweethoneynovels.bean.BookBean;
import com.valnevo.sweethoneynovels.bean.BookShelfBean;
import com.valnevo.sweethoneynovels.common.activity.BaseFragment;
import com.valnevo.sweethoneynovels.common.util.ApiServiceManager;
import com.valnevo.sweethoneynovels.common.util.CleanUserInfo;
import com.valnevo.sweethoneynovels.viewController.bookcity.adapter.BC1100RecommendAdapter;
import com.valnevo.sweethoneynovels.viewController.find.FD1300SignActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BS1000BookShelfFragment extends BaseFragment {

    @Bind(R.id.tv_sign)
    TextView tvSign;
    @Bind(R.id.rl_my_book)
    RecyclerView rlMyBook;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    @Bind(R.id.tv_sign_money)
    TextView tvSignMoney;
    private BC1100RecommendAdapter bc1100RecommendAdapter;
    /**
     * The list handed to the adapter; requestList clears and fills this same instance and then
     * calls notifyDataSetChanged.
     */
    private List<BookBean> recommendList;
    /**
     * Set from each accepted reply. It starts true, so a load-more before the first reply only
     * shows a toast and stops the indicator.
     */
    private boolean lastPager;
    /**
     * Page number sent with each request, counted from 1. Load-more raises it before the call and
     * a rejected or failed load-more lowers it again, e.g. 3 becomes 4 and then 3 on error; a
     * rejected or failed refresh sets it to 1.
     */
    private int pager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fragmentView survives view recreation, so list setup and the first request happen only
        // once per fragment instance; a kept view is bound again, as onDestroyView unbinds it.
        if (fragmentView == null) {
            setFragmentView(R.layout.bs1000_bookshelf_fragment, inflater, container);
            ButterKnife.bind(this, fragmentView);
            initView();
            initDate();
        } else {
            ButterKnife.bind(this, fragmentView);
        }
        return fragmentView;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("我的书架");
    }

    @Override
    public void initDate() {
        super.initDate();
        pager = 1;
        lastPager = true;
        recommendList = new ArrayList<>();
        bc1100RecommendAdapter = new BC1100RecommendAdapter(getContext(), recommendList, false,true);
        rlMyBook.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rlMyBook.setAdapter(bc1100RecommendAdapter);
        requestList(true);

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With no further page, the load-more indicator is stopped at once and no request
                // is sent.
                if (lastPager) {
                    showToast("已经是最后一页了");
                    refresh.finishLoadMore();
                } else {
                    // Raised before the call because requestList reads pager to build the query.
                    pager += 1;
                    requestList(false);
                }
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pager = 1;
                requestList(true);
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.tv_sign)
    public void onClick() {
        startActivity(FD1300SignActivity.class);
    }


    /**
     * Fetches page pager with ten items per page using baseToken. With top true the reply replaces
     * recommendList and ends a pull-to-refresh; with top false it is appended and ends a
     * load-more. The loading dialog shown here is hidden in both callbacks.
     */
    void requestList(final boolean top) {
        showLoadingDialog();
        BookSelfApi bookSelfApi = ApiServiceManager.createRetrofit("https://api.reader.example/").create(BookSelfApi.class);
        Call<BaseBean<BookShelfBean>> callShops = bookSelfApi.getMyBookList(baseToken, pager, 10);
        callShops.enqueue(new Callback<BaseBean<BookShelfBean>>() {
            @Override
            public void onResponse(Call<BaseBean<BookShelfBean>> call, Response<BaseBean<BookShelfBean>> response) {
                if (response.isSuccessful()) {
                    // The list and lastPager change only when CleanUserInfo.token returns true for
                    // the body's code and message; otherwise pager is rolled back exactly as for a
                    // failed HTTP status.
                    if (CleanUserInfo.token(BS1000BookShelfFragment.this, response.body().getCode(), response.body().getMessage())) {
                        if (top) {
                            recommendList.clear();
                            recommendList.addAll(response.body().getResult().getList());
                        } else {
                            recommendList.addAll(response.body().getResult().getList());
                        }

                        // Read on every accepted reply, so a refresh also reopens paging when the
                        // server reports more pages.
                        lastPager = response.body().getResult().isIsLastPage();
                        bc1100RecommendAdapter.notifyDataSetChanged();
                    } else {
                        if (top) {
                            pager = 1;
                        } else {
                            pager = pager - 1;
                        }
                    }

                } else {
                    if (top) {
                        pager = 1;
                    } else {
                        pager = pager - 1;
                    }
                    showToast(response.message());
                }

                // Stop whichever indicator started this request, on both success and error paths;
                // there is none when the answer comes after onDestroyView unbound it.
                if (top) {
                    if (refresh != null) refresh.finishRefresh();
                } else {
                    if (refresh != null) refresh.finishLoadMore();
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<BaseBean<BookShelfBean>> call, Throwable t) {
                if (isNetworkConnected()) {
                    showToast(t.getMessage());
                } else {
                    showToast("无网络");
                }
                if (top) {
                    if (refresh != null) refresh.finishRefresh();
                    pager = 1;
                } else {
                    if (refresh != null) refresh.finishLoadMore();
                    pager = pager - 1;
                }
                hideLoadingDialog();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, page 1 is reloaded and replaces the list.
        if (!hidden){
            pager = 1;
            requestList(true);
        }
    }
}
