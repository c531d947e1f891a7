/*
 * Branch reply of branchs. The bank list starts empty, but setBank can replace it with any list,
 * null included.
 */
package com.melsavio.credits.model;

import java.io.Serializable;
import java.util.ArrayList;

public class BranchList {

    public ArrayList<Branch> bank = new ArrayList<>();

    public ArrayList<Branch> getBank() {
        return bank;
    }

    public void setBank(ArrayList<Branch> bank) {
        this.bank = bank;
    }

    public class Branch implements Serializable{
        public String CODE;
        public String NAME;
    }

}
