/*
 * Shows book categories in a two-column grid and switches between two category sets through two
 * tabs. initView binds the views and sets the title. initDate then creates the list and adapter,
 * which share one list object, and loads set 1. Each tab tap calls requestList with 1 or 2 and
 * restyles both tabs. requestList fetches asynchronously. When the response passes the
 * CleanUserInfo token check, it replaces the contents of the shared list and tells the adapter to
 * redraw.
 */
package com.valnevo.sweethoneynovels.viewController.bookcity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.valnevo.sweethoneynovels.viewController.bookcity.adapter.BC1120BookClassificationAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BC1120BookClassificationActivity extends BaseActivity {

    @Bind(R.id.tv_man)
    TextView tvMan;
    @Bind(R.id.v_line_man)
    View vLineMan;
    @Bind(R.id.tv_woman)
    TextView tvWoman;
    @Bind(R.id.v_line_woman)
    View vLineWoman;
    @Bind(R.id.ry_book)
    RecyclerView ryBook;
    private BC1120BookClassificationAdapter bc1120BookClassificationAdapter;
    /**
     * The adapter is built around this exact list object. The list must be cleared and refilled in
     * place, never reassigned, or the adapter would keep drawing the old list.
     */
    private List<BookBean> categoryList;

    @Override
    public int getLayout() {
        return R.layout.bc1120_bookclassification_activity;
    }

    @Override
    public void initView() {
        // Binding fills ryBook and the tab fields. initDate and onClick dereference them, so this
        // has to happen before either runs.
        ButterKnife.bind(this);
        setTitle("分类");
        setBackVisibily();
    }


    @Override
    public void initDate() {

        categoryList=new ArrayList<>();
        bc1120BookClassificationAdapter=new BC1120BookClassificationAdapter(this,categoryList) ;
        ryBook.setLayoutManager(new GridLayoutManager(this,2));
        ryBook.setAdapter(bc1120BookClassificationAdapter);
        // Loads set 1, which is the same value the tv_man tab sends. The first screen therefore
        // matches that tab's data.
        requestList(1);
    }


    @OnClick({R.id.tv_man, R.id.tv_woman})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_man:
                // The request starts before the restyle, but its result arrives later through the
                // callback. The tab colours change at once while the grid updates only when the
                // response lands. Tapping the tab that is already selected requests the same set
                // again.
                requestList(1);
                tvMan.setTextColor(getResources().getColor(R.color.tab_title_press));
                tvMan.setBackgroundColor(getResources().getColor(R.color.white));
                vLineMan.setBackgroundColor(getResources().getColor(R.color.tab_title_press));
                tvWoman.setTextColor(getResources().getColor(R.color.title_type));
                tvWoman.setBackgroundColor(getResources().getColor(R.color.gray_backgroud));
                vLineWoman.setBackgroundColor(getResources().getColor(R.color.white));



                break;
            case R.id.tv_woman:
                requestList(2);
                tvWoman.setTextColor(getResources().getColor(R.color.tab_title_press));
                tvWoman.setBackgroundColor(getResources().getColor(R.color.white));
                vLineWoman.setBackgroundColor(getResources().getColor(R.color.tab_title_press));
                tvMan.setTextColor(getResources().getColor(R.color.title_type));
                tvMan.setBackgroundColor(getResources().getColor(R.color.gray_backgroud));
                vLineMan.setBackgroundColor(getResources().getColor(R.color.white));


                break;
            default:
                break;
        }
    }


    /**
     * Passes type unchanged to getBookCategort together with baseToken, building a new Retrofit
     * service on every call. The loading dialog shown here is hidden in both callbacks.
     */
    void requestList(int type) {
        showLoadingDialog();
        BookCityApi bookCityApi = ApiServiceManager.createRetrofit("https://api.reader.example/").create(BookCityApi.class);
        Call<BaseArrayBean<BookBean>> callShops = bookCityApi.getBookCategort(baseToken, type);
        callShops.enqueue(new Callback<BaseArrayBean<BookBean>>() {
            @Override
            public void onResponse(Call<BaseArrayBean<BookBean>> call, Response<BaseArrayBean<BookBean>> response) {
                if (response.isSuccessful()) {
                    // The list changes only when CleanUserInfo.token returns true for the body's
                    // code and message. Otherwise the grid keeps its previous contents.
                    if (CleanUserInfo.token(BC1120BookClassificationActivity.this, response.body().getCode(), response.body().getMessage())) {
                        categoryList.clear();
                        categoryList.addAll(response.body().getResult());
                        bc1120BookClassificationAdapter.notifyDataSetChanged();
                    }

                } else {
                    showToast(response.message());
                }
                // Runs after both the success and the error branch, so the dialog closes for every
                // response, whatever its outcome.
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<BaseArrayBean<BookBean>> call, Throwable t) {

                // Separates being offline from other failures. Offline shows the fixed text "无网络"
                // (no network). Any other failure shows the throwable's message.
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
