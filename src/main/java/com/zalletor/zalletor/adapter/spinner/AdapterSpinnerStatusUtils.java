package com.zalletor.zalletor.adapter.spinner;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;

import com.zalletor.zalletor.model.StatusUtil;

import java.util.List;

/**
 * Spinner of the competition states of StatusUtil; the label is the state's string resource, and
 * outside green mode the text takes the state's colour.
 */
public class AdapterSpinnerStatusUtils extends AdapterSpinnerTextBase<StatusUtil> {

    private ColorStateList mDefaultTextColors;

    public AdapterSpinnerStatusUtils(Context context, List<StatusUtil> states, boolean viewInGreen) {
        super(context, states, viewInGreen);
    }

    @Override
    String getText(StatusUtil item) {
        return getContext().getResources().getString(item.name);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        StatusUtil item = getItem(position);
        if (convertView == null && mDefaultTextColors == null) {
            mDefaultTextColors = ((ViewHolder) view.getTag()).tvName.getTextColors();
        }
        if (!mViewInGreen && !ismViewInBlack && mDefaultTextColors != null) {
            ((ViewHolder) view.getTag()).tvName.setTextColor(mDefaultTextColors);
        }
        if (!mViewInGreen && !ismViewInBlack && item != null && item.color != 0) {
            // The transparent colour of uncoloured states keeps the row's default text colour.
            int color = getContext().getResources().getColor(item.color);
            if (color != 0) {
                ((ViewHolder) view.getTag()).tvName.setTextColor(color);
            }
        }
        return view;
    }
}
