package com.melsavio.credits.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * SMS code button: start() locks it for 60 s showing the seconds left, then restores its text.
 */
public class TimeButton extends Button {
    private String mobile;
    private CharSequence originalText;
    private CountDownTimer timer;

    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the number currently typed for the code request. */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void start() {
        // A tap while counting is ignored, so neither the timer nor the saved label is replaced.
        if (timer != null) {
            return;
        }
        // Saved before the first tick overwrites the label.
        originalText = getText();
        setEnabled(false);
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds rounded down: 59999 ms shows 59.
                setText(millisUntilFinished / 1000 + "秒后重试");
            }

            @Override
            public void onFinish() {
                // Cleared first, so start() works again once the count ends.
                timer = null;
                setText(originalText);
                setEnabled(true);
            }
        }.start();
    }
}
