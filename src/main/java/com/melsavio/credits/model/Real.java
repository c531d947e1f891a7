/*
 * Holds a reply made of a status, a message and one RealName record of name, card id, debit,
 * credit and phone strings, all behind plain accessors.
 */
package com.melsavio.credits.model;

public class Real {
    /**
     * The field has the same name as its type. Java keeps type names and variable names apart, so
     * this compiles: inside Real, a bare RealName means the field in expressions and the class in
     * declarations.
     */
    private RealName RealName;
    private String status;
    private String message;

    public RealName getRealName() {
        return RealName;
    }

    public void setRealName(RealName RealName) {
        this.RealName = RealName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
    /**
     * A non-static inner class, so each RealName belongs to a Real instance. Code outside Real
     * must create one as real.new RealName().
     */
    public class RealName {
        private String NAME;
        private String CARD_ID;
        private String DEBIT;
        private String CREDIT;
        private String PHONE;

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getCARD_ID() {
            return CARD_ID;
        }

        public String getPHONE() {
            return PHONE;
        }

        public void setPHONE(String PHONE) {
            this.PHONE = PHONE;
        }

        public void setCARD_ID(String CARD_ID) {
            this.CARD_ID = CARD_ID;
        }

        public String getDEBIT() {
            return DEBIT;
        }

        public void setDEBIT(String DEBIT) {
            this.DEBIT = DEBIT;
        }

        public String getCREDIT() {
            return CREDIT;
        }

        public void setCREDIT(String CREDIT) {
            this.CREDIT = CREDIT;
        }
    }
}
