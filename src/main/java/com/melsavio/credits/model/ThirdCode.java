/*
 * Carries a reply whose result field is named code rather than status, plus a message.
 */
package com.melsavio.credits.model;

//{"code":"7600","message":"请求成功" }
public class ThirdCode {
    public String code;
    public String message;
}
