/*
 * Holds one plan entry as plain values: eleven string fields and an int flag, each with a getter
 * and setter that store and return the value unchecked. The field names parallel lower-case
 * versions of ListEntity's fields, with repay_amt and repay_rato in place of PLAN_REPAY_AMT and
 * REPAY_RATIO, but no code here copies values between the two.
 */
package com.melsavio.credits.model;

/**
 * 构建计划列表对象
 */
public class RePlanListBean {
    /**
     * These fields have no access modifier, so any class in com.melsavio.credits.model can read or
     * write them directly and bypass the setters.
     */
    String card_id;
    String all_rate_amt;
    String pay_plan_id;
    String proxy_rate_amt;
    String real_pay_amt;
    String repay_amt;
    String repay_end_date;
    String repay_rato;
    String repay_start_date;
    String reserve_amt;
    String status;
    /**
     * Unlike the other fields this is an int, so it defaults to 0 rather than null. An unset value
     * cannot be told apart from an explicit 0.
     */
    int item_back;

    public String getCard_id() {
        return card_id;
    }

    public String getAll_rate_amt() {
        return all_rate_amt;
    }

    public String getPay_plan_id() {
        return pay_plan_id;
    }

    public String getProxy_rate_amt() {
        return proxy_rate_amt;
    }

    public String getReal_pay_amt() {
        return real_pay_amt;
    }

    public String getRepay_amt() {
        return repay_amt;
    }

    public String getRepay_end_date() {
        return repay_end_date;
    }

    public String getRepay_rato() {
        return repay_rato;
    }

    public String getRepay_start_date() {
        return repay_start_date;
    }

    public String getReserve_amt() {
        return reserve_amt;
    }

    public String getStatus() {
        return status;
    }

    public int getItem_back() {
        return item_back;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public void setAll_rate_amt(String all_rate_amt) {
        this.all_rate_amt = all_rate_amt;
    }

    public void setPay_plan_id(String pay_plan_id) {
        this.pay_plan_id = pay_plan_id;
    }

    public void setProxy_rate_amt(String proxy_rate_amt) {
        this.proxy_rate_amt = proxy_rate_amt;
    }

    public void setReal_pay_amt(String real_pay_amt) {
        this.real_pay_amt = real_pay_amt;
    }

    public void setRepay_amt(String repay_amt) {
        this.repay_amt = repay_amt;
    }

    public void setRepay_end_date(String repay_end_date) {
        this.repay_end_date = repay_end_date;
    }

    public void setRepay_rato(String repay_rato) {
        this.repay_rato = repay_rato;
    }

    public void setRepay_start_date(String repay_start_date) {
        this.repay_start_date = repay_start_date;
    }

    public void setReserve_amt(String reserve_amt) {
        this.reserve_amt = reserve_amt;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setItem_back(int item_back) {
        this.item_back = item_back;
    }
}
