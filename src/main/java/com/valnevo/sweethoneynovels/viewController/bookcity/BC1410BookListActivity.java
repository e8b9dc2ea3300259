/*
 * Shows a three-column grid of books loaded ten at a time, either from a keyword search or from a
 * category. The second intent value chooses the source, and the first intent value holds the
 * keyword or the category id. initDate builds the list and adapter and asks for page 1.
 * Pull-to-refresh resets pager to 1 and reloads, while load-more first checks lastPager and then
 * moves pager forward. Both request methods share pager, recommendList and lastPager: a success
 * replaces or appends items, and a failure moves pager back to its value before the request.
 */
package com.valnevo.sweethoneynovels.viewController.bookcity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.api.BookCityApi;
import com.valnevo.sweethoneynovels.bean.BaseBean;
import com.valnevo.sweethoneynovels.bean.BookBean;
import com.valnevo.sweethoneynovels.bean.BookSearchBean;
import com.valnevo.sweethoneynovels.common.activity.BaseActivity;
import com.valnevo.sweethoneynovels.common.util.ApiServiceManager;
import com.valnevo.sweethoneynovels.common.util.CleanUserInfo;
import com.valnevo.sweethoneynovels.viewController.bookcity.adapter.BC1100RecommendAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BC1410BookListActivity extends BaseActivity {


    @Bind(R.id.ri_recommend)
    RecyclerView riRecommend;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    //推荐的adpter
    private BC1100RecommendAdapter bc1100RecommendAdapter;
    //推荐的数据
    private List<BookBean> recommendList;
    //页数
    private int pager;
    /**
     * Copied from each accepted response. While it is true, load-more shows a toast and sends no
     * request.
     */
    private boolean lastPager;
    /**
     * Shown only when the whole list is empty after an accepted response.
     */
    @Bind(R.id.tv_mask)
    TextView tvMask;

    @Override
    public int getLayout() {
        return R.layout.bv1410_booklist_activity;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        setTitle("列表");
        setBackVisibily();
    }

    @Override
    public void initDate() {
        // The adapter keeps this same list instance. The request callbacks change it in place and
        // then notify the adapter, so the field must not be given a new list.
        recommendList = new ArrayList<>();
        bc1100RecommendAdapter = new BC1100RecommendAdapter(this, recommendList,false);
        riRecommend.setLayoutManager(new GridLayoutManager(this, 3));
        riRecommend.setAdapter(bc1100RecommendAdapter);
        pager = 1;
        // With the search marker the first value is used as the keyword. Otherwise it is parsed
        // with Integer.valueOf, which throws NumberFormatException if the text is not a number.
        if (getIntentData2().equals("搜索")) {
            requestList(getIntentData1(), true);
        } else {
            requestTypeList(Integer.valueOf(getIntentData1()), true);
        }

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: page 3 came back marked as last, so pulling up again only shows the
                // toast and closes the load-more indicator, and pager stays at 3.
                if (lastPager) {
                    showToast("已经是最后一页了");
                    refresh.finishLoadMore();
                } else {
                    // pager is raised before the request, because the request reads it when the
                    // call is built. If page 3 fails, the callback sets it back to 2.
                    pager++;
                    if (getIntentData2().equals("搜索")) {
                        requestList(getIntentData1(), false);

                    } else {
                        requestTypeList(Integer.valueOf(getIntentData1()), false);
                    }
                }
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 with top set to true means the response clears the old
                // items and does not append to them.
                pager = 1;
                if (getIntentData2().equals("搜索")) {
                    requestList(getIntentData1(), true);

                } else {
                    requestTypeList(Integer.valueOf(getIntentData1()), true);
                }
            }

        });

    }


    /**
     * 根据关键字搜索
     *
     * @param content 搜索内容
     * @param top     true在刷新 false 在加载
     */
    void requestList(String content, final boolean top) {
        // The loading dialog opened here is hidden at the end of both onResponse and onFailure.
        showLoadingDialog();
        BookCityApi bookCityApi = ApiServiceManager.createRetrofit("https://books.example/").create(BookCityApi.class);
        // pager is read now, when the call is built. Later changes to pager do not affect a
        // request that is already queued.
        Call<BaseBean<BookSearchBean>> callShops = bookCityApi.getBookSearch(baseToken, content, pager, 10);
        callShops.enqueue(new Callback<BaseBean<BookSearchBean>>() {
            @Override
            public void onResponse(Call<BaseBean<BookSearchBean>> call, Response<BaseBean<BookSearchBean>> response) {
                if (response.isSuccessful()) {
                    // Results are used only when CleanUserInfo.token returns true. Otherwise the
                    // page change is undone, and no toast is shown here.
                    if (CleanUserInfo.token(BC1410BookListActivity.this, response.body().getCode(), response.body().getMessage())) {
                        // A refresh replaces the items and a load-more appends them. Example: 10
                        // items plus page 2 gives 20.
                        if (top) {
                            recommendList.clear();
                            recommendList.addAll(response.body().getResult().getList());
                        } else {
                            recommendList.addAll(response.body().getResult().getList());
                        }
                        // This checks the total list and not just this page, so an empty later
                        // page still leaves the earlier items on screen.
                        if (recommendList.size() == 0) {
                            tvMask.setVisibility(View.VISIBLE);
                        } else {
                            tvMask.setVisibility(View.GONE);
                        }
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
                // Closes whichever indicator the gesture opened, on every response path, so the
                // layout never stays spinning.
                if (top) {
                    refresh.finishRefresh();
                } else {
                    refresh.finishLoadMore();
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<BaseBean<BookSearchBean>> call, Throwable t) {
                // The throwable's message is shown only while a network is connected; without one,
                // a fixed no-network toast is shown instead.
                if (isNetworkConnected()) {
                    showToast(t.getMessage());
                } else {
                    showToast("无网络");
                }
                if (top) {
                    refresh.finishRefresh();
                    pager = 1;
                } else {
                    refresh.finishLoadMore();
                    pager = pager - 1;
                }
                hideLoadingDialog();
            }
        });
    }

    /**
     * 根据分类ID得到分类列表
     *
     * @param categoryId 分类ID
     * @param top     true在刷新 false 在加载
     */
    void requestTypeList(int categoryId, final boolean top) {
        // The same flow as requestList, but it calls the category endpoint with a numeric id. The
        // two callbacks are identical, so any change to list, pager or indicator handling must be
        // made in both to keep the two sources behaving alike.
        showLoadingDialog();
        BookCityApi bookCityApi = ApiServiceManager.createRetrofit("https://books.example/").create(BookCityApi.class);
        Call<BaseBean<BookSearchBean>> callShops = bookCityApi.getBookCategortbook(baseToken, categoryId, pager, 10);
        callShops.enqueue(new Callback<BaseBean<BookSearchBean>>() {
            @Override
            public void onResponse(Call<BaseBean<BookSearchBean>> call, Response<BaseBean<BookSearchBean>> response) {
                if (response.isSuccessful()) {
                    if (CleanUserInfo.token(BC1410BookListActivity.this, response.body().getCode(), response.body().getMessage())) {
                        if (top) {
                            recommendList.clear();
                            recommendList.addAll(response.body().getResult().getList());
                        } else {
                            recommendList.addAll(response.body().getResult().getList());
                        }
                        if (recommendList.size() == 0) {
                            tvMask.setVisibility(View.VISIBLE);
                        } else {
                            tvMask.setVisibility(View.GONE);
                        }
                        // Stored only after an accepted response. A rejected or failed page leaves
                        // the earlier value in place.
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
                if (top) {
                    refresh.finishRefresh();
                } else {
                    refresh.finishLoadMore();
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<BaseBean<BookSearchBean>> call, Throwable t) {
                if (isNetworkConnected()) {
                    showToast(t.getMessage());
                } else {
                    showToast("无网络");
                }
                if (top) {
                    refresh.finishRefresh();
                    pager = 1;
                } else {
                    refresh.finishLoadMore();
                    pager = pager - 1;
                }
                hideLoadingDialog();
            }
        });
    }

}
