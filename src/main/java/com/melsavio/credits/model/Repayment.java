/*
 * Holds a repayment reply: status, message, token and one Main record whose list holds its
 * per-period RepaymtnDetail rows.
 */
package com.melsavio.credits.model;

import java.io.Serializable;
import java.util.List;

public class Repayment implements Serializable {

    public Main repayment;
    public String message;
    public String status;
    public String token;


    /**
     * The amounts are boxed Doubles and can be null, so unboxing TOTAL_MONEY, DEPOSIT or
     * CHANGE_MONEY into a double throws NullPointerException when the value is absent.
     */
    public class Main implements Serializable {
        /**
         * REPAYMENT_ID : 还款id
         * TOTAL_MONEY : 总计
         * DEPOSIT : 存款
         * LOOPS : 循环【1不循环 2循环】
         * REPAY_STATUS : 还款状态【0正常 1紧急 2逾期】
         * START_DATE : 开始日
         */
        public String REPAYMENT_ID;
        public Double TOTAL_MONEY;
        public Double DEPOSIT;
        public String LOOPS;
        public String BALANCE_PRICE;
        public Double CHANGE_MONEY;
        public String REPAY_STATUS;
        public String BILL_DATE;
        public String REPAY_DATE;
        public String END_DATE;
        public String START_DATE;
        public String BANK_ID;
        public String REPAYMENT_DAYS;
        public List<RepaymtnDetail> list;


    }

    /**
     * Unlike RepayDetail's rows, every field here is a string, CURRENT_PERIODS included. As a
     * non-static inner class it also carries a reference to its Repayment, which Java
     * serialization writes out as well.
     */
    public class RepaymtnDetail implements Serializable {
        public String PERIODS;
        public String MONEY;
        public String PAYMENT_TIME;
        public String CURRENT_PERIODS;


    }



}
