/*
 * Shows ShopConfig.Expiration items in a spinner, each row labelled with its name field, and
 * passes the caller's green flag on to the shared text adapter.
 */
package com.zalletor.zalletor.adapter.spinner;

import android.content.Context;
import com.zalletor.zalletor.model.ShopConfig;

import java.util.List;

/**
 * Spinner of the shop's expiration filters, by name.
 */
public class AdapterSpinnerExpirationStore extends AdapterSpinnerTextBase<ShopConfig.Expiration> {

    public AdapterSpinnerExpirationStore(Context context, List<ShopConfig.Expiration> expirations, boolean viewInGreen) {
        super(context, expirations, viewInGreen);
    }

    @Override
    String getText(ShopConfig.Expiration item) {
        // Only non-null items get here, because the base class shows a null item as empty text.
        return item.name;
    }
}
