package com.melsavio.credits.model;

import java.util.List;

/**
 * Invite reward records of the member.
 */
public class InviteRewardsEntity extends BaseEntity {
    /**
     * No initializer, so this stays null unless the answer fills it.
     */
    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * One record. Every value is text, so callers parse SHARE_MONEY and compare IS_DIRECT and
     * REMARK as strings such as "0".
     */
    public static class ListEntity {
        private String ADD_TIME;
        /** Yuan; negative for withdrawals. */
        private String SHARE_MONEY;
        /** Phone of the invited member. */
        private String TG_PHONE;
        private String TYPE;
        /** "0" direct invite, other values indirect. */
        private String IS_DIRECT;
        /** "0" in progress, "1" done, "2" failed. */
        private String REMARK;

        public String getADD_TIME() {
            return ADD_TIME;
        }

        public String getSHARE_MONEY() {
            return SHARE_MONEY;
        }

        public String getTG_PHONE() {
            return TG_PHONE;
        }

        public String getTYPE() {
            return TYPE;
        }

        public String getIS_DIRECT() {
            return IS_DIRECT;
        }

        public String getREMARK() {
            return REMARK;
        }
    }
}
