/*
 * Lets a team's profile be edited: the team passed in the arguments fills the name field, the
 * avatar views, the captain panel and a list of removable components, and the save menu item sends
 * the edited name, any newly picked avatar file, the component ids and the captain id to
 * API.updateTeam. A player search calls API.searchPlayerForTeam, and tapping a result moves that
 * player into the component list. The change-captain button swaps in a list of the current
 * components to choose a new captain from. mAdapterDelete holds the working component list, mUsers
 * tracks components plus captain so searches can leave them out, and setListHeight resizes all
 * three lists after each change. onViewCreated must build the adapters before setupEvents and
 * drawTeam run, because both use them.
 */
package com.zalletor.zalletor.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.activity.NewProfileActivity;
import com.zalletor.zalletor.adapter.listview.AdapterListUser;
import com.zalletor.zalletor.adapter.listview.AdapterListUserDelete;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.model.Player;
import com.zalletor.zalletor.model.Team;
import com.zalletor.zalletor.model.User;
import com.zalletor.zalletor.utils.MediaFileOutput;
import com.zalletor.zalletor.view.ListViewScrollChange;
import com.zalletor.zalletor.widget.ImageViewThumbr;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Relies on inherited helpers (showProgressDialog, showEmptyView, getUserHash, sendScreenName,
 * showDialogOnPermissionRationale) that are not defined in this class.
 */
public class FragmentTeamProfileUpdate extends FragmentBase {

    /**
     * Bundle key under which newInstance stores the Team and onCreate reads it back.
     */
    public static final String EXTRA_TEAM = "com.zalletor.zalletor.intent.EXTRA_TEAM";
    /**
     * Request code passed to startActivityForResult in openGallery and matched again in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_IMAGE_FROM_GALLERY = 1;

    private ImageViewThumbr ivTeamAvatar;
    private ImageViewThumbr ivTeamAvatarBlur;
    private EditText etTeamName;

    private LinearLayout llCaptainInfo;
    private ImageView ivCaptainAvatar;
    private TextView tvCaptainName;
    private TextView tvCaptainCategory;
    private ImageButton ibChangeCaptain;
    private TextView tvChangeCaptain;

    private LinearLayout llTeamComponents;
    private TextView tvEmptyTeam;
    private ListView mListTeamComponents;
    /**
     * Working list of team components; the save request sends exactly what this adapter holds, and
     * a captain swap moves users in and out of it.
     */
    private AdapterListUserDelete mAdapterDelete;

    //Añadir componentes
    private LinearLayout llAddComponents;
    private EditText etPlayerName;
    private ImageButton ibSearchPlayer;
    private ImageButton ibCancelSearchPlayer;
    private ListViewScrollChange mListSuggestedUsers;
    /**
     * Search results for adding players; the search button only fires while this adapter is empty.
     */
    private AdapterListUser mAdapterSuggestedUsers;
    private ListViewScrollChange mListSuggestedCaptains;
    /**
     * Candidates for captain; its being empty or not is what the change-captain button toggles on.
     */
    private AdapterListUser mAdapterSuggestedCaptains;

    private Team mTeam;
    private User mCaptain;
    /**
     * Copied from mTeam.captainEditable; when true, setupViews hides the player search and
     * disables the name field, leaving the captain as the part that can still change.
     */
    private boolean onlyCanEditCaptain;
    /**
     * Avatar file picked from the gallery; stays null until onActivityResult sets it and is passed
     * as-is to API.updateTeam.
     */
    private File mAvatar = null;
    private Uri mAvatarUri = null;
    /**
     * Components plus captain, used as the exclusion list for searches; it is null until drawTeam
     * reaches showCaptain.
     */
    private List<User> mUsers;

