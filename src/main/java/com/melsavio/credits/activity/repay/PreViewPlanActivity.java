/*
 * Collects a repayment amount, a base amount and a start and end date for the bank card passed in
 * through the intent, checks them in a fixed order, and posts them to the plan-creation endpoint.
 * onCreate reads the four card extras into fields; initView displays them, and onViewClicked later
 * sends and forwards them. The date fields are filled through a year-month-day picker that
 * initDate builds, and formatDate writes those dates as yyyy-MM-dd, whose dashes are stripped
 * before sending or comparing. On a status of 1, the reply's repayment object is unpacked into
 * intent extras plus a serialized list, PlanListActivity is started and this screen finishes; any
 * other status shows the server's message.
 */
package com.melsavio.credits.activity.repay;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.melsavio.credits.MyApplication;
import com.melsavio.credits.R;
import com.melsavio.credits.utils.AmountUtils;
import com.melsavio.credits.utils.StatusBarUtils;
import com.melsavio.credits.utils.TimeUtils;
import com.melsavio.credits.utils.ToastUtil;
import com.melsavio.credits.view.TopBar;
import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 生成计划预览页面
 */
public class PreViewPlanActivity extends AppCompatActivity {

    @BindView(R.id.iv_bank_logo)
    ImageView ivBankLogo;//银行卡logo
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;//银行卡名字
    @BindView(R.id.tv_card_type)
    TextView tvCardType;//银行卡类型
    @BindView(R.id.tv_bank_number)
    TextView tvBankNumber;//银行卡号
    @BindView(R.id.edit_money)
    EditText editMoney;//还款金额
    @BindView(R.id.edit_base_money)
    EditText editBaseMoney;//还款基数
    @BindView(R.id.tv_startTime)
    TextView tvStartTime;//开始时间
    @BindView(R.id.tv_endTime)
    TextView tvEndTime;//结束时间
    @BindView(R.id.toPlan)
    Button toPlan;//生成计划按钮
    @BindView(R.id.iv_background_bank_card)
    ImageView ivBackgroundBankCard;
    @BindView(R.id.topbar)
    TopBar topbar;

    /**
     * Rebuilt by initDate on every tap of a date field, so it only ever holds the most recently
     * shown picker.
     */
    private TimePickerView pvTime;

