/*
 * Shows a ranked book list, one item per row, chosen by four tabs. Each tab maps to a ranking key:
 * tv_click to "visit_all", tv_seller to "best_sell", tv_recommend to "com_all" and tv_updata to
 * "update_all". onClick first restyles with selectTab, which resets all four tabs through
 * cleanSelectTab and then highlights one. It then calls requestList with the key. The fetched
 * ranking replaces the contents of rankList in place, and the adapter redraws from that shared
 * list.
 */
package com.valnevo.sweethoneynovels.viewController.bookcity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.api.BookCityApi;
import com.valnevo.sweethoneynovels.bean.BaseArrayBean;
import com.valnevo.sweethoneynovels.bean.BookBean;
import com.valnevo.sweethoneynovels.common.activity.BaseActivity;
import com.valnevo.sweethoneynovels.common.util.ApiServiceManager;
import com.valnevo.sweethoneynovels.common.util.CleanUserInfo;
import com.valnevo.sweethoneynovels.viewController.bookcity.adapter.BC1130BookRankAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BC1130BookRankActivity extends BaseActivity {
    /**
     * The adapter holds this same list object, so responses clear and refill it and never replace
     * it.
     */
    private List<BookBean> rankList;
    private BC1130BookRankAdapter bc1130BookRankAdapter;
    @Bind(R.id.tv_click)
    TextView tvClick;
    @Bind(R.id.v_line_click)
    View vLineClick;

    @Bind(R.id.tv_seller)
    TextView tvSeller;
    @Bind(R.id.v_line_seller)
    View vLineSeller;
    @Bind(R.id.tv_recommend)
    TextView tvRecommend;
    @Bind(R.id.v_line_recommend)
    View vLineRecommend;
    @Bind(R.id.tv_updata)
    TextView tvUpdata;
    @Bind(R.id.v_line_updata)
    View vLineUpdata;
    @Bind(R.id.ry_book)
    RecyclerView ryBook;
    @Bind(R.id.rl)
    RelativeLayout rl;

    @Override
    public int getLayout() {
        return R.layout.bc1130_bookrank_activity;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        setTitle("分类");
        setBackVisibily();
    }

    @Override
    public void initDate() {

        rankList = new ArrayList<>();
        bc1130BookRankAdapter = new BC1130BookRankAdapter(this, rankList);
        // A span count of 1 makes the grid lay out one item per row, like a vertical list.
        ryBook.setLayoutManager(new GridLayoutManager(this, 1));
        ryBook.setAdapter(bc1130BookRankAdapter);
        // Starts on "visit_all", the same key as the tv_click tab, which is index 0 in selectTab.
        requestList("visit_all");

    }


    /**
     * The order of ids in the annotation does not matter, because dispatch is by view id. The
     * selectTab indexes follow the switch: 0 click, 1 seller, 2 recommend, 3 update. That order
     * differs from the order in the annotation.
     */
    @OnClick({R.id.tv_click, R.id.tv_recommend, R.id.tv_seller, R.id.tv_updata})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_click:
                selectTab(0);
                requestList("visit_all");
                break;
            case R.id.tv_seller:
                selectTab(1);
                requestList("best_sell");
                break;
            case R.id.tv_recommend:
                selectTab(2);
                requestList("com_all");
                break;
            case R.id.tv_updata:
                selectTab(3);
                requestList("update_all");
                break;


            default:
                break;
        }
    }

    /**
     * Sets every tab to the unselected look: title_type text colour, gray_backgroud background and
     * a white underline.
     */
    void cleanSelectTab() {
        tvClick.setTextColor(getResources().getColor(R.color.title_type));
        tvClick.setBackgroundColor(getResources().getColor(R.color.gray_backgroud));
        vLineClick.setBackgroundColor(getResources().getColor(R.color.white));

        tvRecommend.setTextColor(getResources().getColor(R.color.title_type));
        tvRecommend.setBackgroundColor(getResources().getColor(R.color.gray_backgroud));
        vLineRecommend.setBackgroundColor(getResources().getColor(R.color.white));

        tvSeller.setTextColor(getResources().getColor(R.color.title_type));
        tvSeller.setBackgroundColor(getResources().getColor(R.color.gray_backgroud));
        vLineSeller.setBackgroundColor(getResources().getColor(R.color.white));

        tvUpdata.setTextColor(getResources().getColor(R.color.title_type));
        tvUpdata.setBackgroundColor(getResources().getColor(R.color.gray_backgroud));
        vLineUpdata.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Resets first so that exactly one tab ends up highlighted. For example, selectTab(2) greys
     * out all four, then gives tvRecommend tab_title_press text on white with a tab_title_press
     * underline. An index outside 0 to 3 leaves all four tabs unselected.
     */
    void selectTab(int index) {
        cleanSelectTab();
        switch (index) {
            case 0:
                tvClick.setTextColor(getResources().getColor(R.color.tab_title_press));
                tvClick.setBackgroundColor(getResources().getColor(R.color.white));
                vLineClick.setBackgroundColor(getResources().getColor(R.color.tab_title_press));
                break;
            case 1:
                tvSeller.setTextColor(getResources().getColor(R.color.tab_title_press));
                tvSeller.setBackgroundColor(getResources().getColor(R.color.white));
                vLineSeller.setBackgroundColor(getResources().getColor(R.color.tab_title_press));
                break;
            case 2:
                tvRecommend.setTextColor(getResources().getColor(R.color.tab_title_press));
                tvRecommend.setBackgroundColor(getResources().getColor(R.color.white));
                vLineRecommend.setBackgroundColor(getResources().getColor(R.color.tab_title_press));
                break;
            case 3:
                tvUpdata.setTextColor(getResources().getColor(R.color.tab_title_press));
                tvUpdata.setBackgroundColor(getResources().getColor(R.color.white));
                vLineUpdata.setBackgroundColor(getResources().getColor(R.color.tab_title_press));
                break;
            default:
                break;
        }
    }


    /**
     * The ranking key passes unchanged to getBookRank with baseToken, and a new Retrofit service
     * is built on each call. The loading dialog is hidden again in both callbacks.
     */
    void requestList(String type) {
        showLoadingDialog();
        BookCityApi bookCityApi = ApiServiceManager.createRetrofit("https://api.reader.example/").create(BookCityApi.class);
        Call<BaseArrayBean<BookBean>> callShops = bookCityApi.getBookRank(baseToken, type);
        callShops.enqueue(new Callback<BaseArrayBean<BookBean>>() {
            @Override
            public void onResponse(Call<BaseArrayBean<BookBean>> call, Response<BaseArrayBean<BookBean>> response) {
                if (response.isSuccessful()) {
                    // The list is replaced only when CleanUserInfo.token accepts the response's
                    // code and message. Otherwise the previous ranking stays on screen.
                    if (CleanUserInfo.token(BC1130BookRankActivity.this, response.body().getCode(), response.body().getMessage())) {
                        rankList.clear();
                        rankList.addAll(response.body().getResult());
                        bc1130BookRankAdapter.notifyDataSetChanged();
                    }

                } else {
                    showToast(response.message());
                }
                // Runs on both the success and the error path, so the dialog closes for every
                // response.
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<BaseArrayBean<BookBean>> call, Throwable t) {

                // Offline failures show the fixed "无网络" (no network) text. Any other failure shows
                // the throwable's message.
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
