/*
 * Models a list of plan rows as plain data. PlanListEntity holds one list of ListEntity rows, and
 * each ListEntity carries one row's card, bank, location, amount and date values as strings behind
 * plain getters and setters. No method computes, validates or converts anything, so callers must
 * parse any amounts or dates themselves. Rows can go through Java serialization, and the CVV value
 * is left out of the written form.
 */
package com.melsavio.credits.model;

import java.io.Serializable;
import java.util.List;

public class PlanListEntity extends BaseEntity {
    /**
     * Stays null until setList is called. getList returns this same reference, so callers must
     * handle null, and any change made to the returned list is seen by every other holder of it.
     */
    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Stores the given list as it is, without copying it, so the caller and this entity share one
     * list from then on.
     */
    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    /**
     * Declared static, so a row can be created on its own without an enclosing PlanListEntity.
     * Serializable works because every field that is written out is a String, which is itself
     * serializable. A new field of a non-serializable type would make writing a row fail.
     */
    public static class ListEntity implements Serializable {
        /**
         * Field names are in upper snake case and the accessors repeat them exactly, so name-based
         * mappers and bean tools see properties such as PLAN_CARD_NO_A. Renaming a field or an
         * accessor changes which key or property it binds to.
         */
        private String PLAN_CARD_NO_A;
        private String PLAN_CARD_NO_B;
        /**
         * The card security code. Transient, so it is never written out when the row is serialized
         * (and Gson skips it as well).
         */
        private transient String CVV;
        private String STATUS;
        /**
         * Amounts, rates and ratios are held as text, not numbers, so nothing is rounded here. A
         * null, empty or non-numeric value is stored and returned unchanged.
         */
        private String PLAN_REPAY_AMT;
        private String REPAY_RATIO;
        /**
         * Dates are plain strings too and no format is checked, so comparing or ordering them
         * depends on whatever format the source supplied.
         */
        private String VALIDATE_DATE;
        private String LOGO;
        private String CARD_TYPE;
        private String BANK_ID;
        private String LHH;
        private String IS_DELETE;
        private String PAY_PLAN_ID;
        private String PROVINCE;
        private String CITY;
        private String MEMBER_ID;
        private String YHDH;
        private String YHBH;
        private String MOBILE;
        //ALL_RATE_AMT 总费率
        //"BANK_NAME_CN" 银行名字
        //BANK_CARDNO    卡号
        private String ALL_RATE_AMT;
        private String REPAY_RATE_AMT;
        private String REAL_PAY_AMT;
        private String PROXY_RATE_AMT;
        private String BANK_NAME_CN;
        private String BANK_CARDNO;
        private String BRANCH;
        private String RESERVE_AMT;
        private String REPAY_END_DATE;
        private String REPAY_START_DATE;

        public String getPLAN_CARD_NO_A() {
            return PLAN_CARD_NO_A;
        }

        /**
         * Like every setter in this class, stores the value with no check for null, blank or
         * format.
         */
        public void setPLAN_CARD_NO_A(String PLAN_CARD_NO_A) {
            this.PLAN_CARD_NO_A = PLAN_CARD_NO_A;
        }

        public String getPLAN_CARD_NO_B() {
            return PLAN_CARD_NO_B;
        }

        public void setPLAN_CARD_NO_B(String PLAN_CARD_NO_B) {
            this.PLAN_CARD_NO_B = PLAN_CARD_NO_B;
        }

        /**
         * Returns only a value that setCVV stored on this same object. A row rebuilt by Java
         * deserialization has null here because the field is transient.
         */
        public String getCVV() {
            return CVV;
        }

        /**
         * The value set here belongs to this object only and does not survive a serialize and
         * deserialize round trip.
         */
        public void setCVV(String CVV) {
            this.CVV = CVV;
        }

        public String getPLAN_REPAY_AMT() {
            return PLAN_REPAY_AMT;
        }

        public void setPLAN_REPAY_AMT(String PLAN_REPAY_AMT) {
            this.PLAN_REPAY_AMT = PLAN_REPAY_AMT;
        }

        public String getREPAY_RATIO() {
            return REPAY_RATIO;
        }

        public void setREPAY_RATIO(String REPAY_RATIO) {
            this.REPAY_RATIO = REPAY_RATIO;
        }

        public String getVALIDATE_DATE() {
            return VALIDATE_DATE;
        }

