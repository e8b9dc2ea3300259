/*
 * Shows the books the user recently read in a ListView fed from list through
 * MN1600RecentReadingAdapter, fetched ten per page with pull-to-refresh and load-more. The views
 * are filled by ButterKnife in initView, and initDate uses them, so it relies on initView having
 * run first. Both gestures go through requestList, which replaces or appends a page and rolls
 * pager back on failure, while lastPager stops load-more at the end. The right button calls
 * requestClean, which clears the history on the server and then empties the local list.
 */
package com.valnevo.sweethoneynovels.viewController.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.api.UserApi;
import com.valnevo.sweethoneynovels.bean.BaseBean;
import com.valnevo.sweethoneynovels.bean.BookBean;
import com.valnevo.sweethoneynovels.bean.BookShelfBean;
import com.valnevo.sweethoneynovels.common.activity.BaseActivity;
import com.valnevo.sweethoneynovels.common.util.ApiServiceManager;
import com.valnevo.sweethoneynovels.common.util.CleanUserInfo;
import com.valnevo.sweethoneynovels.viewController.mine.adapter.MN1600RecentReadingAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen listing recently read books, 10 per page, with a right button that clears the whole
 * history. pager is 1-based and holds the last page loaded (0 when the first load failed).
 */
public class MN1600RecentReadingActivity extends BaseActivity {


    /**
     * These fields are package-private because the generated ViewBinder in this package assigns
     * them directly.
     */
    @Bind(R.id.rl)
    RelativeLayout rl;
    @Bind(R.id.lv_read)
    ListView lvRead;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    private List<BookBean> list;
    private MN1600RecentReadingAdapter adapter;
    /**
     * Set from each successful page and forced to true after the history is cleared; load-more
     * checks it before raising pager.
     */
    private boolean lastPager;
    private int pager;
    // pager as it was before a pull-to-refresh, put back when the refresh fails and the list stays
    private int refreshedPager;

    @Override
    public int getLayout() {
        return R.layout.mn1600_recentreading_activity;
    }

    @Override
    public void initView() {
        // Must run first: it fills rl, lvRead and refresh, which initDate then uses.
        ButterKnife.bind(this);
        setTitle("最近阅读");
        setRightName("清空");
        setBackVisibily();
    }

    @Override
    public void initDate() {
        list = new ArrayList<>();
        adapter = new MN1600RecentReadingAdapter(list,this);
        lvRead.setAdapter(adapter);
        pager = 1;
        requestList(true);
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pager is raised only after this check, so reaching the last page leaves it
                // untouched and sends no request.
                if (lastPager){
                    showToast("已经是最后一页了");
                    refresh.finishLoadMore();
                }else {
                    pager++;
                    requestList(false);
                }
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Keep the page reached so a failed refresh can put it back: with pages 1 to 4
                // shown, a failed refresh keeps those rows and pager at 4, so the next load-more
                // asks for page 5.
                refreshedPager = pager;
                pager = 1;
                requestList(true);
            }
        });
    }

    @Override
    public void clickRightButton(View view) {
        super.clickRightButton(view);
        // Each tap sends the clear request straight away, with no confirmation step in this
        // method.
        requestClean();
    }

    /**
     * The parameter refresh hides the SmartRefreshLayout field, so the callbacks reach the view as
     * MN1600RecentReadingActivity.this.refresh; true replaces list with page pager, false appends
     * that page.
     */
    void requestList(final boolean refresh){
        showLoadingDialog();
        UserApi userApi = ApiServiceManager.createRetrofit("https://reader-api.example/").create(UserApi.class);
        // Asks for page pager with a page size of 10.
        Call<BaseBean<BookShelfBean>> callShops = userApi.getReadBook(baseToken,pager,10);
        callShops.enqueue(new Callback<BaseBean<BookShelfBean>>() {
            @Override
            public void onResponse(Call<BaseBean<BookShelfBean>> call, Response<BaseBean<BookShelfBean>> response) {
                if (response.isSuccessful()) {
                    // When CleanUserInfo.token returns false, the page counts as not loaded: no
                    // rows change and pager is rolled back, with no toast from this method.
                    if (CleanUserInfo.token(MN1600RecentReadingActivity.this,response.body().getCode(),response.body().getMessage())){
                        if (refresh){
                            list.clear();
                            list.addAll(response.body().getResult().getList());
                        }else {
                            list.addAll(response.body().getResult().getList());
                        }
                        lastPager = response.body().getResult().isIsLastPage();
                        adapter.notifyDataSetChanged();
                    }else {
                        if (refresh){
                            pager = refreshedPager;
                        }else {
                            pager--;
                        }
                    }
                } else {
                    if (refresh){
                        pager = refreshedPager;
                    }else {
                        pager--;
                    }
                    showToast(response.message());
                }
                // Reached on every response path, so the indicator that started this request
                // always stops.
                if (refresh){
                    MN1600RecentReadingActivity.this.refresh.finishRefresh();
                }else {
                    MN1600RecentReadingActivity.this.refresh.finishLoadMore();
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<BaseBean<BookShelfBean>> call, Throwable t) {
                // The toast shows the error text when a network is up, otherwise a no-network
                // notice; the matching indicator then stops and pager is rolled back.
                if (isNetworkConnected()) {
                    showToast(t.getMessage());
                }else {
                    showToast("无网络");
                }
                if (refresh){
                    MN1600RecentReadingActivity.this.refresh.finishRefresh();
                    pager = refreshedPager;
                }else {
                    MN1600RecentReadingActivity.this.refresh.finishLoadMore();
                    pager--;
                }
                hideLoadingDialog();
            }
        });
    }

    /**
     * Clears the whole reading history for baseToken on the server. The local list is emptied only
     * after a response that CleanUserInfo.token accepts; on an HTTP error or a failure the rows
     * stay as they were.
     */
    void requestClean(){
        showLoadingDialog();
        UserApi userApi = ApiServiceManager.createRetrofit("https://reader-api.example/").create(UserApi.class);
        Call<BaseBean> callShops = userApi.getCleanRead(baseToken);
        callShops.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful()) {
                    if (CleanUserInfo.token(MN1600RecentReadingActivity.this,response.body().getCode(),response.body().getMessage())){
                        list.clear();
                        adapter.notifyDataSetChanged();
                        // Stops load-more from asking for pages of a history that is now empty;
                        // the next refresh reads the flag from the server again.
                        lastPager = true;
                    }
                } else {
                    showToast(response.message());
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                if (isNetworkConnected()) {
                    showToast(t.getMessage());
                }else {
                    showToast("无网络");
                }

                hideLoadingDialog();
            }
        });
    }
}
