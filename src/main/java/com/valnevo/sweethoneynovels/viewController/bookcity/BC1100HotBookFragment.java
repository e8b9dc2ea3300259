/*
 * Shows a book-city page made of a banner, a three-column recommend grid, a hot-read list and a
 * three-column popular grid, each filled by its own asynchronous request. onCreateView builds the
 * layout once, binds the views and runs initView and then initDate. initDate creates the backing
 * lists, hands each one to its adapter, fires the four requests and installs a touch listener that
 * loads further pages of the popular grid. Each callback changes the list its adapter holds and
 * then calls notifyDataSetChanged, so those lists must stay the same instances. The pager field
 * tracks the popular grid's current page and is rolled back when a paging request fails.
 */
package com.valnevo.sweethoneynovels.viewController.bookcity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.api.BookCityApi;
import com.valnevo.sweethoneynovels.bean.BannerBean;
import com.valnevo.sweethoneynovels.bean.BookBean;
import com.valnevo.sweethoneynovels.bean.RecommendBookBean;
import com.valnevo.sweethoneynovels.common.activity.BaseFragment;
import com.valnevo.sweethoneynovels.common.util.ApiServiceManager;
import com.valnevo.sweethoneynovels.common.view.BannerLayout;
import com.valnevo.sweethoneynovels.common.view.MyListView;
import com.valnevo.sweethoneynovels.viewController.bookcity.adapter.BC1100HotReadAdapter;
import com.valnevo.sweethoneynovels.viewController.bookcity.adapter.BC1100RecommendAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description ：热门图书
 */
public class BC1100HotBookFragment extends BaseFragment {

    /**
     * These lists are the same instances passed to the adapters in initDate; the callbacks clear
     * and refill them in place, and assigning a new list here would leave its adapter showing
     * stale data.
     */
    private List<BookBean> recommendList;
    private List<BookBean> popularList;
    private List<BookBean> hotReadList;
    private BC1100RecommendAdapter bc1100RecommendAdapter;
    private BC1100RecommendAdapter bc1100PopularAdapter;
    private BC1100HotReadAdapter bc1100HotReadAdapter;
    private List<BannerBean> mImageList;
    /**
     * One-based page of the popular request. A scroll to the bottom raises it before asking for
     * the next page, and a failure lowers it again: after a failed load of page 2 it is back at 1,
     * so the next scroll to the bottom retries page 2.
     */
    private int pager;

    /**
     * The fields below are set by the binder in onCreateView and nulled in onDestroyView; they are
     * not private because ButterKnife assigns them from outside the class.
     */
    @Bind(R.id.banner)
    BannerLayout banner;

    @Bind(R.id.tv_recommend_more)
    TextView tvRecommendMore;

    @Bind(R.id.rl_recommend)
    RecyclerView rlRecommend;

    @Bind(R.id.tv_read_more)
    TextView tvReadMore;

    @Bind(R.id.lv_read)
    MyListView lvRead;

    @Bind(R.id.tv_popular_more)
    TextView tvPopularMore;

    @Bind(R.id.rl_popular)
    RecyclerView rlPopular;

