/*
 * Carries a reply's status and message plus a separate respMsg text, all as public fields.
 */
package com.melsavio.credits.model;

public class RetMap {

    public String status;
    public String message;
    public String respMsg;
}
