/*
 * Feeds a spinner of countries in one of two modes fixed at construction: named rows, optionally
 * green or black-on-white, or flag-only rows. The closed view and the drop-down view follow the
 * same steps, and in flag mode both delegate to getFlagView. Views keep a ViewHolder in their tag,
 * so a recycled view skips inflation and font setup. findPosition turns a country back into an
 * index.
 */
package com.zalletor.zalletor.adapter.spinner;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.ArrayAdapterBase;
import com.zalletor.zalletor.model.Country;
import com.zalletor.zalletor.utils.FontUtils;

import java.util.List;

public class AdapterSpinnerCountryWhite extends ArrayAdapterBase<Country> {

    /**
     * Flag mode is fixed by the constructor used; the name path and the flag path each fill only
     * their own ViewHolder field, so the other one stays null.
     */
    boolean mFlagMode = false, mViewInGreen;
    /**
     * Checked after the green style, so when both are set the black-on-white colours win.
     */
    public boolean ismViewInBlack = false;

    public AdapterSpinnerCountryWhite(Context context, List<Country> countries, boolean viewInGreen) {
        super(context, R.layout.item_spinner_city_white, countries);
        this.mViewInGreen = viewInGreen;
    }

    /**
     * Passes the flag layout to the base class, but the rows themselves come from the layouts
     * inflated in getView, getDropDownView and getFlagView; with flagMode false this constructor
     * still draws named rows.
     */
    public AdapterSpinnerCountryWhite(Context context, List<Country> countries, boolean viewInGreen, boolean flagMode) {
        super(context, R.layout.item_spinner_country_flag, countries);
        this.mViewInGreen = viewInGreen;
        this.mFlagMode = flagMode;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (this.mFlagMode)
                return getFlagView(position, convertView, parent);

        ViewHolder holder;
        if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Inflated against the parent without attaching, so the spinner's layout params apply
            // while the adapter returns the view itself.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_spinner_city_white, parent, false);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.item_spinner_city_tv);
            convertView.setTag(holder);

            FontUtils.setupFonts(convertView);
        }

        // getItem must return a non-null country here, because getName is called on it directly.
        Country countryName = getItem(position);
        holder.tvName.setText(countryName.getName());

        if(mViewInGreen){
            holder.tvName.setTextColor(getContext().getResources().getColor(R.color.white));
            convertView.setBackgroundColor(getContext().getResources().getColor(R.color.green));
        }

        if(ismViewInBlack){
            holder.tvName.setTextColor(getContext().getResources().getColor(R.color.black));
            convertView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        }

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (this.mFlagMode)
            return getFlagView(position, convertView, parent);

        ViewHolder holder;
        if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_spinner_city_white, parent, false);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.item_spinner_city_tv);
            convertView.setTag(holder);

            FontUtils.setupFonts(convertView);
        }

        Country countryName = getItem(position);
        holder.tvName.setText(countryName.getName());

        if(mViewInGreen){
            holder.tvName.setTextColor(getContext().getResources().getColor(R.color.white));
            convertView.setBackgroundColor(getContext().getResources().getColor(R.color.green));
        }

        if(ismViewInBlack){
            holder.tvName.setTextColor(getContext().getResources().getColor(R.color.black));
            convertView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        }

        return convertView;
    }


    /**
     * Loads the country's flag image with Glide into the row's ImageView and logs the name and
     * flag; no text is set, so flag rows carry only the image.
     */
    private View getFlagView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_spinner_country_flag, parent, false);
            holder = new ViewHolder();
            holder.ivFlag = (ImageView) convertView.findViewById(R.id.item_spinner_country_flag_iv_flag);
            convertView.setTag(holder);

            FontUtils.setupFonts(convertView);
        }

        Country country = getItem(position);
        // With no flag, a pending load is cancelled and a reused view's image is cleared.
        if (country.flag != null) {
            Glide.with(getContext()).load(country.flag).into(holder.ivFlag);
            Log.d("FLAGS", country.name + " - " + country.flag);
        } else {
            Glide.with(getContext()).clear(holder.ivFlag);
        }

        return convertView;
    }

    /**
     * Shared by both row kinds: name rows fill tvName, and flag rows fill ivFlag.
     */
    static class ViewHolder {
        TextView tvName;
        ImageView ivFlag;
    }

    /**
     * Compares ids with equals and returns the first match; a null country, a null id or no match
     * all give 0, which is also the index of the first entry.
     */
    public int findPosition(Country country) {
        if (country == null || country.getId() == null) {
            return 0;
        }
        int count = getCount();
        for (int i = 0; i < count; i++) {
            Country auxCountry = getItem(i);
            if (auxCountry != null && auxCountry.getId() != null && auxCountry.getId().equals(country.getId())) {
                return i;
            }
        }
        return 0;
    }

}
