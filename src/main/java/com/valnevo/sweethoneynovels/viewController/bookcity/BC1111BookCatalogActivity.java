/*
 * Shows a book's chapter catalog as a list that grows page by page in both directions. The
 * activity keeps two page counters, the first and the last page loaded. Pull-up moves the last one
 * forward and pull-down moves the first one back, and each then calls requestBookInfo. Its
 * callback flattens the returned chapters into the shared list, prepending or appending them, and
 * restores the counter when the request does not succeed. Tapping a chapter opens the reader when
 * the chapter's vip is 0 or the user's level is nonzero.
 */
package com.valnevo.sweethoneynovels.viewController.bookcity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.api.BookCityApi;
import com.valnevo.sweethoneynovels.bean.BaseBean;
import com.valnevo.sweethoneynovels.bean.ChapterBean;
import com.valnevo.sweethoneynovels.common.activity.BaseActivity;
import com.valnevo.sweethoneynovels.common.util.ApiServiceManager;
import com.valnevo.sweethoneynovels.common.util.CleanUserInfo;
import com.valnevo.sweethoneynovels.viewController.bookcity.adapter.BC1111BookCatakogAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BC1111BookCatalogActivity extends BaseActivity {
    @Bind(R.id.tv_book_catalog)
    TextView tvBookCatalog;
    @Bind(R.id.tv_statue)
    TextView tvStatue;
    @Bind(R.id.lv_catalog)
    ListView lvCatalog;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Holds the chapters of every loaded page, flattened in display order. It is handed to the
     * adapter once and afterwards only changed in place, never replaced, and each change is
     * followed by notifyDataSetChanged.
     */
    private List<ChapterBean.RollPageVoListBean.RollChapterListBean> catalogList;
    private BC1111BookCatakogAdapter bc1111BookCatakogAdapter;
    private boolean firstPager;
    /**
     * Holds the server's last-page flag for the page in pagers; while it is true, pull-up only
     * shows a toast and ends the load-more animation.
     */
    private boolean lastPager;
    /**
     * Last page shown (pull-up loads the one after it), starting at 1. It is moved before each
     * load-more request and moved back when that request fails.
     */
    private int pagers;
    /**
     * First page shown (pull-down loads the one before it), likewise for refresh requests.
     */
    private int topPagers;

    @Override
    public int getLayout() {
        return R.layout.bc1111_bookcatalog_activity;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        setTitle("目录");
        setBackVisibily();
    }

    @Override
    public void initDate() {
        catalogList = new ArrayList<>();
        bc1111BookCatakogAdapter = new BC1111BookCatakogAdapter(catalogList, this);
        lvCatalog.setAdapter(bc1111BookCatakogAdapter);
        // Both ends start on page 1, and the first request then sets each of them from the
        // server's page info.
        pagers = topPagers = 1;
        // With firstIn true the response sets both ends, fills the chapter total and appends; with
        // top true it ends the refresh animation and skips any page roll-back.
        requestBookInfo(pagers, true, true);
        // Retrofit on Android delivers callbacks on the main thread, so these assignments run
        // before the response, which then overwrites them; until it arrives, pull-up reports the
        // last page.
        firstPager = true;
        lastPager = true;
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (lastPager) {
                    showToast("已经是最后一页了");
                    refresh.finishLoadMore();
                } else {
                    // The counter is moved before the request and rolled back if the request
                    // fails: with pages 1–2 shown, pagers goes to 3 and page 3 is fetched, and an
                    // error returns it to 2.
                    pagers++;
                    requestBookInfo(pagers, false, false);
                }
            }

        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {


                // Refresh steps back one page from the first shown, and page 1 has no page above it.
                if (topPagers == 1) {
                    showToast("已经是第一页了");
                    refresh.finishRefresh();
                } else {
                    topPagers--;
                    requestBookInfo(topPagers, false, true);
                }
            }
        });
        lvCatalog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A chapter with vip 0 opens for every user, and any other needs a nonzero level
                // on baseUserBean. The reader is given the book id and the chapter id as its two
                // values.
                if (catalogList.get(position).getVip() == 0) {
                    startActivity(BC1112ReadNovelActivity.class, getIntentData(), String.valueOf(catalogList.get(position).getId()));
                } else {
                    if (baseUserBean.getLevel() == 0) {
                        showToast("您还不是会员，暂时无法查看");
                    } else {
                        startActivity(BC1112ReadNovelActivity.class, getIntentData(), String.valueOf(catalogList.get(position).getId()));

                    }
                }
            }
        });
    }

    /**
     * Fetches page pager of the book whose id is the intent data, and also sends firstIn to the
     * server. top says whether the page goes above the list (refresh) or below it (load-more).
     * Together with firstIn, the callback uses it to pick which counter to update or roll back,
     * which animation to end and where to insert the chapters.
     */
    void requestBookInfo(int pager, boolean firstIn, boolean top) {
        showLoadingDialog();
        BookCityApi bookCityApi = ApiServiceManager.createRetrofit("https://api.example/").create(BookCityApi.class);
        Call<BaseBean<ChapterBean>> callShops = bookCityApi.getBookChapter(baseToken, Integer.parseInt(getIntentData()), pager, 20, 1, firstIn);
        callShops.enqueue(new Callback<BaseBean<ChapterBean>>() {
            @Override
            public void onResponse(Call<BaseBean<ChapterBean>> call, Response<BaseBean<ChapterBean>> response) {
                if (response.isSuccessful()) {
                    if (CleanUserInfo.token(BC1111BookCatalogActivity.this, response.body().getCode(), response.body().getMessage())) {
                        // The page number reported by the server replaces the locally moved one of
                        // the end that was loaded; the first request sets both ends.
                        if (firstIn || !top) {
                            pagers = response.body().getResult().getPageInfoVo().getPageNum();
                            lastPager = response.body().getResult().getPageInfoVo().isLastPage();
                        }
                        if (top) {
                            topPagers = response.body().getResult().getPageInfoVo().getPageNum();
                            firstPager = response.body().getResult().getPageInfoVo().isFirstPage();
                        }
                        if (firstIn) {
                            tvBookCatalog.setText("共" + response.body().getResult().getSumChapter() + "章");
                            // The result groups chapters into rolls, and their chapter lists are
                            // concatenated in roll order.
                            for (int i = 0; i < response.body().getResult().getRollPageVoList().size(); i++) {
                                catalogList.addAll(response.body().getResult().getRollPageVoList().get(i).getRollChapterList());
                            }
                        } else {
                            List<ChapterBean.RollPageVoListBean.RollChapterListBean> tempList = new ArrayList<>();
                            for (int i = 0; i < response.body().getResult().getRollPageVoList().size(); i++) {
                                tempList.addAll(response.body().getResult().getRollPageVoList().get(i).getRollChapterList());
                            }
                            if (top) {
                                // Prepending keeps the order: with pages 3–4 shown, refresh
                                // fetches page 2 and its chapters go in at index 0, ahead of page
                                // 3's.
                                catalogList.addAll(0, tempList);
                            } else {
                                catalogList.addAll(tempList);
                            }

                        }
                        bc1111BookCatakogAdapter.notifyDataSetChanged();
                    } else {
                        // 请求未成功时恢复页码
                        if (top) {
                            if (!firstIn) topPagers++;
                        } else {
                            pagers--;
                        }
                    }
                } else {
                    // Undo the page move: refresh had decremented the first page and load-more had
                    // incremented the last (the first request moved neither).
                    if (top) {
                        if (!firstIn) topPagers++;
                    } else {
                        pagers--;
                    }
                    showToast(response.message());
                }
                // Whatever the outcome, the indicator that started this request is ended and the
                // loading dialog is hidden.
                if (top) {
                    refresh.finishRefresh();
                } else {
                    refresh.finishLoadMore();
                }
                hideLoadingDialog();

            }

            @Override
            public void onFailure(Call<BaseBean<ChapterBean>> call, Throwable t) {
                // On a transport failure the toast shows the error message, or a no-network notice
                // when isNetworkConnected reports false; the counter is then rolled back the same
                // way as in onResponse.
                if (isNetworkConnected()) {
                    showToast(t.getMessage());
                } else {
                    showToast("无网络");
                }
                if (top) {
                    refresh.finishRefresh();
                    if (!firstIn) topPagers++;
                } else {
                    refresh.finishLoadMore();
                    pagers--;
                }
                hideLoadingDialog();
            }
        });
    }
}
