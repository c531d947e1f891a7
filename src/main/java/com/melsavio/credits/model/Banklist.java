/*
 * Reply of the card list calls: status, message, paging and the member's cards, each with its id,
 * number, type and repayment data.
 */
package com.melsavio.credits.model;

import java.io.Serializable;
import java.util.List;

public class Banklist {

    public String status;
    public String message;
    public Page page;
    public List<Bank> banks;
    public class Bank implements Serializable{
        public String BANK_ID;
        public String BANK_CODE;
        public String BANK_NAME_CN;
        public String BIND_CARD_ID;
        public String MEMBER_ID;
        public String MOBILE;
        public String VALIDATE_DATE;
        public String CVV;
        public String CARD_TYPE;
        public String BANK_CARDNO;
        public String LOGO;
        public Repay.Repey repayment;
        /**
         * REPAYING is a primitive, so a card whose reply omits it reads false.
         */
        public boolean REPAYING;
        public String TRANO;
    }

}
