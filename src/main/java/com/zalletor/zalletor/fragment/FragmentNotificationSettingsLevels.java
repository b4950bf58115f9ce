/*
 * Lets the user choose which levels trigger notifications, with a synthetic "all categories" entry
 * (level -999) listed first. Available levels come from the host ActivityNotificationSettings's
 * configuration, and the previous choice comes from arguments; loadData merges both into
 * AdapterListLevel. Taps go to onItemSelected, which keeps "all" and individual levels mutually
 * exclusive. Selecting an individual level opens RankeableDialog, whose answer sets official to 1
 * or 0 and returns through onLevelSelected. The parent reads the result via getSelectedLevels,
 * which expands "all" into every configured level.
 */
package com.zalletor.zalletor.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.activity.ActivityNotificationSettings;
import com.zalletor.zalletor.adapter.listview.AdapterListLevel;
import com.zalletor.zalletor.interfaces.onLevelSelectedListener;
import com.zalletor.zalletor.model.ConfigurableNotificationSetting;
import com.zalletor.zalletor.model.LevelSetting;

import java.util.ArrayList;
import java.util.List;

public class FragmentNotificationSettingsLevels extends FragmentBase implements onLevelSelectedListener {

    public final static String TAG = FragmentNotificationSettingsLevels.class.getName();
    public final static String EXTRA_LEVELS = FragmentNotificationSettingsLevels.class.getSimpleName() + ".EXTRA_LEVELS";

    public final static String EXTRA_ALL_CATEGORIES = FragmentNotificationSettingsLevels.class.getSimpleName()
            + ".EXTRA_ALL_CATEGORIES";

    // CONTROLLERS

    private onNotificationLevelSelectedListener mListener;
    private AdapterListLevel adapterListLevel;
    /**
     * Starts empty but is replaced by the argument list in onCreate, then by the rebuilt list
     * after each tap in onItemSelected.
     */
    private List<LevelSetting> mLevelsSettingSelected = new ArrayList<>();

    // VIEWS

    private LinearLayout llHelp;
    private ListView lvLevels;
    private ImageButton ibCloseHelp;

    // DATA

    private boolean allCategoriesSelected;

    public interface onNotificationLevelSelectedListener {
        void onNotificationLevelSelected(ArrayList<LevelSetting> levels);
    }

    public static FragmentNotificationSettingsLevels newInstance(
            ArrayList<LevelSetting> selected,
            boolean allCategoriesSelected) {
        FragmentNotificationSettingsLevels fragment = new FragmentNotificationSettingsLevels();
        Bundle b = new Bundle();
        b.putParcelableArrayList(EXTRA_LEVELS, selected);
        b.putBoolean(EXTRA_ALL_CATEGORIES, allCategoriesSelected);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mLevelsSettingSelected = getArguments().getParcelableArrayList(EXTRA_LEVELS);
            allCategoriesSelected = getArguments().getBoolean(EXTRA_ALL_CATEGORIES);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_notification_settings_levels, container, false);

        llHelp = (LinearLayout) view.findViewById(R.id.fragment_notification_settings_levels_ll_help);
        ibCloseHelp = (ImageButton) view.findViewById(R.id.fragment_notification_settings_levels_ib_close_help);
        lvLevels = (ListView) view.findViewById(R.id.fragment_notification_settings_levels_lv_levels);
        // Starts empty and is filled by loadData just below, after the adapter is attached to the
        // list.
        adapterListLevel = new AdapterListLevel(getActivity(), new ArrayList<>());
        lvLevels.setAdapter(adapterListLevel);
        adapterListLevel.setOnLevelSettingSelectedListener((level, position) -> onItemSelected(level, position));
        ibCloseHelp.setOnClickListener(v -> llHelp.setVisibility(View.GONE));