        public void setVALIDATE_DATE(String VALIDATE_DATE) {
            this.VALIDATE_DATE = VALIDATE_DATE;
        }

        public String getLOGO() {
            return LOGO;
        }

        public void setLOGO(String LOGO) {
            this.LOGO = LOGO;
        }

        public String getCARD_TYPE() {
            return CARD_TYPE;
        }

        public void setCARD_TYPE(String CARD_TYPE) {
            this.CARD_TYPE = CARD_TYPE;
        }

        public String getBANK_ID() {
            return BANK_ID;
        }

        public void setBANK_ID(String BANK_ID) {
            this.BANK_ID = BANK_ID;
        }

        public String getLHH() {
            return LHH;
        }

        public void setLHH(String LHH) {
            this.LHH = LHH;
        }

        public String getIS_DELETE() {
            return IS_DELETE;
        }

        public void setIS_DELETE(String IS_DELETE) {
            this.IS_DELETE = IS_DELETE;
        }

        public String getALL_RATE_AMT() {
            return ALL_RATE_AMT;
        }

        public void setALL_RATE_AMT(String ALL_RATE_AMT) {
            this.ALL_RATE_AMT = ALL_RATE_AMT;
        }

        public String getREPAY_RATE_AMT() {
            return REPAY_RATE_AMT;
        }

        public void setREPAY_RATE_AMT(String REPAY_RATE_AMT) {
            this.REPAY_RATE_AMT = REPAY_RATE_AMT;
        }

        public String getREAL_PAY_AMT() {
            return REAL_PAY_AMT;
        }

        public void setREAL_PAY_AMT(String REAL_PAY_AMT) {
            this.REAL_PAY_AMT = REAL_PAY_AMT;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public String getPROXY_RATE_AMT() {
            return PROXY_RATE_AMT;
        }

        public void setPROXY_RATE_AMT(String PROXY_RATE_AMT) {
            this.PROXY_RATE_AMT = PROXY_RATE_AMT;
        }

        public String getBANK_NAME_CN() {
            return BANK_NAME_CN;
        }

        public void setBANK_NAME_CN(String BANK_NAME_CN) {
            this.BANK_NAME_CN = BANK_NAME_CN;
        }

        public String getBANK_CARDNO() {
            return BANK_CARDNO;
        }

        public void setBANK_CARDNO(String BANK_CARDNO) {
            this.BANK_CARDNO = BANK_CARDNO;
        }

        public String getBRANCH() {
            return BRANCH;
        }

        public void setBRANCH(String BRANCH) {
            this.BRANCH = BRANCH;
        }

        public String getRESERVE_AMT() {
            return RESERVE_AMT;
        }

        public void setRESERVE_AMT(String RESERVE_AMT) {
            this.RESERVE_AMT = RESERVE_AMT;
        }

        public String getREPAY_END_DATE() {
            return REPAY_END_DATE;
        }

        public void setREPAY_END_DATE(String REPAY_END_DATE) {
            this.REPAY_END_DATE = REPAY_END_DATE;
        }

        public String getREPAY_START_DATE() {
            return REPAY_START_DATE;
        }

        public void setREPAY_START_DATE(String REPAY_START_DATE) {
            this.REPAY_START_DATE = REPAY_START_DATE;
        }

        public String getPAY_PLAN_ID() {
            return PAY_PLAN_ID;
        }

        public void setPAY_PLAN_ID(String PAY_PLAN_ID) {
            this.PAY_PLAN_ID = PAY_PLAN_ID;
        }

        public String getCITY() {
            return CITY;
        }

        public void setCITY(String CITY) {
            this.CITY = CITY;
        }

        public String getMEMBER_ID() {
            return MEMBER_ID;
        }

        public void setMEMBER_ID(String MEMBER_ID) {
            this.MEMBER_ID = MEMBER_ID;
        }

        public String getPROVINCE() {
            return PROVINCE;
        }

        public void setPROVINCE(String PROVINCE) {
            this.PROVINCE = PROVINCE;
        }

        public String getYHDH() {
            return YHDH;
        }

        public void setYHDH(String YHDH) {
            this.YHDH = YHDH;
        }

        public String getYHBH() {
            return YHBH;
        }

        public void setYHBH(String YHBH) {
            this.YHBH = YHBH;
        }

        public String getMOBILE() {
            return MOBILE;
        }

        public void setMOBILE(String MOBILE) {
            this.MOBILE = MOBILE;
        }
    }
}
