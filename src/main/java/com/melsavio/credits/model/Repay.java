package com.melsavio.credits.model;

import java.io.Serializable;
import java.util.List;

public class Repay implements Serializable {

    public String message;
    public String status;
    public Page page;
    /**
     * Each list entry is one repayment record; page carries the paging data for the list.
     */
    public List<Repey> list;

    /**
     * Non-static inner class, so each record needs an enclosing Repay, and serializing a record
     * also writes out that Repay.
     */
    public class Repey implements Serializable {
        public String REPAYMENT_ID; //     id
        public String MEMBER_ID;    //     用户编号
        public String CARD_TYPE;    //     还款卡类型
        public String BANK_NAME_CN; //     银行名称
        public String BANK_CARDNO;  //     信用卡号
        public String START_DATE;   //     账单日
        public String END_DATE; //     最后还款日
        public String LOOPS;    //     用户输入是否为循环 1.不循环 2.循环
        public String PERIODS;  //     还款期数

        public String REPAY_DATE;   //     还款日期
        /**
         * TOTAL_MONEY, DEPOSIT and CHARGE_MONEY are boxed Double and can be null when the key is
         * absent; unboxing them then throws.
         */
        public Double TOTAL_MONEY;  //     总计
        public Double DEPOSIT;  //     累计
        public String LOGO; //     卡LOGO
        public String REPAY_STATUS; //     还款状态 1.待还款 2.逾期 3.已还款  目前只涉及待还款和已还款
        public Double CHARGE_MONEY; //     手续费 当为已还款时 金额为负数，负数属于红字
        public String BILL_DATE; //     账单
        /**
         * CHANGE_MONEY is a String here but a Double in Repayment.Main.
         */
        public String CHANGE_MONEY; //     补码金额
    }
}
