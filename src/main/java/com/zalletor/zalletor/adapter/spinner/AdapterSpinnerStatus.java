/*
 * Shows Status items in a spinner, each row labelled with its name field, and always passes green
 * mode as false to the shared text adapter.
 */
package com.zalletor.zalletor.adapter.spinner;

import android.content.Context;
import com.zalletor.zalletor.model.Status;

import java.util.List;

/**
 * Spinner of a tour's competition states, by name.
 */
public class AdapterSpinnerStatus extends AdapterSpinnerTextBase<Status> {

    public AdapterSpinnerStatus(Context context, List<Status> states) {
        super(context, states, false);
    }

    @Override
    String getText(Status item) {
        return item.name;
    }
}
