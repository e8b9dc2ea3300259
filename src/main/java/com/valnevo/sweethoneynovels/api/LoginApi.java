/*
 * Declares the login endpoints: requesting a code for a phone number, logging in with form fields,
 * and binding an invite code.
 */
package com.valnevo.sweethoneynovels.api;

import com.valnevo.sweethoneynovels.bean.BaseBean;
import com.valnevo.sweethoneynovels.bean.UserBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getSendCode is the only method here without a token header. Retrofit skips any form field whose
 * value is null, so getLogin can send fewer than its five fields.
 */
public interface LoginApi {

    /**
     * 用户登陆
     */
    @POST("/user/login")
    @FormUrlEncoded
    Call<BaseBean<UserBean>> getLogin(@Header("token") String token, @Field("qvwid") String qvwid, @Field("telephone") String telephone, @Field("code") String code, @Field("type") String type, @Field("mimeid") String mimeid);

    /**
     * 获取验证码
     */
    @GET("/api/ali/sendcode")
    Call<BaseBean> getSendCode(@Query("phone") String phone);

    /**
     * 绑上邀请码
     */
    @POST("/user/invitcode")
    @FormUrlEncoded
    Call<BaseBean> getInvitcode(@Header("token") String token, @Field("invitcode") String invitcode);

}
