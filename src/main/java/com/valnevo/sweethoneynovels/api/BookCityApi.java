package com.valnevo.sweethoneynovels.api;

import com.valnevo.sweethoneynovels.bean.BannerBean;
import com.valnevo.sweethoneynovels.bean.BaseArrayBean;
import com.valnevo.sweethoneynovels.bean.BaseBean;
import com.valnevo.sweethoneynovels.bean.BookBean;
import com.valnevo.sweethoneynovels.bean.BookContentBean;
import com.valnevo.sweethoneynovels.bean.BookInfoBean;
import com.valnevo.sweethoneynovels.bean.BookSearchBean;
import com.valnevo.sweethoneynovels.bean.ChapterBean;
import com.valnevo.sweethoneynovels.bean.RecommendBookBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * Retrofit endpoints for the book store screens. Every path starts with '/', so Retrofit resolves
 * it against the host root and drops any path part of the base URL. A null token header or null
 * String query value is left out of the request rather than sent empty. Booleans go out as text,
 * so getBookContent with free set sends free=true.
 */
public interface BookCityApi {

    /**
     * 获取首页轮播的信息
     */
    @GET("/navigate/carousel-pic")
    Call<BannerBean> getBannerList(@Query("type") int type);

    /**
     * 本周推荐
     */
    @GET("/book/week-recommend")
    Call<RecommendBookBean> getWeekRecommendList(@Query("number") int number, @Query("channel") int channel);

    /**
     * 热门推荐
     */
    @GET("/book/heavy-recommend")
    Call<RecommendBookBean> getRecommendList(@Query("number") int number, @Query("channel") int channel);

    /**
     * 主编推荐
     */
    @GET("/book/best-seller")
    Call<RecommendBookBean> getManBestSellerList(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum, @Query("channel") int channel);

    /**
     * 精品推荐
     */
    @GET("/book/featured-best-seller")
    Call<RecommendBookBean> getBestSellerList(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum);

    /**
     * 获取书籍分类
     */
    @GET("/category/list")
    Call<BaseArrayBean<BookBean>> getBookCategort(@Header("token") String token, @Query("channel") int channel);

    /**
     * 获取分类下的书籍信息
     */
    @GET("/book/category-book")
    Call<BaseBean<BookSearchBean>> getBookCategortbook(@Header("token") String token, @Query("c_id") int categoryId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 获取免费小说的列表
     */
    @GET("/free-book")
    Call<BaseArrayBean<BookBean>> getBookFree(@Header("token") String token);

    /**
     * 上报每日阅读时长
     */
    @GET("/fd/daily/read")
    Call<BaseBean> getReadbookBack(@Header("token") String token, @Query("time") int seconds);

    /**
     * 小说信息
     */
    @GET("/book/book-info")
    Call<BaseBean<BookInfoBean>> getBookInfo(@Header("token") String token, @Query("bk_id") int bkId);

    /**
     * 小说内容
     */
    @GET("/book-content")
    Call<BaseBean<BookContentBean>> getBookContent(@Header("token") String token, @Query("bk_id") int bkId, @Query("ch_id") int chId, @Query("os") int os, @Query("free") boolean free);

    /**
     * 获取书籍的章节列表
     */
    @GET("/chapter-list")
    Call<BaseBean<ChapterBean>> getBookChapter(@Header("token") String token, @Query("bk_id") int bkId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("os") int os, @Query("firstIn") boolean firstIn);

    /**
     * 书籍的排行榜
     */
    @GET("/lead-board-query")
    Call<BaseArrayBean<BookBean>> getBookRank(@Header("token") String token, @Query("query") String status);

    /**
     * 书籍搜索
     */
    @GET("/search")
    Call<BaseBean<BookSearchBean>> getBookSearch(@Header("token") String token, @Query("query") String query, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

}
