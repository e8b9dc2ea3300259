/*
 * Fragment pager adapter over a caller-supplied fragment list with optional tab titles. The page
 * count comes from the list and is zero when no list was given. After notifyDataSetChanged it
 * answers POSITION_NONE for a set number of getItemPosition calls, so the pager drops and rebuilds
 * its current pages.
 */
package com.valnevo.sweethoneynovels.common.view;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class DefultViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragmentList;
    /**
     * Counts the remaining getItemPosition calls that should report POSITION_NONE; each
     * notifyDataSetChanged resets it to the page count.
     */
    private int mChildCount = 0;
    FragmentManager mfm;
    List<String> tabTitle;

    public DefultViewPagerAdapter(FragmentManager fm) {
        super(fm);
        this.mfm = fm;
    }


    public DefultViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.mFragmentList = fragmentList;
        this.mfm = fm;
    }

    public DefultViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> tabTitle) {
        super(fm);
        this.mFragmentList = fragmentList;
        this.mfm = fm;
        this.tabTitle = tabTitle;
    }


    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }

    /**
     * Records the page count before super triggers the getItemPosition calls, so the count is in
     * place when they arrive.
     */
    @Override
    public void notifyDataSetChanged() {
        // 重写之后 才可以动态改变fragment
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Example: with 3 fragments, the first three calls after a change return POSITION_NONE as
        // the count drops from 3 to 0, and later calls get the default answer.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Returns a null title when no titles were supplied; otherwise tabTitle needs an entry for
        // each position.
        return tabTitle != null ? tabTitle.get(position) : null;
    }
}
