/*
 * Reply of myInvite and mySecondInvite, adding to BaseEntity two person fields, two sum fields and
 * a list of lower members, each with a getter and a setter. Counts and sums are text, so totals
 * need parsing before any arithmetic.
 */
package com.melsavio.credits.model;

import java.util.List;

public class MyInviteEntity extends BaseEntity{

    private String ZTPerson;
    private String JTPerson;
    private String ZTSum;
    private String JTSum;
    private List<LowerList> list;

    public String getZTPerson() {
        return ZTPerson;
    }

    public void setZTPerson(String ZTPerson) {
        this.ZTPerson = ZTPerson;
    }

    public String getJTPerson() {
        return JTPerson;
    }

    public void setJTPerson(String JTPerson) {
        this.JTPerson = JTPerson;
    }

    public String getZTSum() {
        return ZTSum;
    }

    public void setZTSum(String ZTSum) {
        this.ZTSum = ZTSum;
    }

    public String getJTSum() {
        return JTSum;
    }

    public void setJTSum(String JTSum) {
        this.JTSum = JTSum;
    }

    /**
     * Returns the stored list itself, or null when the reply lacks it.
     */
    public List<LowerList> getList() {
        return list;
    }

    public void setList(List<LowerList> list) {
        this.list = list;
    }

    /**
     * Static nested, so it can be built without a MyInviteEntity instance. Each entry holds one
     * member's name, phone, VIP mark, id and add time, all as text.
     */
    public static class LowerList {

        private String REALNAME;
        private String PHONE;
        /**
         * ISVIP is text, so a VIP check compares strings rather than testing a boolean.
         */
        private String ISVIP;
        private String MEMBER_ID;
        private String ADDTIME;

        public String getREALNAME() {
            return REALNAME;
        }

        public void setREALNAME(String REALNAME) {
            this.REALNAME = REALNAME;
        }

        public String getPHONE() {
            return PHONE;
        }

        public void setPHONE(String PHONE) {
            this.PHONE = PHONE;
        }

        public String getISVIP() {
            return ISVIP;
        }

        public void setISVIP(String ISVIP) {
            this.ISVIP = ISVIP;
        }

        public String getMEMBER_ID() {
            return MEMBER_ID;
        }

        public void setMEMBER_ID(String MEMBER_ID) {
            this.MEMBER_ID = MEMBER_ID;
        }

        public String getADDTIME() {
            return ADDTIME;
        }

        public void setADDTIME(String ADDTIME) {
            this.ADDTIME = ADDTIME;
        }
    }
}
