/*
 * Shows the user's apprentices in a ListView. The view is inflated once and an adapter is bound to
 * a shared list. When BaseFragment calls the lazyLoad hook, the list is fetched from
 * UserApi.getMentorMoney with the base token. An accepted reply refills the list in place and
 * refreshes the adapter, adding one placeholder row when the server returns nothing; errors become
 * toasts.
 */
package com.valnevo.sweethoneynovels.viewController.find;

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
import com.valnevo.sweethoneynovels.viewController.find.adapter.HM1230ApprenticeListAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FD1230ApprenticeListFragment extends BaseFragment {


    /**
     * Backing list shared with the adapter; it is cleared and refilled but never reassigned, so
     * the adapter keeps reading the same instance.
     */
    private List<MentorBean> mlist;

    private HM1230ApprenticeListAdapter apprenticeListAdapter;

    private ListView lv_mytudi;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The null check makes inflation and setup run only on the first call; later calls return
        // the cached view with its adapter and list intact.
        if(fragmentView == null){
            setDensity();
            setFragmentView(R.layout.fd1230_apperenticelist_fragment, inflater, container);
            // initView must run before initDate, because initDate attaches the adapter to the
            // lv_mytudi found in initView.
            initView();
            initDate();
        }
        return fragmentView;
    }

    @Override
    public void initView() {
        super.initView(); lv_mytudi = (ListView) fragmentView.findViewById(R.id.lv_mytudi);
    }

    @Override
    public void initDate() {
        super.initDate();
        mlist = new ArrayList<>();
        apprenticeListAdapter = new HM1230ApprenticeListAdapter(mlist,getContext());
        lv_mytudi.setAdapter(apprenticeListAdapter);
    }

    @Override
    protected void lazyLoad() {
        requestList();
    }


    void requestList(){
        showLoadingDialog();
        final UserApi userApi = ApiServiceManager.createRetrofit("https://api.novels.example/").create(UserApi.class);
        Call<BaseArrayBean<MentorBean>> callShops = userApi.getMentorMoney(baseToken);
        callShops.enqueue(new Callback<BaseArrayBean<MentorBean>>() {
            @Override
            public void onResponse(Call<BaseArrayBean<MentorBean>> call, Response<BaseArrayBean<MentorBean>> response) {
                if(response.isSuccessful()){
                    // Rows change only when CleanUserInfo.token accepts the body's code and
                    // message; otherwise the previous rows stay.
                    if(CleanUserInfo.token(FD1230ApprenticeListFragment.this,response.body().getCode(),response.body().getMessage())){
                        mlist.clear();
                        mlist.addAll(response.body().getResult());
                        // Placeholder row when there are no apprentices yet
                        if(mlist.size()==0){
                            // Example: an empty result leaves one row with the placeholder
                            // telephone text and amount 0.0, so an accepted reply always shows at
                            // least one row.
                            MentorBean mentorBean=new MentorBean();
                            mentorBean.setTelephone("暂无徒弟");
                            mentorBean.setAmount(0.0);
                            mlist.add(mentorBean);
                        }
                        apprenticeListAdapter.notifyDataSetChanged();
                    }
                }else{
                    showToast(response.message());
                }
                // Runs on both the accepted and the HTTP-error paths, closing the dialog opened at
                // the start of requestList.
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<BaseArrayBean<MentorBean>> call, Throwable t) {
                // With no connection, a fixed no-network message is shown instead of the exception
                // text.
                if(isNetworkConnected()){
                    showToast(t.getMessage());
                }else{
                    showToast("无网络");
                }
                hideLoadingDialog();
            }
        });
    }

}
