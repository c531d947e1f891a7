/*
 * Builds the title bar in code as three TextViews placed by RelativeLayout rules: left edge,
 * centre and right edge. The constructor creates them, reads the right label and title from XML,
 * and routes both buttons' clicks through one listener field, so a listener set later still
 * receives them. The back button becomes visible through setOnTopbarClickListener or
 * setLeftButton(true); the right button through a non-empty XML label or setRightButton(true).
 */
package com.melsavio.credits.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsavio.credits.R;

/**
 * Title bar built in code: back button on the left (shown once a click listener is set), centred
 * title, right button (shown only when android:text gives it a label). XML: android:title, android:text.
 */
public class TopBar extends RelativeLayout {
    // Must stay sorted ascending: text (0x0101014f) before title (0x01010179).
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.title};

    private TextView leftButton;
    private TextView titleView;
    private TextView rightButton;
    /**
     * Null until setOnTopbarClickListener, so clicks before then do nothing.
     */
    private topbarClickListener listener;

    public interface topbarClickListener {
        void leftClick();

        void rightClick();
    }

    public TopBar(Context context) {
        this(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        // 12 dp converted to pixels, for example 24 px of horizontal padding at xhdpi density 2.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());

        leftButton = newText(context, "返回", 16, pad);
        leftButton.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        addView(leftButton, lp);

        titleView = newText(context, null, 18, pad);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(titleView, lp);

        rightButton = newText(context, null, 16, pad);
        rightButton.setVisibility(GONE);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(rightButton, lp);

        if (attrs != null) {
            // The returned values are indexed by position in ATTRS, so index 0 is android:text and
            // index 1 is android:title.
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            CharSequence right = a.getText(0);
            // If android:title is absent this is null, and the title stays empty until setTitle.
            titleView.setText(a.getText(1));
            // Recycled after the last read, because a TypedArray must not be used once recycled.
            a.recycle();
            // An empty or missing label keeps the right button GONE.
            if (!TextUtils.isEmpty(right)) {
                rightButton.setText(right);
                rightButton.setVisibility(VISIBLE);
            }
        }

        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.leftClick();
            }
        });
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.rightClick();
            }
        });
    }

    /**
     * White, centred text in the given size in sp, which follows the user's font scale, with the
     * same padding on the left and right.
     */
    private static TextView newText(Context context, String text, int sp, int pad) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(pad, 0, pad, 0);
        return tv;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setLeftButton(boolean show) {
        leftButton.setVisibility(show ? VISIBLE : GONE);
    }

    public void setRightButton(boolean show) {
        rightButton.setVisibility(show ? VISIBLE : GONE);
    }

    public void setOnTopbarClickListener(topbarClickListener listener) {
        this.listener = listener;
        // Setting any listener, null included, makes the back button visible. setLeftButton(false)
        // afterwards hides it again.
        leftButton.setVisibility(VISIBLE);
    }
}
