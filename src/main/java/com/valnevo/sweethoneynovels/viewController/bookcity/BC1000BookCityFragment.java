/*
 * Book city screen with a row of three text tabs over a ViewPager of three child fragments: hot,
 * women and men. Tapping a tab moves the pager. Swiping or moving the pager fires onPageSelected,
 * which records the page in selectIndex and restyles the tabs, so both inputs end up on the same
 * styling path. The search icon opens the search screen only when the user is logged in. Views are
 * bound when the view is created and unbound in onDestroyView, while the pager setup runs only
 * once per kept view.
 */
package com.valnevo.sweethoneynovels.viewController.bookcity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.common.activity.BaseFragment;
import com.valnevo.sweethoneynovels.common.util.AppUtil;
import com.valnevo.sweethoneynovels.viewController.bookcity.adapter.BC1000BookCityAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 书城主界面  bookcity
 */

public class BC1000BookCityFragment extends BaseFragment {

    /**
     * Filled by the view binder on each bind and set back to null on unbind.
     */
    @Bind(R.id.tv_hot)
    TextView tvHot;
    @Bind(R.id.tv_women)
    TextView tvWomen;
    @Bind(R.id.tv_man)
    TextView tvMan;
    @Bind(R.id.ll)
    LinearLayout ll;
    @Bind(R.id.img_search)
    ImageView imgSearch;
    @Bind(R.id.vp_book)
    ViewPager vpBook;
    /**
     * Mirrors the pager's current page (0 hot, 1 women, 2 men); it is set to 0 in initDate and
     * then only updated by onPageSelected.
     */
    private int selectIndex;
    // 管理数据的viewpager 的 adapter
    private BC1000BookCityAdapter bc1000BookCityAdapter;

    /**
     * The list order sets the page indices that the tab clicks and setTabSelection rely on.
     */
    private List<Fragment> mFragmentList;                        // viewpager 的fragment

    private BC1100HotBookFragment hotBookFragment;
    private BC1200WomanBookFragment womanBookFragment;
    private BC1300ManBookFragment manBookFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fragmentView is kept across view recreation, so inflate and data setup run only the
        // first time; a kept view is bound again, as onDestroyView unbinds it.
        if (fragmentView == null) {
            setFragmentView(R.layout.bc1000_bookcity_fragment, inflater, container);
            ButterKnife.bind(this, fragmentView);

            // Runs after binding because initDate uses vpBook.
            initView();
            initDate();
        } else {
            ButterKnife.bind(this, fragmentView);
        }

        return fragmentView;
    }


    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void initDate() {
        super.initDate();
        // Starts at 0 to match the pager's first page.
        selectIndex = 0;

        mFragmentList = new ArrayList<>();
        hotBookFragment = new BC1100HotBookFragment();
        womanBookFragment = new BC1200WomanBookFragment();
        manBookFragment = new BC1300ManBookFragment();
        mFragmentList.add(hotBookFragment);
        mFragmentList.add(womanBookFragment);
        mFragmentList.add(manBookFragment);
        // The child fragment manager is used because the pages are nested inside this fragment.
        bc1000BookCityAdapter = new BC1000BookCityAdapter(getChildFragmentManager(), mFragmentList);
        vpBook.setAdapter(bc1000BookCityAdapter);

        // Added only once, since initDate runs only when fragmentView is first created.
        vpBook.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //切换viewPager 的选中position
                selectIndex = position;
                // Restyling happens here rather than in onClick, so swipes and tab taps both
                // update the tabs.
                setTabSelection(selectIndex);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Left empty; this screen loads nothing lazily.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, and clears every bound field until the next onCreateView binds them
        // again.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_hot, R.id.tv_women, R.id.tv_man, R.id.img_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_hot:
                // Skips the call when this page is already showing; when the page does change, the
                // tab style updates through onPageSelected.
                if (selectIndex != 0) {
                    vpBook.setCurrentItem(0);
                }

                break;
            case R.id.tv_women:
                if (selectIndex != 1) {
               vpBook.setCurrentItem(1);
                }

                break;
            case R.id.tv_man:
                if (selectIndex != 2) {
                    vpBook.setCurrentItem(2);
                }
                break;

            // When isLogin returns false, this method does nothing further.
            case R.id.img_search:
                //先判断是否登录
                if (AppUtil.isLogin(this)) {       // 已经登录
                    //搜索界面
                    startActivity(BC1400SearchBooksActivity.class);
                }
                break;
        }
    }


    /**
     * Resets all three tabs to 17 sp and the default colour, so only one tab can look selected
     * afterwards.
     */
    private void clearSelection() {
        tvHot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvHot.setTextColor(ContextCompat.getColor(getContext(), R.color.top_title_default));

        tvMan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvMan.setTextColor(ContextCompat.getColor(getContext(), R.color.top_title_default));

        tvWomen.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvWomen.setTextColor(ContextCompat.getColor(getContext(), R.color.top_title_default));


    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     */
    @SuppressWarnings("deprecation")
    void setTabSelection(int index) {
        // 每次选中之前先清除掉上次的选中状态
        clearSelection();
        // For example, swiping to page 1 clears all three tabs, then sets the women tab to 19 sp
        // with the pressed colour. Any index outside 0 to 2 leaves every tab cleared.
        switch (index) {
            case 0:
                // 选中热门tab，改变文字大小和颜色
                tvHot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                tvHot.setTextColor(ContextCompat.getColor(getContext(), R.color.top_title_press));
                break;
            case 1:
                // 选中女生tab，改变文字大小和颜色
                tvWomen.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                tvWomen.setTextColor(ContextCompat.getColor(getContext(), R.color.top_title_press));
                break;
            case 2:
                // 选中男生tab，改变文字大小和颜色
                tvMan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                tvMan.setTextColor(ContextCompat.getColor(getContext(), R.color.top_title_press));
                break;

            default:
                break;
        }
    }

}
