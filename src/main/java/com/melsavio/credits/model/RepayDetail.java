/*
 * Holds a reply with status, message, a Page and a list of RepeyDetail rows as public fields, with
 * no logic.
 */
package com.melsavio.credits.model;

import java.util.Date;
import java.util.List;

public class RepayDetail {

//    {"status":"0000","list":[{"CURRENT_PERIODS":1,"PAYMENT_TIME":1570461950000,"MONEY":"0.00","IS_PAY":"1","IS_SHOUKUAN":"1","REPAY_STATUS":"1"},{"CURRENT_PERIODS":2,"PAYMENT_TIME":1571067076000,"MONEY":"0.00","IS_PAY":"1","IS_SHOUKUAN":"1","REPAY_STATUS":"1"},{"CURRENT_PERIODS":3,"PAYMENT_TIME":1571408515000,"MONEY":"1000.00","IS_PAY":"4","IS_SHOUKUAN":"1","REPAY_STATUS":"4"},{"CURRENT_PERIODS":4,"PAYMENT_TIME":1572616921000,"MONEY":"0.00","IS_PAY":"1","IS_SHOUKUAN":"1","REPAY_STATUS":"1"},{"CURRENT_PERIODS":5,"PAYMENT_TIME":1573221721000,"MONEY":null,"IS_PAY":"4","IS_SHOUKUAN":"1","REPAY_STATUS":"1"},{"CURRENT_PERIODS":6,"PAYMENT_TIME":1573826521000,"MONEY":null,"IS_PAY":"1","IS_SHOUKUAN":"1","REPAY_STATUS":"1"},{"CURRENT_PERIODS":7,"PAYMENT_TIME":1574431321000,"MONEY":null,"IS_PAY":"1","IS_SHOUKUAN":"1","REPAY_STATUS":"1"},{"CURRENT_PERIODS":8,"PAYMENT_TIME":1575036121000,"MONEY":null,"IS_PAY":"1","IS_SHOUKUAN":"1","REPAY_STATUS":"1"},{"CURRENT_PERIODS":9,"PAYMENT_TIME":1575640921000,"MONEY":null,"IS_PAY":"1","IS_SHOUKUAN":"1","REPAY_STATUS":"1"}]}

    public String message;
    public String status;
    public Page page;
    /**
     * Each element is one period; the sample above lists periods 1 to 9 in order.
     */
    public List<RepeyDetail> list;

    /**
     * A non-static inner class, so each row holds a hidden reference to a RepayDetail and cannot
     * be built without one.
     */
    public class RepeyDetail {
        public String IS_PAY;           //     0未分配
        /**
         * Kept as a string, so an amount such as "1000.00" keeps its exact text. A null value, as
         * in the later sample periods, stays null.
         */
        public String MONEY;            //     总计
        public String IS_SHOUKUAN;      //     0不收款(退款)  1收款   2 不收款不退款
        public Date PAYMENT_TIME;       //     付款时间
        public String REPAY_STATUS;     //     还款状态 1.待还款 2.逾期 3.已还款  目前只涉及待还款和已还款
        /**
         * An int, so a missing value reads as 0 rather than null.
         */
        public int CURRENT_PERIODS;     //     还款期数
    }

}
