/*
 * Holds one plan entry as plain text fields, with a getter and a setter for each. No field has an
 * initial value, so any key the reply lacks reads null. Amounts, rates, counts, times and states
 * are all strings, so arithmetic or ordering needs parsing first, and a null or empty value will
 * fail to parse.
 */
package com.melsavio.credits.model;

public class PlanListBean {

    /**
     * The field names carry no annotations, so a name-based JSON mapper ties each one to a key
     * spelled exactly the same, including singel, car and rale. Renaming a field stops it from
     * being filled.
     */
    private String singel_repay_amt;
    private String singel_proxy_rate;
    private String repay_rate;
    private String dfrepay_state;
    private String is_delete;
    private String plan_order_id;
    private String periods_num;
    /**
     * rate_amt, singel_rale_amt and singel_proxy_rate are separate fields. Each getter returns
     * only its own value, with nothing derived from the others.
     */
    private String rate_amt;
    private String repay_time;
    private String time_date;
    private String repayment_money;
    /**
     * plan_in_card_no and plan_out_car_no are two separate card numbers; getPlan_out_car_no keeps
     * the field's spelling.
     */
    private String plan_in_card_no;
    private String plan_out_car_no;
    /**
     * repay_state, dfrepay_state and is_delete are text codes, so compare them as strings with
     * equals on the exact value sent, not as numbers.
     */
    private String repay_state;
    private String repay_back;
    private String pay_plan_id;
    private String singel_rale_amt;

    public String getSingel_repay_amt() {
        return singel_repay_amt;
    }

    public void setSingel_repay_amt(String singel_repay_amt) {
        this.singel_repay_amt = singel_repay_amt;
    }

    public String getRepay_rate() {
        return repay_rate;
    }

    public void setRepay_rate(String repay_rate) {
        this.repay_rate = repay_rate;
    }

    public String getPlan_out_car_no() {
        return plan_out_car_no;
    }

    public void setPlan_out_car_no(String plan_out_car_no) {
        this.plan_out_car_no = plan_out_car_no;
    }

    public String getPay_plan_id() {
        return pay_plan_id;
    }

    public void setPay_plan_id(String pay_plan_id) {
        this.pay_plan_id = pay_plan_id;
    }

    public String getRate_amt() {
        return rate_amt;
    }

    public void setRate_amt(String rate_amt) {
        this.rate_amt = rate_amt;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public String getSingel_proxy_rate() {
        return singel_proxy_rate;
    }

    public void setSingel_proxy_rate(String singel_proxy_rate) {
        this.singel_proxy_rate = singel_proxy_rate;
    }

    public String getDfrepay_state() {
        return dfrepay_state;
    }

    public void setDfrepay_state(String dfrepay_state) {
        this.dfrepay_state = dfrepay_state;
    }

    public String getPlan_in_card_no() {
        return plan_in_card_no;
    }

    public void setPlan_in_card_no(String plan_in_card_no) {
        this.plan_in_card_no = plan_in_card_no;
    }

    public String getRepay_time() {
        return repay_time;
    }

    public void setRepay_time(String repay_time) {
        this.repay_time = repay_time;
    }

    public String getPlan_order_id() {
        return plan_order_id;
    }

    public void setPlan_order_id(String plan_order_id) {
        this.plan_order_id = plan_order_id;
    }

    public String getSingel_rale_amt() {
        return singel_rale_amt;
    }

    public void setSingel_rale_amt(String singel_rale_amt) {
        this.singel_rale_amt = singel_rale_amt;
    }

    /**
     * From here on the accessors follow a different order from the fields; each still returns or
     * sets only its own field.
     */
    public String getPeriods_num() {
        return periods_num;
    }

    public String getRepayment_money() {
        return repayment_money;
    }

    public String getTime_date() {
        return time_date;
    }

    public String getRepay_back() {
        return repay_back;
    }

    public String getRepay_state() {
        return repay_state;
    }


    public void setPeriods_num(String periods_num) {
        this.periods_num = periods_num;
    }

    public void setRepayment_money(String repayment_money) {
        this.repayment_money = repayment_money;
    }

    public void setTime_date(String time_date) {
        this.time_date = time_date;
    }


    public void setRepay_back(String repay_back) {
        this.repay_back = repay_back;
    }

    public void setRepay_state(String repay_state) {
        this.repay_state = repay_state;
    }
}
