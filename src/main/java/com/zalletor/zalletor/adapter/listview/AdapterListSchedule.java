package com.zalletor.zalletor.adapter.listview;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.ArrayAdapterBase;
import com.zalletor.zalletor.utils.FontUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * ArrayAdapter for the schedule grid showed in the bookings to make.
 * <p/>
 * The grid is composed by different cells. You can select one or more cells. All the cell selected
 * must be contiguous and they will be limited by the incident calendar of the club.
 */

public class AdapterListSchedule extends ArrayAdapterBase<Pair<Pair<Integer, Boolean>, Pair<Integer, Date>>> {

    static class ViewHolder {
        TextView tvName;
    }

    public interface OnSelectIncorrectCellListener {
        void onSelectIncorrectCell();
    }

    public interface OnSelectMoreCellListener {
        void onSelectMoreCell(int maxCell);
    }

    // Maximum cells allowed in the calendar except the penultimate block.
    private static int MAX_CELLS;

    // Maximum cells allowed in the penultimate block.
    private static int PENULTIMATE_BLOCKS;

    private static final String DATE_FORMAT_ITEM = "HH:mm";
    private static final String DATE_FORMAT_HEADER = "EEEE dd MMMM";

    /**
     * Headers print the full weekday name, two-digit day and full month name in the device locale.
     * Cells print 24-hour time such as 09:30.
     */
    private SimpleDateFormat mDateFormatItem = new SimpleDateFormat(DATE_FORMAT_ITEM, Locale.getDefault());
    private SimpleDateFormat mDateFormatHeader = new SimpleDateFormat(DATE_FORMAT_HEADER, Locale.getDefault());

    // Selected state of every cell, grouped by list.
    List<List<Boolean>> mValuesSelected;

    OnSelectIncorrectCellListener mOnSelectIncorrectCellListener;
    OnSelectMoreCellListener mOnSelectMoreCellListener;

    /**
     * MAX_CELLS and PENULTIMATE_BLOCKS are static, so all instances share them. Whichever adapter
     * sets a value last changes the limit for every grid. PENULTIMATE_BLOCKS stays 0 until
     * setPenultimateIncidentSchedule is called.
     */
    public AdapterListSchedule(Context context, int maxIncidentSchedule) {
        super(context, R.layout.item_list_schedule);

        MAX_CELLS = maxIncidentSchedule;
    }

    public void setMaxIncidentSchedule(int maxIncidentSchedule) {
        MAX_CELLS = maxIncidentSchedule;
    }

    public void setPenultimateIncidentSchedule(int maxPenultimateIncidentSchedule) {
        PENULTIMATE_BLOCKS = maxPenultimateIncidentSchedule;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if(convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        }else{
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_list_schedule
                    , parent, false);

            viewHolder = new ViewHolder();

            viewHolder.tvName = (TextView) convertView.findViewById(R.id.item_list_schedule_tv_hour);

            convertView.setTag(viewHolder);

            FontUtils.setupFonts(convertView);
        }

        // Each item is ((listNumber, isDay), (listPosition, start)). listNumber and listPosition
        // index into mValuesSelected, which addAll must have supplied before the list draws.
        final Pair<Pair<Integer, Boolean>, Pair<Integer, Date>> item = getItem(position);

        final Integer listNumber = item.first.first;
        final boolean isDay = item.first.second;
        final Integer listPosition = item.second.first;
        final Date startSchedule = item.second.second;

        // mValuesSelected is read here without a null check. With a single list, penultimateList
        // equals lastList, so that list is treated as the last one.
        int lastList = mValuesSelected.size() - 1;
        int penultimateList = mValuesSelected.size() >= 2 ? mValuesSelected.size() - 2 : lastList;

        // The item is a day.
        if (isDay) {

            String day = mDateFormatHeader.format(startSchedule);
            // The header of the last list gets a suffix marking the day as not selectable. Its
            // cells are drawn gray and set not clickable.
            if (listNumber == lastList) {
                day += " " + getContext().getResources().getString(R.string.schedule_text_not_selectable_day);
            }

            viewHolder.tvName.setClickable(true);
            viewHolder.tvName.setText(day);
            viewHolder.tvName.setTextColor(getContext().getResources().getColor(R.color.white));
            viewHolder.tvName.setBackgroundColor(getContext().getResources().getColor(R.color.gray_dark));
            // Clears any listener left over from a recycled selectable cell.
            viewHolder.tvName.setOnClickListener(null);

        }

        // Its not a day and its last cell.
        else if (listNumber == lastList) {

            viewHolder.tvName.setClickable(false);
            viewHolder.tvName.setText(mDateFormatItem.format(startSchedule));
            viewHolder.tvName.setTextColor(getContext().getResources().getColor(R.color.gray_dark));
            viewHolder.tvName.setBackgroundColor(getContext().getResources().getColor(R.color.gray_light));

        }