        loadData();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement the listener, otherwise attaching throws a
        // RuntimeException right away.
        if (context instanceof FragmentNotificationSettingsLevels.onNotificationLevelSelectedListener) {
            mListener = (FragmentNotificationSettingsLevels.onNotificationLevelSelectedListener) context;
        } else  {
            throw new RuntimeException(context.toString() +
                    " must implement onNotificationLevelSelectedListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     *  LISTENERS DEL ADAPTADOR
     */

    @Override
    public void onLevelSelected(LevelSetting levelSetting, int position) {
        adapterListLevel.updateItem(levelSetting);
    }

    /**
     *  END LISTENERS DE ADAPTADOR
     */

    void loadData() {
        // Only works inside ActivityNotificationSettings, because of the cast. Without a
        // configuration the screen backs out instead of showing an empty list.
        ConfigurableNotificationSetting configNotification =
                ((ActivityNotificationSettings) getActivity()).getConfigNotification();
        if (configNotification == null ) {
            getActivity().onBackPressed();
            return;
        }

        List<LevelSetting> levels = configNotification.levels == null ? new ArrayList<>() : configNotification.levels;
        // The "all" entry is added first, so it is always at adapter index 0 and the list has at
        // least one row.
        LevelSetting allCategoryLevel = LevelSetting.getDefaultLevel(getActivity());
        allCategoryLevel.isSelected = allCategoriesSelected;

        adapterListLevel.clear();
        adapterListLevel.add(allCategoryLevel);
        adapterListLevel.addAll(levels);
        // Applies the previously saved choices on top of the fresh entries before the list height
        // is measured.
        adapterListLevel.updateUserPreferences(mLevelsSettingSelected, allCategoriesSelected);
        adapterListLevel.notifyDataSetChanged();
        setListHeightHelper();
    }

    /**
     *  ENCAPSULA LAS ACCIONES RELACIONADAS CON LA PULSACION DE UN LEVEL.
     */
    void onItemSelected(LevelSetting levelClicked, int position) {

        // The copy holds the adapter's own objects, so the flag changes below alter those items
        // directly. The adapter is then cleared and refilled from this list in the same order,
        // which keeps position valid.
        ArrayList<LevelSetting> nuevoEstadoLevels = new ArrayList<>();
        for (int i = 0; i < adapterListLevel.getCount(); i++) {
            nuevoEstadoLevels.add(adapterListLevel.getItem(i));
        }

        // -999 marca el nivel "todas las categorias"
        if (levelClicked.level == -999) {
            // Tapping "all" while it is already selected leaves every entry unchanged.
            if (levelClicked.isSelected) {
                // CASO DE DESSELECCIONAR ALL_CATEGORIES NO SUCEDE NADA
            } else {
                // CASO SELECCIONAR TODO
                for (int i = 0 ; i < nuevoEstadoLevels.size(); i++) {
                    LevelSetting level = nuevoEstadoLevels.get(i);
                    if (level.level == -999) {
                        // ES EL ALL_CATEGORIES INSERTAMOS SIN CAMBIOS, SELECCIONADO
                        level.isSelected = true;
                        nuevoEstadoLevels.set(i, level);
                    } else {
                        // UNSELECT
                        level.isSelected = false;
                        level.official = 0;
                        nuevoEstadoLevels.set(i, level);
                    }
                }
            }

        } else {
            // CASO DE SELECCIONAR  UN LEVEL
            if (levelClicked.isSelected) {
                // SELECCIONADO, CASO DE DESSELECCIONAR
                boolean alMenosUnoSeleccionado = false;
                for (int i = 0 ; i < nuevoEstadoLevels.size(); i++) {
                    LevelSetting level = nuevoEstadoLevels.get(i);
                    if (level.isSelected) {
                        alMenosUnoSeleccionado = true;
                        break;
                    }
                }
                // Only the tapped entry changes, and its official flag goes back to 0.
                levelClicked.isSelected = false;
                levelClicked.official = 0;
                nuevoEstadoLevels.set(position, levelClicked);
            } else {
                // DESSELECCIONADO, CASO DE SELECCIONAR
                requireOnlyRankeableOrAll(levelClicked, position);
                for (int i = 0 ; i < nuevoEstadoLevels.size(); i++) {
                    LevelSetting level = nuevoEstadoLevels.get(i);
                    // SI TODOS CATEGORIES ESTA SELECCIONADO DESSELECCIONARLO
                    if (level.level == -999) {
                        level.isSelected = false;
                        level.official = 0;
                        nuevoEstadoLevels.set(i, level);
                        break;
                    }
                }
                nuevoEstadoLevels.set(position, levelClicked);
            }
        }

        adapterListLevel.clear();
        adapterListLevel.addAll(nuevoEstadoLevels);
        adapterListLevel.notifyDataSetChanged();
        // Keeps the fragment's record in step with what the adapter now shows.
        mLevelsSettingSelected = nuevoEstadoLevels;
    }

    void requireOnlyRankeableOrAll(LevelSetting levelSetting, int position) {
        new RankeableDialog(levelSetting, this, position).showDialog(getActivity());
    }

    /**
     * A static class, so it holds no hidden reference to the fragment. It gets the level, the
     * callback and the row index through its constructor. Each of its two buttons marks the level
     * selected, sets official to 1 (rank-only) or 0 (all), reports back and dismisses the dialog.
     */
    private static class RankeableDialog {
        LevelSetting level;
        onLevelSelectedListener listener;
        int position;

        public RankeableDialog(LevelSetting level, onLevelSelectedListener listener, int position) {
            this.level = level;
            this.listener = listener;
            this.position = position;
        }

        void showDialog(Context context) {
            Dialog dialog = new Dialog(context);
            // Not cancelable, so back and outside taps do nothing. The user must press one of the
            // two buttons, and the level always gets an official value.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_rankeable_level);
            Button btnRankeable =
                    (Button) dialog.findViewById(R.id.dialog_rankeable_level_btn_rank_only);
            btnRankeable.setOnClickListener(v -> {
                level.isSelected = true;
                level.official = 1;
                listener.onLevelSelected(level, position);
                dialog.dismiss();
            });
            Button btnAll =
                    (Button) dialog.findViewById(R.id.dialog_rankeable_level_btn_all);
            btnAll.setOnClickListener(v -> {
                level.isSelected = true;
                level.official = 0;
                listener.onLevelSelected(level, position);
                dialog.dismiss();
            });

            dialog.show();
        }
    }

    /**
     * Gives the ListView a fixed height that fits every row, so it shows all entries without
     * scrolling on its own.
     */
    private void setListHeightHelper() {
        // Ajusta la altura de la lista para mostrar todos sus elementos
        if (adapterListLevel != null) {
            int totalHeight = 0;
            for (int i = 0; i < adapterListLevel.getCount(); i++) {
                View listItem = adapterListLevel.getView(i, null, lvLevels);
                // measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports its
                // natural height.
                listItem.measure(0, 0);
                // The compound assignment truncates to int on every addition. An 81px row adds
                // 101.25, which becomes 101, so 4 such rows give 404.
                totalHeight += listItem.getMeasuredHeight() * 1.25;
            }

            ViewGroup.LayoutParams params = lvLevels.getLayoutParams();
            // Adds one divider between each pair of rows. Four rows with 2px dividers add 6.
            // Because the "all" entry is always present, the count minus one is never negative.
            params.height = totalHeight + (lvLevels.getDividerHeight() * (lvLevels.getCount() - 1));
            lvLevels.setLayoutParams(params);
            lvLevels.requestLayout();
        }
    }

    /**
     * METHODS FOR INTERACT FROM PARENT ACTIVITY
     */

    public ArrayList<LevelSetting> getSelectedLevels() {
        boolean isAllCategory = false;
        // Stops at the first selected entry that is the "all" level.
        for (LevelSetting levelSetting : adapterListLevel.getSelectedLevels()) {
            isAllCategory = levelSetting.level == -999;
            if (isAllCategory) break;
        }

        // When "all" is chosen, every configured level is returned with official forced to 0,
        // rather than the single synthetic entry.
        if (isAllCategory) {
            ArrayList<LevelSetting> levelsResponse = new ArrayList<>();
            ConfigurableNotificationSetting configNotification =
                    ((ActivityNotificationSettings) getActivity()).getConfigNotification();
            if (configNotification == null ) {
                getActivity().onBackPressed();
                return levelsResponse;
            }
            List<LevelSetting> levels = configNotification.levels == null ? new ArrayList<>() : configNotification.levels;
            for (LevelSetting level: levels) {
                // HACK PARA FORZAR QUE SIEMPRE EL PARAMETRO OFFICIAL SEA FORZADO A 0
                level.official = 0;
                levelsResponse.add(level);
            }

            return  levelsResponse;
        }

        // Otherwise the "all" flag is cleared and the adapter's selected entries are returned with
        // their official values unchanged.
        allCategoriesSelected = false;
        return adapterListLevel.getSelectedLevels();
    }
}
