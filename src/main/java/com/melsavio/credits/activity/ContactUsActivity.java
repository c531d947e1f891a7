/*
 * Static contact screen. BaseActivity inflates the layout returned here and binds the top bar,
 * then calls init(), which only makes the bar's left button close the screen.
 */
package com.melsavio.credits.activity;

import android.app.Activity;
import android.graphics.Color;

import butterknife.BindView;

import com.melsavio.credits.R;
import com.melsavio.credits.base.BaseActivity;
import com.melsavio.credits.utils.StatusBarUtils;
import com.melsavio.credits.view.TopBar;

/**
 * 联系我们: the contact details are plain labels in the layout.
 */
public class ContactUsActivity extends BaseActivity {
    @BindView(R.id.topbar)
    TopBar topbar;

    @Override
    public void init() {
        topBar(topbar);
    }

    @Override
    public int getLayoutId() {
        // This runs from BaseActivity.onCreate before setContentView, so the status bar is already
        // coloured when the layout appears.
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#4E8CEE"));
        return R.layout.activity_contact_us;
    }

    @Override
    public Activity bindActivity() {
        return this;
    }
}
