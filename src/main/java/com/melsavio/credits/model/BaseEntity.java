package com.melsavio.credits.model;

/**
 * Common answer of the server: status 1 means success, message is shown to the user.
 */
public class BaseEntity {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Any status other than 1 counts as failure, including 0 when the answer leaves the field out.
     */
    public boolean isSuccess() {
        return status == 1;
    }
}
