package com.zalletor.zalletor.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalletor.zalletor.adapter.spinner.AdapterSpinnerCountryWhite;
import com.zalletor.zalletor.model.Country;

import java.util.List;

/**
 * Country picker of a list screen. The menu button shows the selected country's flag and opens or
 * closes the panel (the view with the given id inside root), which lists one row per country. A
 * tap on a row selects that country, closes the panel and reports it.
 */
public class CountryFilter {

    public interface onChangeValueListener {
        void onChangeValue(Country country);
    }

    private final Context mContext;
    private final ViewGroup mPanel;
    private final List<Country> mCountries;
    private ImageView mMenuButton;
    private Country mSelectedCountry;
    private onChangeValueListener mOnChangeValueListener;

    public CountryFilter(Context context, View root, int panelId, List<Country> countries) {
        mContext = context;
        mPanel = root.findViewById(panelId);
        mCountries = countries;
        fillPanel();
    }

    private void fillPanel() {
        if (mPanel == null || mCountries == null) {
            return;
        }
        mPanel.removeAllViews();
        mPanel.setVisibility(View.GONE);
        AdapterSpinnerCountryWhite adapter = new AdapterSpinnerCountryWhite(mContext, mCountries, false);
        for (int i = 0; i < adapter.getCount(); i++) {
            final Country country = adapter.getItem(i);
            View row = adapter.getView(i, null, mPanel);
            row.setOnClickListener(v -> {
                mPanel.setVisibility(View.GONE);
                select(country);
                if (mOnChangeValueListener != null) {
                    mOnChangeValueListener.onChangeValue(country);
                }
            });
            mPanel.addView(row);
        }
    }

    public ImageView getMenuButton() {
        return mMenuButton;
    }

    public void setMenuButton(ImageView menuButton) {
        mMenuButton = menuButton;
        if (mMenuButton != null) {
            mMenuButton.setOnClickListener(v -> {
                if (mPanel != null) {
                    mPanel.setVisibility(mPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            });
        }
        showFlag();
    }

    /**
     * Selects the listed country with the same id as the preference; a preference that is not
     * listed selects the first country, and with no countries the preference itself is kept.
     */
    public void setUserCountryPreference(Country country) {
        Country selected = null;
        if (mCountries != null) {
            for (Country item : mCountries) {
                if (item != null && country != null && item.getId() != null && item.getId().equals(country.getId())) {
                    selected = item;
                    break;
                }
            }
            if (selected == null && !mCountries.isEmpty()) {
                selected = mCountries.get(0);
            }
        }
        select(selected != null ? selected : country);
    }

    public Country getSelectedCountry() {
        return mSelectedCountry;
    }

    public void setOnChangeValueListener(onChangeValueListener listener) {
        mOnChangeValueListener = listener;
    }

    private void select(Country country) {
        mSelectedCountry = country;
        showFlag();
    }

    private void showFlag() {
        if (mMenuButton != null && mSelectedCountry != null && mSelectedCountry.flag != null) {
            Glide.with(mContext).load(mSelectedCountry.flag).into(mMenuButton);
        }
    }
}
