/*
 * Offers three membership tiers as images, each opening UpgradeVipDescriptionActivity with the
 * tier number it should describe. onCreate tints the status bar, inflates the layout, binds views,
 * then wires the back arrow to finish.
 */
package com.melsavio.credits.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsavio.credits.R;
import com.melsavio.credits.utils.StatusBarUtils;
import com.melsavio.credits.view.TopBar;

public class UpgradeVipActivity extends AppCompatActivity {
    @BindView(R.id.topbar)
    TopBar topBar;
    @BindView(R.id.iv_vip_normal)
    ImageView ivVipNormal;
    @BindView(R.id.iv_vip_senior)
    ImageView ivVipSenior;
    @BindView(R.id.iv_vipagent)
    ImageView ivVipAgent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar colour is set before setContentView, matching the other blue-bar screens.
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#4E8CEE"));
        setContentView(R.layout.activity_upgrade_vip);
        ButterKnife.bind(this);
        initListener();
    }

    private void initListener() {
        topBar.setOnTopbarClickListener(new TopBar.topbarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
    }

    @OnClick({R.id.iv_vip_normal, R.id.iv_vip_senior, R.id.iv_vipagent})
    void onClick(View view) {
        // One intent is built per click and only the extra changes: normal gives 0, senior gives
        // 1, agent gives 2.
        Intent intent = new Intent(this, UpgradeVipDescriptionActivity.class);
        switch (view.getId()) {
            case R.id.iv_vip_normal:
                intent.putExtra(UpgradeVipDescriptionActivity.UPGRADE_VIP_TYPE, UpgradeVipDescriptionActivity.UPGRADE_VIP_NORMAL);
                break;
            case R.id.iv_vip_senior:
                intent.putExtra(UpgradeVipDescriptionActivity.UPGRADE_VIP_TYPE, UpgradeVipDescriptionActivity.UPGRADE_VIP_SENIOR);
                break;
            case R.id.iv_vipagent:
                intent.putExtra(UpgradeVipDescriptionActivity.UPGRADE_VIP_TYPE, UpgradeVipDescriptionActivity.UPGRADE_VIP_AGENT);
                break;
        }
        startActivity(intent);
    }
}
