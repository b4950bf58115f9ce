/*
 * Shows a Monitor's details in five optional sections: titulations, key/value info, ages, levels
 * and clubs. newInstance stores the Monitor as a parcelable argument, onCreate reads it back, and
 * onViewCreated draws it once the view exists. Each section is hidden when its list is null or
 * empty. Otherwise its content layout is cleared and refilled with one adapter-built row and one
 * divider per item. Club rows open ActivityClubDetails for the tapped club.
 */
package com.zalletor.zalletor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.activity.ActivityClubDetails;
import com.zalletor.zalletor.adapter.listview.AdapterListClubMonitor;
import com.zalletor.zalletor.adapter.listview.AdapterListMonitorItem;
import com.zalletor.zalletor.adapter.listview.AdapterListMonitorKeyValue;
import com.zalletor.zalletor.model.Club;
import com.zalletor.zalletor.model.Monitor;
import com.zalletor.zalletor.utils.ViewUtils;

public class FragmentMonitorInfo extends FragmentBase {

    /**
     * Argument key shared by newInstance, which writes it, and onCreate, which reads it.
     */
    private final static String EXTRA_MONITOR = "com.zalletor.zalletor.intent.EXTRA_MONITOR";
    private Monitor mMonitor;

    /**
     * Passes the Monitor through fragment arguments rather than a field, so the framework hands it
     * back whenever it recreates the fragment.
     */
    public static FragmentMonitorInfo newInstance(Monitor monitor) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_MONITOR, monitor);

        FragmentMonitorInfo fragment = new FragmentMonitorInfo();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null && args.containsKey(EXTRA_MONITOR)) {
            mMonitor = args.getParcelable(EXTRA_MONITOR);
        }
        // Covers both a missing key and a null parcel. The host activity is closed because the
        // screen has nothing to show. The later draw call also checks mMonitor, so a null monitor
        // never reaches the section code.
        if (mMonitor == null) getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View mFragmentView = inflater.inflate(R.layout.fragment_monitor_info, container, false);
        return mFragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Drawing happens here and not in onCreateView because drawMonitorIntoScreen reads
        // getView(), which stays null until onCreateView has returned.
        drawMonitorIntoScreen();
    }

    @Override
    public void onResume() {
        super.onResume();
        sendScreenName("Monitor - Informacion");
    }

    /**
     * Hides the scroll view while loading and shows it again afterwards. When the fragment is
     * detached or has no view, nothing happens, and the base implementation is not called either.
     */
    @Override
    public void showLoadingView(boolean show, String message) {
        if (isAdded() && getView() != null) {
            View mainContent = getView().findViewById(R.id.fragment_monitor_info_scrollview);
            if (mainContent != null) mainContent.setVisibility(show ? View.GONE : View.VISIBLE);
            super.showLoadingView(show, message);
        }
    }

    private void drawMonitorIntoScreen() {
        View view = getView();
        if (mMonitor != null && isAdded() && view != null) {

            // Passing false makes the main scroll view visible before the sections are filled.
            showLoadingView(false, null);

            // MOSTRAR Y CREAR COMPONENTES DE TITULACIONES

            LinearLayout titulationsContainer = view.findViewById(R.id.fragment_monitor_info_ll_titulations);
            if (mMonitor.titulations != null && mMonitor.titulations.size() != 0) {
                titulationsContainer.setVisibility(View.VISIBLE);

                LinearLayout titulationsContent
                        = view.findViewById(R.id.fragment_monitor_info_ll_titulation_content);
                // Clearing first means a second draw replaces the rows instead of appending
                // duplicates.
                titulationsContent.removeAllViews();
                AdapterListMonitorItem titulationsAdapter = new AdapterListMonitorItem(getActivity(),
                        mMonitor.titulations);
                // The adapter is used only as a row factory. getView with a null convertView and a
                // null parent builds a fresh view for every position, and every row goes into a
                // plain LinearLayout at once. A divider follows each row, including the last, so 3
                // titulations give 6 children.
                for (int i = 0; i < titulationsAdapter.getCount(); i++) {
                    View titulationsView = titulationsAdapter.getView(i, null, null);
                    titulationsContent.addView(titulationsView);
                    View divider = ViewUtils.getDivider(getContext(), ViewUtils.Orientation.VERTICAL);
                    titulationsContent.addView(divider);
                }
            } else {
                titulationsContainer.setVisibility(View.GONE);
            }

            // MOSTRAR Y CREAR COMPONENTES DE DATOS

            LinearLayout dataContainer = (LinearLayout) view.findViewById(R.id.fragment_monitor_info_ll_data);
            // Info entries are key/value pairs, so they use the key/value adapter instead of the
            // item adapter used by the other list sections.
            if (mMonitor.info != null && mMonitor.info.size() != 0) {
                dataContainer.setVisibility(View.VISIBLE);

                LinearLayout dataContent =
                        (LinearLayout) view.findViewById(R.id.fragment_monitor_info_ll_data_content);
                dataContent.removeAllViews();
                AdapterListMonitorKeyValue dataAdapter = new AdapterListMonitorKeyValue(getActivity(),
                        mMonitor.info);
                for (int i = 0; i < dataAdapter.getCount(); i++) {
                    View titulationsView = dataAdapter.getView(i, null, null);
                    dataContent.addView(titulationsView);
                    View divider = ViewUtils.getDivider(getContext(), ViewUtils.Orientation.VERTICAL);
                    dataContent.addView(divider);
                }
            } else {
                dataContainer.setVisibility(View.GONE);
            }

            // MOSTRAR Y CREAR COMPONENTES DE EDADES

            LinearLayout agesContainer = view.findViewById(R.id.fragment_monitor_info_ll_ages);
            if (mMonitor.ages != null && mMonitor.ages.size() != 0) {
                agesContainer.setVisibility(View.VISIBLE);

                LinearLayout agesContent
                        = view.findViewById(R.id.fragment_monitor_info_ll_ages_content);
                agesContent.removeAllViews();
                AdapterListMonitorItem agesAdapter = new AdapterListMonitorItem(getActivity(),
                        mMonitor.ages);
                for (int i = 0; i < agesAdapter.getCount(); i++) {
                    View titulationsView = agesAdapter.getView(i, null, null);
                    agesContent.addView(titulationsView);
                    View divider = ViewUtils.getDivider(getContext(), ViewUtils.Orientation.VERTICAL);
                    agesContent.addView(divider);
                }
            } else {
                agesContainer.setVisibility(View.GONE);
            }

            // MOSTRAR Y CREAR COMPONENTES DE NIVELES

            LinearLayout levelsContainer = view.findViewById(R.id.fragment_monitor_info_ll_levels);
            if (mMonitor.levels != null && mMonitor.levels.size() != 0) {
                levelsContainer.setVisibility(View.VISIBLE);

                LinearLayout levelsContent =
                        view.findViewById(R.id.fragment_monitor_info_ll_levels_content);
                levelsContent.removeAllViews();
                AdapterListMonitorItem levelsAdapter = new AdapterListMonitorItem(getActivity(),
                        mMonitor.levels);
                for (int i = 0; i < levelsAdapter.getCount(); i++) {
                    View titulationsView = levelsAdapter.getView(i, null, null);
                    levelsContent.addView(titulationsView);
                    View divider = ViewUtils.getDivider(getContext(), ViewUtils.Orientation.VERTICAL);
                    levelsContent.addView(divider);
                }
            } else {
                levelsContainer.setVisibility(View.GONE);
            }

            // MOSTRAR Y CREAR COMPONENTES DE CLUBES

            LinearLayout clubsContainer = view.findViewById(R.id.fragment_monitor_info_ll_clubs);
            if (mMonitor.clubs != null && mMonitor.clubs.size() != 0) {
                clubsContainer.setVisibility(View.VISIBLE);

                LinearLayout clubsContent
                        = view.findViewById(R.id.fragment_monitor_info_ll_clubs_content);
                clubsContent.removeAllViews();
                AdapterListClubMonitor clubsAdapter = new AdapterListClubMonitor(getActivity(),
                        mMonitor.clubs);
                for (int i = 0; i < clubsAdapter.getCount(); i++) {
                    // Each iteration captures its own final club, so every row's click listener
                    // opens the club at that position rather than the last one.
                    final Club club = clubsAdapter.getItem(i);
                    View clubsView = clubsAdapter.getView(i, null, null);
                    clubsView.setOnClickListener(v -> {
                        // start activity for see club details
                        Bundle args = new Bundle();
                        // The club is sent as a parcelable extra under this literal key, and the
                        // receiving activity has to look it up by the same string.
                        args.putParcelable("com.zalletor.zalletor.intent.EXTRA_CLUB", club);
                        Intent intent = new Intent(getActivity(), ActivityClubDetails.class);
                        intent.putExtras(args);
                        startActivity(intent);
                    });
                    clubsContent.addView(clubsView);
                    View divider = ViewUtils.getDivider(getContext(), ViewUtils.Orientation.VERTICAL);
                    clubsContent.addView(divider);
                }
            } else {
                clubsContainer.setVisibility(View.GONE);
            }
        }
    }
}
