package com.zalletor.zalletor.adapter.recyclerview;

import android.os.Build;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zalletor.zalletor.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Groups are the map's keys in insertion order; each group's children are its hours, each paired
 * with a selected flag.
 */
public class AdapterLeagueSchedule extends BaseExpandableListAdapter {

    /**
     * The caller's map is kept, not copied, so toggles made here are visible to whoever passed it
     * in.
     */
    private LinkedHashMap<String, LinkedList<Pair<String, Boolean>>> mScheduleMap;
    private ArrayList<String> mChildNewList;
    private ArrayList<String>  mTitles;
    private TextView childName ;
    private TextView groupName ;


    public AdapterLeagueSchedule(LinkedHashMap<String, LinkedList<Pair<String, Boolean>>> scheduleMap) {
        mScheduleMap = scheduleMap;
        mChildNewList = new ArrayList<String>();
        mTitles = new ArrayList<>();

        // Group titles are taken from the keys once, at construction. The key set must not change
        // afterwards, or groups and map entries no longer match.
        for (String key : scheduleMap.keySet()) {
            mTitles.add(key);
        }

    }

    @Override
    public int getGroupCount() {
        return mTitles.size();
    }

    @Override
    public int getChildrenCount(int listPosition) {
        String title = mTitles.get(listPosition);
        // Every key must map to a non-null list.
        return mScheduleMap.get(title).size();
    }

    @Override
    public Object getGroup(int listPosition) {
        return mTitles.get(listPosition);
    }

    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        String title = mTitles.get(listPosition);
        return mScheduleMap.get(title).get(expandedListPosition).first;
    }

    @Override
    public long getGroupId(int listPosition) {
        return listPosition;
    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        return expandedListPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are not stable across data changes.
        return false;
    }

    @Override
    public View getGroupView(int listPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            convertView = layoutInflater.inflate(R.layout.header_list_schedule_league, parent, false);
        }

        // Obtenemos un string que sea el título del grupo que se mostrará en el TextView, y
        //que provendrá del getGroup() al pasarle la posición del que corresponda
        String group = (String)getGroup(listPosition);

        // Hacemos el setText correspondiente
        // De esta manera, en el TextView 'groupName', se está mostrando cada uno de los grupos que hemos ido pasando
        //a través del String 'group'
        groupName = (TextView) convertView.findViewById(R.id.header_list_schedule_league_text);
        groupName.setText(group);

        return convertView;
    }

    @Override
    public View getChildView(final int listPosition, final int expandedListPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            convertView = layoutInflater.inflate(R.layout.item_list_schedule_league, parent, false);
        }

        childName = (TextView) convertView.findViewById(R.id.item_list_schedule_league_text);

        // Obtenemos un string que sea la hora que se mostrará en el TextView, y
        //que provendrá del getChild() al pasarle la posición del que corresponda
        String child = (String)getChild(listPosition, expandedListPosition);
        String group = (String)getGroup(listPosition);

        // The flag is unboxed from the Pair, so a null flag throws here.
        boolean isChecked = mScheduleMap.get(group).get(expandedListPosition).second;

        // Hacemos el setText correspondiente
        // De esta manera, en el TextView 'childName', se está mostrando cada uno de los horarios que hemos ido pasando
        //a través del String 'child'
        childName.setText(child);
        // Both branches set text colour, background and elevation because convertView may be
        // recycled from a child in the other state.
        if(isChecked) {
            childName.setTextColor(parent.getContext().getResources().getColor(R.color.white));
            childName.setBackgroundColor(parent.getContext().getResources().getColor(R.color.red));
            // setElevation exists only from API 21 (Lollipop).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                childName.setElevation(1);
            }
        }else{
            childName.setTextColor(parent.getContext().getResources().getColor(R.color.black));
            childName.setBackgroundColor(parent.getContext().getResources().getColor(R.color.white));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                childName.setElevation(0);
            }
        }

        // Al pulsar se invierte la selección de la hora
        childName.setOnClickListener(v -> {
            String groupLabel = (String) getGroup(listPosition);
            String childLabel = (String) getChild(listPosition, expandedListPosition);

            Pair<String, Boolean> element = new Pair<>(childLabel, !isChecked);
            mScheduleMap.get(groupLabel).set(expandedListPosition, element);
            // A rebind redraws the colours and gives the listener the updated flag.
            notifyDataSetChanged();
        });

        return convertView;
    }


    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        return true;
    }

    /**
     * Builds one inner list per group in key order, including empty lists for groups with nothing
     * selected. Each hour is wrapped in double quotes. Example: first group with "10:00" and
     * "11:00" selected, second with none → [["10:00", "11:00"], []].
     */
    public String getScheduleSelectedAsString() {
        ArrayList<ArrayList<String>> answer = new ArrayList<>();
        for (Map.Entry<String, LinkedList<Pair<String, Boolean>>> entry : mScheduleMap.entrySet()) {

            ArrayList<String> a = new ArrayList<>();
            for (Pair<String, Boolean> conextItemHour : entry.getValue()) {
                if (conextItemHour.second) {
                    a.add("\"" + conextItemHour.first + "\"");
                }
            }


            answer.add(a);

        }
        return answer.toString();
    }

    /**
     * Flat list of "key hour" strings for selected entries only. Example: key "Mon", hour "10:00"
     * → "Mon 10:00".
     */
    public ArrayList<String> getScheduleSelectedAsList() {
        ArrayList<String> answer = new ArrayList<>();
        for (Map.Entry<String, LinkedList<Pair<String, Boolean>>> entry : mScheduleMap.entrySet()) {
            for (Pair<String, Boolean> conextItemHour : entry.getValue()) {
                if (conextItemHour.second) {
                    answer.add(entry.getKey() + " " + conextItemHour.first);
                }
            }


        }
        return answer;
    }

}