        // It is a clickable item.
        else {

            viewHolder.tvName.setClickable(true);
            viewHolder.tvName.setText(mDateFormatItem.format(startSchedule));

            if (isSelected(listNumber, listPosition)) {    //If already selected...
                viewHolder.tvName.setTextColor(getContext().getResources().getColor(R.color.white));
                viewHolder.tvName.setBackgroundColor(getContext().getResources().getColor(R.color.red));
                viewHolder.tvName.setOnClickListener((v) -> { //Click to deselect
                    boolean selected = canSelected(listNumber, listPosition, false);
                    if (selected) {
                        setSelected(listNumber, listPosition, false);
                    }
                });
            } else {    //Not selected...
                // Cells of the penultimate list use PENULTIMATE_BLOCKS, counted within that list,
                // as their limit while the overall total is under MAX_CELLS. All other lists use
                // MAX_CELLS, compared with the selection total across all lists.
                int maxClubIncident = listNumber == penultimateList && getSelectedSize() < MAX_CELLS ? PENULTIMATE_BLOCKS : MAX_CELLS;

                int selectedBlocks = 0;
                for (boolean value : mValuesSelected.get(penultimateList)) {
                    if (value)
                        ++selectedBlocks;
                }
                // Captured at bind time. Every selection change calls notifyDataSetChanged, so
                // rows rebind and this count is refreshed before the next click.
                final int penultimateSelectedBlocks = selectedBlocks;

                // When the limit is already reached, the cell is grayed and a click only
                // reports the limit to the listener.
                if ((listNumber == penultimateList && penultimateSelectedBlocks >= PENULTIMATE_BLOCKS) || getSelectedSize() >= MAX_CELLS) {
                    viewHolder.tvName.setBackgroundColor(getContext().getResources().getColor(R.color.gray_light));
                    viewHolder.tvName.setOnClickListener((v) -> {
                        if (mOnSelectMoreCellListener != null) {
                            mOnSelectMoreCellListener.onSelectMoreCell(maxClubIncident);
                        }
                    });
                } else {
                    viewHolder.tvName.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                    viewHolder.tvName.setOnClickListener((v) -> {
                        // A penultimate-list cell needs room under both limits: fewer than
                        // PENULTIMATE_BLOCKS selected in that list and fewer than MAX_CELLS
                        // overall. With limits 2 and 6 and 2 cells already chosen in that list, a
                        // third is refused even though the total is only 2.
                        if (listNumber == penultimateList && penultimateSelectedBlocks < PENULTIMATE_BLOCKS && getSelectedSize() < MAX_CELLS) {
                            boolean selected = canSelected(listNumber, listPosition, true);
                            if (selected) {
                                setSelected(listNumber, listPosition, true);
                            }
                        } else if (listNumber != penultimateList && getSelectedSize() < maxClubIncident) {
                            boolean selected = canSelected(listNumber, listPosition, true);
                            if (selected) {
                                setSelected(listNumber, listPosition, true);
                            }
                        }
                    });
                }
                viewHolder.tvName.setTextColor(getContext().getResources().getColor(R.color.gray_dark));
            }
        }

