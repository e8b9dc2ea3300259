package com.valnevo.sweethoneynovels.viewController.bookcity.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.valnevo.sweethoneynovels.common.view.DefultViewPagerAdapter;

import java.util.List;

/**
 * Pager adapter of the book-city pages (BC1000) and the welfare-centre task pages (FD1100).
 * Pages stay attached once created, so each page keeps its view and loaded data while the user
 * moves between pages.
 */
public class BC1000BookCityAdapter extends DefultViewPagerAdapter {

    public BC1000BookCityAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, fragmentList);
    }

    /**
     * Keeps the page attached when it leaves the offscreen window; instantiateItem finds it again
     * by its tag.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
