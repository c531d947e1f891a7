/*
 * Lists the user's bank cards with bank name, card type, masked number and logo, and lets the user
 * delete a card after confirming in a dialog. A delete sends the member id, the bank id and a CC
 * or DC type through the application's API service on an io thread. The result is shown as a toast
 * on the main thread, and the registered OnDeleteListener is called only when the status is 1. The
 * adapter does not remove the row itself, so the listener's owner has to refresh the list. The
 * context must be a BaseActivity whose application is a MyApplication, or the constructor's casts
 * throw.
 */
package com.melsavio.credits.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.melsavio.credits.Constants;
import com.melsavio.credits.MyApplication;
import com.melsavio.credits.R;
import com.melsavio.credits.base.BaseActivity;
import com.melsavio.credits.model.BankDelete;
import com.melsavio.credits.model.Banklist;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BankAdapter extends RecyclerArrayAdapter<Banklist.Bank> {
    private MyApplication application;

    /**
     * Optional; while it is null, a successful delete shows the toast and nothing else.
     */
    private OnDeleteListener onDeleteListener;

    public BankAdapter(Context context) {
        super(context);
        // The application holds the user id and API service used by deleteCard.
        application=(MyApplication)((BaseActivity)context).getApplication();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BankViewHolder(parent);
    }


    /**
     * deleteCard reads this when the reply arrives, not when the request starts, so the listener
     * set at that moment is the one called.
     */
    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public class BankViewHolder extends BaseViewHolder<Banklist.Bank> {

        private TextView tv_day;
        private TextView tv_name;
        /**
         * Despite its name this view shows the repayment state; deletion is wired to delete_tv.
         */
        private TextView btn_del = $(R.id.btn_del);

        private TextView tv_bank_name = $(R.id.tv_bank_name);
        private TextView tv_card_type = $(R.id.tv_card_type);
        private TextView tv_bank_number = $(R.id.tv_bank_number);
        private ImageView iv_bank_logo = $(R.id.iv_bank_logo);
        private TextView delete_tv = $(R.id.delete_tv);

        public BankViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_bank_card);
        }

        @Override
        public void setData(final Banklist.Bank data) {
            Log.i("dddd_________", "**************" + Constants.getLastFour(data.BANK_CARDNO));
            super.setData(data);
            tv_bank_name.setText(data.BANK_NAME_CN);
            // CARD_TYPE is dereferenced here, so it must not be null; any value other than
            // "credit" is shown as debit.
            tv_card_type.setText(data.CARD_TYPE.equals("credit") ? "信用卡" : "借记卡");
            // Only the last four digits come from the card number, behind a fixed run of
            // asterisks; a card ending 1234 shows the asterisks followed by 1234.
            tv_bank_number.setText("**************" + Constants.getLastFour(data.BANK_CARDNO));
            if (data.CARD_TYPE.equals("credit")) {
                Log.i("repaying", data.REPAYING + "");
                // For credit cards the button shows whether repayment is set up; debit cards show
                // no text and are made unclickable.
                btn_del.setText(data.REPAYING ? "已设置" : "未设置");
            } else {
                btn_del.setClickable(false);
                btn_del.setText("");
            }


            // A new listener is set on each bind and captures this row's data, so a recycled
            // holder deletes the card it currently shows.
            delete_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The title reuses the card type text set just above.
                    new AlertDialog.Builder(getContext()).setCancelable(true).setTitle("删除" + tv_card_type.getText().toString()).setMessage("您确定删除吗？")
                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteCard(data);
                        }
                    })
                    .setNeutralButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).create().show();

                }
            });
            // skipMemoryCache makes each bind load the logo without the in-memory cache.
            Glide.with(getContext()).load("http://www.cardhost.example/" + data.LOGO).skipMemoryCache(true).into(iv_bank_logo);

        }
    }

    /**
     * Builds the delete request from the user id and this card. TYPE is "CC" only for "credit";
     * any other value, including null, sends "DC", because the constant-first equals is null-safe.
     */
    private void deleteCard(Banklist.Bank bank) {
        Map<String, String> map = new HashMap<>();
        map.put("member_id", application.userId);
        map.put("BANK_ID", bank.BANK_ID);
        map.put("TYPE", "credit".equals(bank.CARD_TYPE) ? "CC" : "DC");
        // The request runs on an io thread, and the callbacks come back on the main thread so they
        // can show toasts and touch the listener's views.
        application.apiService.deleteBankCard(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BankDelete>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure shows the same network-error toast and never calls the
                        // listener.
                        Toast.makeText(getContext(), "网络错误", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BankDelete result) {
                        // The server's message is shown for every reply, whether it succeeded or
                        // not.
                        Toast.makeText(getContext(), result.getMessage(), Toast.LENGTH_SHORT).show();
                        if (result.getStatus() == 1 && onDeleteListener != null) {
                            onDeleteListener.onDelete();
                        }
                    }
                });


    }

    /**
     * Called on the main thread after the server confirms a delete with status 1.
     */
    public interface OnDeleteListener {
        void onDelete();
    }
}
