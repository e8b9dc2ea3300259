/*
 * On submit, reads et_feedback, trims it and, if any text is left, posts it with the stored token
 * through UserApi.getFeedBack. The callback hides the loading dialog first. On HTTP success, it
 * thanks the user and finishes only if CleanUserInfo.token accepts the reply code. An HTTP error
 * or network failure leaves the screen and its text in place, with a toast, so the user can send
 * it again. initDate has nothing to load.
 */
package com.valnevo.sweethoneynovels.viewController.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.api.UserApi;
import com.valnevo.sweethoneynovels.bean.BaseBean;
import com.valnevo.sweethoneynovels.common.activity.BaseActivity;
import com.valnevo.sweethoneynovels.common.util.ApiServiceManager;
import com.valnevo.sweethoneynovels.common.util.CleanUserInfo;

import org.apache.commons.lang.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Feedback screen: sends the entered text and closes on success. Empty text is refused.
 */
public class MN1420FeedBackActivity extends BaseActivity {
    private EditText et_feedback;
    private TextView tv_submit;

    @Override
    public int getLayout() {
        return R.layout.mn1420_feedback_activity;
    }

    @Override
    public void initView() {
        setTitle("意见反馈");
        setBackVisibily();
        et_feedback = (EditText) findViewById(R.id.et_feedback);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = et_feedback.getText().toString().trim();
                // The text is trimmed first, so input made only of spaces counts as empty and is
                // never sent.
                if (!StringUtils.isNotEmpty(content)) {
                    showToast("请输入反馈内容");
                } else {
                    requestFeedBack(content);
                }
            }
        });
    }

    @Override
    public void initDate() {

    }

    void requestFeedBack(String content) {
        showLoadingDialog();
        UserApi userApi = ApiServiceManager.createRetrofit("https://api.novel.example/").create(UserApi.class);
        Call<BaseBean> callShops = userApi.getFeedBack(baseToken, content);
        callShops.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                hideLoadingDialog();
                if (response.isSuccessful()) {
                    if (CleanUserInfo.token(MN1420FeedBackActivity.this, response.body().getCode(), response.body().getMessage())) {
                        showToast("提交成功，感谢您的反馈");
                        // finish is reached only when the code passes CleanUserInfo.token; any
                        // other outcome keeps the entered text on screen.
                        finish();
                    }
                } else {
                    showToast(response.message());
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                // When online, the toast shows the throwable's message; without a network it shows
                // "无网络". The dialog is hidden afterwards in either case.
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
