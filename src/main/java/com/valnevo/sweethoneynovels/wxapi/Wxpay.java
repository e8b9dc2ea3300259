/*
 * Asks the server for payment parameters for a given id and subject, using the stored user token.
 * On body code 0 it copies the returned request parameters into a WXPayUtils.WXPayBuilder, builds
 * it and calls toWXPayNotSign with the context. The call is asynchronous through Retrofit's
 * enqueue, so the method returns before any result. The outcome shows only as that builder call or
 * as a toast.
 */
package com.valnevo.sweethoneynovels.wxapi;

import android.content.Context;
import android.widget.Toast;

import com.valnevo.sweethoneynovels.api.PayInfoApi;
import com.valnevo.sweethoneynovels.bean.WxPayBackBean;
import com.valnevo.sweethoneynovels.common.util.ApiServiceManager;
import com.valnevo.sweethoneynovels.common.util.AppUtil;
import com.valnevo.sweethoneynovels.common.util.PreferencesUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A stateless holder for one static method. Each call builds its own Retrofit service.
 */
public class Wxpay {
    /**
     * The context is used again inside the callbacks for preferences, toasts and the pay call, so
     * it must still be usable when the response arrives.
     */
    public  static void requestPayBuilder(Context context, int id, String subject, String cpid, String amount) {

        PayInfoApi payInfoApi = ApiServiceManager.createRetrofit("https://novel.example/").create(PayInfoApi.class);
        // id is the membership level; the stored token names the user.
        Call<WxPayBackBean> callShops = payInfoApi.getWxPayInfo(PreferencesUtils.getString(context, "user_token"), id, subject);
        callShops.enqueue(new Callback<WxPayBackBean>() {
            @Override
            public void onResponse(Call<WxPayBackBean> call, Response<WxPayBackBean> response) {
                // Only 2xx responses are examined. Other statuses end with no toast and no pay
                // call.
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 0) {
                        WXPayUtils.WXPayBuilder wxPayBuilder = new WXPayUtils.WXPayBuilder();
                        // All seven values come unchanged from result.requestParam, including the
                        // sign, and packageX supplies the package value.
                        wxPayBuilder.setAppId(response.body().getResult().getRequestParam().getAppid())
                                .setPartnerId(response.body().getResult().getRequestParam().getPartnerid())
                                .setPrepayId(response.body().getResult().getRequestParam().getPrepayid())
                                .setPackageValue(response.body().getResult().getRequestParam().getPackageX())
                                .setNonceStr(response.body().getResult().getRequestParam().getNoncestr())
                                .setTimeStamp(response.body().getResult().getRequestParam().getTimestamp())
                                .setSign(response.body().getResult().getRequestParam().getSign())
                                .build().toWXPayNotSign(context);
                    } else {
                        // A non-zero code shows the server's msg text as a short toast.
                        Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<WxPayBackBean> call, Throwable t) {
                // A failure with a network present shows the throwable's message. Without a
                // network it shows 无网络.
                if (AppUtil.isNetworkConnected(context)) {
                    Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "无网络", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