        return convertView;
    }

    /**
     * Set the selection or de-selection of a cell.
     *
     * @param listNumber   It's the list identifier.
     * @param listPosition It's the list position.
     * @param isSelected   True to select or False to de-select.
     */
    private void setSelected(int listNumber, int listPosition, boolean isSelected) {
        // Does nothing until addAll has supplied the selection lists. The redraw makes every cell
        // recompute its limits and colors.
        if (mValuesSelected == null) {
            return;
        }

        // Set the value at a specif position of a specif list.
        mValuesSelected.get(listNumber).set(listPosition, isSelected);
        notifyDataSetChanged();
    }

    /**
     * Get the selection or de-selection of a cell.
     *
     * @param listNumber   It's the list identifier.
     * @param listPosition It's the list position.
     * @return isSelected  True to select or False to de-select.
     */
    private boolean isSelected(int listNumber, int listPosition) {
        if (mValuesSelected == null) {
            return false;
        }

        return mValuesSelected.get(listNumber).get(listPosition);
    }

    /**
     * Get the size of the selected cells.
     *
     * @return Size of the selected cells.
     */
    private int getSelectedSize() {
        // Counts selected cells across all lists. Unlike isSelected, this assumes mValuesSelected
        // is set.
        int selected = 0;

        for (List<Boolean> firstList : mValuesSelected) {
            for (boolean secondList : firstList) {
                if (secondList) {
                    selected++;
                }
            }
        }

        return selected;
    }

    /**
     * Check if a cell can be selected or de-selected.
     *
     * @param listNumber   It's the list identifier.
     * @param listPosition It's the list position.
     * @param isSelected   True to select or False to de-select.
     * @return True if the cell can be selected/de-selected, false otherwise.
     */
    private boolean canSelected(int listNumber, int listPosition, boolean isSelected) {
        boolean canSelected = false;

        List<Boolean> list = mValuesSelected.get(listNumber);

        // Selecting is refused when only one or two free cells would remain between this cell and
        // a selected one on either side. A gap of three or more, or no selection nearby, is
        // accepted. With position 2 selected, positions 4 and 5 are refused, while 3 and 6 are
        // accepted.
        if (isSelected) {

            boolean prev1 = listPosition != 0 && !list.get(listPosition - 1);
            boolean prev2 = !(listPosition - 2 >= 0) || !list.get(listPosition - 2);
            boolean prev3 = !(listPosition - 3 >= 0) || !list.get(listPosition - 3);

            prev1 = !(prev1 && (!prev2 || !prev3));

            boolean next1 = listPosition != list.size() - 1 && !list.get(listPosition + 1);
            boolean next2 = !(listPosition + 2 <= list.size() - 1) || !list.get(listPosition + 2);
            boolean next3 = !(listPosition + 3 <= list.size() - 1) || !list.get(listPosition + 3);

            next1 = !(next1 && (!next2 || !next3));

            canSelected = next1 && prev1;

        } else {
            // Deselecting is refused only when both neighbours are selected, since that would
            // split a run in two. The ends of a list count as unselected neighbours.
            boolean prev = listPosition == 0 ? false : list.get(listPosition - 1);
            boolean next = listPosition == list.size() - 1 ? false : list.get(listPosition + 1);

            canSelected = !(prev && next);
        }

        // Both kinds of refusal are reported through the same callback, so the listener cannot
        // tell selecting from deselecting.
        if (!canSelected) {
            // Inform the listener that the cell is incorrect.
            if (mOnSelectIncorrectCellListener != null) {
                mOnSelectIncorrectCellListener.onSelectIncorrectCell();
            }
        }

        return canSelected;
    }

    /* It picks up all the items selected from the List to an Array. */
    public String getValuesSelectedAsString() {

        // Builds one group per list. Each group prints as ["HH:mm", ...] and groups are joined by
        // ", " inside outer brackets, which is the form List.toString produces. Items with a null
        // listPosition are skipped, and unselected cells add nothing.
        List<List<String>> valuesSelected = new ArrayList<List<String>>();

        int countContainer = getCount();
        List<String> valueSelected = new ArrayList<String>();
        int listNumber = -1;
        for (int counter = 0; counter < countContainer; ++counter) {
            Pair<Pair<Integer, Boolean>, Pair<Integer, Date>> item = (Pair<Pair<Integer, Boolean>, Pair<Integer, Date>>) getItem(counter);

            Integer tempListNumber = item.first.first;
            Integer listPosition = item.second.first;
            Date schedule = item.second.second;

            if (listPosition == null)
                continue;

            // A group is closed when the list number changes after the first counted item, and
            // also on the adapter's final item.
            if (listNumber != tempListNumber && listNumber != -1 || counter == countContainer - 1) {
                valuesSelected.add(valueSelected);
                valueSelected = new ArrayList<>();
            }

            listNumber = tempListNumber;

            if (isSelected(listNumber, listPosition)) {
                if (schedule != null)
                    valueSelected.add("\"" + mDateFormatItem.format(schedule) + "\"");
            }
        }

        return valuesSelected.toString();
    }

    /* It picks up all the items selected from the List to an ArrayList. */
    public ArrayList<String> getValuesSelectedAsListString(String dateFormat) {
        // Returns a flat list in adapter order, each entry formatted with the caller's pattern in
        // the device locale. Boundaries between lists are not kept.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.getDefault());

        ArrayList<String> valuesSelected = new ArrayList<>();

        int countContainer = getCount();

        Integer listNumber = null;

        for (int counter = 0; counter < countContainer; ++counter) {
            Pair<Pair<Integer, Boolean>, Pair<Integer, Date>> item = (Pair<Pair<Integer, Boolean>, Pair<Integer, Date>>) getItem(counter);

            Integer tempListNumber = item.first.first;
            Integer listPosition = item.second.first;
            Date schedule = item.second.second;

            if (listPosition == null)
                continue;

            listNumber = tempListNumber;

            if (isSelected(listNumber, listPosition)) {
                if (schedule != null)
                    valuesSelected.add(simpleDateFormat.format(schedule));
            }
        }

        return valuesSelected;
    }

    public void setOnSelectIncorrectCellListener(OnSelectIncorrectCellListener onSelectIncorrectCellListener) {
        mOnSelectIncorrectCellListener = onSelectIncorrectCellListener;
    }

    public void setOnSelectMoreCellListener(OnSelectMoreCellListener onSelectMoreCellListener) {
        mOnSelectMoreCellListener = onSelectMoreCellListener;
    }

    /**
     * Items and selection state must line up: every listNumber and listPosition in list must index
     * an entry of valuesSelected. The caller's valuesSelected is held by reference, so later
     * changes to it show in the grid.
     */
    public void addAll(List<Pair<Pair<Integer, Boolean>, Pair<Integer, Date>>> list, List<List<Boolean>> valuesSelected) {
        super.addAll(list);
        mValuesSelected = valuesSelected;
    }

}
