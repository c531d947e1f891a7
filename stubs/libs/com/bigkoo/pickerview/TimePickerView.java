// Stand-in for the picker library's TimePickerView: shows the platform date picker within the set range.
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Builder b;

    private TimePickerView(Builder b) {
        this.b = b;
    }

    public void show() {
        show(null);
    }

    /** Picking a date calls the listener with v. */
    public void show(final View v) {
        final Calendar c = b.date != null ? (Calendar) b.date.clone() : Calendar.getInstance();
        DatePickerDialog d = new DatePickerDialog(b.context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker p, int year, int month, int day) {
                c.set(year, month, day);
                // Fields the type hides are not picked: they read as zero.
                for (int i = 3; i < FIELDS.length; i++) {
                    if (!b.type[i]) c.set(FIELDS[i], 0);
                }
                c.set(Calendar.MILLISECOND, 0);
                // Unlike the library, whose wheels let the user pick the hour, minute and second
                // the type shows, this stub picks only the date. Time fields the type shows keep
                // the values of the set date, or of the current time when no date was set.
                b.listener.onTimeSelect(c.getTime(), v);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        DatePicker p = d.getDatePicker();
        if (b.startYear > 0) {
            Calendar y = Calendar.getInstance();
            y.set(b.startYear, 0, 1);
            p.setMinDate(y.getTimeInMillis());
            y.set(b.endYear, 11, 31);
            p.setMaxDate(y.getTimeInMillis());
        }
        if (b.rangeStart != null) p.setMinDate(b.rangeStart.getTimeInMillis());
        if (b.rangeEnd != null) p.setMaxDate(b.rangeEnd.getTimeInMillis());
        if (b.title != null) d.setTitle(b.title);
        d.setButton(DialogInterface.BUTTON_POSITIVE, b.submitText, d);
        d.setButton(DialogInterface.BUTTON_NEGATIVE, b.cancelText, d);
        d.setCanceledOnTouchOutside(b.outSideCancelable);
        d.show();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private Calendar date, rangeStart, rangeEnd;
        private int startYear, endYear;
        private String title, cancelText = "取消", submitText = "确定";
        private boolean outSideCancelable = true;
        // Looks only: kept, the platform picker has its own.
        private String[] label;
        private int dividerColor, contentSize, titleSize, titleColor, titleBgColor, submitColor, cancelColor;
        private boolean cyclic, centerLabel;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Year, month, day, hours, minutes, seconds shown. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRange(int startYear, int endYear) {
            this.startYear = startYear;
            this.endYear = endYear;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            rangeStart = start;
            rangeEnd = end;
            return this;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            label = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder setDividerColor(int color) {
            dividerColor = color;
            return this;
        }

        public Builder setContentSize(int size) {
            contentSize = size;
            return this;
        }

        public Builder setTitleSize(int size) {
            titleSize = size;
            return this;
        }

        public Builder setTitleColor(int color) {
            titleColor = color;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
