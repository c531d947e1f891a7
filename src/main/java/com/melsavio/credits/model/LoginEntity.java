package com.melsavio.credits.model;

/**
 * Login answer: the member id to keep and the member level ("0" normal, "1" VIP, "2" city agent).
 */
public class LoginEntity extends BaseEntity {
    private String member_id;
    /**
     * The level stays text ("0", "1", "2") and is not a number.
     */
    private String isvip;

    public String getMember_id() {
        return member_id;
    }

    public String getIsvip() {
        return isvip;
    }
}
