/*
 * Describes one membership tier and lets the user act on it. The tier number comes from the intent
 * extra and drives two switches: initContent picks title, button text, HTML terms and agreement
 * visibility, and the button listener picks the next screen. The button checks the stored isvip
 * level before opening ConfirmUpgradeActivity, so a user cannot start an upgrade to a tier they
 * already hold or exceed. The constants are the shared vocabulary for these intents.
 */
package com.melsavio.credits.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.melsavio.credits.R;
import com.melsavio.credits.utils.PreferencesUtils;
import com.melsavio.credits.utils.StatusBarUtils;
import com.melsavio.credits.view.TopBar;

public class UpgradeVipDescriptionActivity extends AppCompatActivity {
    /**
     * Extra key and tier values also used by UpgradeVipActivity and passed on to
     * ConfirmUpgradeActivity.
     */
    public static final String UPGRADE_VIP_TYPE = "upgrade_vip_type";
    public static final int UPGRADE_VIP_NORMAL = 0;
    public static final int UPGRADE_VIP_SENIOR = 1;
    public static final int UPGRADE_VIP_AGENT = 2;
    @BindView(R.id.topbar)
    TopBar topBar;
    @BindView(R.id.tv_terms_service)
    TextView tvTermsService;
    @BindView(R.id.btn_license_text)
    Button mLicenseText;
    @BindView(R.id.tv_license_agree)
    TextView mLicenseAgree;

    /**
     * Defaults to normal; the intent read in onCreate also falls back to 0 when the extra is
     * absent.
     */
    private int upgrade_vip_type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#4E8CEE"));
        setContentView(R.layout.activity_upgrade_vip_description);
        ButterKnife.bind(this);
        upgrade_vip_type = getIntent().getIntExtra(UPGRADE_VIP_TYPE, 0);
        // Lets the long terms text scroll inside its own TextView.
        tvTermsService.setMovementMethod(ScrollingMovementMethod.getInstance());
        initListener();
        initContent();
    }

    private void initContent() {
        // A tier other than 0, 1 or 2 matches no case, leaving title, texts and visibility as the
        // layout defines them.
        switch (upgrade_vip_type) {
            case UPGRADE_VIP_NORMAL:
                topBar.setTitle("普通用户权益说明");
                mLicenseText.setText("前往查看我的邀请记录");
                tvTermsService.setText(Html.fromHtml(getResources().getString(R.string.upgrade_vip_normal_description)));
                mLicenseAgree.setVisibility(View.INVISIBLE);
                break;
            case UPGRADE_VIP_SENIOR:
                topBar.setTitle("VIP用户权益说明");
                mLicenseText.setText("条款已阅读并同意升级VIP会员");
                tvTermsService.setText(Html.fromHtml(getResources().getString(R.string.upgrade_vip_senior_description)));
                mLicenseAgree.setVisibility(View.INVISIBLE);
                break;
            case UPGRADE_VIP_AGENT:
                topBar.setTitle("城市代理人权益说明");
                mLicenseText.setText("条款已阅读并同意升级城市代理人");
                tvTermsService.setText(Html.fromHtml(getResources().getString(R.string.upgrade_vip_agent_description)));
                // Only the city-agent tier shows the agreement line; the others hide it while
                // keeping its space.
                mLicenseAgree.setVisibility(View.VISIBLE);
                break;
        }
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
        mLicenseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target class is set per branch; the normal tier always opens the invitation
                // records.
                Intent intent = new Intent();
                switch (upgrade_vip_type) {
                    case UPGRADE_VIP_NORMAL:
                        intent.setClass(UpgradeVipDescriptionActivity.this, InviteActivity.class);
                        startActivity(intent);
                        break;
                    case UPGRADE_VIP_SENIOR:
                        // The senior upgrade is blocked when isvip is "1" or "2"; e.g. "0"
                        // proceeds to ConfirmUpgradeActivity with tier 1.
                        if (PreferencesUtils.getString(UpgradeVipDescriptionActivity.this, "isvip").equals("1")) {
                            ToastUtils.showShort("您已经是VIP会员！");
                        } else if (PreferencesUtils.getString(UpgradeVipDescriptionActivity.this, "isvip").equals("2")) {
                            ToastUtils.showShort("您已经是城市代理人！");
                        } else {
                            intent.setClass(UpgradeVipDescriptionActivity.this, ConfirmUpgradeActivity.class);
                            intent.putExtra(UPGRADE_VIP_TYPE, UPGRADE_VIP_SENIOR);
                            startActivity(intent);
                        }
                        break;
                    case UPGRADE_VIP_AGENT:
                        // The agent upgrade is blocked only for "2", so a VIP with isvip "1" may
                        // still upgrade to city agent.
                        if (PreferencesUtils.getString(UpgradeVipDescriptionActivity.this, "isvip").equals("2")) {
                            ToastUtils.showShort("您已经是城市代理人！");
                        } else {
                            intent.setClass(UpgradeVipDescriptionActivity.this, ConfirmUpgradeActivity.class);
                            intent.putExtra(UPGRADE_VIP_TYPE, UPGRADE_VIP_AGENT);
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
    }
}
