/*
 * Shows the message list for the session in baseToken, ten per page, in a ListView fed from mList
 * through MN1500MessageAdapter. initDate loads page 1. Pull-to-refresh then reloads page 1 and
 * replaces the rows, and load-more asks for the next page and appends it. Both go through
 * requestList, which keeps pager on the last page actually loaded. isLast comes from each
 * successful response and stops load-more before it sends a request past the end, and tapping a
 * row with jump type 2 opens its URL in BPWebviewActivity.
 */
package com.valnevo.sweethoneynovels.viewController.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.api.UserApi;
import com.valnevo.sweethoneynovels.bean.BaseBean;
import com.valnevo.sweethoneynovels.bean.MessageBean;
import com.valnevo.sweethoneynovels.common.activity.BaseActivity;
import com.valnevo.sweethoneynovels.common.util.ApiServiceManager;
import com.valnevo.sweethoneynovels.common.util.CleanUserInfo;
import com.valnevo.sweethoneynovels.common.view.BPWebviewActivity;
import com.valnevo.sweethoneynovels.viewController.mine.adapter.MN1500MessageAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MN1500MeaaageActivity extends BaseActivity {

    private ListView lv_message;
    private RelativeLayout rl;
    private SmartRefreshLayout refresh;
    /**
     * True once a successful response marks its page as the final one, and false until then; each
     * successful refresh sets it again, so load-more can resume.
     */
    private boolean isLast;
    /**
     * 1-based number of the page last requested; rolled back on any failure so it matches the last
     * page that was loaded.
     */
    private int pager;
    // pager as it was before a pull-to-refresh, put back when the refresh fails and the list stays
    private int refreshedPager;
    private List<MessageBean.ListBean> mList;
    private MN1500MessageAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.mn1500_message_activity;
    }

    @Override
    public void initView() {
        setTitle("消息列表");
        setBackVisibily();
        lv_message = (ListView) findViewById(R.id.lv_message);
        refresh = (SmartRefreshLayout) findViewById(R.id.refresh);
        rl = (RelativeLayout) findViewById(R.id.rl);
        rl.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void initDate() {
        // The adapter is given this same instance, and requestList only clears and fills it, so
        // the list must never be replaced.
        mList = new ArrayList<>();
        adapter = new MN1500MessageAdapter(mList,this);
        lv_message.setAdapter(adapter);
        pager = 1;
        // The first load takes the refresh path, so if it fails pager goes back to refreshedPager,
        // which is still 0 here.
        requestList(true);
        //下拉刷新
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Keep the page reached so a failed refresh can restore it: at page 3, a failed
                // refresh leaves the three pages shown and pager at 3, so the next load-more asks
                // for page 4.
                refreshedPager = pager;
                pager = 1;
                requestList(true);
            }
        });
        //上拉加载
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pager is raised before the isLast check and lowered again when it is set, so no
                // request goes out and pager stays on the last loaded page.
                pager++;
                if (isLast){
                    showToast("没有更多数据了");
                    pager--;
                    // Still needed when no request is sent, so the load-more indicator stops.
                    refresh.finishLoadMore();
                }else{
                    requestList(false);
                }
            }
        });

        lv_message.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 2-跳转网页
                if (mList.get(position).getJumpType()==2){
                    Bundle bundle = new Bundle();
                    bundle.putString("url", mList.get(position).getJumpUrl());
                    startActivity(BPWebviewActivity.class, bundle);
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Loads page `pager`. When top is true the list is replaced; when false the page is appended.
     * On any failure pager is rolled back: for a refresh to its value before it (0 before the first
     * load), or down by one for load-more. For example, a failed request for page 3 leaves pager at
     * 2, so the next load-more asks for page 3 again.
     */
    void requestList(final boolean top){
        showLoadingDialog();
        UserApi userApi = ApiServiceManager.createRetrofit("https://reader-api.example/").create(UserApi.class);
        // Asks for page pager with a page size of 10.
        Call<BaseBean<MessageBean>> callShops = userApi.getMessageList(baseToken,pager,10);
        callShops.enqueue(new Callback<BaseBean<MessageBean>>() {
            @Override
            public void onResponse(Call<BaseBean<MessageBean>> call, Response<BaseBean<MessageBean>> response) {
                if (response.isSuccessful()) {
                    // When CleanUserInfo.token returns false, the page counts as not loaded: the
                    // rows stay as they are and pager is rolled back, with no toast from this
                    // method.
                    if (CleanUserInfo.token(MN1500MeaaageActivity.this,response.body().getCode(),response.body().getMessage())){
                        if (top){
                            mList.clear();
                            mList.addAll(response.body().getResult().getList());
                        }else {
                            mList.addAll(response.body().getResult().getList());
                        }
                        isLast = response.body().getResult().isIsLastPage();
                        adapter.notifyDataSetChanged();
                    }else {
                        if (top){
                            pager = refreshedPager;
                        }else {
                            pager--;
                        }
                    }
                } else {
                    if (top){
                        pager = refreshedPager;
                    }else {
                        pager--;
                    }
                    // HTTP error: pager is rolled back the same way and the status message is
                    // shown.
                    showToast(response.message());
                }
                // Reached on every response path, so the indicator that matches the kind of
                // request that started this call always stops.
                if (top){
                    refresh.finishRefresh();
                }else {
                    refresh.finishLoadMore();
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<BaseBean<MessageBean>> call, Throwable t) {
                // The toast shows the error text when a network is up, otherwise a no-network
                // notice; pager is then rolled back as on an HTTP error.
                if (isNetworkConnected()) {
                    showToast(t.getMessage());
                }else {
                    showToast("无网络");
                }
                if (top){
                    refresh.finishRefresh();
                    pager = refreshedPager;
                }else {
                    refresh.finishLoadMore();
                    pager--;
                }
                hideLoadingDialog();
            }
        });
    }
}
