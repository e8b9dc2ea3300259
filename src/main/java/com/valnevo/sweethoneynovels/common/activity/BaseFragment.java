package com.valnevo.sweethoneynovels.common.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.bean.UserBean;
import com.valnevo.sweethoneynovels.common.util.AppUtil;
import com.valnevo.sweethoneynovels.common.util.CommonUtils;
import com.valnevo.sweethoneynovels.common.util.Density;
import com.valnevo.sweethoneynovels.common.util.PreferencesUtils;
import com.valnevo.sweethoneynovels.common.view.LoadingDialog;

/**
 * Base for every fragment, the fragment side of BaseActivity.
 * <p>
 * Subclasses inflate with setFragmentView in onCreateView and call initView / initDate themselves;
 * the base never calls them. baseUserBean and baseToken are loaded in onCreate, before
 * onCreateView.
 * <p>
 * 懒加载：lazyLoad() runs when the page is visible (setUserVisibleHint(true), as the pager
 * adapters call it) and its view exists. When the hint comes before the view, lazyLoad runs once
 * the view has been created. stopLoad() runs when a visible page is hidden again. Fragments that
 * are shown without a pager keep the default hint (true), so lazyLoad runs once on creation.
 */
public abstract class BaseFragment extends Fragment {

    public View fragmentView;
    public String baseToken;
    public UserBean baseUserBean;

    /**
     * loadingDialog
     */
    public Dialog loadingDialog;

    // The view is created and not yet destroyed
    private boolean isViewPrepared;
    // lazyLoad has run for the current visible period
    private boolean isLoadedVisible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Like BaseActivity.onRestart: pick up a login or logout made on another screen.
        loadUserInfo();
    }

    /**
     * When logged out, baseToken is "" rather than null and baseUserBean stays null.
     */
    private void loadUserInfo() {
        if (AppUtil.isUserLoginNoToast(this)) {
            baseUserBean = CommonUtils.getUserInfo(getActivity());
            baseToken = PreferencesUtils.getString(getActivity(), "user_token");
        } else {
            baseToken = "";
        }
    }

    /**
     * 加载布局，fragmentView 立即可用
     */
    public void setFragmentView(int layoutId, LayoutInflater inflater, ViewGroup container) {
        fragmentView = inflater.inflate(layoutId, container, false);
    }

    /**
     * 初始化控件
     */
    public void initView() {
    }

    /**
     * 初始化页面数据
     */
    public void initDate() {
    }

    /**
     * 页面可见并且 view 已创建时加载数据
     */
    protected abstract void lazyLoad();

    /**
     * 页面不可见时调用
     */
    protected void stopLoad() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            tryLazyLoad();
        } else if (isLoadedVisible) {
            isLoadedVisible = false;
            stopLoad();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after every onCreateView, so a hint that came before the view is honoured here
        isViewPrepared = getView() != null;
        isLoadedVisible = false;
        tryLazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewPrepared = false;
        isLoadedVisible = false;
    }

    @Override
    public void onDestroy() {
        hideLoadingDialog();
        super.onDestroy();
    }

    private void tryLazyLoad() {
        if (isViewPrepared && getUserVisibleHint() && !isLoadedVisible) {
            isLoadedVisible = true;
            lazyLoad();
        }
    }

    public void showToast(String msg) {
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows at most one dialog; repeat calls while it is open do nothing.
     */
    public void showLoadingDialog() {
        FragmentActivity activity = getActivity();
        if (loadingDialog == null && activity != null && !activity.isFinishing()) {
            loadingDialog = LoadingDialog.create(activity)
                    .setMessage(activity.getResources().getString(R.string.loading))
                    .setCancelable(false).show();
        }
    }

    /**
     * Does nothing when no dialog is open; the next showLoadingDialog creates a new one.
     */
    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    public boolean isNetworkConnected() {
        return AppUtil.isNetworkConnected(getActivity());
    }

    public void startActivity(Class c) {
        startActivity(new Intent(getActivity(), c));
    }

    public void setTitle(String title) {
        ((TextView) fragmentView.findViewById(R.id.title)).setText(title);
    }

    /**
     * 屏幕适配 (the same as BaseActivity.setDensity)
     */
    public void setDensity() {
        Density.setDefault(getActivity());
    }
}