    /**
     * Taken from the bank_id extra. It is shown as its last four characters, sent as bank_id and
     * forwarded, and an empty value stops the request before it is made.
     */
    private String cardId;//银行卡卡号
    private String cardId_b;
    private String cardPic;//银行卡logo图片地址
    private String cardName;//银行卡名字
    private String cardType;//银行卡类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this,Color.parseColor("#4E8CEE"));
        setContentView(R.layout.activity_pre_view_plan);
        // ButterKnife.bind must follow setContentView because it looks the annotated views up in
        // the inflated layout. initView then needs both the bound views and the extras read just
        // below.
        ButterKnife.bind(this);
        // A missing extra comes back as null; initView shows placeholder text for an empty name,
        // type or id.
        cardId=getIntent().getStringExtra("bank_id");
        cardType=getIntent().getStringExtra("bank_type");
        cardName=getIntent().getStringExtra("bank_name");
        cardPic=getIntent().getStringExtra("bank_pic");
        initView();
    }

    private void initView() {
        // The left top-bar button only closes this screen; the right one has no action.
        topbar.setOnTopbarClickListener(new TopBar.topbarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        //数据赋值
        Glide.with(this).load("http://www.cardimages.example/"+cardPic).into(ivBankLogo);
        // An empty name falls back to a placeholder, and an empty type falls back to a credit-card
        // label.
        tvBankName.setText(TextUtils.isEmpty(cardName)?"暂无":cardName);
        tvCardType.setText(TextUtils.isEmpty(cardType)?"信用卡":cardType);
        // Only the last four characters are shown, in parentheses: an id of 12345678 becomes
        // (5678). A non-empty id must therefore have at least four characters, or substring
        // throws.
        tvBankNumber.setText(TextUtils.isEmpty(cardId)?"(00000)":String.format("(%s)",cardId.substring(cardId.length()-4,cardId.length())));

    }

    /**
     * One handler serves three views. The binding class routes a click on each of them here, and
     * the view id picks the branch.
     */
    @OnClick({R.id.toPlan, R.id.tv_startTime, R.id.tv_endTime})
    public void onViewClicked(View view) {
        // Only the two date branches use this, to close the keyboard before the picker opens.
        InputMethodManager imm = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);
        switch (view.getId()) {
            case R.id.toPlan:
                //获取数据
                String money=editMoney.getText().toString();
                String baseMoney=editBaseMoney.getText().toString();
                String startDate=tvStartTime.getText().toString();
                String endDate=tvEndTime.getText().toString();

                // The checks stop at the first failure, so each tap gives at most one toast, in
                // this order: amount, base amount, start date, end date, card id.
                if (TextUtils.isEmpty(money)){
                    Toast.makeText(this,"还款金额不能为空",Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(baseMoney)){
                    Toast.makeText(this,"还款基数不能为空",Toast.LENGTH_SHORT).show();
                }else {
                    if (TextUtils.isEmpty(startDate)){
                        Toast.makeText(this,"开始时间不能为空",Toast.LENGTH_SHORT).show();
                    }else if (TextUtils.isEmpty(endDate)){
                        Toast.makeText(this,"结束时间不能为空",Toast.LENGTH_SHORT).show();
                    }else {

                        if (TextUtils.isEmpty(cardId)){
                            Toast.makeText(this,"需还款卡卡号不能为空",Toast.LENGTH_SHORT).show();
                        }else {


                                //一切正常发起请求
                            final Map<String,String> map=new HashMap<>();
                            // The user id comes from the application singleton and is sent as
                            // member_id.
                            map.put("member_id", MyApplication.getInstance().userId);
                            // Both entered amounts pass through AmountUtils.YtoF before sending.
                            // RePerViewActivity turns received amounts back with AmountUtils.FtoY
                            // for display.
                            map.put("money",AmountUtils.YtoF(money));
                            map.put("rePayAmt",AmountUtils.YtoF(baseMoney));
                            // The date text comes from formatDate as yyyy-MM-dd, so removing every
                            // dash leaves yyyyMMdd. The same is done for the start date below.
                            if (endDate.contains("-")){
                                endDate= endDate.replace("-", "");
                            }
                            map.put("end_date",endDate);
                            if (startDate.contains("-")){
                                startDate= startDate.replace("-", "");
                            }
                            map.put("start_date",startDate);
                            map.put("bank_id",cardId);
                            Logger.d(money + baseMoney + endDate + startDate + "" + cardId);
                            // The request runs on the io scheduler and its callbacks on the main
                            // thread, which the toasts and startActivity inside them need.
                            MyApplication.getInstance().apiService.getNewPlan(map)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<Map<String, Object>>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // Every failure of the request ends in the same
                                            // generic toast; the Throwable is neither shown nor
                                            // logged.
                                            ToastUtil.showToast(PreViewPlanActivity.this, "网络错误");
                                        }

                                        @Override
                                        public void onNext(Map<String, Object> stringObjectMap) {
                                            // status is unboxed as a Double and then truncated to
                                            // int, so 1.0 counts as success. A missing status
                                            // makes the unboxing throw.
                                            int status=(int) ((double)stringObjectMap.get("status"));
                                            if (status==1){
                                                //请求生成计划成功
                                                // 生成计划
                                                Map<String,Object > repayment=(Map<String,Object >)stringObjectMap.get("repayment");
                                                // The repayment entry must be a map, and every field
                                                // read from it is cast to String, so a field sent as
                                                // a number would fail its cast.
                                                String planCardNoA =(String)repayment.get("PLAN_CARD_NO_A");
                                                String planCardNoB =(String)repayment.get("PLAN_CARD_NO_B");
                                                String planRepayAmt =(String)repayment.get("PLAN_REPAY_AMT");
                                                String reserveAmt =(String)repayment.get("RESERVE_AMT");
                                                String repayRatio =(String)repayment.get("REPAY_RATIO");
                                                String repayEndDate =(String)repayment.get("REPAY_END_DATE");
                                                String repayStartDate =(String)repayment.get("REPAY_START_DATE");
                                                String payPlanId =(String)repayment.get("PAY_PLAN_ID");
                                                String isDelete =(String)repayment.get("IS_DELETE");
                                                String allRateAmt =(String)repayment.get("ALL_RATE_AMT");
                                                String repayRateAmt =(String)repayment.get("REPAY_RATE_AMT");
                                                String realPayAmt=(String)repayment.get("REAL_PAY_AMT");
                                                String proxyRateAmt=(String)repayment.get("PROXY_RATE_AMT");

                                                // PLAN_DETAIL_LIST must be present, because the loop
                                                // below iterates it directly and a null list would
                                                // throw.
                                                List<Map<String,Object>> planDetailList =(List<Map<String,Object>>)repayment.get("PLAN_DETAIL_LIST");
                                                List<Map> planList=new ArrayList<>();
                                                for (Map<String, Object> detail : planDetailList) {
                                                    planList.add(detail);
                                                    planList.add(detail);
                                                }


                                                Bundle bundle=new Bundle();
                                                // The list travels as a Serializable under the key
                                                // maps, so the list and the maps in it must be
                                                // serializable when the intent is sent.
                                                bundle.putSerializable("maps", (Serializable) planList);


                                                // Forwards every unpacked repayment field together
                                                // with the four original card extras, so the next
                                                // screen gets the card details without another
                                                // request. The key allRateAmtl, with its trailing l,
                                                // is the one RePerViewActivity reads.
                                                Intent intent=new Intent(PreViewPlanActivity.this,PlanListActivity.class);
                                                intent.putExtra("planCardNoA",planCardNoA)
                                                        .putExtra("planCardNoB",planCardNoB)
                                                        .putExtra("planRepayAmt",planRepayAmt)
                                                        .putExtra("reserveAmt",reserveAmt)
                                                        .putExtra("repayRatio",repayRatio)
                                                        .putExtra("repayEndDate",repayEndDate)
                                                        .putExtra("repayStartDate",repayStartDate)
                                                        .putExtra("payPlanId",payPlanId)
                                                        .putExtra("isDelete",isDelete)
                                                        .putExtra("allRateAmtl",allRateAmt)
                                                        .putExtra("repayRateAmt",repayRateAmt)
                                                        .putExtra("realPayAmt",realPayAmt)
                                                        .putExtra("proxyRateAmt",proxyRateAmt)
                                                        .putExtras(bundle)
                                                        .putExtra("bank_name",cardName)
                                                        .putExtra("bank_type",cardType)
                                                        .putExtra("bank_id",cardId)
                                                        .putExtra("bank_pic",cardPic);

                                                startActivity(intent);
                                                // Finishing removes this form from the back stack,
                                                // so pressing back on the next screen does not
                                                // return here.
                                                finish();
                                            }else {
                                                //请求生成计划失败
                                                Toast.makeText(PreViewPlanActivity.this, (String)stringObjectMap.get("message"), Toast.LENGTH_SHORT).show();
                                            }

                                        }
                                    });
                        }
                    }

                }

                break;
            case R.id.tv_startTime:
                // Hides the keyboard that the amount fields may have left open, then opens a
                // picker that writes into the tapped field. The end-date branch below does the
                // same.
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                initDate(tvStartTime);
                break;
            case R.id.tv_endTime:
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                initDate(tvEndTime);
                break;
        }
    }

    /**
     * Builds and shows a new picker on each call and writes the chosen date into dateView, which
     * lets one method serve both the start and the end field. The picker opens on the start
     * calendar and only allows dates from that calendar up to the end calendar, about a hundred
     * years ahead.
     */
    private void initDate(final TextView dateView) {
        //时间选择器
        Calendar startDate = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        // Calendar months are 0-based, so 1 is taken off the month from TimeUtils. Adding 1 to the
        // day makes the earliest date the day after today, and Calendar's lenient default carries
        // a day past month end into the next month.
        startDate.set(TimeUtils.getYear(TimeUtils.getDate()),TimeUtils.getMonth(TimeUtils.getDate())-1,TimeUtils.getDay(TimeUtils.getDate())+1);
        Calendar endDate = Calendar.getInstance();
        //正常情况下的结束时间
        endDate.set(TimeUtils.getYear(TimeUtils.getDate())+100,12,31);

        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The date is written first and checked afterwards, so the field briefly holds the
                // chosen date even when it is then replaced.
                dateView.setText(formatDate(date));

                //选择的日期不晚于今天时，改为明天
                String chosen=dateView.getText().toString();
                if (chosen.contains("-")){
                    chosen= chosen.replace("-", "");
                }
                Log.i("TAG","处理之后的时间："+chosen);
                //格式化时间之后进行比较
                int chosenDate=Integer.parseInt(chosen);
                int todayDate=Integer.parseInt(TimeUtils.getOKStr(TimeUtils.getDate()));

                Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));

                String fallback=String.valueOf(TimeUtils.getYear(TimeUtils.getDate()))+String.valueOf(TimeUtils.getMonth(TimeUtils.getDate())+String.valueOf(TimeUtils.getDay(TimeUtils.getDate())+1));

                // A date equal to today gives two equal numbers and is replaced too. Since the
                // picker's range already starts tomorrow, this check is a second guard.
                if (chosenDate<=todayDate){
                    dateView.setText(fallback);

                }


            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("选择日期")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setDate(startDate)
                .setRange(TimeUtils.getYear(TimeUtils.getDate()), TimeUtils.getYear(TimeUtils.getDate())+100)
                .setRangDate(startDate, endDate)
                .setTitleColor(Color.WHITE)
                .setTitleBgColor(Color.parseColor("#4E8CEE"))
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();

        pvTime.show();
    }

    /**
     * Writes the month and day zero-padded as yyyy-MM-dd; the dashes it adds are removed again
     * wherever the date is sent or compared.
     */
    private String formatDate(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

}
