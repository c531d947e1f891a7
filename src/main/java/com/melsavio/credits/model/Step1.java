/*
 * Holds a reply's status and message together with card and bank details as public strings. It is
 * Serializable because every field is a String.
 */
package com.melsavio.credits.model;

import java.io.Serializable;

public class Step1 implements Serializable {
    public String status;
    public String message;
    public String bankcode;
    public String cardno;
    public String cardtype;
    public String bankname;
    public String logo;
    public String city;
    public String province;

}
