/*
 * Shows three fixed images loaded by URL with Glide, a link to an image screen, and a list of
 * Top10Bean entries fetched from the server. onCreateView builds the view once, initView looks up
 * the views by id, and initDate attaches an adapter over mlist and requests the list right away,
 * so lazyLoad has nothing to do. The response replaces mlist's contents in place and refreshes the
 * adapter.
 */
package com.valnevo.sweethoneynovels.viewController.find;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.api.UserApi;
import com.valnevo.sweethoneynovels.bean.BaseArrayBean;
import com.valnevo.sweethoneynovels.bean.Top10Bean;
import com.valnevo.sweethoneynovels.common.activity.BaseFragment;
import com.valnevo.sweethoneynovels.common.util.ApiServiceManager;
import com.valnevo.sweethoneynovels.common.util.CleanUserInfo;
import com.valnevo.sweethoneynovels.common.view.ImageActivity;
import com.valnevo.sweethoneynovels.viewController.find.adapter.HM1220ApprenticeRuleAdapter;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FD1220ApprenticeRuleFragment extends BaseFragment {
    private ListView lv_mytudi;
    /**
     * Shared with apprenticeRuleAdapter; requestList clears and refills this same list so the
     * adapter's reference stays valid.
     */
    private List<Top10Bean> mlist;
    private HM1220ApprenticeRuleAdapter apprenticeRuleAdapter;
    private TextView tv_learn;
    private ImageView img_1,img_2,img_3;
    private String imgURl;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and sets up the layout; later calls return the same
        // fragmentView unchanged.
        if (fragmentView == null) {
            setDensity();
            setFragmentView(R.layout.fd1220_apperenticerule_fragment, inflater, container);
            initView();
            initDate();
        }
        return fragmentView;
    }

    @Override
    public void initView() {
        super.initView();
        // These views are looked up by id on fragmentView, so this must run after setFragmentView.
        img_1= ((ImageView) fragmentView.findViewById(R.id.img_1));
        img_2= ((ImageView) fragmentView.findViewById(R.id.img_2));
        img_3= ((ImageView) fragmentView.findViewById(R.id.img_3));
        lv_mytudi = (ListView) fragmentView.findViewById(R.id.lv_mytudi);
        tv_learn = (TextView) fragmentView.findViewById(R.id.tv_learn);
        Glide.with(getContext()).load("https://static-cdn.example/novel/fcf8fc6b-71f4-4cd6-beee-359fa7321808.png").into(img_1);
        Glide.with(getContext()).load("https://static-cdn.example/novel/fb41849b-aaad-4ed6-afc0-153882d9d0f9.png").into(img_2);
        Glide.with(getContext()).load("https://static-cdn.example/novel/d8535931-38ae-4424-8aa3-33e79ba86c8e.png").into(img_3);
        tv_learn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // Opens ImageActivity with no extra data.
              startActivity(ImageActivity.class);
            }
        });
        lv_mytudi.setFocusable(false);
    }

    @Override
    public void initDate() {
        super.initDate();
        // mlist must exist before the adapter is built on it and before requestList can fill it.
        mlist=new ArrayList<>();
        apprenticeRuleAdapter = new HM1220ApprenticeRuleAdapter(mlist, getContext());
        lv_mytudi.setAdapter(apprenticeRuleAdapter);
        // The list is requested as soon as the view is first built, not from lazyLoad.
        requestList();
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Sends baseToken for the top list. When the response is 2xx and CleanUserInfo.token accepts
     * the body's code and message, the result replaces mlist and the adapter is refreshed;
     * otherwise the list stays as it was.
     */
    void requestList() {
        showLoadingDialog();
        UserApi userApi = ApiServiceManager.createRetrofit("https://novel-api.example/").create(UserApi.class);
        Call<BaseArrayBean<Top10Bean>> callShops = userApi.getMentorTop(baseToken);
        callShops.enqueue(new Callback<BaseArrayBean<Top10Bean>>() {
            @Override
            public void onResponse(Call<BaseArrayBean<Top10Bean>> call, Response<BaseArrayBean<Top10Bean>> response) {
                if (response.isSuccessful()) {
                    // A false result from CleanUserInfo.token skips the update but still hides the
                    // loading dialog below.
                    if (CleanUserInfo.token(FD1220ApprenticeRuleFragment.this,response.body().getCode(),response.body().getMessage())){
                    mlist.clear();
                    mlist.addAll(response.body().getResult());
                    apprenticeRuleAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A non-2xx status toasts only the HTTP status message; the body is not read
                    // on this path.
                    showToast(response.message());
                }
                hideLoadingDialog();
            }
            @Override
            public void onFailure(Call<BaseArrayBean<Top10Bean>> call, Throwable t) {
                // With a connection the throwable's message is shown; without one a fixed
                // no-network text is shown instead.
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
