/*
 * Declares the account endpoints: membership and balance, withdrawal ways and withdrawal requests,
 * reading history, mentor figures, feedback, avatar and nickname changes, and messages. Every
 * method sends the token header. save-withdraw-way, feed-back and delete-book-read are GETs, so
 * their values travel URL-encoded in the query string, and Retrofit leaves out any null String
 * there. Saving a withdrawal way and applying for a withdrawal both name the way with the same
 * withdrawWayId key.
 */
package com.valnevo.sweethoneynovels.api;

import com.valnevo.sweethoneynovels.bean.BalanceBean;
import com.valnevo.sweethoneynovels.bean.BaseArrayBean;
import com.valnevo.sweethoneynovels.bean.BaseBean;
import com.valnevo.sweethoneynovels.bean.BookShelfBean;
import com.valnevo.sweethoneynovels.bean.MemberBean;
import com.valnevo.sweethoneynovels.bean.MentorBean;
import com.valnevo.sweethoneynovels.bean.MessageBean;
import com.valnevo.sweethoneynovels.bean.TaskMoneyBean;
import com.valnevo.sweethoneynovels.bean.Top10Bean;
import com.valnevo.sweethoneynovels.bean.UserCashListBean;
import com.valnevo.sweethoneynovels.bean.WithdrawWayBean;
import com.google.gson.JsonObject;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * getReadBook and getMessageList take pageNum and pageSize as plain ints, and no range is checked
 * here. getUserCashWithdrawal posts amount as an int form field, so this signature can only send
 * whole amounts. getUserImage is a multipart POST whose single part carries the file, and its
 * reply is kept as a raw JsonObject rather than a typed bean. setUserImage posts an imageUrl
 * string on its own. getMentorTotalMoney reads its payload as BaseBean<Double>. It and
 * getUserCashWithdrawalList are POSTs that send only the token header, so Retrofit gives them an
 * empty body.
 */
public interface UserApi {

    /**
     * 获取会员信息
     */
    @GET("/membership/info")
    Call<BaseBean<MemberBean>> getMemberInfo(@Header("token") String token);

    /**
     * 获取用户余额
     */
    @GET("/user/info")
    Call<BaseBean<BalanceBean>> getBalance(@Header("token") String token);

    /**
     * 获取提现方式
     */
    @GET("/withdraw-ways")
    Call<BaseBean<WithdrawWayBean>> getWithdrawWays(@Header("token") String token);

    /**
     * 添加提现方式
     *
     * @param qrImage           微信或支付宝地址
     * @param accountName       微信或支付宝姓名
     * @param beneficiaryName   卡姓名
     */
    @GET("/save-withdraw-way")
    Call<BaseBean> getAddPayCode(@Header("token") String token, @Query("withdrawWayId") int id, @Query("type") int type, @Query("qrImage") String qrImage, @Query("accountName") String accountName, @Query("beneficiaryName") String beneficiaryName, @Query("identityNumber") String identityNumber);

    /**
     * 获取阅读记录
     */
    @GET("/recent-book-read")
    Call<BaseBean<BookShelfBean>> getReadBook(@Header("token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);


    /**
     * 提现列表
     */
    @POST("/withdraw-info")
    Call<BaseArrayBean<UserCashListBean>> getUserCashWithdrawalList(@Header("token") String token);


    /**
     * 提现
     */
    @POST("/application-withdraw")
    @FormUrlEncoded
    Call<BaseBean> getUserCashWithdrawal(@Header("token") String token, @Field("amount") int amounts, @Field("withdrawWayId") int id);

    /**
     * 删除阅读记录
     */
    @GET("/delete-book-read")
    Call<BaseBean> getCleanRead(@Header("token") String token);

    /**
     * 获取导师的比例
     */
    @GET("/mentor/list")
    Call<BaseArrayBean<MentorBean>> getMentorMoney(@Header("token") String token);

    /**
     * 获取rank前10
     */
    @GET("/mentor/top10")
    Call<BaseArrayBean<Top10Bean>> getMentorTop(@Header("token") String token);

    /**
     * 获取我的导师总收入
     */
    @POST("/mentor/total-rewards")
    Call<BaseBean<Double>> getMentorTotalMoney(@Header("token") String token);


    /**
     * Feedback
     */
    @GET("/user/feed-back")
    Call<BaseBean> getFeedBack(@Header("token") String token, @Query("content") String content);

    /**
     * 上传头像图片
     */
    @Multipart
    @POST("/file/upload-image")
    Call<JsonObject> getUserImage(@Header("token") String token, @Part MultipartBody.Part file);

    /**
     * 设置头像
     */
    @FormUrlEncoded
    @POST("/person/center/set-icon")
    Call<BaseBean> setUserImage(@Header("token") String token, @Field("imageUrl") String url);

    /**
     * Gets task money.
     *
     * @param token the token
     * @return the task money
     */
    @GET("/taskBalanceChangeDetails")
    Call<BaseArrayBean<TaskMoneyBean>> getTaskMoney(@Header("token") String token);

    /**
     * 从个人信息中点击修改
     */
    @POST("/person/center/set-nickname")
    @FormUrlEncoded
    Call<BaseBean> getChangeNickName(@Header("token") String token, @Field("nickname") String nickname);

    /**
     * 获取消息列表
     */
    @GET("/message/list")
    Call<BaseBean<MessageBean>> getMessageList(@Header("token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 读取消息
     */
    @GET("/message/read")
    Call<BaseBean> getReadMessage(@Header("token") String token, @Query("messageId") int messageId);

}
