/*
 * Lists tasks from the server in a ListView and handles taps on an item's button. initDate creates
 * the list and adapter, requests the tasks and installs the adapter's click listener.
 * requestTaskList replaces taskList wholesale, and requestTaskReceive sends getTaskReceive for one
 * task and restyles the tapped TextView when the reply is accepted. A task with status 1 triggers
 * that request and has its status set to 2 locally; a task with status 0 leads somewhere chosen by
 * its taskId.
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
import com.valnevo.sweethoneynovels.viewController.mine.MN1200MemberCenterActivity;
import com.valnevo.sweethoneynovels.viewController.mine.MN1410UserInfoActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FD1110NewbieTaskFragment extends BaseFragment {

    @Bind(R.id.lv_task)
    ListView lvTask;
    /**
     * The list handed to the adapter; requestTaskList refills this same instance, and the click
     * listener looks up items in it by position.
     */
    private List<TaskBean> taskList;
    private FD1110NewbieTaskAdapter fd1110NewbieTaskAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view, adapter and first task request are set up only once per fragment instance; a
        // kept fragmentView is returned as it is.
        if (fragmentView == null) {
            setFragmentView(R.layout.fd1110_newbirtask_fragment, inflater, container);
            ButterKnife.bind(this, fragmentView);
            initView();
            initDate();
        }
        return fragmentView;
    }

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void initDate() {
        super.initDate();

        taskList = new ArrayList<>();
        fd1110NewbieTaskAdapter = new FD1110NewbieTaskAdapter(taskList, getContext());
        lvTask.setAdapter(fd1110NewbieTaskAdapter);
        requestTaskList();

        fd1110NewbieTaskAdapter.setOnClickListener(new FD1110NewbieTaskAdapter.MyOnClickListener() {
            @Override
            public void OnItemClickListener(TextView view, int position) {
                // Status 2 is written right after the request is sent, before any reply comes
                // back, so a second tap on the same item matches neither branch.
                if (taskList.get(position).getStatus() == 1) {
                    requestTaskReceive(taskList.get(position).getTaskId(), view);

                    taskList.get(position).setStatus(2);
                } else if (taskList.get(position).getStatus() == 0) {

                    // Each taskId constant picks a destination, and ids other than these four do
                    // nothing. The first-shelf case posts an EventBus message carrying that id and
                    // closes the hosting activity instead of opening a screen. Both the icon and
                    // the nickname tasks open MN1410UserInfoActivity.
                    if (taskList.get(position).getTaskId() == Constant.RECEIVE_ADD_FIRST_SHELF) {
                        EventBus.getDefault().post(new MessaageEvenBus(Constant.RECEIVE_ADD_FIRST_SHELF));
                        getActivity().finish();
                    } else if (taskList.get(position).getTaskId() == Constant.RECEIVE_MODIFY_ICON) {
                        startActivity(MN1410UserInfoActivity.class);
                    } else if (taskList.get(position).getTaskId() == Constant.RECEIVE_MODIFY_NICKNAME) {
                        startActivity(MN1410UserInfoActivity.class);
                    } else if (taskList.get(position).getTaskId() == Constant.RECEIVE_FIRST_MEMBER) {
                        startActivity(MN1200MemberCenterActivity.class);
                    }
                }
            }
        });


    }

    @Override
    protected void lazyLoad() {

    }


    /**
     * Fetches the whole task list with baseToken. The list changes only on a successful HTTP
     * status that CleanUserInfo.token accepts. The loading dialog shown here is hidden in both
     * callbacks.
     */
    void requestTaskList() {
        showLoadingDialog();
        FindApi findApi = ApiServiceManager.createRetrofit("https://api.reader.example/").create(FindApi.class);
        Call<BaseArrayBean<TaskBean>> callShops = findApi.getTaskList(baseToken);
        callShops.enqueue(new Callback<BaseArrayBean<TaskBean>>() {
            @Override
            public void onResponse(Call<BaseArrayBean<TaskBean>> call, Response<BaseArrayBean<TaskBean>> response) {
                if (response.isSuccessful()) {
                    if (CleanUserInfo.token(FD1110NewbieTaskFragment.this, response.body().getCode(), response.body().getMessage())) {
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
                // Shows the exception message when a connection exists, otherwise a fixed
                // no-network text.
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
     * Sends getTaskReceive for the given task id. On an accepted reply, the text, white text
     * colour and finished background are set directly on the tapped view, without reloading the
     * list.
     */
    void requestTaskReceive(int id, final TextView view) {
        showLoadingDialog();
        FindApi findApi = ApiServiceManager.createRetrofit("https://api.reader.example/").create(FindApi.class);
        Call<BaseBean> callShops = findApi.getTaskReceive(baseToken,id);
        callShops.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful()) {
                    if (CleanUserInfo.token(FD1110NewbieTaskFragment.this, response.body().getCode(), response.body().getMessage())) {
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
