/*
 * Shows one book's detail page, identified by the id that comes in through the intent. initView
 * binds the views and stores an entry timestamp, and initDate sets up the related-books grid and
 * then requests the book info. A successful response fills every view, stores bookInfoBean and the
 * static freeFlag, and hides the mask. onClick opens the catalog, adds the book to the shelf or
 * starts reading, and reads bookInfoBean, which stays null until that response arrives. onDestroy
 * reports how long the page was open.
 */
package com.valnevo.sweethoneynovels.viewController.bookcity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.api.BookCityApi;
import com.valnevo.sweethoneynovels.api.BookSelfApi;
import com.valnevo.sweethoneynovels.bean.BaseBean;
import com.valnevo.sweethoneynovels.bean.BookBean;
import com.valnevo.sweethoneynovels.bean.BookInfoBean;
import com.valnevo.sweethoneynovels.common.activity.BaseActivity;
import com.valnevo.sweethoneynovels.common.util.ApiServiceManager;
import com.valnevo.sweethoneynovels.common.util.CleanUserInfo;
import com.valnevo.sweethoneynovels.viewController.bookcity.adapter.BC1100RecommendAdapter;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

//书籍详情页
public class BC1110NovelDetailActivity extends BaseActivity {
    /**
     * These fields are filled by the view binder in initView and are null before that call.
     */
    @Bind(R.id.tv_add_bookshelf)
    TextView tvAddBookshelf;
    @Bind(R.id.tv_read_now)
    TextView tvReadNow;
    @Bind(R.id.img_book)
    ImageView imgBook;
    @Bind(R.id.tv_book_name)
    TextView tvBookName;
    @Bind(R.id.tv_editor_name)
    TextView tvEditorName;
    @Bind(R.id.tv_score)
    TextView tvScore;
    @Bind(R.id.ll_type)
    LinearLayout llType;
    @Bind(R.id.tv_week_click)
    TextView tvWeekClick;
    @Bind(R.id.tv_month_click)
    TextView tvMonthClick;
    @Bind(R.id.tv_all_click)
    TextView tvAllClick;
    @Bind(R.id.tv_book_introduce)
    TextView tvBookIntroduce;
    @Bind(R.id.tv_book_catalog)
    TextView tvBookCatalog;
    @Bind(R.id.rl_book_catalog)
    RelativeLayout rlBookCatalog;
    @Bind(R.id.ry_user_like)
    RecyclerView ryUserLike;
    @Bind(R.id.tv_mask)
    TextView tvMask;
    /**
     * This is the same list instance the adapter holds, so dataToView changes it in place instead
     * of replacing it.
     */
    private List<BookBean> popularList;
    private BC1100RecommendAdapter bc1100PopularAdapter;
    /**
     * Stays null until requestBookInfo succeeds, and the add and read branches of onClick
     * dereference it.
     */
    private BookInfoBean bookInfoBean = null;
    /**
     * Because it is public and static, the value from the most recently loaded book outlives this
     * activity and is shared by every instance.
     */
    public static boolean freeFlag = false;
    /**
     * Holds the getTenTime value taken on entry, which onDestroy subtracts from the value taken on
     * exit.
     */
    private int time;
    @Override
    public int getLayout() {
        return R.layout.bc1110_noveldetail_activity;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        setBackVisibily();
        time = Integer.parseInt(getTenTime());  //进入页面，记录开始时间戳
    }

    @Override
    public void initDate() {
        // The list must exist before the adapter is built, because the adapter keeps this
        // reference.
        popularList = new ArrayList<>();
        bc1100PopularAdapter = new BC1100RecommendAdapter(this, popularList, true);
        // The grid has three columns, and nested scrolling is turned off so the RecyclerView does
        // not dispatch its scrolls as nested scrolls to a parent.
        ryUserLike.setLayoutManager(new GridLayoutManager(this, 3));
        ryUserLike.setAdapter(bc1100PopularAdapter);
        ryUserLike.setNestedScrollingEnabled(false);
        // The request is sent last, after the adapter is attached, because its response writes
        // into popularList.
        requestBookInfo();
    }

