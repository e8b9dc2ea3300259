/*
 * Shows a book-city page made of a banner, three shortcut rows that open other activities, a
 * recommend grid, a list filled from the week-recommend call and a grid filled from the
 * best-seller call. onCreateView inflates and binds the layout once, and initView and initDate set
 * up the recycler views, backing lists, adapters and a scroll-to-bottom listener. lazyLoad then
 * starts four Retrofit requests at once. Each callback refills its list in place and notifies the
 * matching adapter, so initDate must have run before any answer arrives. The pager field is shared
 * between the scroll listener and requestBestSellerList, which raise it for the next page and
 * lower it again when that page fails to load.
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
import android.widget.LinearLayout;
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
import com.valnevo.sweethoneynovels.viewController.bookcity.adapter.BC1100RecommendAdapter;
import com.valnevo.sweethoneynovels.viewController.bookcity.adapter.BC1200HotReadAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 女生
 */

public class BC1200WomanBookFragment extends BaseFragment {


    @Bind(R.id.banner)
    BannerLayout banner;
    @Bind(R.id.ll_type)
    LinearLayout llType;
    @Bind(R.id.ll_charts)
    LinearLayout llCharts;
    @Bind(R.id.ll_free)
    LinearLayout llFree;
    @Bind(R.id.tv_recommend_more)
    TextView tvRecommendMore;
    @Bind(R.id.rl_recommend)
    RecyclerView rlRecommend;
    @Bind(R.id.lv_read)
    MyListView lvRead;
    @Bind(R.id.tv_popular_more)
    TextView tvPopularMore;
    @Bind(R.id.rl_popular)
    RecyclerView rlPopular;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Two instances of the same adapter class: the recommend grid passes false and the popular
     * grid passes true as the third constructor argument.
     */
    private BC1100RecommendAdapter bc1100RecommendAdapter;
    private BC1100RecommendAdapter bc1100PopularAdapter;
    private BC1200HotReadAdapter bc1200HotReadAdapter;
    private List<BookBean> recommendList;
    private List<BookBean> popularList;
    private List<BookBean> hotReadList;
    /**
     * Page number for the best-seller request; it starts at 1 in initDate, grows by one on each
     * lift at the bottom of the scroll view and drops back by one when that page does not load.
     */
    private int pager;
    private List<BannerBean> mImageList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and set up only while fragmentView is still null. Otherwise the
        // existing view is bound again (onDestroyView unbinds it) and returned, without new lists
        // or adapters.
        if (fragmentView == null) {
            setFragmentView(R.layout.bc1200_wamanbook_fragment, inflater, container);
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
        // Turning off nested scrolling keeps the two grids from taking scroll gestures for
        // themselves, so drags move the outer ScrollView, whose bottom the touch listener checks.
        rlRecommend.setNestedScrollingEnabled(false);
        rlPopular.setNestedScrollingEnabled(false);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initDate() {
        super.initDate();
        pager = 1;
        // The three book lists are created here and handed to the adapters; the request callbacks
        // only clear and add to these same objects before notifying, never replacing them.
        recommendList = new ArrayList<>();
        popularList = new ArrayList<>();
        hotReadList = new ArrayList<>();
        mImageList = new ArrayList<>();
        bc1100RecommendAdapter = new BC1100RecommendAdapter(getContext(), recommendList, false);
        rlRecommend.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rlRecommend.setAdapter(bc1100RecommendAdapter);
        bc1100PopularAdapter = new BC1100RecommendAdapter(getContext(), popularList, true);
        rlPopular.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rlPopular.setAdapter(bc1100PopularAdapter);
        bc1200HotReadAdapter = new BC1200HotReadAdapter(hotReadList, getContext());
        lvRead.setAdapter(bc1200HotReadAdapter);

        // The check runs only when the finger lifts. An ACTION_UP at the very bottom asks for the
        // next best-seller page and appends it. Returning false leaves the event to the
        // ScrollView, so scrolling itself works as usual.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // 判断是否滑动到底部
                        if (scrollView.getChildAt(0).getHeight() - scrollView.getHeight()
                                == scrollView.getScrollY()) {
                            pager = pager + 1;
                            requestBestSellerList(true);
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // The four requests run at the same time and may finish in any order; three of them show
        // the loading dialog and each hides it in its own callback, while requestList shows none.
        // The best-seller call passes false so the grid is replaced, not appended to.
        requestList();
        requestRecommendList();
        requestWeekRecommendList();
        requestBestSellerList(false);
    }

    @Override
    protected void stopLoad() {
        super.stopLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields back to null through the view binder; a later onCreateView
        // binds them again.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.ll_type, R.id.ll_charts, R.id.ll_free, R.id.tv_recommend_more, R.id.tv_popular_more})
    public void onClick(View view) {
        // Each of the first three ids opens one activity, passed to startActivity by its class.
        switch (view.getId()) {
            case R.id.ll_type:
                startActivity(BC1120BookClassificationActivity.class);
                break;
            case R.id.ll_charts:
                startActivity(BC1130BookRankActivity.class);
                break;
            case R.id.ll_free:
                startActivity(BC1140BookFreeActivity.class);
                break;
            case R.id.tv_recommend_more:
                break;
            case R.id.tv_popular_more:
                break;
        }
    }

    /**
     * 热门推荐
     */
    void requestRecommendList() {
        showLoadingDialog();
        Call<RecommendBookBean> callShops = ApiServiceManager.createRetrofit("https://api.example/").create(BookCityApi.class).getRecommendList(3, 2);
        callShops.enqueue(new Callback<RecommendBookBean>() {
            @Override
            public void onResponse(Call<RecommendBookBean> call, Response<RecommendBookBean> response) {
                // A successful HTTP answer still carries its own code. Only 0 counts as success;
                // any other code shows the body's message and leaves the list as it was, and an
                // HTTP error shows the status message. hideLoadingDialog runs on every path
                // through both callbacks.
                if (response.isSuccessful()) {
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
                // With a connection the failure's own message is shown; without one, a fixed
                // no-network text is shown.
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
     * 周推荐
     */
    void requestWeekRecommendList() {
        showLoadingDialog();
        Call<RecommendBookBean> callShops = ApiServiceManager.createRetrofit("https://api.example/").create(BookCityApi.class).getWeekRecommendList(3, 2);
        callShops.enqueue(new Callback<RecommendBookBean>() {
            @Override
            public void onResponse(Call<RecommendBookBean> call, Response<RecommendBookBean> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 0) {
                        // This call's result goes to hotReadList, and so to the lvRead list view,
                        // replacing whatever that list showed before.
                        hotReadList.clear();
                        hotReadList.addAll(response.body().getResult());
                        bc1200HotReadAdapter.notifyDataSetChanged();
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
     * 畅销榜
     */
    void requestBestSellerList(final boolean down) {
        showLoadingDialog();
        BookCityApi bookCityApi = ApiServiceManager.createRetrofit("https://api.example/").create(BookCityApi.class);
        // The current pager value is sent, so the first load after initDate asks for page 1 and
        // each lift at the bottom asks for the page after the last one loaded.
        Call<RecommendBookBean> callShops = bookCityApi.getManBestSellerList(6, pager, 2);
        callShops.enqueue(new Callback<RecommendBookBean>() {
            @Override
            public void onResponse(Call<RecommendBookBean> call, Response<RecommendBookBean> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 0) {
                        // With down true the page is added below the rows already shown; with down
                        // false the grid is cleared first, which is how lazyLoad starts it.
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
                        // Undoing the increment made by the scroll listener keeps pager on the
                        // last page that loaded: if page 2 fails, pager goes back to 1, so the
                        // next lift at the bottom asks for page 2 again. With down false nothing
                        // was raised, so nothing is undone; a failed call is rolled back the same
                        // way.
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
                if (down) pager = pager - 1;
                hideLoadingDialog();
            }
        });
    }

    /**
     * 广告
     */
    void requestList() {
        Call<BannerBean> callShops = ApiServiceManager.createRetrofit("https://api.example/").create(BookCityApi.class).getBannerList(2);
        callShops.enqueue(new Callback<BannerBean>() {
            @Override
            public void onResponse(Call<BannerBean> call, Response<BannerBean> response) {
                // The banner request shows no loading dialog and ignores failures. An empty result
                // leaves the banner as it was, and so does an answer that comes after
                // onDestroyView unbound the banner.
                if (response.isSuccessful() && response.body().getCode() == 0) {
                    // The result replaces mImageList instead of filling it, so the list made in
                    // initDate is dropped once a banner answer succeeds.
                    mImageList = response.body().getResult();
                    if (mImageList.size() > 0 && banner != null) {
                        banner.setViewUrls(mImageList);
                    }
                }
            }

            @Override
            public void onFailure(Call<BannerBean> call, Throwable t) {

            }
        });
    }

}
