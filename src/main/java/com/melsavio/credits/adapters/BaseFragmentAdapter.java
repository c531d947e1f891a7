/*
 * Backs a FragmentPagerAdapter with a page list given by the caller and takes each tab title by
 * position from a fixed two-entry array.
 */
package com.melsavio.credits.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melsavio.credits.base.BaseFragment;

import java.util.List;

/**
 * Pages of the money record screen; the tab titles follow the page order.
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {
    /**
     * There are only two titles, so the list passed in may hold at most two pages; getPageTitle(2)
     * would throw ArrayIndexOutOfBoundsException.
     */
    private static final String[] TITLES = {"消费记录", "邀请奖励"};
    /**
     * The caller's list is kept by reference, and getCount follows its size.
     */
    private final List<BaseFragment> fragments;

    public BaseFragmentAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
