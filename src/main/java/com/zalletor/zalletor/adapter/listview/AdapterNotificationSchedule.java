/*
 * Backs an expandable list with one group per day and one child per hour, taken from a map of day
 * to (hour, selected) pairs that is stored as given, not copied. Group positions index a list of
 * day names captured from the map's order at construction, and child positions index that day's
 * pair list. Tapping an hour replaces its pair with one that has the flag flipped, and
 * setAllSelectionStatus sets every flag; both then refresh the list. The selected hours can be
 * read back as a bracketed string, a flat list of "day hour" strings, or NotificationDaySetting
 * objects.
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
import java.util.Map;

public class AdapterNotificationSchedule extends BaseExpandableListAdapter
{
    /**
     * Shared with the caller, so toggles made here change the caller's map and its pair lists.
     */
    private LinkedHashMap<String, LinkedList<Pair<String, Boolean>>> mScheduleMap; // Day -> list of (hour, selected) pairs
    /**
     * Only filled in the constructor, so days added to the map later are not shown as groups.
     */
    private ArrayList<String> mTitles; // Day names, in map order
    private ArrayList<String> mChildNewList;

    private TextView groupName;
    private TextView childName;

    public AdapterNotificationSchedule(LinkedHashMap<String, LinkedList<Pair<String, Boolean>>> scheduleMap)
    {
        this.mScheduleMap = scheduleMap;

        this.mChildNewList = new ArrayList<>();
        this.mTitles = new ArrayList<>();

        for(Map.Entry<String, LinkedList<Pair<String, Boolean>>> entry : scheduleMap.entrySet())
        {
            this.mTitles.add(entry.getKey());
        }
    }

    @Override
    public int getGroupCount()
    {
        return this.mTitles.size();
    }

    @Override
    public int getChildrenCount(int listPosition)
    {
        String title = mTitles.get(listPosition);
        LinkedList<Pair<String, Boolean>> timeList = mScheduleMap.get(title);
        return timeList.size();
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return this.mTitles.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        String title = mTitles.get(groupPosition);
        LinkedList<Pair<String, Boolean>> timeList = mScheduleMap.get(title);
        // Returns just the hour text; the selection flag is read straight from the map where it is
        // needed.
        return timeList.get(childPosition).first;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        if(convertView == null)
        {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.header_notification_schedule, parent, false);
        }

        String groupText = (String) getGroup(groupPosition);
        groupName = (TextView) convertView.findViewById(R.id.header_list_notification_schedule_league_tv_text);
        groupName.setText(groupText);

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, final ViewGroup parent)
    {
        if(convertView == null)
        {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.item_list_schedule_league, parent, false);
        }

        childName = (TextView) convertView.findViewById(R.id.item_list_schedule_league_text);
        String childText = (String) getChild(groupPosition, childPosition);
        String groupText = (String) getGroup(groupPosition);
        LinkedList<Pair<String, Boolean>> timeList = mScheduleMap.get(groupText);
        // The flag is read at bind time and captured by the click handler, so the toggle is based
        // on the state this row was drawn with.
        final Pair<String, Boolean> pair = timeList.get(childPosition);
        final boolean isClicked = pair.second;

        childName.setText(childText);

        // Setting text color, background and elevation according to isClicked boolean inside pair
        if(isClicked)
        {
            childName.setTextColor(parent.getContext().getResources().getColor(R.color.white));
            childName.setBackgroundColor(parent.getContext().getResources().getColor(R.color.green));

            // Elevation exists only from Lollipop on; older devices get just the colour change.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                childName.setElevation(1f);
            }
        }
        else
        {
            childName.setTextColor(parent.getContext().getResources().getColor(R.color.black));
            childName.setBackgroundColor(parent.getContext().getResources().getColor(R.color.white));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                childName.setElevation(0f);
            }
        }

        // Set the onClick Listener and then reload
        childName.setOnClickListener(v -> {
            // Toggle the selection state of this hour in the schedule map
            String nameDay = (String) getGroup(groupPosition);
            String dayHour = (String) getChild(groupPosition, childPosition);

            // Pair has final fields, so a new Pair is written in place of the old one at the same
            // index.
            Pair<String, Boolean> mPos = new Pair<>(dayHour, !isClicked);

            mScheduleMap.get(nameDay).set(childPosition, mPos);
            notifyDataSetChanged();
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition)
    {
        return true;
    }

    public String getScheduleSelectedAsString()
    {
        // Get the list of days
        ArrayList<Object> listDays = new ArrayList<>();
        // Days with no selected hour still add an empty list, so the output has one inner list per
        // day in map order; a first day with "09:00" selected and a second with none gives
        // [["09:00"], []].
        for(Map.Entry<String, LinkedList<Pair<String, Boolean>>> entry : mScheduleMap.entrySet())
        {
            // Get the list of time per day
            LinkedList<Pair<String, Boolean>> timeList = entry.getValue();
            ArrayList<String> listTime = new ArrayList<>();

            for(Pair<String, Boolean> pairTime : timeList)
            {
                // If the time is marked to selected, the we get the correspondent time and add to the list
                if(pairTime.second)
                {
                    String time = "\"" +pairTime.first+ "\"";

                    listTime.add(time);
                }
            }

            listDays.add(listTime);
        }

        return listDays.toString();
    }

    public ArrayList<String> getScheduleSelectedAsList()
    {
        ArrayList<String> listDays = new ArrayList<>();
        for(Map.Entry<String, LinkedList<Pair<String, Boolean>>> entry : mScheduleMap.entrySet())
        {
            // Get the list of time per day
            LinkedList<Pair<String, Boolean>> timeList = entry.getValue();

            for(Pair<String, Boolean> pairTime : timeList)
            {
                // If the time is marked to selected, the we get the correspondent time and add to the list
                if(pairTime.second)
                {
                    // Day and hour are joined by one space, for example "Mon 09:00"; only selected
                    // hours are added, in map order.
                    String totalTime = entry.getKey() + " " + pairTime.first;

                    listDays.add(totalTime);
                }
            }
        }

        return listDays;
    }

    public ArrayList<NotificationDaySetting> getScheduleForAPI()
    {
        ArrayList<NotificationDaySetting> notificationDaySettings = new ArrayList<>();

        // Iterate over all days
        for(int i = 0; i < this.getGroupCount(); i++)
        {
            // The loop index is passed as the day number, so days are numbered from 0 in the order
            // of the title list, and each day's full pair list is handed over.
            NotificationDaySetting notificationDaySetting = new NotificationDaySetting(i, mScheduleMap.get(mTitles.get(i)));

            // Days whose built setting holds no schedule entries are left out of the result.
            if(notificationDaySetting.notificationDaySchedulesSettings.size() != 0)
            {
                notificationDaySettings.add(notificationDaySetting);
            }
        }

        return notificationDaySettings;
    }

    public void setAllSelectionStatus(boolean isSelected)
    {
        for(String day: mTitles)
        {
            LinkedList<Pair<String, Boolean>> linkedList = new LinkedList<>();

            for(Pair<String, Boolean> pair : mScheduleMap.get(day))
            {
               linkedList.add(new Pair<>(pair.first, isSelected));
            }

            // Putting an existing key does not change a LinkedHashMap's order, so mTitles still
            // lines up with the map. New lists replace the old ones, so any outside reference to
            // an old list does not see the change.
            mScheduleMap.put(day, linkedList);
        }

        this.notifyDataSetChanged();
    }
}
