package com.melsavio.credits.model;

/**
 * 账户信息
 */
public class Account{
    /**
     * Amounts arrive as strings in server key casing. Parse them before doing arithmetic.
     */
    public String BALANCE;//账户余额
    public String FREEZING_CASH;	//冻结
    public String FREEZING_INCOME;	//冻结
    public String FREEZING_PROMISE;	//冻结
    public String TOTAL;	//总金额
    public String ACCINCOME;	//累计收益
    public String INCOME;
}
