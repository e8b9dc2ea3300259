/*
 * Welfare centre screen with two pages in one ViewPager: FD1110NewbieTaskFragment at position 0
 * and FD1120DailyTaskFragment at position 1. initDate puts both fragments into the pager adapter
 * in that order. Taps on the labels and swipes between pages both end in initColor followed by
 * selectTab, which keep the label colours and indicator views matched to the current page.
 */
package com.valnevo.sweethoneynovels.viewController.find;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.common.activity.BaseActivity;
import com.valnevo.sweethoneynovels.viewController.bookcity.adapter.BC1000BookCityAdapter;

import java.util.ArrayList;
import java.util.List;

public class FD1100WelfareCentreActivity extends BaseActivity {

    @Bind(R.id.tv_march)
    TextView tvMarch;

    @Bind(R.id.v_march)
    View vMarch;

    @Bind(R.id.tv_complet)
    TextView tvComplet;

    @Bind(R.id.v_complet)
    View vComplet;

    @Bind(R.id.vp_order)
    ViewPager vpOrder;
    private List<Fragment> mList;
    private BC1000BookCityAdapter orderAdapter;

    private FD1110NewbieTaskFragment newbieTaskFragment;

    private FD1120DailyTaskFragment dailyTaskFragment;
    @Override
    public int getLayout() {
        return R.layout.fd1100_welfarecenter_activity;
    }

    @Override
    public void initView() {
        // initDate uses vpOrder and the tab views, so it depends on this bind having already run.
        ButterKnife.bind(this);

        setTitle("福利中心");
        setBackVisibily();
    }

    @Override
    public void initDate() {
        mList = new ArrayList<>();

        newbieTaskFragment = new FD1110NewbieTaskFragment();
        dailyTaskFragment = new FD1120DailyTaskFragment();

        mList.add(newbieTaskFragment);
        mList.add(dailyTaskFragment);

        // BC1000BookCityAdapter serves as the pager adapter over mList, using the activity's
        // fragment manager.
        orderAdapter = new BC1000BookCityAdapter(getSupportFragmentManager(), mList);
        vpOrder.setAdapter(orderAdapter);

        vpOrder.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Colours are reset first because selectTab recolours only the selected label.
                initColor();
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Highlights the tab for the pager's starting page 0 when the screen opens.
        selectTab(0);
    }
    @OnClick({R.id.tv_complet, R.id.tv_march})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_complet:
                initColor();
                selectTab(1);
                // When the page actually changes, setCurrentItem also fires onPageSelected, which
                // repeats the same colouring.
                vpOrder.setCurrentItem(1);
                break;
            case R.id.tv_march:
                initColor();
                selectTab(0);
                vpOrder.setCurrentItem(0);
                break;
        }
    }

    void initColor() {
        tvMarch.setTextColor(getResources().getColor(R.color.title_color));
        vMarch.setVisibility(View.INVISIBLE);

        tvComplet.setTextColor(getResources().getColor(R.color.title_color));
        vComplet.setVisibility(View.INVISIBLE);
    }

    /**
     * Any position other than 0 counts as tab 1. Only the selected label's colour is set and the
     * other label keeps its previous colour, which is why callers run initColor first.
     */
    void selectTab(int postion) {
        if (postion == 0) {
            tvMarch.setTextColor(getResources().getColor(R.color.tab_title_press));
            vMarch.setVisibility(View.VISIBLE);

            vComplet.setVisibility(View.INVISIBLE);
        } else {
            tvComplet.setTextColor(getResources().getColor(R.color.tab_title_press));
            vMarch.setVisibility(View.INVISIBLE);

            vComplet.setVisibility(View.VISIBLE);
        }
    }
}
