/*
 * Shows the task earnings list on the wallet pager's first page. The view is inflated and filled
 * once. initDate wires an empty list to the adapter and at once requests the tasks. The results
 * are copied into that same list, and then the adapter is notified.
 */
package com.valnevo.sweethoneynovels.viewController.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.api.UserApi;
import com.valnevo.sweethoneynovels.bean.BaseArrayBean;
import com.valnevo.sweethoneynovels.bean.TaskMoneyBean;
import com.valnevo.sweethoneynovels.common.activity.BaseFragment;
import com.valnevo.sweethoneynovels.common.util.ApiServiceManager;
import com.valnevo.sweethoneynovels.common.util.CleanUserInfo;
import com.valnevo.sweethoneynovels.common.view.MyListView;
import com.valnevo.sweethoneynovels.viewController.mine.adapter.MN1310TaskListAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MN1310TaskListFragment extends BaseFragment {
    private MyListView lv_mytudi;
    private List<TaskMoneyBean> mlist;
    private MN1310TaskListAdapter taskListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // fragmentView lasts as long as the fragment instance, so when the pager asks for the view
        // again the stored view comes back without being inflated or requested again.
        if (fragmentView == null) {
            setFragmentView(R.layout.mn1320_apperenticelist_fragment, inflater, container);
            initView();
            initDate();
        }
        return fragmentView;
    }

    @Override
    public void initView() {
        super.initView();
        lv_mytudi = (MyListView) fragmentView.findViewById(R.id.lv_mytudi);
    }

    @Override
    public void initDate() {
        super.initDate();
        mlist = new ArrayList<>();
        taskListAdapter = new MN1310TaskListAdapter(getContext(), mlist);
        lv_mytudi.setAdapter(taskListAdapter);
        // The request is made here rather than in lazyLoad, so the tasks load as soon as the view
        // is first created.
        requestTaskList();
    }

    @Override
    protected void lazyLoad() {

    }

    void requestTaskList() {
        showLoadingDialog();
        UserApi userApi = ApiServiceManager.createRetrofit("https://api.novel.example/").create(UserApi.class);
        Call<BaseArrayBean<TaskMoneyBean>> callShops = userApi.getTaskMoney(baseToken);
        callShops.enqueue(new Callback<BaseArrayBean<TaskMoneyBean>>() {
            @Override
            public void onResponse(Call<BaseArrayBean<TaskMoneyBean>> call, Response<BaseArrayBean<TaskMoneyBean>> response) {
                if (response.isSuccessful()) {
                    if (CleanUserInfo.token(MN1310TaskListFragment.this, response.body().getCode(), response.body().getMessage())) {
                        // Clearing and refilling mlist keeps the list object the adapter holds;
                        // assigning a new list would leave the adapter showing the old rows.
                        mlist.clear();
                        mlist.addAll(response.body().getResult());
                        taskListAdapter.notifyDataSetChanged();
                    }
                } else {
                    showToast(response.message());
                }
                // Hidden after both the accepted and the rejected case, so a rejected code never
                // leaves the dialog open.
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<BaseArrayBean<TaskMoneyBean>> call, Throwable t) {
                // The same failure handling as the balance request: the throwable's message when
                // connected, and a fixed no-network message when not.
                if (isNetworkConnected()) {
                    showToast(t.getMessage());
                } else {
                    showToast("无网络");
                }
                hideLoadingDialog();
            }
        });
    }
}
