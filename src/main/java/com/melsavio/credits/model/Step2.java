/*
 * Has the same fields as Recharge; the second sample shows that message can arrive empty.
 */
package com.melsavio.credits.model;

//    {"status":"0000","message":"短信发送成功","trano":"4019092216395305041"}
//    {"status":"0000","message":"","trano":"4019092216375305041"}

public class Step2 {
    public String status;
    public String message;
    public String trano;
}
