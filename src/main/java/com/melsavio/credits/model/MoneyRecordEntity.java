/*
 * A server answer that adds a list of record rows to BaseEntity's status and message. The rows
 * keep the server's field names and string codes, and only MONEY is numeric.
 */
package com.melsavio.credits.model;

import java.util.List;

/**
 * One page of money records.
 */
public class MoneyRecordEntity extends BaseEntity {
    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {
        private String ORDER_TYPE;
        /** In fen. */
        private long MONEY;
        private String START_TIME;
        /** Payout and payment status: "2" done, "3" failed, other values in progress. */
        private String DF_STATUS;
        private String ZF_STATUS;

        public String getORDER_TYPE() {
            return ORDER_TYPE;
        }

        /**
         * A long in fen, so a value of 101500 stands for 1015.00 yuan.
         */
        public long getMONEY() {
            return MONEY;
        }

        public String getSTART_TIME() {
            return START_TIME;
        }

        public String getDF_STATUS() {
            return DF_STATUS;
        }

        public String getZF_STATUS() {
            return ZF_STATUS;
        }
    }
}
