/*
 * Shows a notification schedule as an expandable list and lets the user toggle its entries. The
 * map given to the constructor is held by reference: its keys, in insertion order, become the
 * group headers, and each value is a list of (label, selected) pairs shown as child rows. Tapping
 * a child replaces its pair in that map with the flag flipped and then refreshes the list, so the
 * caller's map reflects the choice. getScheduleSelectedAsString and getScheduleSelectedAsList read
 * the selections back from the map in the same group order.
 */
package com.zalletor.zalletor.adapter.listview;

import android.os.Build;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zalletor.zalletor.R;
import com.zalletor.zalletor.model.NotificationDaySetting;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AdapterListNotificationSchedule extends BaseExpandableListAdapter {

    /**
     * Shared with the caller; child clicks and allChildWithSelection write into it.
     */
    private LinkedHashMap<String, LinkedList<Pair<String, Boolean>>> mScheduleMap;
    /**
     * These point to the views of whichever row was bound most recently and are reassigned on
     * every bind.
     */
    private TextView childName, groupName;
    /**
     * Group order is snapshotted once in the constructor, so a key added to the map later is never
     * shown as a group.
     */
    private ArrayList<String> mTitles;
    private ArrayList<String> mChildNewList ;

    public AdapterListNotificationSchedule (LinkedHashMap<String, LinkedList<Pair<String, Boolean>>> scheduleMap) {
        this.mScheduleMap = scheduleMap;
        mChildNewList = new ArrayList<>();
        mTitles = new ArrayList<>();
        for (Map.Entry<String, LinkedList<Pair<String, Boolean>>> item : scheduleMap.entrySet() ) {
            mTitles.add(item.getKey());
        }
    }

    @Override
    public int getGroupCount() {
        return mTitles.size();
    }

    @Override
    public int getChildrenCount(int listPosition) {
        String title = mTitles.get(listPosition);
        // Each title must still map to a list in mScheduleMap; a group position indexes mTitles,
        // and a child position indexes that list.
        return mScheduleMap.get(title).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mTitles.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        String title = mTitles.get(groupPosition);
        // Only the pair's label is returned; getChildView reads the selection flag separately.
        return mScheduleMap.get(title).get(childPosition).first;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within a group, so the same id recurs across groups; they are
        // not stable, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // The header is inflated only when no view is recycled; its text view is looked up again
        // on each bind.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.header_notification_schedule, parent, false);
        }

        String header = (String) getGroup(groupPosition);
        groupName = (TextView) convertView.findViewById(R.id.header_list_notification_schedule_league_tv_text);
        groupName.setText(header);

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.item_list_schedule_league, parent, false);
        }

        childName = (TextView) convertView.findViewById(R.id.item_list_schedule_league_text);

        final String child = (String) getChild(groupPosition, childPosition);
        String group = (String) getGroup(groupPosition);

        // The selection flag is read straight from the stored pair.
        final boolean isSelected= mScheduleMap.get(group).get(childPosition).second;

        childName.setText(child);

        if (isSelected) {
            childName.setTextColor(parent.getContext().getResources().getColor(R.color.white));
            childName.setBackgroundColor(parent.getContext().getResources().getColor(R.color.green));
            // setElevation exists only from API 21, so older devices get the color change alone.
            if (Build.VERSION.SDK_INT >= 21) {
                childName.setElevation(1);
            }
        } else {
            childName.setTextColor(parent.getContext().getResources().getColor(R.color.black));
            childName.setBackgroundColor(parent.getContext().getResources().getColor(R.color.white));
            if (Build.VERSION.SDK_INT >= 21) {
                childName.setElevation(0);
            }
        }

        // The flag captured at bind time is inverted into a new Pair, because Pair fields cannot
        // be reassigned; the new pair is written into the group's list, and notifyDataSetChanged
        // redraws the row with the new colors.
        childName.setOnClickListener(view -> {
            String groupName = (String) getGroup(groupPosition);
            String childNew = (String) getChild(groupPosition, childPosition);
            Pair <String, Boolean> pair = new Pair<String, Boolean>(childNew, !isSelected);
            mScheduleMap.get(groupName).set(childPosition, pair);
            notifyDataSetChanged();
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        return true;
    }

    /**
     * Builds one inner list per group, in map order, holding the selected labels wrapped in double
     * quotes; a group with nothing selected adds [], so "9" and "10" selected in one group and
     * nothing in the next gives [["9", "10"], []].
     */
    public String getScheduleSelectedAsString() {
        List<List<String>> listDays = new ArrayList<>();

        for (Map.Entry<String, LinkedList<Pair<String, Boolean>>> entry : mScheduleMap.entrySet()) {
            List<String> selectedHours = new ArrayList<>();
            LinkedList<Pair<String, Boolean>> list = entry.getValue();

            for (Pair<String, Boolean> pair : list) {
                if (pair.second) {
                    selectedHours.add("\"" + pair.first + "\"");
                }
            }
            listDays.add(selectedHours);
        }

        String result = listDays.toString(); // results in [["a", "b"], ["c", "d"]]

        return result;
    }

    /**
     * Builds one flat list over all groups, with key, space and label for each selected pair: key
     * "K" with selected label "L" gives "K L".
     */
    public ArrayList<String> getScheduleSelectedAsList () {
        ArrayList<String> listDays = new ArrayList<>();

        for (Map.Entry<String, LinkedList<Pair<String, Boolean>>> entry : mScheduleMap.entrySet()) {
            LinkedList<Pair<String, Boolean>> list = entry.getValue();
            for (Pair<String, Boolean> pair : list) {
                if (pair.second) {
                    listDays.add(entry.getKey() + " " + pair.first);
                }
            }
        }

        return listDays;
    }

    public void setSchedule (List<NotificationDaySetting> scheduleNotificationList) {
        notifyDataSetChanged();
    }

    /**
     * Returns true when every pair in the group is selected; an empty group counts as fully
     * selected.
     */
    private boolean allChildSelected (int groupPosition) {
        boolean selected = true;

        LinkedList<Pair<String, Boolean>> list = mScheduleMap.get(mTitles.get(groupPosition));

        for (Pair<String, Boolean> pair : list) {
            if (!pair.second) {
                selected = false;
                break;
            }
        }

        return selected;
    }

    /**
     * Puts a new list with the same labels and the given flag into the map in place of the old
     * one, then refreshes; the map no longer refers to the old list object.
     */
    private void allChildWithSelection (int groupPosition, boolean selected) {
        LinkedList<Pair<String, Boolean>> list = mScheduleMap.get(mTitles.get(groupPosition));
        LinkedList<Pair<String, Boolean>> newList = new LinkedList<>();

        for (Pair<String, Boolean> pair : list) {
            Pair<String, Boolean> newPair = new Pair<>(pair.first, selected);
            newList.add(newPair);
        }

        mScheduleMap.put(mTitles.get(groupPosition), newList);

        notifyDataSetChanged();
    }

}
