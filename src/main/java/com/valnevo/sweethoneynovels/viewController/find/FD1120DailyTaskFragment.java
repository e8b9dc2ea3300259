/*
 * Shows the daily task list and lets the user claim a task's reward or go to the screen where the
 * task is done. onCreateView builds the view once and binds lvTask, and initDate wires an adapter
 * over the shared taskList. lazyLoad then fetches the tasks, refilling taskList in place and
 * refreshing the adapter. A tap on an item's TextView branches on the task's status and either
 * sends a claim request or opens the screen for that task's id. Both requests show a loading
 * dialog that every callback path hides again.
 */
package com.valnevo.sweethoneynovels.viewController.find;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.api.FindApi;
import com.valnevo.sweethoneynovels.bean.BaseArrayBean;
import com.valnevo.sweethoneynovels.bean.BaseBean;
import com.valnevo.sweethoneynovels.bean.TaskBean;
import com.valnevo.sweethoneynovels.common.activity.BaseFragment;
import com.valnevo.sweethoneynovels.common.util.ApiServiceManager;
import com.valnevo.sweethoneynovels.common.util.CleanUserInfo;
import com.valnevo.sweethoneynovels.common.util.MessaageEvenBus;
import com.valnevo.sweethoneynovels.constant.Constant;
import com.valnevo.sweethoneynovels.viewController.find.adapter.FD1110NewbieTaskAdapter;
import com.valnevo.sweethoneynovels.viewController.mine.MN1100InvitationActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能：每日任务
 */
public class FD1120DailyTaskFragment extends BaseFragment {

    /**
     * Shared with the adapter; requestTaskList clears and refills this same list so the adapter's
     * reference stays current.
     */
    private List<TaskBean> taskList;
    private FD1110NewbieTaskAdapter fd1110NewbieTaskAdapter;

    @Bind(R.id.lv_task)
    ListView lvTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only builds the layout while fragmentView is null; later calls return the existing view
        // without rebinding or re-running setup.
        if (fragmentView == null) {
            setFragmentView(R.layout.fd1110_newbirtask_fragment, inflater, container);
            // Must come before initDate, which uses lvTask.
            ButterKnife.bind(this, fragmentView);
            initView();
            initDate();
        }
        return fragmentView;
    }

    @Override
    public void initDate() {
        super.initDate();
        taskList = new ArrayList<>();
        fd1110NewbieTaskAdapter = new FD1110NewbieTaskAdapter(taskList, getContext());
        lvTask.setAdapter(fd1110NewbieTaskAdapter);

        fd1110NewbieTaskAdapter.setOnClickListener(new FD1110NewbieTaskAdapter.MyOnClickListener() {
            @Override
            public void OnItemClickListener(TextView view, int position) {

                // For status 1 the claim is sent and the item set to status 2 at once, without
                // waiting for the reply, so a second tap matches neither branch.
                if (taskList.get(position).getStatus() == 1) {
                    requestTaskReceive(taskList.get(position).getTaskId(), view);
                    taskList.get(position).setStatus(2);
                } else if (taskList.get(position).getStatus() == 0) {
                    // For status 0 the task id picks the action: continuous sign-in opens
                    // FD1300SignActivity, daily share opens the invitation screen, and daily
                    // reading posts an event with that id and finishes the host activity; other
                    // ids and statuses do nothing.
                    if (taskList.get(position).getTaskId() == Constant.TASK_SIGN_CONTINUOUS) {
                        startActivity(FD1300SignActivity.class);
                    } else if (taskList.get(position).getTaskId() == Constant.TASK_SHARE_DAILY) {
                        startActivity(MN1100InvitationActivity.class);
                    } else if (taskList.get(position).getTaskId() == Constant.TASK_READING_DAILY) {
                        EventBus.getDefault().post(new MessaageEvenBus(Constant.TASK_READING_DAILY)); // 发布消息
                        getActivity().finish();
                    }
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        requestTaskList();
    }

    /**
     * Each call replaces the whole list. A non-2xx response toasts the HTTP message, and a
     * transport failure toasts the error text or a no-network text depending on connectivity.
     */
    void requestTaskList() {
        showLoadingDialog();
        FindApi findApi = ApiServiceManager.createRetrofit("https://novel-api.example/").create(FindApi.class);
        Call<BaseArrayBean<TaskBean>> callShops = findApi.getDailyTaskList(baseToken);
        callShops.enqueue(new Callback<BaseArrayBean<TaskBean>>() {
            @Override
            public void onResponse(Call<BaseArrayBean<TaskBean>> call, Response<BaseArrayBean<TaskBean>> response) {
                if (response.isSuccessful()) {
                    // CleanUserInfo.token receives the body's code and message and decides whether
                    // the result is applied; when it returns false the list is left as it was.
                    if (CleanUserInfo.token(FD1120DailyTaskFragment.this,response.body().getCode(),response.body().getMessage())){

                    taskList.clear();
                    taskList.addAll(response.body().getResult());
                    fd1110NewbieTaskAdapter.notifyDataSetChanged();
                    }
                } else {
                    showToast(response.message());
                }
                hideLoadingDialog();
            }
            @Override
            public void onFailure(Call<BaseArrayBean<TaskBean>> call, Throwable t) {
                if (isNetworkConnected()) {
                    showToast(t.getMessage());
                } else {
                    showToast("无网络");
                }
                hideLoadingDialog();
            }
        });
    }

    /**
     * On an accepted claim this restyles the tapped TextView as finished in place rather than
     * reloading the list; the view is captured so the callback can change it later.
     */
    void requestTaskReceive(int id, final TextView view) {
        showLoadingDialog();
        FindApi findApi = ApiServiceManager.createRetrofit("https://novel-api.example/").create(FindApi.class);
        Call<BaseBean> callShops = findApi.getDailyTaskReceive(baseToken, id);
        callShops.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful()) {
                    if (CleanUserInfo.token(FD1120DailyTaskFragment.this,response.body().getCode(),response.body().getMessage())){
                    view.setText("已完成");
                    view.setTextColor(view.getResources().getColor(R.color.white));
                    view.setBackgroundResource(R.drawable.button_finished);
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
                } else {
                    showToast("无网络");
                }
                hideLoadingDialog();
            }
        });
    }
}
