/*
 * Shows a book-city page with a banner, a three-column recommended grid, a hot-read list and a
 * popular grid that pages in more books. onCreateView inflates the layout once and then runs
 * initView and initDate, which build the backing lists, attach adapters and install a touch
 * listener on the scroll view; lazyLoad fires the four network requests. Each request builds its
 * own Retrofit client and enqueues the call, and its callback refills or extends one backing list
 * and notifies that list's adapter. The pager field is shared by the scroll listener, which raises
 * it, and requestBestSellerList, which sends it and lowers it again when a paged request fails.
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
 * 书城-男生
 */

public class BC1300ManBookFragment extends BaseFragment {
    @Bind(R.id.banner)
    BannerLayout banner;
    @Bind(R.id.tv_recommend_more)
    TextView tvRecommendMore;
    @Bind(R.id.rl_recommend)
    RecyclerView rlRecommend;
    @Bind(R.id.tv_popular_more)
    TextView tvPopularMore;
    @Bind(R.id.rl_popular)
    RecyclerView rlPopular;
    @Bind(R.id.lv_read)
    MyListView lvRead;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.ll_type)
    LinearLayout llType;
    @Bind(R.id.ll_charts)
    LinearLayout llCharts;
    @Bind(R.id.ll_free)
    LinearLayout llFree;
    /**
     * The fragment owns these lists and hands them to the adapters in initDate, so callbacks
     * change them in place and call notifyDataSetChanged instead of building new adapters.
     */
    private List<BookBean> recommendList, popularList;
    private BC1100RecommendAdapter bc1100RecommendAdapter, bc1100PopularAdapter;
    /**
     * Page number for the popular grid: 1 after initDate, raised by one when the user lifts a
     * finger at the bottom of the scroll view, lowered again when that page fails to load.
     */
    private int pager;
    private List<BookBean> hotReadList;
    private BC1200HotReadAdapter bc1200HotReadAdapter;
    private List<BannerBean> mImageList;


    /**
     * The layout is inflated and initialised only while fragmentView is null. Later calls bind
     * the same cached view again (onDestroyView unbinds it) and return it without reloading data.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
          /*避免多次从xml中加载布局文件（加快加载速度）*/
        if (fragmentView == null) {
            // Inflate the layout for this fragment
            setFragmentView(R.layout.bc1300_manbook_fragment, inflater, container);
            // Binding has to come before initView and initDate, since both read the bound view
            // fields, which are null until then.
            ButterKnife.bind(this, fragmentView);////////注意绑定点击
            initView();//初始化view控件
            initDate();//数据初始化
        } else {
            ButterKnife.bind(this, fragmentView);
        }
        return fragmentView;
    }

    @Override
    public void initView() {
        super.initView();
        // Both grids sit inside the ScrollView; with nested scrolling off they take no scroll
        // gestures themselves, so the whole page scrolls as one.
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
        bc1100RecommendAdapter = new BC1100RecommendAdapter(getContext(), recommendList, false);
        // Three books per row; rlPopular below uses the same grid.
        rlRecommend.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rlRecommend.setAdapter(bc1100RecommendAdapter);
        // Same adapter class as the recommended grid, but over popularList and with the flag set
        // to true.
        bc1100PopularAdapter = new BC1100RecommendAdapter(getContext(), popularList, true);
        rlPopular.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rlPopular.setAdapter(bc1100PopularAdapter);
        bc1200HotReadAdapter = new BC1200HotReadAdapter(hotReadList, getContext());
        lvRead.setAdapter(bc1200HotReadAdapter);
        //当滑动到最底部的时候 pager++，加载下一页
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // The view is at its bottom when scrollY equals content height minus
                        // viewport height; e.g. content 3000 px high in a 1000 px view is at the
                        // bottom at scrollY 2000, so pager goes from 1 to 2 and page 2 is
                        // appended.
                        if (scrollView.getChildAt(0).getHeight() - scrollView.getHeight()
                                == scrollView.getScrollY()) {
                            //加载下一页
                            pager = pager + 1;
                            requestBestSellerList(true);
                        }
                        break;

                }

                // Returning false leaves the event to the ScrollView, so normal scrolling and
                // flinging still work.
                return false;
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // The requests run concurrently; each callback touches only its own list and adapter, so
        // their order of arrival does not matter.
        requestList();
        requestRecommendList();
        requestWeekRecommendList();
        requestBestSellerList(false);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null while the lists and adapters remain, so callbacks
        // that arrive later still update the adapters; only requestList checks a view field for
        // null.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.ll_type, R.id.ll_charts, R.id.ll_free, R.id.tv_recommend_more, R.id.tv_popular_more})
    public void onClick(View view) {
        // Each of the three layout ids opens its own activity; any other id falls through the
        // switch with no action.
        switch (view.getId()) {
            case R.id.ll_type:
                //书籍分类
                startActivity(BC1120BookClassificationActivity.class);
                break;
            case R.id.ll_charts:
                //书籍排名
                startActivity(BC1130BookRankActivity.class);
                break;
            case R.id.ll_free:
                //免费书籍
                startActivity(BC1140BookFreeActivity.class);
                break;
        }
    }

    /*推荐请求*/
    void requestRecommendList() {
        showLoadingDialog();
        // A new Retrofit client and BookCityApi proxy are created for every request rather than
        // shared across the fragment's calls.
        Call<RecommendBookBean> callShops = ApiServiceManager.createRetrofit("https://novel-api.example/").create(BookCityApi.class).getRecommendList(3, 1);
        callShops.enqueue(new Callback<RecommendBookBean>() {
            @Override
            public void onResponse(Call<RecommendBookBean> call, Response<RecommendBookBean> response) {
                if (response.isSuccessful()) {
                    // A successful HTTP response still counts as an error unless the body's code
                    // is 0; then the server's message is shown and the list keeps its old
                    // contents.
                    if (response.body().getCode() == 0) {
                        recommendList.clear();
                        // Clearing first makes a repeated load replace the grid instead of adding
                        // duplicates.
                        recommendList.addAll(response.body().getResult());
                        bc1100RecommendAdapter.notifyDataSetChanged();
                    } else {
                        showToast(response.body().getMessage().toString());
                    }
                } else {
                    showToast(response.message());
                }
                // Reached on every outcome of onResponse, matching the showLoadingDialog call
                // above; onFailure hides it the same way.
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<RecommendBookBean> call, Throwable t) {
                // Tells a lost connection apart from other failures: offline, the fixed no-network
                // text is shown instead of the exception message.
                if (isNetworkConnected()) {
                    showToast(t.getMessage());
                } else {
                    showToast("无网络");
                }
                hideLoadingDialog();
            }
        });
    }

    /*最热阅读请求*/
    void requestWeekRecommendList() {
        showLoadingDialog();
        Call<RecommendBookBean> callShops = ApiServiceManager.createRetrofit("https://novel-api.example/").create(BookCityApi.class).getWeekRecommendList(3, 1);
        callShops.enqueue(new Callback<RecommendBookBean>() {
            @Override
            public void onResponse(Call<RecommendBookBean> call, Response<RecommendBookBean> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 0) {
                        // Fills the hot-read list view, replacing its previous contents like the
                        // recommended grid does.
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

    /*热门请求*/
    void requestBestSellerList(final boolean down) {
        showLoadingDialog();
        BookCityApi bookCityApi = ApiServiceManager.createRetrofit("https://novel-api.example/").create(BookCityApi.class);//接口请求基地址

        // pager is read when the call is built, so the page requested is the value the scroll
        // listener set just before.
        Call<RecommendBookBean> callShops = bookCityApi.getManBestSellerList(6, pager, 1);
        callShops.enqueue(new Callback<RecommendBookBean>() {
            @Override
            public void onResponse(Call<RecommendBookBean> call, Response<RecommendBookBean> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 0) {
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
                        // Undoing the increment keeps pager on the last page that loaded, so the
                        // next scroll to the bottom asks for the failed page again; e.g. a failed
                        // page 3 sets pager back to 2. On a non-paged load pager stays as it is.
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
                // Same rollback as for an error response, so a network failure while paging also
                // retries that page next time.
                if (down) pager = pager - 1;
                hideLoadingDialog();
            }
        });
    }

    /*广告请求*/
    void requestList() {
        // The banner request shows no loading dialog, and its onFailure does nothing, so a banner
        // that fails to load leaves the page unchanged.
        Call<BannerBean> callShops = ApiServiceManager.createRetrofit("https://novel-api.example/").create(BookCityApi.class).getBannerList(1);
        callShops.enqueue(new Callback<BannerBean>() {
            @Override
            public void onResponse(Call<BannerBean> call, Response<BannerBean> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 0) {
                        // mImageList is reassigned rather than filled in place, since it is only
                        // handed to the banner. An empty result leaves the previous banner images
                        // in place, and so does an answer that comes after onDestroyView unbound
                        // the banner.
                        mImageList = response.body().getResult();
                        if (mImageList.size() > 0 && banner != null)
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
