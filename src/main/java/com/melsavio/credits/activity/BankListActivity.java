/*
 * Lists the member's cards in two tabs: init sets a pager adapter that creates one
 * BankTypeFragment per card type, then links the tab strip to the pager so each tab takes its
 * title from the adapter.
 */
package com.melsavio.credits.activity;

import android.app.Activity;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.melsavio.credits.R;
import com.melsavio.credits.base.BaseActivity;
import com.melsavio.credits.fragment.BankTypeFragment;
import com.melsavio.credits.utils.StatusBarUtils;
import com.melsavio.credits.view.TopBar;

/**
 * 我的银行卡: credit cards and debit cards in two tabs.
 */
public class BankListActivity extends BaseActivity {
    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    public void init() {
        topBar(topbar);
        viewPager.setAdapter(new BankPagerAdapter(getSupportFragmentManager()));
        // Called after setAdapter so the tabs are built from the adapter's page titles.
        tabs.setupWithViewPager(viewPager);
    }

    @Override
    public int getLayoutId() {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#4E8CEE"));
        return R.layout.activity_bank_list;
    }

    @Override
    public Activity bindActivity() {
        return this;
    }

    /**
     * Static, so it keeps no reference to the activity; TYPES and TITLES are matched by index, and
     * getCount follows TYPES, so TITLES needs at least as many entries.
     */
    private static class BankPagerAdapter extends FragmentPagerAdapter {
        private static final String[] TYPES = {"credit", "debit"};
        private static final String[] TITLES = {"信用卡", "储蓄卡"};

        BankPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives a fragment for "credit" titled 信用卡, position 1 one for "debit"
            // titled 储蓄卡.
            return BankTypeFragment.newInstance(TYPES[position]);
        }

        @Override
        public int getCount() {
            return TYPES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }
    }
}
