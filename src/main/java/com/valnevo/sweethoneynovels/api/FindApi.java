/*
 * Declares the task and sign-in endpoints. They come in list-and-claim pairs: a GET returns the
 * daily or novice task list, and a form POST claims one task's reward by its task_id.
 */
package com.valnevo.sweethoneynovels.api;

import com.valnevo.sweethoneynovels.bean.BaseArrayBean;
import com.valnevo.sweethoneynovels.bean.BaseBean;
import com.valnevo.sweethoneynovels.bean.SignBean;
import com.valnevo.sweethoneynovels.bean.TaskBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Every method sends the token header. getSignToday is a POST with nothing but that header, so
 * Retrofit sends it with an empty body. getSignInfo reads the sign-in state back as a SignBean.
 */
public interface FindApi {

    /**
     * 获取每日任务列表
     */
    @GET("/task/daily/list")
    Call<BaseArrayBean<TaskBean>> getDailyTaskList(@Header("token") String token);


    /**
     * 领取每日任务奖励
     */
    @FormUrlEncoded
    @POST("/task/daily/receive")
    Call<BaseBean> getDailyTaskReceive(@Header("token") String token, @Field("task_id") int taskId);

    /**
     * 获取签到信息
     */
    @GET("/sign/info")
    Call<BaseBean<SignBean>> getSignInfo(@Header("token") String token);

    /**
     * 今日签到
     */
    @POST("/sign/today")
    Call<BaseBean> getSignToday(@Header("token") String token);

    /**
     * 获取新手任务列表
     */
    @GET("/task/novice/list")
    Call<BaseArrayBean<TaskBean>> getTaskList(@Header("token") String token);

    /**
     * 领取新手任务
     */
    @FormUrlEncoded
    @POST("/task/novice/receive")
    Call<BaseBean> getTaskReceive(@Header("token") String token, @Field("task_id") int taskId);

}
