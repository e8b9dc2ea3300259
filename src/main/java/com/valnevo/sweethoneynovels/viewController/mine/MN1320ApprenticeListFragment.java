/*
 * Shows the apprentice earnings list on the wallet pager's second page. Like the task list, it
 * inflates and wires its view once. It sends the request only from lazyLoad, so the load happens
 * when BaseFragment triggers that hook rather than when the view is created. Results replace the
 * contents of the adapter's list, and an empty result becomes one placeholder row.
 */
package com.valnevo.sweethoneynovels.viewController.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.api.UserApi;
import com.valnevo.sweethoneynovels.bean.BaseArrayBean;
import com.valnevo.sweethoneynovels.bean.MentorBean;
import com.valnevo.sweethoneynovels.common.activity.BaseFragment;
import com.valnevo.sweethoneynovels.common.util.ApiServiceManager;
import com.valnevo.sweethoneynovels.common.util.CleanUserInfo;
import com.valnevo.sweethoneynovels.viewController.mine.adapter.MN1320ApprenticeListAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MN1320ApprenticeListFragment extends BaseFragment {
    private ListView lv_mytudi;
    private List<MentorBean> mlist;
    private MN1320ApprenticeListAdapter apprenticeListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view and its adapter are built once per fragment instance; later calls return the
        // stored view.
        if (fragmentView == null) {
            setFragmentView(R.layout.fd1230_apperenticelist_fragment, inflater, container);
            initView();
            initDate();
        }
        return fragmentView;
    }

    @Override
    public void initView() {
        super.initView();
        lv_mytudi = (ListView) fragmentView.findViewById(R.id.lv_mytudi);
    }

    @Override
    public void initDate() {
        super.initDate();
        mlist = new ArrayList<>();
        apprenticeListAdapter = new MN1320ApprenticeListAdapter(mlist, getContext());
        // No request is made here, so the list stays empty until lazyLoad runs.
        lv_mytudi.setAdapter(apprenticeListAdapter);
    }

    @Override
    protected void lazyLoad() {
        // Each call sends a fresh request, and each accepted response replaces the rows rather
        // than adding to them.
        requestList();
    }

    void requestList() {
        showLoadingDialog();
        UserApi userApi = ApiServiceManager.createRetrofit("https://api.novel.example/").create(UserApi.class);
        Call<BaseArrayBean<MentorBean>> callShops = userApi.getMentorMoney(baseToken);
        callShops.enqueue(new Callback<BaseArrayBean<MentorBean>>() {
            @Override
            public void onResponse(Call<BaseArrayBean<MentorBean>> call, Response<BaseArrayBean<MentorBean>> response) {
                if (response.isSuccessful()) {
                    // When the code is rejected, the previous rows stay in place and the adapter
                    // is not notified.
                    if (CleanUserInfo.token(MN1320ApprenticeListFragment.this, response.body().getCode(), response.body().getMessage())) {
                        mlist.clear();
                        mlist.addAll(response.body().getResult());
                        // Show a placeholder row when there are no apprentices
                        if (mlist.size() == 0) {
                            // After any accepted response the adapter has at least one row: for an
                            // empty result, one row whose telephone field carries the
                            // no-apprentices text and whose amount is 0.00.
                            MentorBean bean = new MentorBean();
                            bean.setTelephone("暂无徒弟");
                            bean.setAmount(0.00);
                            mlist.add(bean);
                        }
                        apprenticeListAdapter.notifyDataSetChanged();
                    }
                } else {
                    showToast(response.message());
                }
                // Runs after both the accepted and the rejected case, so the dialog from
                // requestList always closes once a response arrives.
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<BaseArrayBean<MentorBean>> call, Throwable t) {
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
