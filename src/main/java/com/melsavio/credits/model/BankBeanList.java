/*
 * Reply of bankbeanlist; list starts empty, so a missing key leaves it empty rather than null.
 */
package com.melsavio.credits.model;

import java.util.ArrayList;

public class BankBeanList {
    public ArrayList<BankBean> list = new ArrayList<>();

}
