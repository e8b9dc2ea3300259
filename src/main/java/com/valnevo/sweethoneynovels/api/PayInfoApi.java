/*
 * Declares the two payment-order endpoints, both form POSTs that carry a levelId and a subject.
 */
package com.valnevo.sweethoneynovels.api;

import com.valnevo.sweethoneynovels.bean.AliPayBean;
import com.valnevo.sweethoneynovels.bean.WxPayBackBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Replies parse straight into WxPayBackBean or AliPayBean, not a BaseBean wrapper. totalPrice goes
 * out as Double text, so 6 is sent as totalPrice=6.0.
 */
public interface PayInfoApi {

    /**
     * 微信支付
     */
    @POST("/pay/wxpay-app")
    @FormUrlEncoded
    Call<WxPayBackBean> getWxPayInfo(@Header("token") String token, @Field("levelId") int levelId, @Field("subject") String subject);

    /**
     * 支付宝
     */
    @FormUrlEncoded
    @POST("/pay/alipay")
    Call<AliPayBean> getAliPayInfo(@Header("token") String token, @Field("totalPrice") double totalPrice, @Field("subject") String subject, @Field("body") String body, @Field("levelId") int levelId);

}
