/*
 * Holds a reply's status, message and trano as public strings, with no accessors.
 */
package com.melsavio.credits.model;

//{"status":"0000","message":"充值成功","trano":"4019091611395301287"}

public class Recharge {

    public String status;
    public String message;
    public String trano;

}