    /**
     * Packs the team as a Parcelable argument, which the fragment manager keeps when it re-creates
     * the fragment.
     */
    public static FragmentTeamProfileUpdate newInstance(Team team) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_TEAM, team);

        FragmentTeamProfileUpdate fragment = new FragmentTeamProfileUpdate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's options-menu callbacks are never invoked and the save
        // item would not appear.
        setHasOptionsMenu(true);

        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey(EXTRA_TEAM)) {
            mTeam = arguments.getParcelable(EXTRA_TEAM);
            // If the arguments lack the key, mTeam stays null and onlyCanEditCaptain keeps its
            // default of false.
            onlyCanEditCaptain = mTeam.captainEditable;
        }

        // With no team there is nothing to edit, so the hosting activity is closed.
        if (mTeam == null) {
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_team_profile_update, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_profile_update, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Clearing first means whatever earlier callbacks put in the menu is replaced, so it
        // always holds just the profile-update items.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.menu_profile_update, menu);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_profile_update_save) {
            // Exceptions thrown while building the request, before any callback runs, land here;
            // the dialog opened at the start of apiDoUpdateTeamProfile is closed and a retry
            // message is shown.
            try {
                apiDoUpdateTeamProfile();
            } catch (Exception e) {
                showProgressDialog(false, null);
                Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_SHORT).show();
            }
            // Returning true marks the save item as handled so it is not passed on.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(view);

        //Listado de componentes del equipo
        mListTeamComponents = (ListView) view.findViewById(R.id.fragment_team_profile_update_lv_team_components_edit);
        // Starts empty; drawTeam fills it from the team's players. The team's editable flag is
        // handed to the adapter at construction.
        mAdapterDelete = new AdapterListUserDelete(getActivity(), new ArrayList<>(), mTeam.editable);
        mListTeamComponents.setAdapter(mAdapterDelete);

        //Listado de resultados para añadir componentes
        mListSuggestedUsers = (ListViewScrollChange) view.findViewById(R.id.fragment_team_profile_update_lv_suggested_players);
        mAdapterSuggestedUsers = new AdapterListUser(getActivity(), new ArrayList<>());
        mListSuggestedUsers.setAdapter(mAdapterSuggestedUsers);

        //Listado de resultados para cambiar el capitán
        mListSuggestedCaptains = (ListViewScrollChange) view.findViewById(R.id.fragment_team_profile_update_lv_suggested_captain);
        mAdapterSuggestedCaptains = new AdapterListUser(getActivity(), new ArrayList<>());
        mListSuggestedCaptains.setAdapter(mAdapterSuggestedCaptains);

        // Listeners are attached only after all three adapters exist, and drawTeam runs last so
        // that mUsers is created before any listener can use it.
        setupEvents();
        drawTeam();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reported on every resume, not only on the first display.
        sendScreenName("Perfil del equipo - Edición del equipo");
    }

    private void setupViews(View view) {
        //Avatar
        ivTeamAvatar = (ImageViewThumbr) view.findViewById(R.id.fragment_team_profile_update_iv_avatar);
        ivTeamAvatarBlur = (ImageViewThumbr) view.findViewById(R.id.fragment_team_profile_update_iv_avatar_blur);

        //Nombre del equipo
        etTeamName = (EditText) view.findViewById(R.id.fragment_team_profile_update_et_name);

        //Capitán
        llCaptainInfo = (LinearLayout) view.findViewById(R.id.fragment_team_profile_update_ll_captain_info);
        ivCaptainAvatar = (ImageView) view.findViewById(R.id.fragment_team_profile_update_captain_iv_avatar);
        tvCaptainName = (TextView) view.findViewById(R.id.fragment_team_profile_update_captain_tv_name);
        tvCaptainCategory = (TextView) view.findViewById(R.id.fragment_team_profile_update_captain_tv_category);
        ibChangeCaptain = (ImageButton) view.findViewById(R.id.fragment_team_profile_update_ib_change_captain);
        tvChangeCaptain = (TextView) view.findViewById(R.id.fragment_team_profile_update_tv_change_captain);

        //Componentes del equipo
        llTeamComponents = (LinearLayout) view.findViewById(R.id.fragment_team_profile_update_ll_team_components);
        tvEmptyTeam = (TextView) view.findViewById(R.id.fragment_team_profile_update_tv_empty_team);

        //Búsqueda para añadir componentes
        llAddComponents = (LinearLayout) view.findViewById(R.id.fragment_team_profile_update_ll_add_components);
        etPlayerName = (EditText) view.findViewById(R.id.fragment_team_profile_update_et_player_name);
        ibSearchPlayer = (ImageButton) view.findViewById(R.id.fragment_team_profile_update_ib_search_player);
        ibCancelSearchPlayer = (ImageButton) view.findViewById(R.id.fragment_team_profile_update_ib_cancel_search_player);

        // Captain-only mode: no players can be added and the team name is read-only.
        if (onlyCanEditCaptain) {
            llAddComponents.setVisibility(View.GONE);
            etTeamName.setEnabled(false);
        }
    }

    private void setupEvents() {
        //Importante al configurar estos eventos primero debemos configurar los Adapters de los Listviews

        //Al hacer click en algún jugador de los resultados de búsqueda
        mListSuggestedUsers.setOnItemClickListener((adapterView, view, i, l) -> {
            // Adds the tapped result unless the component list already contains it, in which case
            // only a toast is shown. After an add, the suggestions and the search text are cleared
            // and the buttons return to search state, so a new search can start.
            User player = (User) adapterView.getItemAtPosition(i);

            if (!mAdapterDelete.userExists(player)) {
                mAdapterDelete.add(player);
                mAdapterDelete.notifyDataSetChanged();

                mAdapterSuggestedUsers.clear();
                mAdapterSuggestedUsers.notifyDataSetChanged();

                etPlayerName.setText("");

                // Kept in step with the adapter so that the next search leaves this player out.
                mUsers.add(player);
                if (mAdapterDelete.getCount() != 0) {
                    mListTeamComponents.setVisibility(View.VISIBLE);
                    tvEmptyTeam.setVisibility(View.GONE);
                } else {
                    mListTeamComponents.setVisibility(View.GONE);
                    tvEmptyTeam.setVisibility(View.VISIBLE);
                }

                ibCancelSearchPlayer.setVisibility(View.GONE);
                ibSearchPlayer.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.enroll_team_player_already_selected), Toast.LENGTH_SHORT).show();
            }
            // Runs on both branches, so a cleared suggestion list collapses to zero height.
            setListHeight();
        });

        // Acts as a toggle. The first tap fills the captain list with the current components and
        // hides the component panel; a second tap, with the list non-empty, clears it and shows
        // the panel again. With no components there is nobody to choose, so only a warning
        // appears.
        ibChangeCaptain.setOnClickListener(view -> {
            if (mAdapterDelete.getCount() != 0) {
                //Mostrar listado de componentes para cambiar el capitán
                if (mAdapterSuggestedCaptains.getCount() == 0) {
                    mAdapterSuggestedCaptains.setChangeButtonEnabled(true);
                    mAdapterSuggestedCaptains.addAll(mAdapterDelete.getAll());
                    mAdapterSuggestedCaptains.notifyDataSetChanged();

                    tvChangeCaptain.setVisibility(View.VISIBLE);
                    llTeamComponents.setVisibility(View.GONE);
                } else {
                    tvChangeCaptain.setVisibility(View.GONE);
                    mAdapterSuggestedCaptains.clear();
                    mAdapterSuggestedCaptains.notifyDataSetChanged();

                    llTeamComponents.setVisibility(View.VISIBLE);
                }
                setListHeight();
            } else {
                Toast.makeText(getContext(), getResources().getString(R.string.team_profile_edit_warning_change_captain), Toast.LENGTH_SHORT).show();
            }
        });

        //Click en algún jugador para añadir como capitán del equipo
        mListSuggestedCaptains.setOnItemClickListener((adapterView, view, i, l) -> {
            // Swaps roles: the old captain goes back into the component list and mUsers, while the
            // chosen player leaves both and becomes mCaptain. Example: components A and B with
            // captain C; choosing A leaves components B, C and captain A, and showCaptain then
            // rebuilds mUsers as B, C, A.
            User captain = (User) adapterView.getItemAtPosition(i);

            mAdapterDelete.add(mCaptain);
            mUsers.add(mCaptain);
            mAdapterDelete.remove(captain);
            mUsers.remove(captain);

            mAdapterDelete.notifyDataSetChanged();

            mCaptain = captain;

            mAdapterSuggestedCaptains.clear();
            mAdapterSuggestedCaptains.notifyDataSetChanged();

            showCaptain();

            setListHeight();
            tvChangeCaptain.setVisibility(View.GONE);
            llTeamComponents.setVisibility(View.VISIBLE);
        });

        // After a delete the lists are resized, the empty text is shown once the last component is
        // gone, and the user leaves mUsers so later searches can return them again.
        mAdapterDelete.setOnDeleteListener(user -> {
            setListHeight();
            if (mAdapterDelete.getCount() == 0) {
                tvEmptyTeam.setVisibility(View.VISIBLE);
            }
            mUsers.remove(user);
        });

        //Al hacer click en el botón de búsqueda
        ibSearchPlayer.setOnClickListener(view -> {
            // A search runs only while no suggestions are shown, and only when the trimmed text
            // has at least 3 characters. Example: "  ab " trims to "ab", length 2, so nothing is
            // sent.
            if (mAdapterSuggestedUsers.getCount() == 0) {
                String playerName = etPlayerName.getText().toString();

                if (playerName.trim().length() >= 3) {
                    // The untrimmed text is what is sent as the query.
                    apiDoGetLeagueUsers(playerName);
                    ibCancelSearchPlayer.setVisibility(View.VISIBLE);
                    ibSearchPlayer.setVisibility(View.GONE);
                }
            }
        });

        //Al hacer click en el botón de cancelar búsqueda
        ibCancelSearchPlayer.setOnClickListener(view -> {
            // Cancel resets to the pre-search state: suggestions emptied, text cleared, search
            // button back, list height recomputed.
            mAdapterSuggestedUsers.clear();
            mAdapterSuggestedUsers.notifyDataSetChanged();

            etPlayerName.setText("");

            ibCancelSearchPlayer.setVisibility(View.GONE);
            ibSearchPlayer.setVisibility(View.VISIBLE);

            setListHeight();
        });

        //Click para cambiar el avatar del equipo
        ivTeamAvatar.setOnClickListener(v -> requestPermissionsAndShowImage());
    }

    /**
     * Fills the screen from mTeam: avatar, name, components with their tap action, then the
     * captain. It must run after the adapters exist, because it clears and refills mAdapterDelete.
     */
    private void drawTeam() {
        if (mTeam == null) {
            return;
        }

        //Avatar
        if (mTeam.avatar != null) {
            if (ivTeamAvatar != null){
                ivTeamAvatar.loadUrl(mTeam.avatar, true, true, null);
            }
            if (ivTeamAvatarBlur != null){
                ivTeamAvatarBlur.loadUrl(mTeam.avatar, true, false, 15);
            }
        }

        //Nombre del equipo
        String teamName = mTeam.name == null ? getResources().getString(R.string.generic_text_team) : mTeam.name;
        etTeamName.setText(teamName);

        //Componentes del equipo
        mAdapterDelete.clear();
        // Each Player is unwrapped to its User, so the adapter deals only in User objects.
        mAdapterDelete.addAll(extractUsers(mTeam.players));
        mAdapterDelete.notifyDataSetChanged();

        // An empty team hides the list and shows the empty text; otherwise the list is sized to
        // fit its rows.
        if (mAdapterDelete.getCount() == 0) {
            mListTeamComponents.setVisibility(View.GONE);
            tvEmptyTeam.setVisibility(View.VISIBLE);
        } else {
            setListHeight();
        }

        // Tapping a component opens NewProfileActivity with that user under the EXTRA_USER key;
        // any failure while starting it shows a retry toast.
        mListTeamComponents.setOnItemClickListener((parent, view, position, id) -> {
            try {
                User player = (User) parent.getItemAtPosition(position);

                if (player == null)
                    return;

                Intent intent = new Intent(getActivity(), NewProfileActivity.class);
                Bundle extras = new Bundle();
                extras.putParcelable("com.zalletor.zalletor.EXTRA_USER", player);
                intent.putExtras(extras);
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_SHORT).show();
            }
        });

        //Capitán del equipo
        mCaptain = mTeam.captain;
        // Must follow the adapter refill above, since showCaptain builds mUsers from the adapter
        // contents.
        showCaptain();
    }

    private void showCaptain() {
        // Rebuilds mUsers from the components currently listed, then appends the current captain.
        // Any earlier additions to or removals from mUsers are replaced by this list.
        mUsers = new ArrayList<>(mAdapterDelete.getAll());
        // With no captain the panel is hidden and mUsers holds only the components. When a captain
        // exists, its category is dereferenced, so it must be non-null.
        if (mCaptain != null) {
            String fullNameCaptain = getResources().getString(R.string.generic_name_surname, mCaptain.name, mCaptain.surname);
            tvCaptainName.setText(fullNameCaptain);
            tvCaptainCategory.setText(mCaptain.category.name);
            mUsers.add(mCaptain);

            // Without a URL the placeholder drawable is loaded directly, still circle-cropped, so
            // the view has the same shape either way.
            if (mCaptain.url != null) {
                Glide.with(this)
                        .load(mCaptain.url)
                        .placeholder(R.drawable.img_avatar_holder)
                        .circleCrop()
                        .into(ivCaptainAvatar);
            } else {
                Glide.with(this)
                        .load(R.drawable.img_avatar_holder)
                        .circleCrop()
                        .into(ivCaptainAvatar);
            }

            // The listener reads mCaptain at click time, so after a captain change it opens the
            // new captain's profile.
            llCaptainInfo.setOnClickListener(view -> {
                try {
                    if (mCaptain != null) {
                        Intent intent = new Intent(getActivity(), NewProfileActivity.class);
                        Bundle extras = new Bundle();
                        extras.putParcelable("com.zalletor.zalletor.EXTRA_USER", mCaptain);
                        intent.putExtras(extras);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            llCaptainInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps list order; an empty player list gives an empty user list, and a null list would
     * throw.
     */
    private static ArrayList<User> extractUsers(List<Player> playerList) {
        ArrayList<User> userList = new ArrayList<>();
        for (Player player : playerList) {
            userList.add(player.player);
        }
        return userList;
    }

    /**
     * This is the main difference between the use of a ListView or a ScrollView.
     * The ListView needs the user to set an specific height of the ListView,
     * or else it will not display it properly on the ScrollView.
     * <p>
     * The total height of the ListView will simply be from the measured height of its children,
     * take into account the Dividers between every item of its container.
     */
    public void setListHeight() {
        //Listado a elegir los componentes
        if (mAdapterSuggestedUsers != null) {
            // Each row is built fresh with a null convertView and measured with 0, 0, which is an
            // UNSPECIFIED spec in both directions, so it reports its natural height. Example:
            // three rows of 120 px with a 2 px divider give 360 + 2 × 2 = 364 px; an empty adapter
            // gives 0, and Math.max keeps the divider term from going negative.
            int allChildrenHeight = 0;
            for (int i = 0; i < mAdapterSuggestedUsers.getCount(); i++) {
                View listItem = mAdapterSuggestedUsers.getView(i, null, mListSuggestedUsers);
                listItem.measure(0, 0);
                allChildrenHeight += listItem.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = mListSuggestedUsers.getLayoutParams();
            // The divider count uses the ListView's own item count, which comes from the adapter
            // set on it.
            params.height = allChildrenHeight + (mListSuggestedUsers.getDividerHeight() * Math.max(0, mListSuggestedUsers.getCount() - 1));
            mListSuggestedUsers.setLayoutParams(params);
            mListSuggestedUsers.requestLayout();
        }

        //Listado de componentes actuales
        if (mAdapterDelete != null) {
            // Same measuring as above, applied to the current components.
            int allChildrenHeight = 0;
            for (int i = 0; i < mAdapterDelete.getCount(); i++) {
                View listItem = mAdapterDelete.getView(i, null, mListTeamComponents);
                listItem.measure(0, 0);
                allChildrenHeight += listItem.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = mListTeamComponents.getLayoutParams();
            params.height = allChildrenHeight + (mListTeamComponents.getDividerHeight() * Math.max(0, mListTeamComponents.getCount() - 1));
            mListTeamComponents.setLayoutParams(params);
            mListTeamComponents.requestLayout();
        }

        //Listado de capitanes a elegir
        if (mAdapterSuggestedCaptains != null) {
            // Same again for the captain candidates; while that list is cleared its height becomes
            // 0, which is how it disappears.
            int allChildrenHeight = 0;
            for (int i = 0; i < mAdapterSuggestedCaptains.getCount(); i++) {
                View listItem = mAdapterSuggestedCaptains.getView(i, null, mListSuggestedCaptains);
                listItem.measure(0, 0);
                allChildrenHeight += listItem.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = mListSuggestedCaptains.getLayoutParams();
            params.height = allChildrenHeight + (mListSuggestedCaptains.getDividerHeight() * Math.max(0, mListSuggestedCaptains.getCount() - 1));
            mListSuggestedCaptains.setLayoutParams(params);
            mListSuggestedCaptains.requestLayout();
        }
    }

    /**
     * Sends the edit. Ids from the adapter are joined with commas and the trailing comma is cut,
     * so ids 4, 7 and 9 become "4,7,9"; with no components, null is sent. The captain goes as a
     * separate id taken from mCaptain, which must be set, and mAvatar is null unless a new image
     * was picked.
     */
    private void apiDoUpdateTeamProfile() {
        showProgressDialog(true, null);

        //Eliminamos los usuarios que tengamos guardados
        //y actualizamos con los que tengamos en el adaptador actualmente
        mUsers.clear();
        // From here mUsers is whatever getAll returns, without the captain, until showCaptain
        // rebuilds it.
        mUsers = mAdapterDelete.getAll();

        StringBuilder builder = new StringBuilder();
        for (User input : mUsers) {
            builder.append(input.getId())
                    .append(",");
        }

        String playersId = builder.toString();
        String teamName = etTeamName.getText().toString();
        playersId = mUsers != null && mUsers.size() != 0 ? playersId.substring(0, playersId.length() - 1) : null;

        API.updateTeam(getUserHash(), mTeam.id, teamName, mAvatar, playersId, mCaptain.getId(), new BaseCallback<Boolean>() {
            @Override
            public void onResponse(Call<APIResponse<Boolean>> call, Response<APIResponse<Boolean>> response) {
                showProgressDialog(false, null);
                if (!isAdded()) return;

                final APIResponse<Boolean> apiResponse = response.body();
                // Three outcomes: success shows the server message and leaves the screen; a
                // failure reported by the server shows its message if there is one; an
                // unsuccessful HTTP response shows the HTTP status message.
                if (response.isSuccessful() && apiResponse != null) {
                    if (apiResponse.isSuccess()) {
                        Toast.makeText(getActivity(), apiResponse.getMessage(), Toast.LENGTH_LONG).show();
                        // Going back after a successful save returns to the previous screen.
                        getActivity().onBackPressed();
                    } else {
                        String message = apiResponse.getMessage();
                        if (message != null) {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    String message = response.message();
                    if (message != null) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<APIResponse<Boolean>> call, Throwable t) {
                // The attachment check comes before the dialog is closed and the resource string
                // is read, since getResources needs an attached fragment.
                if (!isAdded()) return;
                showProgressDialog(false, null);
                String message = getResources().getString(R.string.generic_trying_latter);
                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Searches players for the team's competition. It returns early without a view, an attachment
     * or a user hash, and it sends the comma-joined ids in mUsers, which are the components plus
     * the captain, in the same format as the update.
     */
    private void apiDoGetLeagueUsers(String query) {
        final View view = getView();
        final String userHash = getUserHash();
        if (view == null || !isAdded() || userHash == null) {
            return;
        }

        showProgressDialog(true, null);

        StringBuilder builder = new StringBuilder();
        for (User input : mUsers) {
            builder.append(input.getId())
                    .append(",");
        }

        String playersId = builder.toString();
        playersId = mUsers != null && mUsers.size() != 0 ? playersId.substring(0, playersId.length() - 1) : null;

        API.searchPlayerForTeam(userHash, query, mTeam.competitionId, playersId, new BaseCallback<List<User>>() {
            @Override
            public void onResponse(Call<APIResponse<List<User>>> call, Response<APIResponse<List<User>>> response) {
                showProgressDialog(false, null);
                if (!isAdded() || getActivity() == null) return;

                final APIResponse<List<User>> apiResponse = response.body();
                if (response.isSuccessful() && apiResponse != null) {
                    if (apiResponse.isSuccess()) {
                        List<User> usersFound = apiResponse.getData();
                        if (usersFound != null) {
                            // Results replace the earlier suggestions instead of being appended,
                            // then the list is resized.
                            mAdapterSuggestedUsers.clear();
                            mAdapterSuggestedUsers.addAll(usersFound);
                            mAdapterSuggestedUsers.notifyDataSetChanged();

                            setListHeight();
                        }

                        // The count is checked even when the data was null, so an empty or missing
                        // result shows the no-player-found empty view and any result hides it.
                        if (mAdapterSuggestedUsers.getCount() == 0) {
                            showEmptyView(true, getResources().getString(R.string.enroll_couple_text_no_player_found), R.drawable.ic_empty_230dp);
                        } else {
                            showEmptyView(false, null, 0);
                        }
                    } else {
                        String message = apiResponse.getMessage();
                        if (message != null) {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    String message = response.message();
                    if (message != null) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<APIResponse<List<User>>> call, Throwable t) {
                if (isAdded()) {
                    Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                    showProgressDialog(false, null);
                }
            }
        });
    }

    private void requestPermissionsAndShowImage() {
        // Storage access is requested because the picked image file is read from its path after
        // selection.
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // Granted opens the gallery, denied shows a toast, and a rationale request opens a dialog
        // that is given the token so the request can continue or be cancelled.
        PermissionListener listener = new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                openGallery();
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                if (!isAdded()) return;
                String message = getResources().getString(R.string.permissions_message_write_storage_denied);
                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                if (!isAdded()) return;

                String title = getResources().getString(R.string.permissions_dialog_write_storage_title);
                String message = getResources().getString(R.string.permissions_dialog_write_storage_message);
                showDialogOnPermissionRationale(token, title, message);
            }

        };
        Dexter.withActivity(getActivity()).withPermission(permission).withListener(listener).check();
    }

    private void openGallery() {
        // ACTION_PICK on the external images collection; if no app can handle it, the tap does
        // nothing.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CODE_IMAGE_FROM_GALLERY);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick returns early and leaves mAvatar unchanged.
        if (resultCode != Activity.RESULT_OK) return;

        if (requestCode == REQUEST_CODE_IMAGE_FROM_GALLERY) {
            try {
                // The picked content Uri is turned into a file path through the MediaStore DATA
                // column; the cursor is closed in finally even if reading the path throws.
                final Uri imageUri = data.getData();
                final String[] filePathColumn = {MediaStore.Images.Media.DATA};
                final Cursor cursor = getActivity().getContentResolver().query(imageUri, filePathColumn, null, null, null);

                if (cursor == null) return;

                final String imgPath;
                try {
                    cursor.moveToFirst();

                    final int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    imgPath = cursor.getString(columnIndex);
                } finally {
                    cursor.close();
                }

                //Creamos un archivo con el src seleccionado
                File filePhoto = new File(imgPath);
                mAvatarUri = MediaFileOutput.getOutputMediaUri(1, false);
                Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
                try {
                    File fileOutput = File.createTempFile("team_avatar", ".jpg", getActivity().getCacheDir());
                    //Abrimos un File Stream sobre el archivo de salida
                    try (FileOutputStream fOut = new FileOutputStream(fileOutput)) {
                        //Comprimimos el bitmap en JPEG dentro de nuestro File Stream
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fOut);
                        //Se completa el proceso
                        fOut.flush();
                    }
                    bitmap.recycle();
                    bitmap.recycle();
                    mAvatar = new File(fileOutput.getAbsolutePath());
                } catch (Exception e) {
                    mAvatar = filePhoto;
                }

                //Load new avatar
                reloadAvatar();
            } catch (Exception e) {
                Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shows mAvatar circle-cropped in the main view and blurred in the background view, replacing
     * the URL images that drawTeam loaded.
     */
    private void reloadAvatar() {
        Glide.with(this)
                .load(mAvatar)
                .circleCrop()
                .into(ivTeamAvatar);

        Glide.with(this)
                .load(mAvatar)
                .transform(new BlurTransformation(15))
                .into(ivTeamAvatarBlur);
    }

}
