/*
 * Runs the invite screen. The back arrow closes it. The invite button shares a registration link
 * tagged with the current user's name. Tapping the "my invite" text opens InvitersActivity. All
 * wiring happens in init, which dereferences the bound views and reads MyApplication, so the views
 * must already be bound when init runs.
 */
package com.melsavio.credits.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.melsavio.credits.MShare;
import com.melsavio.credits.MyApplication;
import com.melsavio.credits.R;
import com.melsavio.credits.adapters.BankAdapter;
import com.melsavio.credits.base.BaseActivity;
import com.melsavio.credits.utils.StatusBarUtils;
import com.melsavio.credits.view.TopBar;

/**
 * Invite page: shares a registration link carrying the current user's name as inviter.
 */
public class InviteActivity extends BaseActivity {
    @BindView(R.id.topbar)
    TopBar topbar;
    private Activity mActivity;
    private BankAdapter adapter;
    @BindView(R.id.tv_my_invite)
    TextView tv_my_invite;
    @BindView(R.id.btn_invite)
    Button btnInvite;

    private MyApplication application;

    @Override
    public void init() {
        mActivity = this;
        // The cast gives access to username. The share link reads it at click time, not during
        // init, so the name in effect at the moment of the tap is used.
        application = (MyApplication) getApplication();
        topbar.setOnTopbarClickListener(new TopBar.topbarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });
        btnInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is a fixed registration address with username appended as the
                // inviter_phone query value. The two fixed strings are passed to MShare along with
                // it, and openShare is then called on the result.
                MShare mShare = MShare.getInstance(InviteActivity.this, "http://www.invite-service.example/api/registerform?inviter_phone="+application.username
                        , "您的专属小管家", "小金库管家");
                mShare.openShare();
            }
        });
        tv_my_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(InviteActivity.this, InvitersActivity.class));
            }
        });
    }


    @Override
    public int getLayoutId() {
        // The status bar colour is set here as a side effect of the layout id being requested.
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#4E8CEE"));
        return R.layout.activity_invite;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @Override
    public Activity bindActivity() {
        return this;
    }


}