    @Bind(R.id.scrollView)
    ScrollView scrollView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built and loaded only once; when fragmentView already exists it is bound
        // again (onDestroyView unbinds it) and returned, and no requests are sent again.
        if (fragmentView == null) {
            setFragmentView(R.layout.bc1100_hotbook_fragment, inflater, container);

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
        // Both grids sit inside scrollView, so nested scrolling is turned off to let swipes move
        // the outer page rather than the grids.
        rlRecommend.setNestedScrollingEnabled(false);
        rlPopular.setNestedScrollingEnabled(false);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initDate() {
        super.initDate();
        pager = 1;
        recommendList = new ArrayList<>();
        popularList = new ArrayList<>();
        hotReadList = new ArrayList<>();
        mImageList = new ArrayList<>();

        // The recommend and popular grids share one adapter class and differ only in the boolean
        // passed as the third argument.
        bc1100RecommendAdapter = new BC1100RecommendAdapter(getContext(), recommendList, false);
        rlRecommend.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rlRecommend.setAdapter(bc1100RecommendAdapter);

        bc1100PopularAdapter = new BC1100RecommendAdapter(getContext(), popularList, true);
        rlPopular.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rlPopular.setAdapter(bc1100PopularAdapter);

        bc1100HotReadAdapter = new BC1100HotReadAdapter(hotReadList, getContext());
        lvRead.setAdapter(bc1100HotReadAdapter);
        // The three list requests each show the loading dialog and hide it when they finish; the
        // banner request shows none. requestBestSellerList(false) loads page 1 and replaces the
        // popular list.
        requestList();
        requestRecommendList();
        requestWeekRecommendList();
        requestBestSellerList(false);

        // Paging is driven by this listener rather than by the grid, because the popular grid does
        // not scroll on its own.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()){
                    case MotionEvent.ACTION_UP:
                        //滚动到底
                        if ((scrollView.getChildAt(0).getHeight()
                                - scrollView.getHeight()) == scrollView.getScrollY()){
                            pager = pager + 1;
                            requestBestSellerList(true);
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event to the ScrollView, so normal scrolling
                // continues.
                return false;
            }
        });
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding drops the view references, while fragmentView is kept so that onCreateView can
        // bind it again without reloading.
        ButterKnife.unbind(this);
    }

    /**
     * Receives clicks from the three "more" labels through the binder's listeners and tells them
     * apart by view id.
     */
    @OnClick({R.id.tv_recommend_more, R.id.tv_read_more, R.id.tv_popular_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_recommend_more:
                break;
            case R.id.tv_read_more:
                break;
            case R.id.tv_popular_more:
                break;
            default:
                break;
        }
    }

    /**
     * 小编力荐列表
     */
    void requestRecommendList() {
        showLoadingDialog();
        // Each request builds its own Retrofit service for the same base address.
        BookCityApi bookCityApi = ApiServiceManager.createRetrofit("https://api.example/")
                .create(BookCityApi.class);
        Call<RecommendBookBean> callShops = bookCityApi.getRecommendList(3, 3);
        callShops.enqueue(new Callback<RecommendBookBean>() {
            @Override
            public void onResponse(Call<RecommendBookBean> call, Response<RecommendBookBean> response) {
                if (response.isSuccessful()) {
                    // The body carries a code of its own: 0 fills the list, any other value shows
                    // the server's message, and an HTTP error shows the status message. All paths
                    // end by hiding the loading dialog.
                    if (response.body().getCode() == 0) {
                        recommendList.clear();
                        recommendList.addAll(response.body().getResult());
                        bc1100RecommendAdapter.notifyDataSetChanged();
                    } else {
                        showToast(response.body().getMessage().toString());
                    }
                } else {
                    showToast(response.message());
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<RecommendBookBean> call, Throwable t) {
                // A connectivity check decides whether the user sees the exception text or a
                // no-network toast.
                if (isNetworkConnected()) {
                    showToast(t.getMessage());
                } else {
                    showToast("无网络");
                }
                hideLoadingDialog();
            }
        });
    }

    /**
     * 最热阅读列表
     */
    void requestWeekRecommendList() {
        showLoadingDialog();
        BookCityApi bookCityApi = ApiServiceManager.createRetrofit("https://api.example/")
                .create(BookCityApi.class);
        Call<RecommendBookBean> callShops = bookCityApi.getWeekRecommendList(3, 3);
        callShops.enqueue(new Callback<RecommendBookBean>() {
            @Override
            public void onResponse(Call<RecommendBookBean> call, Response<RecommendBookBean> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 0) {
                        hotReadList.clear();
                        hotReadList.addAll(response.body().getResult());
                        bc1100HotReadAdapter.notifyDataSetChanged();
                    } else {
                        showToast(response.body().getMessage().toString());
                    }
                } else {
                    showToast(response.message());
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<RecommendBookBean> call, Throwable t) {
                if (isNetworkConnected()) {
                    showToast(t.getMessage());
                } else {
                    showToast("无网络");
                }
                hideLoadingDialog();
            }
        });
    }

    /**
     * 热门小说列表
     */
    void requestBestSellerList(final boolean down) {
        showLoadingDialog();
        BookCityApi bookCityApi = ApiServiceManager.createRetrofit("https://api.example/")
                .create(BookCityApi.class);
        // The page requested is the current pager, which the touch listener has already raised
        // when down is true.
        Call<RecommendBookBean> callShops = bookCityApi.getBestSellerList(6, pager);
        callShops.enqueue(new Callback<RecommendBookBean>() {
            @Override
            public void onResponse(Call<RecommendBookBean> call, Response<RecommendBookBean> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 0) {
                        // When down is true the new page is added after the rows already shown;
                        // otherwise the list is reset to page 1.
                        if (down) {
                            popularList.addAll(response.body().getResult());
                            bc1100PopularAdapter.notifyDataSetChanged();
                        } else {
                            popularList.clear();
                            popularList.addAll(response.body().getResult());
                            bc1100PopularAdapter.notifyDataSetChanged();
                        }
                    } else {
                        showToast(response.body().getMessage().toString());
                        // An error code on a paging request undoes the increment made by the touch
                        // listener, so the same page is asked for again later.
                        if (down) pager = pager - 1;
                    }
                } else {
                    showToast(response.message());
                    if (down) pager = pager - 1;
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<RecommendBookBean> call, Throwable t) {
                if (isNetworkConnected()) {
                    showToast(t.getMessage());
                } else {
                    showToast("无网络");
                }
                // A failed paging request also lowers pager, keeping it equal to the last page
                // actually shown.
                if (down) pager = pager - 1;
                hideLoadingDialog();
            }
        });
    }

    /**
     * 轮播图
     */
    void requestList() {
        // The banner request shows no dialog and ignores failures and non-zero codes, so the
        // banner keeps whatever it showed before.
        Call<BannerBean> callShops = ApiServiceManager.createRetrofit("https://api.example/")
                .create(BookCityApi.class).getBannerList(3);
        callShops.enqueue(new Callback<BannerBean>() {
            @Override
            public void onResponse(Call<BannerBean> call, Response<BannerBean> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 0) {
                        // Only the banner reads this list, so replacing the reference is fine
                        // here. An empty result leaves the banner as it was, and so does an
                        // answer that comes after onDestroyView unbound the banner.
                        mImageList = response.body().getResult();
                        if (mImageList.size() > 0 && banner != null) {
                            banner.setViewUrls(mImageList);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BannerBean> call, Throwable t) {
            }
        });
    }
}
