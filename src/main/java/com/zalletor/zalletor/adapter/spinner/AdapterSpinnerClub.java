/*
 * Shows Club items in a spinner, each row labelled with the club's name field through the shared
 * text adapter.
 */
package com.zalletor.zalletor.adapter.spinner;

import android.content.Context;
import com.zalletor.zalletor.model.Club;

import java.util.List;

/**
 * Spinner of clubs or federations, by name.
 */
public class AdapterSpinnerClub extends AdapterSpinnerTextBase<Club> {

    public AdapterSpinnerClub(Context context, List<Club> clubs, boolean viewInGreen) {
        super(context, clubs, viewInGreen);
    }

    @Override
    String getText(Club item) {
        // Only non-null items get here, because the base class shows a null item as empty text.
        return item.name;
    }
}
