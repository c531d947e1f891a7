/*
 * Base for the app's screens. Subclasses may use their bound fields in init(), because binding
 * runs first. getLayoutId() is called before setContentView, and that is where the subclasses
 * colour the status bar. Helpers add a loading dialog built on first use and a short toast.
 */
package com.melsavio.credits.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.tu.loadingdialog.LoadingDialog;
import com.melsavio.credits.view.TopBar;

/**
 * Screen base: sets the layout, binds the views of bindActivity(), then calls init().
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Built on the first showProgress() and reused after that. It stays null until then, so
     * dismissProgress() before any show does nothing.
     */
    private LoadingDialog progress;

    public abstract int getLayoutId();

    public abstract Activity bindActivity();

    public abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must come after setContentView, because the lookups need the inflated views.
        ButterKnife.bind(bindActivity());
        init();
    }

    public void showProgress() {
        if (progress == null) {
            // Back can cancel the dialog, but a touch outside it cannot.
            progress = new LoadingDialog.Builder(this)
                    .setMessage("加载中...")
                    .setCancelOutside(false)
                    .setCancelable(true).create();
        }
        progress.show();
    }

    public void dismissProgress() {
        if (progress != null) {
            progress.dismiss();
        }
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** The left button closes the screen. */
    public void topBar(TopBar topBar) {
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
}
