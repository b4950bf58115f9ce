/*
 * Displays City rows with the city name, the country's flag loaded by Glide, and a delete button
 * shown only when enabled at construction. Pressing delete removes that row's city from the
 * adapter, refreshes the list, then calls the registered onRemoveItemListener, so a listener must
 * be set before delete is enabled. getData copies the adapter's current items, after any
 * deletions, into a new list.
 */
package com.zalletor.zalletor.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.ArrayAdapterBase;
import com.zalletor.zalletor.model.City;
import com.zalletor.zalletor.model.Country;
import com.zalletor.zalletor.utils.FontUtils;

import java.util.ArrayList;
import java.util.List;

public class AdapterListCity extends ArrayAdapterBase<City> {
    public onRemoveItemListener onRemovedItemListener;
    /**
     * Set by the three-argument constructor. It decides whether every row shows its delete button.
     */
    boolean mDeleteEnabled = false;

    public AdapterListCity(Context context, List<City> facilities) {
        super(context, R.layout.item_list_city, facilities);
    }

    public AdapterListCity(Context context, List<City> facilities, boolean enableDelete) {
        super(context, R.layout.item_list_city, facilities);
        mDeleteEnabled = enableDelete;
    }

    public void setOnRemovedItemListener(onRemoveItemListener mOnItemListener) {
        this.onRemovedItemListener = mOnItemListener;
    }

    @Override
    public View getView(final int position, final View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ViewHolder) {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_list_city, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvName = (TextView) view.findViewById(R.id.item_list_city_tv_name);
            viewHolder.ivCountryFlag = (ImageView) view.findViewById(R.id.item_list_city_iv_flag);
            viewHolder.ibDeleteRow = (ImageButton) view.findViewById(R.id.item_list_city_ib_delete_row);
            view.setTag(viewHolder);
            FontUtils.setupFonts(view);
        }
        // Rebound on every call so a recycled row removes its current item
        viewHolder.ibDeleteRow.setOnClickListener(v -> {
            // Removing and notifying before calling the listener means the list already shows the
            // change when the listener runs.
            remove(getItem(position));
            notifyDataSetChanged();
            onRemovedItemListener.onRemovedItem();
        });

        final City item = getItem(position);
        if (item == null) {
            return new View(this.getContext());
        }

        /*
         * Name
         */
        if (item.name != null) {
            viewHolder.tvName.setText(item.name);
        } else {
            // The name is cleared explicitly so a recycled row does not keep the previous city's
            // name.
            viewHolder.tvName.setText("");
        }
        /*
         * Flag
         */
        Country country = item.country;
        // Glide loads the flag into the image view. With no country or flag the view is hidden.
        if (country != null && country.flag != null) {
            viewHolder.ivCountryFlag.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(country.flag).into(viewHolder.ivCountryFlag);
        } else {
            viewHolder.ivCountryFlag.setVisibility(View.GONE);
        }

        viewHolder.ibDeleteRow.setVisibility(mDeleteEnabled ? View.VISIBLE : View.GONE);
        return view;
    }

    /**
     * Builds a new list of the current items in display order. Adding to or removing from it does
     * not change the adapter.
     */
    public ArrayList<City> getData() {
        ArrayList<City> data = new ArrayList<>();
        for (int i = 0; i < this.getCount(); i++) {
            data.add(this.getItem(i));
        }
        return data;
    }

    static class ViewHolder {
        TextView tvName;
        ImageView ivCountryFlag;
        ImageView ibDeleteRow;
    }

    /**
     * Callback invoked after a row's delete button has removed its city and refreshed the list.
     */
    public interface onRemoveItemListener {
        void onRemovedItem();
    }
}
