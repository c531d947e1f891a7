/*
 * Connects a PassWordSetActivity to its inflated layout. The constructor looks up the top bar, the
 * three password fields and the next button in the source view, stores them in the activity's
 * fields and routes debounced clicks on the button to onViewClicked. unbind reverses this by
 * clearing those fields and the button's listener, and it may succeed only once per binding.
 */
package com.melsavio.credits.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsavio.credits.R;
import com.melsavio.credits.view.TopBar;

public class PassWordSetActivity_ViewBinding<T extends PassWordSetActivity> implements Unbinder {
    protected T target;
    private View btnNextClick;

    @UiThread
    public PassWordSetActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
        target.et_new_password = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'et_new_password'", EditText.class);
        target.et_old_password = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'et_old_password'", EditText.class);
        target.et_new_password_again = Utils.findRequiredViewAsType(source, R.id.et_new_password_again, "field 'et_new_password_again'", EditText.class);
        // The button has no field in the activity. It is kept only in btnNextClick so that unbind
        // can detach its listener later.
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
        btnNextClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target marks a binding that was already unbound, so a second call fails here
        // rather than on the views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.topbar = null;
        target.et_new_password = null;
        target.et_old_password = null;
        target.et_new_password_again = null;

        // Removing the listener drops the anonymous class's reference to the activity, which the
        // button would otherwise keep.
        btnNextClick.setOnClickListener(null);
        btnNextClick = null;

        this.target = null;
    }
}
