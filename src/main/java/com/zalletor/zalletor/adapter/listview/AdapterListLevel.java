/*
 * Lists level settings, marking selected ones with either a check mark or an official marker, and
 * reports row taps to a registered listener. updateUserPreferences copies selection and official
 * flags from saved choices onto the matching rows. getSelectedLevels reads the selected rows back
 * in list order.
 */
package com.zalletor.zalletor.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.ArrayAdapterBase;
import com.zalletor.zalletor.model.LevelSetting;
import com.zalletor.zalletor.utils.FontUtils;

import java.util.ArrayList;
import java.util.List;

public class AdapterListLevel extends ArrayAdapterBase<LevelSetting> {
    /**
     * Called on every row tap. It must be set before the first tap, because the click handler
     * calls it without a null check.
     */
    onLevelSettingSelectedListener mOnLevelSettingSelectedListener;

    public AdapterListLevel(Context context, List<LevelSetting> levels) {
        super(context, R.layout.item_list_levels, levels);
    }

    public void setOnLevelSettingSelectedListener(onLevelSettingSelectedListener listener)
    {
        mOnLevelSettingSelectedListener = listener;
    }

    public void updateUserPreferences(List<LevelSetting> selections, boolean allLevelsSelected) {
        // Null selections leave the list untouched; an empty list still rebuilds it unchanged.
        if (selections == null)return;

        List<LevelSetting> newCollection = new ArrayList<>();

        for (int i = 0; i < getCount(); ++i) {
            LevelSetting item = getItem(i);

            // Every selection with the same level is applied in turn, so with duplicates the last
            // one wins. Rows with no matching selection keep their current flags.
            for (int j = 0; j < selections.size(); ++j) {
                LevelSetting selection = selections.get(j);
                if (item.level == selection.level) {
                    // When all levels are selected, only level -999 keeps its selection
                    item.isSelected = allLevelsSelected && item.level != -999 ? false : selection.isSelected;
                    item.official = selection.official;
                }
            }

            newCollection.add(item);
        }

        // The same item objects are re-added after clearing, so list order is kept and the view is
        // refreshed.
        clear();
        addAll(newCollection);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_list_levels, parent, false);
            holder = new ViewHolder();

            holder.tvName = (TextView) convertView.findViewById(R.id.item_list_level_tv_level);
            holder.ivSelect = (ImageView) convertView.findViewById(R.id.item_list_level_iv_selected);
            holder.ivOfficial = (ImageView) convertView.findViewById(R.id.item_list_level_iv_official);

            // -- Explain the official marker on long press
            holder.ivOfficial.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Toast.makeText(getContext(), getContext().getString(R.string.adapter_level_only_rankeable), Toast.LENGTH_SHORT).show();
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });

            convertView.setTag(holder);

            FontUtils.setupFonts(convertView);
        }

        // The click listener is set on every bind, not only at inflation, so a recycled row
        // reports its current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LevelSetting levelSetting = getItem(position);
                mOnLevelSettingSelectedListener.onLevelSettingSelected(levelSetting, position);
            }
        });

        final LevelSetting item = getItem(position);

        if (item == null) return new View(getContext());

        if (item.name != null) holder.tvName.setText(item.name);
        else holder.tvName.setText("");

        // Selected rows show the official marker when official is 1 and the check mark when it is
        // 0; unselected rows hide both.
        if (item.isSelected && item.official == 1) {
            holder.ivOfficial.setVisibility(View.VISIBLE);
            holder.ivSelect.setVisibility(View.GONE);
        }

        if (item.isSelected && item.official == 0) {
            holder.ivOfficial.setVisibility(View.GONE);
            holder.ivSelect.setVisibility(View.VISIBLE);
        }

        if (!item.isSelected) {
            holder.ivOfficial.setVisibility(View.GONE);
            holder.ivSelect.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Returns the selected items themselves, not copies, in adapter order, or an empty list when
     * nothing is selected.
     */
    public ArrayList<LevelSetting> getSelectedLevels() {
        ArrayList<LevelSetting> newCollection = new ArrayList<>();

        for (int i = 0; i < getCount(); ++i) {
            LevelSetting item = getItem(i);
            if (item.isSelected){
                newCollection.add(item);
            }
        }

        return newCollection;
    }

    static class ViewHolder {
        TextView tvName;
        ImageView ivSelect;
        ImageView ivOfficial;
    }

    /**
     * Receives the tapped row's item and its position.
     */
    public interface onLevelSettingSelectedListener {
        void onLevelSettingSelected(LevelSetting levelSetting, int position);
    }
}
