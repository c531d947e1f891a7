/*
 * Shows the about screen: init sets up the top bar and fills the version line, while getLayoutId
 * both supplies the layout and colours the status bar.
 */
package com.melsavio.credits.activity;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import butterknife.BindView;

import com.melsavio.credits.R;
import com.melsavio.credits.base.BaseActivity;
import com.melsavio.credits.utils.StatusBarUtils;
import com.melsavio.credits.view.TopBar;

/**
 * 关于我们: the app's name (from the layout) and its installed version.
 */
public class AbountUsActivity extends BaseActivity {
    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    public void init() {
        topBar(topbar);
        // The label is a fixed prefix plus the version name, so a version name of 1.2 reads 版本号：V
        // 1.2.
        tvVersion.setText("版本号：V " + SettingActivity.getAppVersionName(this));
    }

    @Override
    public int getLayoutId() {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#4E8CEE"));
        return R.layout.activity_about_us;
    }

    @Override
    public Activity bindActivity() {
        return this;
    }
}
