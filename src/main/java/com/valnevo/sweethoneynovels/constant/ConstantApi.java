/*
 * Server address and the relative paths of every endpoint the app calls, grouped by feature:
 * login, bookshelf, book city, account and recharge, withdrawal, user profile, referral shares and
 * tasks. BASE_URL ends with "/" and every path begins with "/", so a path is meant to be joined to
 * BASE_URL by the network layer rather than used on its own. A new endpoint should follow the same
 * leading-slash form as its neighbours so that it joins the same way.
 */
package com.valnevo.sweethoneynovels.constant;

/**
 * desc   : 所有 网络请求相关的 接口 都在这里
 */

public class ConstantApi {

    /**
     * Root address that every relative path below is joined to.
     */
    public static final String BASE_URL="https://novel.example/";     // 香蜜小说



    // 提交登录验证码 接口
    public static final String LOGIN_SEND_CODE = "/api/ali/sendcode";
    // 邀请码
    public static final String LOGIN_INVITCODE_CODE = "/user/invitcode";

    /**
     * Endpoint for uploading an image file.
     */
    public static final String IMAGE_LOAD = "/file/upload-image";    // 上传图片


    // 登录接口
    public static final String USER_LOGIN = "/user/login";

    // 书架相关
    public static final String MY_BOOK_SHELF = "/list-book-shelf";               // 我的书架
    /**
     * Shelf and reading-history endpoints share no common prefix; each one sits directly under the
     * root.
     */
    public static final String ADD_BOOK_SHELF = "/add-book-shelf";               // 加入书架
    public static final String DELETE_BOOK_SHELF = "/remove-book-shelf";         // 删除书架
    public static final String USER_BOOK_READ = "/recent-book-read";             // 用户最近阅读的书籍
    public static final String USER_CLEAN_READ = "/delete-book-read";            // 清空阅读
    // 书城相关
    public static final String BOOK_CITY_HEAVY_RECOMMEND = "/book/heavy-recommend";      // 书城 推荐 头部
    /**
     * Book city home data: header, weekly ranking, selected books, category list and best sellers.
     */
    public static final String BOOK_CITY_WEEK_RECOMMEND = "/book/week-recommend";        // 书城 推荐 榜单推荐
    public static final String BOOK_CITY_BEST_SELLER = "/book/featured-best-seller";     // book    selected  精品
    public static final String BOOK_CITY_CATEGORY = "/category/list";                    // 分类
    public static final String BOOK_CITY_MAN_BEST_SELLER = "/book/best-seller";          // 书城男生热销
    /**
     * Endpoint for the book city carousel pictures.
     */
    public static final String BOOK_CITY_BANNER = "/navigate/carousel-pic";


    /**
     * Browse and reading endpoints, from category and free listings down to chapter lists, chapter
     * content, rankings and search.
     */
    public static final String BOOK_CITY_CATEGORY_BOOK = "/book/category-book";          // 精品分类
    public static final String BOOK_CITY_FREE = "/free-book";                            // 限时免费
    public static final String BOOK_CITY_INFO = "/book/book-info";                       // 书籍详情
    public static final String BOOK_CITY_CHAPTER = "/chapter-list";                      // 章节列表
    public static final String BOOK_CITY_CONTENT = "/book-content";                      // 书籍内容
    public static final String BOOK_CITY_BOARD_RANK = "/lead-board-query";               // 排行榜
    public static final String BOOK_CITY_SEARCH = "/search";                             // 搜索


    // 充值 相关
    public static final String USER_BANLANCE = "/user/info";                             // 用户钱包余额
    /**
     * Grouped under recharge, although most of these are account queries: task income, membership,
     * sign-in and messages.
     */
    public static final String USER_TASK_MONEY = "/taskBalanceChangeDetails";        // 获取会员中心每日必赚问题的任务类型现金收益明细（注册、每日签到、读书、分享等）
    public static final String USER_MEMBER_INFO = "/membership/info";                // 获取用户会员信息
    public static final String USER_SIGN_INFO = "/sign/info";                        // 获取用户签到信息
    public static final String USER_SIGN_TODAY = "/sign/today";                      // 当天签到
    public static final String USER_MESSAGE = "/message/list";                      // 消息列表
    /**
     * The two payment endpoints, one for WeChat Pay and one for Alipay, each called separately.
     */
    public static final String WXPAY = "/pay/wxpay-app";                             // 充值，微信支付
    public static final String ALIPAY = "/pay/alipay";                               // 充值，阿里支付
    public static final String USER_READ_MESSAGE = "/message/read";                  // 消息已读



    // 提现 相关
    public static final String WITHDRAW_WAYS = "/withdraw-ways";                      // 获取用户提现方式
    /**
     * Withdrawal flow: list the available methods, save an account, read the account info, then
     * submit a withdrawal.
     */
    public static final String USER_CASH_WITHDRAWAL = "/application-withdraw";        // 提取
    public static final String USER_ADD_PAY_CODE = "/save-withdraw-way";        // 添加支付账号
    public static final String USER_CASH_WITHDRAWAL_INFO = "/withdraw-info";        // 获取提现账号信息


    // 用户 相关
    public static final String SET_USER_IMAGE = "/person/center/set-icon";            // 修改头像
    /**
     * Profile edits and feedback sit under separate prefixes, /person/center, /user and /fd.
     */
    public static final String USER_NICKNAME = "/person/center/set-nickname";         // 修改昵称
    public static final String USER_FEED_BACK = "/user/feed-back";                    // 用户反馈意见
    public static final String USER_READ_FEED_BACK = "/fd/daily/read";                // 官方回复消息已读

    // 我的分成  相关

    public static final String USER_MENTOR_TOTAL_MONEY = "/mentor/total-rewards";         // 查询客户总共的分成金额
    /**
     * Referral share queries: the per-customer list and the top ten.
     */
    public static final String USER_MENTOR_MONEY = "/mentor/list";                        // 查询下级客户及对应分成列表
    public static final String USER_MENTOR_TOP_TEN = "/mentor/top10";                        // 查询分成前十的客户




    // 任务 相关
    public static final String FIND_NEW_TASK = "/task/novice/list";                          // 新手任务列表
    /**
     * Novice and daily tasks each come as a pair: one path lists the tasks, the other claims a
     * reward.
     */
    public static final String FIND_NEW_TASK_RECEIVE = "/task/novice/receive";               // 新手任务领取奖励
    public static final String FIND_DFAILY_TASK = "/task/daily/list";                        // 每日任务
    public static final String FIND_DFAILY_TASK_RECEIVE = "/task/daily/receive";             // 每日任务领取奖励

}
