/*
 * Bank entry for a list picker; the picker row shows BANK_NAME, which is null if the reply omits
 * it.
 */
package com.melsavio.credits.model;

import com.bigkoo.pickerview.model.IPickerViewData;

public class BankBean implements IPickerViewData{
    public String BANK_NAME;
    public String EN_CODE;
    public String NUMBER_CODE;

    @Override
    public String getPickerViewText() {
        return BANK_NAME;
    }
}
