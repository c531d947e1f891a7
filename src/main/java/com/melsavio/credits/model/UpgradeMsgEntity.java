package com.melsavio.credits.model;

/**
 * Answer to the upgrade code request; oid is the order the upgrade confirmation refers to.
 */
public class UpgradeMsgEntity extends BaseEntity {
    private String oid;

    /**
     * Null when the answer carries no oid.
     */
    public String getOid() {
        return oid;
    }
}
