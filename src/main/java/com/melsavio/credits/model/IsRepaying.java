/*
 * Reply of isRepaying; isrepaying reads false when the reply omits it.
 */
package com.melsavio.credits.model;

public class IsRepaying {

    private String status;
    private String message;
    private boolean isrepaying;

}
