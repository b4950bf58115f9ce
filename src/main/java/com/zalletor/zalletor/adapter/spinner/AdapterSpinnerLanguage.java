package com.zalletor.zalletor.adapter.spinner;

import android.content.Context;
import com.zalletor.zalletor.model.Language;

import java.util.List;

/**
 * Spinner of the app languages, by their display name.
 */
public class AdapterSpinnerLanguage extends AdapterSpinnerTextBase<Language> {

    public AdapterSpinnerLanguage(Context context, List<Language> languages, boolean viewInGreen) {
        super(context, languages, viewInGreen);
    }

    @Override
    String getText(Language item) {
        return item.getName();
    }

    /**
     * Index of the language with the same code, e.g. "en"; no match gives 0.
     */
    public int findPosition(Language language) {
        if (language == null || language.getLanguageCode() == null) {
            return 0;
        }
        for (int i = 0; i < getCount(); i++) {
            Language item = getItem(i);
            if (item != null && language.getLanguageCode().equals(item.getLanguageCode())) {
                return i;
            }
        }
        return 0;
    }
}