    @OnClick({R.id.rl_book_catalog, R.id.tv_add_bookshelf, R.id.tv_read_now})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_book_catalog:  //目录
                startActivity(BC1111BookCatalogActivity.class, getIntentData());
                break;
            case R.id.tv_add_bookshelf: //加入书架
                // If the book is already on the shelf, the tap does nothing. A successful add only
                // makes the button unclickable and does not update isExistShelf.
                if (!bookInfoBean.isExistShelf()) {
                    requestAddBookShelf();
                }
                break;
            case R.id.tv_read_now:  //立即阅读
                // A chapter with vip 0 opens by its id for anyone. Otherwise only users whose
                // level is not 0 may open it.
                if (bookInfoBean.getChapter().getVip() == 0) {
                    // getIntentData supplies the book id, and the chapter id goes along as a
                    // string.
                    startActivity(BC1112ReadNovelActivity.class, getIntentData(),
                            String.valueOf(bookInfoBean.getChapter().getId()));
                } else {
                    // Level 0 gets the toast, and every other level value, including negative
                    // ones, opens the reader.
                    if (baseUserBean.getLevel() == 0) {
                        showToast("您还不是会员，暂时无法查看");
                    } else {
                        startActivity(BC1112ReadNovelActivity.class, getIntentData(),
                                String.valueOf(bookInfoBean.getChapter().getId()));
                    }
                }
                break;
        }
    }

    /**
     * The loading dialog and the mask cover the page. The mask stays visible if the HTTP call
     * fails, returns an error status, or is rejected by CleanUserInfo.token.
     */
    void requestBookInfo() {
        showLoadingDialog();
        tvMask.setVisibility(View.VISIBLE);
        //创建Retrofit对象
        Retrofit retrofit = ApiServiceManager.createRetrofit("https://api.example/");
        //创建 网络请求接口 的实例
        BookCityApi bookCityApi = retrofit.create(BookCityApi.class);
        //对 发送请求 进行封装
        Call<BaseBean<BookInfoBean>> call = bookCityApi.getBookInfo(baseToken, Integer.parseInt(getIntentData()));
        // Retrofit runs the call in the background and delivers both callbacks on the Android main
        // thread, which makes touching the views in them allowed.
        call.enqueue(new Callback<BaseBean<BookInfoBean>>() {
            @Override
            public void onResponse(Call<BaseBean<BookInfoBean>> call, Response<BaseBean<BookInfoBean>> response) {
                if (response.isSuccessful()) {
                    // The result is used only when CleanUserInfo.token returns true for the
                    // server's code and message.
                    if (CleanUserInfo.token(BC1110NovelDetailActivity.this, response.body().getCode(),
                            response.body().getMessage())) {
                        freeFlag = response.body().getResult().isFree();//是否免费可看
                        dataToView(response.body().getResult());
                        // bookInfoBean is set after dataToView, so onClick still sees null until
                        // the views are filled.
                        bookInfoBean = response.body().getResult();
                        tvMask.setVisibility(View.GONE);
                    }
                } else {
                    showToast(response.message());
                }
                // The dialog is hidden on every response path, including a rejected token.
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<BaseBean<BookInfoBean>> call, Throwable t) {
                // With a network available the exception message is shown, and otherwise a fixed
                // no-network toast.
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
     * Sends the same intent book id as requestBookInfo and shows the loading dialog until a
     * callback arrives.
     */
    void requestAddBookShelf() {
        showLoadingDialog();
        //创建Retrofit对象
        Retrofit retrofit = ApiServiceManager.createRetrofit("https://api.example/");
        //创建 网络请求接口 的实例
        BookSelfApi bookSelfApi = retrofit.create(BookSelfApi.class);
        //对 发送请求 进行封装
        Call<BaseBean> call = bookSelfApi.getAddBookShelf(baseToken,Integer.parseInt(getIntentData()));
        call.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful()) {
                    if (CleanUserInfo.token(BC1110NovelDetailActivity.this, response.body().getCode(),
                            response.body().getMessage())) {
                        showToast("加入成功");
                        // Only this view is disabled, so the shelf state is known again only after
                        // the page is reloaded.
                        tvAddBookshelf.setClickable(false);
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

    /**
     * Each call appends a new tag view to llType without clearing it, so a second successful load
     * would show two category tags.
     */
    void dataToView(BookInfoBean bean) {
        //标签
        TextView textView = new TextView(this);
        textView.setText(bean.getBook().getCategoryName());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        textView.setTextColor(getResources().getColor(R.color.book_label));
        // Padding and margins are in raw pixels, while the text size is 11sp.
        textView.setPadding(20, 2, 20, 2);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 10, 0);
        textView.setLayoutParams(layoutParams);
        textView.setBackgroundResource(R.drawable.shap_f0f_full_10dp);
        llType.addView(textView);
        //评分
        tvScore.setText("评分：" + bean.getBook().getScore() + "分");
        //书籍
        tvBookName.setText(bean.getBook().getName());
        tvEditorName.setText(bean.getBook().getAuthorName());
        // Glide loads the cover asynchronously and sets it on imgBook when it is ready.
        Glide.with(this).load(bean.getBook().getCover()).into(imgBook);
        //点击
        tvWeekClick.setText(String.valueOf(bean.getBook().getVisitWeek()));
        tvMonthClick.setText(String.valueOf(bean.getBook().getVisitMouth()));
        tvAllClick.setText(String.valueOf(bean.getBook().getVisitAll()));
        //本书简介
        tvBookIntroduce.setText(Html.fromHtml(String.valueOf(bean.getBook().getIntro())));
        //书籍目录
        tvBookCatalog.setText(String.valueOf(bean.getChapter().getName()));
        //同类推荐列表
        popularList.clear();
        // The related books replace the previous contents, and notifyDataSetChanged redraws the
        // whole grid.
        popularList.addAll(bean.getRelateBook());
        bc1100PopularAdapter.notifyDataSetChanged();
    }

    /**
     * Fire-and-forget: both callbacks are empty, so success and failure are both ignored.
     */
    void requestReadFeedBack(int time) {
        //创建Retrofit对象
        Retrofit retrofit = ApiServiceManager.createRetrofit("https://api.example/");
        //创建 网络请求接口 的实例
        BookCityApi bookCityApi = retrofit.create(BookCityApi.class);
        //对 发送请求 进行封装
        Call<BaseBean> call = bookCityApi.getReadbookBack(baseToken,time);
        call.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reported value is the exit timestamp minus the entry one, for example 1090 − 1000 =
        // 90.
        requestReadFeedBack(Integer.parseInt(getTenTime()) - time); //退出页面，上报停留时长
    }
}
