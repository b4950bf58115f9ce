/*
 * Adapts FederateProfile.Ranking entries to rows of the ranking's name and the player's position
 * in it. Inflated item_list_ranking_pro rows are recycled through a ViewHolder kept as the view
 * tag.
 */
package com.zalletor.zalletor.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.ArrayAdapterBase;
import com.zalletor.zalletor.model.FederateProfile;
import com.zalletor.zalletor.utils.FontUtils;

import java.util.List;

/**
 * Rows of the rankings of a federated profile: the ranking's name and the player's position in it.
 */
public class AdapterListRankingPro extends ArrayAdapterBase<FederateProfile.Ranking> {

    public AdapterListRankingPro(Context context, List<FederateProfile.Ranking> items) {
        super(context, R.layout.item_list_ranking_pro, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a tag that is this class's ViewHolder allows reuse; anything else leads to a new
        // inflation, view lookup and font setup.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_list_ranking_pro, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvFirst = (TextView) convertView.findViewById(R.id.item_list_ranking_pro_tv_name);
            viewHolder.tvSecond = (TextView) convertView.findViewById(R.id.item_list_ranking_pro_tv_position);
            convertView.setTag(viewHolder);
            FontUtils.setupFonts(convertView);
        }

        FederateProfile.Ranking item = getItem(position);
        // A null ranking is shown as a bare empty View, not as the layout row.
        if (item == null) {
            return new View(getContext());
        }
        viewHolder.tvFirst.setText(item.name);
        // position is set as text and shown empty when null, while name is set without a null
        // check.
        viewHolder.tvSecond.setText(item.position != null ? item.position : "");
        return convertView;
    }

    static class ViewHolder {
        TextView tvFirst;
        TextView tvSecond;
    }
}
