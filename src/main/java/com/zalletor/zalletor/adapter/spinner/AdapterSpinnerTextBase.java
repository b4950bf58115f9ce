/*
 * Subclasses supply only getText, and the rows, recycling and colouring all happen here. getView
 * inflates the row once, keeps its TextView in a ViewHolder stored as the view's tag, and rebinds
 * the text and colours on every call. getDropDownView sends the open list through the same path,
 * so the closed spinner and its dropdown rows look the same.
 */
package com.zalletor.zalletor.adapter.spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.ArrayAdapterBase;
import com.zalletor.zalletor.utils.FontUtils;

import java.util.List;

/**
 * Shared body of the one-line spinners: each item is shown as the text getText gives, on the
 * white spinner row. Green mode draws white text on green; black mode, checked after it, black on
 * white.
 */
public abstract class AdapterSpinnerTextBase<T> extends ArrayAdapterBase<T> {

    /**
     * Public and read on every bind, so setting it after construction takes effect on the next
     * getView call.
     */
    public boolean ismViewInBlack = false;
    /**
     * Package-visible so subclasses such as AdapterSpinnerStatusUtils can skip their own colouring
     * when green mode is on.
     */
    boolean mViewInGreen;

    AdapterSpinnerTextBase(Context context, List<T> items, boolean viewInGreen) {
        super(context, R.layout.item_spinner_city_white, items);
        this.mViewInGreen = viewInGreen;
    }

    abstract String getText(T item);

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view whose tag is null or not a ViewHolder fails the instanceof check and is
        // inflated again instead of being cast.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // without adding it to the parent.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_spinner_city_white, parent, false);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.item_spinner_city_tv);
            convertView.setTag(holder);

            // Fonts are applied only to newly inflated rows, because a recycled row keeps the
            // fonts it already has.
            FontUtils.setupFonts(convertView);
        }

        T item = getItem(position);
        // A null item shows "" so that getText is never called with null.
        holder.tvName.setText(item != null ? getText(item) : "");

        if (mViewInGreen) {
            holder.tvName.setTextColor(getContext().getResources().getColor(R.color.white));
            convertView.setBackgroundColor(getContext().getResources().getColor(R.color.green));
        }
        if (ismViewInBlack) {
            holder.tvName.setTextColor(getContext().getResources().getColor(R.color.black));
            convertView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        }
        return convertView;
    }

    /**
     * Kept as the row's tag so that findViewById runs once per inflated row;
     * AdapterSpinnerStatusUtils reads tvName through the same tag.
     */
    static class ViewHolder {
        TextView tvName;
    }
}
