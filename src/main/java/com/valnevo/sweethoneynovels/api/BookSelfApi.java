/*
 * Declares the bookshelf endpoints: one paged GET that lists saved books, and two form POSTs that
 * add or remove a book by its bk_id.
 */
package com.valnevo.sweethoneynovels.api;

import com.valnevo.sweethoneynovels.bean.BaseBean;
import com.valnevo.sweethoneynovels.bean.BookShelfBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every call sends the token header. Both POSTs send bk_id as a decimal form field, so book 42
 * goes out as bk_id=42, and both read the reply as an untyped BaseBean.
 */
public interface BookSelfApi {

    /**
     * 获取我的收藏列表
     */
    @GET("/list-book-shelf")
    Call<BaseBean<BookShelfBean>> getMyBookList(@Header("token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 添加书籍收藏
     */
    @POST("/add-book-shelf")
    @FormUrlEncoded
    Call<BaseBean> getAddBookShelf(@Header("token") String token, @Field("bk_id") int bk_id);

    /**
     * 删除书籍收藏
     */
    @POST("/remove-book-shelf")
    @FormUrlEncoded
    Call<BaseBean> getDeleteBookShelf(@Header("token") String token, @Field("bk_id") int id);
}
