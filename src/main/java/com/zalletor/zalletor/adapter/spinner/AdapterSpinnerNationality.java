package com.zalletor.zalletor.adapter.spinner;

import android.content.Context;
import com.zalletor.zalletor.model.Nationality;

import java.util.List;

/**
 * Spinner of nationalities, by name.
 */
public class AdapterSpinnerNationality extends AdapterSpinnerTextBase<Nationality> {

    public AdapterSpinnerNationality(Context context, List<Nationality> nationalities, boolean viewInGreen) {
        super(context, nationalities, viewInGreen);
    }

    @Override
    String getText(Nationality item) {
        return item.getName();
    }

    /**
     * Index of the nationality with the same id; a null one or no match gives 0.
     */
    public int findPosition(Nationality nationality) {
        if (nationality == null || nationality.getId() == null) {
            return 0;
        }
        for (int i = 0; i < getCount(); i++) {
            Nationality item = getItem(i);
            if (item != null && nationality.getId().equals(item.getId())) {
                return i;
            }
        }
        return 0;
    }
}
