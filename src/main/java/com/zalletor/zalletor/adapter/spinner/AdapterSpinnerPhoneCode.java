package com.zalletor.zalletor.adapter.spinner;

import android.content.Context;
import com.zalletor.zalletor.model.PhoneCode;

import java.util.List;

/**
 * Spinner of telephone prefixes, e.g. "+34".
 */
public class AdapterSpinnerPhoneCode extends AdapterSpinnerTextBase<PhoneCode> {

    public AdapterSpinnerPhoneCode(Context context, List<PhoneCode> phoneCodes, boolean viewInGreen) {
        super(context, phoneCodes, viewInGreen);
    }

    @Override
    String getText(PhoneCode item) {
        return item.name;
    }

    /**
     * Index of the prefix with the same id; a null one or no match gives 0.
     */
    public int findPosition(PhoneCode phoneCode) {
        if (phoneCode == null || phoneCode.getId() == null) {
            return 0;
        }
        for (int i = 0; i < getCount(); i++) {
            PhoneCode item = getItem(i);
            if (item != null && phoneCode.getId().equals(item.getId())) {
                return i;
            }
        }
        return 0;
    }
}
