/*
 * Runs the invite-friends screen: a two-page pager switched by two tab views, a total-money
 * figure, and a line of recent withdrawals in tvWinning. initView binds the views and sets the
 * title bar, a page listener and the first tab. initDate builds the pager's adapter and sends two
 * requests, one for the total money and one for the withdrawal list. selectionViewPager keeps the
 * tab highlight and the current page in step, whether it is reached from a tab click or a swipe.
 */
package com.valnevo.sweethoneynovels.viewController.find;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.api.UserApi;
import com.valnevo.sweethoneynovels.bean.BaseArrayBean;
import com.valnevo.sweethoneynovels.bean.BaseBean;
import com.valnevo.sweethoneynovels.bean.UserCashListBean;
import com.valnevo.sweethoneynovels.common.activity.BaseActivity;
import com.valnevo.sweethoneynovels.common.util.ApiServiceManager;
import com.valnevo.sweethoneynovels.common.util.CleanUserInfo;
import com.valnevo.sweethoneynovels.common.view.CustomViewpager;
import com.valnevo.sweethoneynovels.common.view.DefultViewPagerAdapter;
import com.valnevo.sweethoneynovels.common.view.TextActivity;
import com.valnevo.sweethoneynovels.viewController.mine.MN1100InvitationActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class FD1200InviteFriendsActivity extends BaseActivity {

    @Bind(R.id.tv_winning)
    TextView tvWinning;
    @Bind(R.id.tv_shoutu)
    TextView tvShoutu;
    @Bind(R.id.tv_liebiao)
    TextView tvLiebiao;
    @Bind(R.id.view_pager)
    CustomViewpager viewPager;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_share)
    TextView tvShare;

    private List<Fragment> fragmentList;//fragment集合
    private DefultViewPagerAdapter viewPagerAdapter;
    private FD1220ApprenticeRuleFragment ruleFragment;
    private FD1230ApprenticeListFragment listFragment;
    /**
     * Created once in initView and only ever appended to, so each withdrawal response adds onto
     * any text already there.
     */
    private StringBuffer cashtext;

    @Override
    public int getLayout() {
        return R.layout.fd1200_invitefriend_activity;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        setTitle("邀请好友领红包");
        setBackVisibily();
        setRightName("规则说明");
        cashtext = new StringBuffer();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectionViewPager(position);
                View view = viewPager.getChildAt(position);
                int height = view.getMeasuredHeight();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                layoutParams.height = height;
                viewPager.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setFocusable(false);
        selectionViewPager(0);
    }

    @Override
    public void clickRightButton(View view) {
        super.clickRightButton(view);
        startActivity(TextActivity.class,"teatcher");
}

    @Override
    public void initDate() {
        fragmentList = new ArrayList<>();
        ruleFragment = new FD1220ApprenticeRuleFragment();
        listFragment = new FD1230ApprenticeListFragment();
        // Add order fixes the page indexes: ruleFragment is page 0 and listFragment is page 1,
        // matching selectionViewPager and the tab clicks.
        fragmentList.add(ruleFragment);
        fragmentList.add(listFragment);
        viewPagerAdapter = new DefultViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(viewPagerAdapter);
        requestList();
        requestCashList();
    }

    @OnClick({R.id.tv_liebiao, R.id.tv_shoutu, R.id.tv_share})
    public void onClick(View view) {
        // The two tabs only change pages; tv_share opens the invitation screen and leaves the
        // current page alone.
        switch (view.getId()) {
            case R.id.tv_liebiao:
                selectionViewPager(1);
                break;
            case R.id.tv_shoutu:
                selectionViewPager(0);
                break;
            case R.id.tv_share:// 新界面
                startActivity(MN1100InvitationActivity.class);
                break;
        }
    }

    /**
     * Resets both tabs to the unselected background so that selectionViewPager can then highlight
     * exactly one.
     */
    void initViewPagerButton() {
        tvShoutu.setBackgroundColor(getResources().getColor(R.color.tudi_bg));
        tvLiebiao.setBackgroundColor(getResources().getColor(R.color.tudi_bg));
    }

    /**
     * Any index other than 0 or 1 leaves both tabs unhighlighted and the page unchanged, because
     * only the reset runs.
     */
    void selectionViewPager(int index) {
        initViewPagerButton();
        switch (index) {
            case 0:
                tvShoutu.setBackgroundResource(R.drawable.shap_white_2dp);
                viewPager.setCurrentItem(0);
                break;
            case 1:
                tvLiebiao.setBackgroundResource(R.drawable.shap_white_2dp);
                viewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Shows the mentor total through String.valueOf, so a result of 12.5 appears as "12.5" with no
     * formatting or unit added.
     */
    void requestList() {
        showLoadingDialog();
        UserApi userApi = ApiServiceManager.createRetrofit("https://novel-api.example/").create(UserApi.class);
        Call<BaseBean<Double>> callShops = userApi.getMentorTotalMoney(baseToken);
        callShops.enqueue(new retrofit2.Callback<BaseBean<Double>>() {
            @Override
            public void onResponse(Call<BaseBean<Double>> call, Response<BaseBean<Double>> response) {
                // The two requests from initDate each show and hide the loading dialog on their
                // own, in whatever order the replies arrive.
                if (response.isSuccessful()) {
                    if (CleanUserInfo.token(FD1200InviteFriendsActivity.this,response.body().getCode(),response.body().getMessage())){
                    tvMoney.setText(String.valueOf(response.body().getResult()));
                    }
                } else {
                    showToast(response.message());
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<BaseBean<Double>> call, Throwable t) {
                if (isNetworkConnected()) {
                    showToast(t.getMessage());
                } else {
                    showToast("无网络");
                }
                hideLoadingDialog();
            }
        });
    }

    void requestCashList() {
        showLoadingDialog();
        UserApi userApi = ApiServiceManager.createRetrofit("https://novel-api.example/").create(UserApi.class);
        Call<BaseArrayBean<UserCashListBean>> callShops = userApi.getUserCashWithdrawalList(baseToken);
        callShops.enqueue(new retrofit2.Callback<BaseArrayBean<UserCashListBean>>() {
            @Override
            public void onResponse(Call<BaseArrayBean<UserCashListBean>> call, Response<BaseArrayBean<UserCashListBean>> response) {
                if (response.isSuccessful()) {
                    if (CleanUserInfo.token(FD1200InviteFriendsActivity.this,response.body().getCode(),response.body().getMessage())){
                        // Each entry becomes username, a space, the fixed phrase, the amount and
                        // 元, with eight spaces between entries; for example, entries A/5 and B/3
                        // give "A 刚刚体现了5元        B 刚刚体现了3元". An empty result adds nothing.
                        for (int i=0;i<response.body().getResult().size();i++){
                            // Comparing with size-1 leaves the separator off the last entry only.
                            if (i!=response.body().getResult().size()-1){
                                cashtext.append( response.body().getResult().get(i).getUsername()+" "+"刚刚体现了"+response.body().getResult().get(i).getAmount()+"元"+"        ");
                            }else {
                                cashtext.append( response.body().getResult().get(i).getUsername()+" "+"刚刚体现了"+response.body().getResult().get(i).getAmount()+"元");
                            }
                        }

                        tvWinning.setText(cashtext);
                    }
                } else {
                    showToast(response.message());
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<BaseArrayBean<UserCashListBean>> call, Throwable t) {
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
