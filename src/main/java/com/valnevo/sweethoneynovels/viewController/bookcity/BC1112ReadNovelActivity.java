/*
 * Loads chapters of one book from the server and shows each one as HTML text in a scroll view.
 * requestBookInfo is the only loader: its callback stores the server's first/last flags and the
 * previous and next chapter ids. The touch listener and the popup from showBottomPop read those
 * fields to decide what to request next. The book id and the starting chapter id come from the
 * intent data.
 */
package com.valnevo.sweethoneynovels.viewController.bookcity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.api.BookCityApi;
import com.valnevo.sweethoneynovels.bean.BaseBean;
import com.valnevo.sweethoneynovels.bean.BookContentBean;
import com.valnevo.sweethoneynovels.common.activity.BaseActivity;
import com.valnevo.sweethoneynovels.common.util.ApiServiceManager;
import com.valnevo.sweethoneynovels.common.util.CleanUserInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one chapter's text. Lifting the finger at the bottom of the scroll loads the next chapter,
 * and a tap opens a popup that offers previous chapter, next chapter, catalog and leave.
 */
public class BC1112ReadNovelActivity extends BaseActivity {
    @Bind(R.id.tv_novel)
    TextView tvNovel;
    @Bind(R.id.scroller)
    ScrollView scroller;
    private PopupWindow bottomPop;
    private PopupWindow topPop;
    /**
     * Holds the id to request for the next chapter. It starts as the intent's chapter id, and
     * after each loaded chapter it becomes that chapter's next id, staying unchanged when the
     * chapter is the last.
     */
    private int readid;
    /**
     * These are the shown chapter's server flags; they block the previous or next request, and the
     * bottom-of-scroll load, when there is no such chapter.
     */
    private boolean isfirst;
    private boolean islast;
    /**
     * Holds the previous chapter's id, updated only when the shown chapter is not the first.
     */
    private int readtopID;
    /**
     * Returned by the touch listener and only ever false, so the ScrollView still handles every
     * event and scrolls normally.
     */
    private boolean moveFlag;
    /**
     * Records where the current touch went down; on lift it is compared against the slop to tell a
     * tap from a scroll.
     */
    private float mPosX;
    private float mPosY;
    private float mCurPosX;
    private float mCurPosY;

    @Bind(R.id.ll_bg)
    LinearLayout llBg;
    @Bind(R.id.tv_catalog)
    TextView tvCatalog;

    @Override
    public int getLayout() {
        return R.layout.bc1112_readnovel_activity;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initDate() {
        // The starting chapter id arrives as a string in getIntentData2, and a non-numeric value
        // makes parseInt throw.
        readid = Integer.parseInt(getIntentData2());
        requestBookInfo(readid);
        moveFlag = false;
        scroller.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPosX = event.getX();
                        mPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurPosX = event.getX();
                        mCurPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // 滑动到底部时加载下一章 (the last chapter has none)
                        if (!islast && (scroller.getChildAt(0).getHeight() - scroller.getHeight()) == scroller.getScrollY()) {
                            // Fully scrolled means scrollY equals the content height minus the
                            // viewport height, for example 3000 − 1000 = 2000. At this point
                            // readid already holds the next chapter's id.
                            requestBookInfo(readid);
                        }

                        // Only a tap, a finger lifted within the touch slop of where it went down,
                        // opens the menu; a scroll does not.
                        int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                        if (Math.abs(event.getX() - mPosX) < slop && Math.abs(event.getY() - mPosY) < slop) {
                            showBottomPop();
                        }
                        break;
                }
                return moveFlag;
            }
        });

    }

    /**
     * Creates a new popup on every call and wires its controls. The back row only closes it, the
     * back image closes it and finishes the activity, and the title opens the catalog for the same
     * book and finishes. The previous and next labels load readtopID or readid unless the matching
     * flag is set; in that case they show a toast and leave the popup open.
     */
    public void showBottomPop() {
        // 获取弹窗布局的视图
        View view = View.inflate(this, R.layout.bc1112_readnovel_pop, null);
        // 创建PopupWindow实例
        bottomPop = new PopupWindow(view);
        bottomPop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        bottomPop.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        bottomPop.setFocusable(true);
        // 点击外部PopupWindow消失
        bottomPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottomPop.setAnimationStyle(R.style.Alpha_pop);
        bottomPop.showAtLocation(view, Gravity.CENTER, 0, 0);
        ImageView back = (ImageView) view.findViewById(R.id.img_back);
        view.findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomPop.dismiss();
            }
        });
        view.findViewById(R.id.right_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getIntentData1 is the book id; the catalog receives it as its only value and
                // parses it as the book id.
                BC1112ReadNovelActivity.this.startActivity(BC1111BookCatalogActivity.class, getIntentData1());
                bottomPop.dismiss();
                finish();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomPop.dismiss();
                finish();
            }
        });
        view.findViewById(R.id.tv_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isfirst) {
                    showToast("已经是第一章");
                } else {
                    requestBookInfo(readtopID);
                    bottomPop.dismiss();
                }
            }
        });
        view.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (islast) {
                    showToast("已经是最后一章");
                } else {
                    requestBookInfo(readid);
                    bottomPop.dismiss();

                }
            }
        });
    }

    /**
     * Fetches chapter id of the book in getIntentData1 and also sends
     * BC1110NovelDetailActivity.freeFlag. Only a response accepted by CleanUserInfo.token changes
     * state; an HTTP error or a transport failure only shows a toast, leaving the shown chapter
     * and the ids as they were.
     */
    void requestBookInfo(int id) {
        showLoadingDialog();
        BookCityApi bookCityApi = ApiServiceManager.createRetrofit("https://api.example/").create(BookCityApi.class);
        Call<BaseBean<BookContentBean>> callShops = bookCityApi.getBookContent(baseToken, Integer.parseInt(getIntentData1()), id, 1, BC1110NovelDetailActivity.freeFlag);
        callShops.enqueue(new Callback<BaseBean<BookContentBean>>() {
            @Override
            public void onResponse(Call<BaseBean<BookContentBean>> call, Response<BaseBean<BookContentBean>> response) {
                if (response.isSuccessful()) {
                    if (CleanUserInfo.token(BC1112ReadNovelActivity.this, response.body().getCode(), response.body().getMessage())) {
                        // Jumps to the top first, so the new chapter does not open at the old
                        // scroll offset.
                        scroller.scrollTo(0, 0);
                        isfirst = response.body().getResult().isIsFirst();
                        islast = response.body().getResult().isIsLast();
                        // For example, showing chapter 10 between 9 and 11 sets readid to 11 and
                        // readtopID to 9, and loading 9 through previous then sets them to 10 and
                        // 8. On the last chapter readid keeps its old value, but islast stops it
                        // from being requested.
                        if (!response.body().getResult().isIsLast()) {
                            readid = response.body().getResult().getNextChapter().getId();
                        }
                        if (!response.body().getResult().isIsFirst()) {
                            readtopID = response.body().getResult().getPreChapter().getId();
                        }
                        tvNovel.setText(Html.fromHtml(response.body().getResult().getContent()));
                        tvCatalog.setText(response.body().getResult().getName());
                    }
                } else {
                    showToast(response.message());
                }
                // The dialog opened at the start is hidden on both response paths and on failure.
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<BaseBean<BookContentBean>> call, Throwable t) {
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
