/*
 * Shows the user's wallet: a balance fetched from the server and a two-page pager that holds a
 * task list and an apprentice list, switched by two tab-like text views. initDate builds the
 * pager's fragments and adapter and starts the balance request. Tab clicks and page swipes both go
 * through selectionViewPager, so the highlight and the current page stay in step. The balance is
 * requested again in onRestart, and the withdrawal button hands the balance text currently shown
 * to the next screen.
 */
package com.valnevo.sweethoneynovels.viewController.mine;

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
import com.valnevo.sweethoneynovels.bean.BalanceBean;
import com.valnevo.sweethoneynovels.bean.BaseBean;
import com.valnevo.sweethoneynovels.common.activity.BaseActivity;
import com.valnevo.sweethoneynovels.common.util.ApiServiceManager;
import com.valnevo.sweethoneynovels.common.util.CleanUserInfo;
import com.valnevo.sweethoneynovels.common.view.CustomViewpager;
import com.valnevo.sweethoneynovels.common.view.DefultViewPagerAdapter;
import com.valnevo.sweethoneynovels.viewController.find.FD1200InviteFriendsActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MN1300MyWalletActivity extends BaseActivity {
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_withdrawal)
    TextView tvWithdrawal;
    @Bind(R.id.tv_envelope)
    TextView tvEnvelope;
    @Bind(R.id.tv_shoutu)
    TextView tvShoutu;
    @Bind(R.id.tv_liebiao)
    TextView tvLiebiao;
    @Bind(R.id.view_pager)
    CustomViewpager viewPager;
    /**
     * The order of pages in this list fixes the indexes used by selectionViewPager: 0 is the task
     * list and 1 is the apprentice list.
     */
    private List<Fragment> fragmentList;
    private DefultViewPagerAdapter viewPagerAdapter;
    private MN1310TaskListFragment taskListFragment;
    private MN1320ApprenticeListFragment listFragment;

    @Override
    public int getLayout() {
        return R.layout.mn1300_mywallet_activity;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        setTitle("我的钱包");
        setBackVisibily();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectionViewPager(position);
                // Resize the pager to the height of the selected page
                View view = viewPager.getChildAt(position);
                int height = view.getMeasuredHeight();
                // The cast requires the pager's parent to be a LinearLayout; with any other parent
                // this line throws ClassCastException.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                // Sets the pager height to the measured height of the child at the selected index,
                // so the pager grows or shrinks to fit that page instead of keeping the height of
                // the previous one.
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
    public void initDate() {
        fragmentList = new ArrayList<>();
        taskListFragment = new MN1310TaskListFragment();
        listFragment = new MN1320ApprenticeListFragment();
        fragmentList.add(taskListFragment);
        fragmentList.add(listFragment);
        viewPagerAdapter = new DefultViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(viewPagerAdapter);
        requestBalance();
    }

    /**
     * Resets both tabs to the plain background before one is highlighted, so at most one tab looks
     * selected.
     */
    void initViewPagerButton() {
        tvShoutu.setBackgroundColor(getResources().getColor(R.color.tudi_bg));
        tvLiebiao.setBackgroundColor(getResources().getColor(R.color.tudi_bg));
    }

    /**
     * Highlights the tab for index and moves the pager there; any index other than 0 or 1 leaves
     * both tabs unhighlighted and the page unchanged.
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

    @OnClick({R.id.tv_withdrawal, R.id.tv_envelope, R.id.tv_shoutu, R.id.tv_liebiao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_withdrawal:
                // Passes the balance text as it is displayed now, so before the request returns it
                // is whatever tvMoney held from the layout.
                startActivity(MN1330CashWithdrawalActivity.class, tvMoney.getText().toString());
                break;
            case R.id.tv_envelope:
                startActivity(FD1200InviteFriendsActivity.class);
                break;
            case R.id.tv_shoutu:
                selectionViewPager(0);
                break;
            case R.id.tv_liebiao:
                selectionViewPager(1);
                break;
        }
    }

    /**
     * Fetches the balance with the stored token and writes it into tvMoney; the loading dialog
     * shown here is hidden on every path of the callback.
     */
    void requestBalance() {
        showLoadingDialog();
        UserApi userApi = ApiServiceManager.createRetrofit("https://api.novel.example/").create(UserApi.class);
        Call<BaseBean<BalanceBean>> callShops = userApi.getBalance(baseToken);
        callShops.enqueue(new Callback<BaseBean<BalanceBean>>() {
            @Override
            public void onResponse(Call<BaseBean<BalanceBean>> call, Response<BaseBean<BalanceBean>> response) {
                if (response.isSuccessful()) {
                    // The balance is written only when the HTTP status is successful and
                    // CleanUserInfo.token accepts the body's code and message; otherwise the old
                    // text stays.
                    if (CleanUserInfo.token(MN1300MyWalletActivity.this, response.body().getCode(), response.body().getMessage())) {
                        tvMoney.setText(String.valueOf(response.body().getResult().getBalance()));
                    }
                } else {
                    showToast(response.message());
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<BaseBean<BalanceBean>> call, Throwable t) {
                // With a connection the throwable's message is shown, and without one a fixed
                // no-network message.
                if (isNetworkConnected()) {
                    showToast(t.getMessage());
                } else {
                    showToast("无网络");
                }
                hideLoadingDialog();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs when the activity comes back from being stopped, for example after the
        // withdrawal screen closes, so the balance shown is refreshed.
        requestBalance();
    }
}
