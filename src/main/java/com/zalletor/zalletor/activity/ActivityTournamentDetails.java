/*
 * Shows one tournament's details in four tabs (info, live score, finalists, wall), each of which
 * swaps its own fragment into a single content frame. onCreate reads the tournament from the
 * intent and finishes when there is none. When the intent also carries inscription category
 * extras, it opens a matches or league screen on top while still building this one. onStart wires
 * the tab clicks, selects the info tab, sets which tabs show from the tournament's flags and
 * status, and asks the server for the full tournament. onResume asks again, so a fresh start sends
 * two requests.
 */
package com.zalletor.zalletor.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.zalletor.zalletor.ActivityBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.fragment.FragmentTournamentDetailsFinalists;
import com.zalletor.zalletor.fragment.FragmentTournamentDetailsInfo;
import com.zalletor.zalletor.fragment.FragmentTournamentDetailsLiveScore;
import com.zalletor.zalletor.fragment.FragmentTournamentDetailsWall;
import com.zalletor.zalletor.model.Advertisement;
import com.zalletor.zalletor.model.Category;
import com.zalletor.zalletor.model.Competition;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class ActivityTournamentDetails extends ActivityBase {
    private static final String TAG = ActivityTournamentDetails.class.getSimpleName();
    /**
     * Intent key for the tournament parcelable; the league screens launched from onCreate receive
     * the tournament under this same key.
     */
    public static final String EXTRA_TOURNAMENT = "com.zalletor.zalletor.intent.EXTRA_TOURNAMENT";

    /**
     * Set from the intent and later replaced by the server's copy. Finishing inside onCreate skips
     * onStart, so onStart can read it without a null check.
     */
    private Competition mTournament;

    private View btnInfo; // Información
    private View btnLiveScore; // Línea a línea (resultados)
    private View btnFinalist;
    private View btnWall;

    /**
     * Each tab has a gray and a green icon; the enableTab methods keep exactly one of the pair
     * visible, green marking the selected tab.
     */
    private ImageView ivInfoGray; // Información
    private ImageView ivLiveScoreGray; // Línea a línea (resultados)
    private ImageView ivFinalistGray;
    private ImageView ivWallGray;

    private ImageView ivInfoGreen; // Información
    private ImageView ivLiveScoreGreen; // Línea a línea (resultados)
    private ImageView ivFinalistGreen;
    private ImageView ivWallGreen;

    /**
     * Both are filled by comesFromInscription, and isLiguilla and isLiguillaPlayOff read them, so
     * those checks are only meaningful after that call.
     */
    ArrayList<Category> categoriesInscription;
    Category categoryInscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tournament_details);

        setToolbarBackVisible(true);

        // Pasaron un torneo como extra?
        if (!getExtrasFromIntent()) {
            finish(); // Debe venir por extras el torneo, sino terminamos.
            return;
        }

        /*
            Detección sobre si vengo de inscribirme, en ese caso voy directo a la
            activity de los partidos
         */
        if (comesFromInscription() && !isLiguilla() && !isLiguillaPlayOff()) {
            // comesFromInscription is evaluated first in the condition above, so the league checks
            // already see the category it loaded. This activity is not finished after forwarding,
            // so going back returns to it.
            Bundle bundle = new Bundle();
            bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_CATEGORY", categoryInscription);
            bundle.putParcelableArrayList("com.zalletor.zalletor.intent.EXTRA_CATEGORIES", categoriesInscription);
            Intent i = new Intent(this, ActivityMatches.class);
            i.putExtras(bundle);
            startActivity(i);
        } else if (isLiguillaPlayOff()) {
            // This branch needs only the category, not the list. If the category extra is present
            // but the list extra is missing, comesFromInscription returns false, yet a
            // league-playoffs category still lands here with a null list. Playoffs are tested
            // before plain league, so a category reporting both goes to the playoffs screen.
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("com.zalletor.zalletor.intent.EXTRA_CATEGORIES", categoriesInscription);
            bundle.putParcelable(EXTRA_TOURNAMENT, mTournament);
            bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_CATEGORY", categoryInscription);
            Intent i = new Intent(this, ActivityLiguillasPlayoffs.class);
            i.putExtras(bundle);
            startActivity(i);
        } else if (isLiguilla()) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("com.zalletor.zalletor.intent.EXTRA_CATEGORIES", categoriesInscription);
            bundle.putParcelable(EXTRA_TOURNAMENT, mTournament);
            bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_CATEGORY", categoryInscription);
            Intent i = new Intent(this, ActivityLiguillasCategory.class);
            i.putExtras(bundle);
            startActivity(i);
        }

        // Los botones de cada pestaña
        btnInfo        = findViewById(R.id.activity_tournament_details_btn_info);
        btnLiveScore   = findViewById(R.id.activity_tournament_details_btn_livescore);
        btnFinalist    = findViewById(R.id.activity_tournament_details_btn_finalists);
        btnWall        = findViewById(R.id.activity_tournament_details_btn_wall);

        // Cada uno de las pestañas (imágenes) , cuando están sin seleccionar
        ivInfoGray        = findViewById(R.id.activity_tournament_details_iv_info_gray);
        ivLiveScoreGray   = findViewById(R.id.activity_tournament_details_iv_livescore_gray);
        ivFinalistGray    = findViewById(R.id.activity_tournament_details_iv_finalists_gray);
        ivWallGray        = findViewById(R.id.activity_tournament_details_iv_wall_gray);

        // Cada uno de las pestañas (imágenes) , cuando están seleccionadas
        ivInfoGreen        = findViewById(R.id.activity_tournament_details_iv_info_green);
        ivLiveScoreGreen   = findViewById(R.id.activity_tournament_details_iv_livescore_green);
        ivFinalistGreen    = findViewById(R.id.activity_tournament_details_iv_finalists_green);
        ivWallGreen        = findViewById(R.id.activity_tournament_details_iv_wall_green);

        // show/hide buttons
        if (mTournament != null && mTournament.isFederative) {
            // onStart runs later and sets the finalists button visible again when status is 0, so
            // for federative tournaments this hiding of finalists holds only for other statuses.
            btnLiveScore.setVisibility(View.GONE);
            btnFinalist.setVisibility(View.GONE);
        }
    }

    /**
     * False whenever no category extra was loaded, including when the intent had no extras at all.
     */
    private boolean isLiguillaPlayOff(){
        return categoryInscription != null && categoryInscription.isLeaguePlayoffs();
    }

    private boolean isLiguilla() {
        return categoryInscription != null && categoryInscription.isLeague();
    }

    @Override
    protected void onStart() {

        super.onStart();

        // Botones
        if (btnInfo != null) {
            // performClick runs enableTabInfo synchronously, so every onStart, including a return
            // from another screen, resets the selection to info and replaces whatever tab fragment
            // was showing.
            btnInfo.setOnClickListener(v -> enableTabInfo(true));
            btnInfo.performClick();
        }

        if (btnLiveScore != null) {
            btnLiveScore.setOnClickListener(v -> enableTabLiveScore(true));
        }

        if (btnFinalist != null) {
            btnFinalist.setOnClickListener(v -> enableTabFinalists(true));
        }

        if (btnWall != null) {
            btnWall.setOnClickListener(v -> enableTabWall(true));
        }

        // Status 0 hides live score and shows finalists; any other status hides finalists and
        // leaves live score as onCreate set it. The second click on info repeats the selection; if
        // the first click's commit has not executed yet, the lookup still sees the old fragment
        // and a new info fragment is committed again.
        if (mTournament.status == 0) {
            if (btnLiveScore != null)
                btnLiveScore.setVisibility(View.GONE);

            if (btnFinalist != null) {
                btnInfo.performClick();
                btnFinalist.setVisibility(View.VISIBLE);
            }
        } else {
            if (btnFinalist != null)
                btnFinalist.setVisibility(View.GONE);
        }


        // Runs again in onResume, which follows onStart, so each start produces two requests.
        apiDoGetTournament(); // Carga la info completa del torneo

        // TÍtulo...
        Toolbar toolBar = getToolbar();
        // The title comes from the tournament passed in the intent; the server reply does not
        // update it.
        if (toolBar != null && mTournament.name != null) {
            toolBar.setTitle(mTournament.name);
        }

    }

    @Override
    public void onStop() {
        super.onStop();

        // Restores the app bar shadow that onResume removes, so the tab strip looks joined to the
        // bar only while the screen is in front. setElevation exists only from Lollipop on.
        AppBarLayout appBar = getAppBarLayout();
        if (appBar != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            appBar.setElevation(14f);
    }

    @Override
    protected void onResume() {

        super.onResume();

        sendScreenName("Detalle de torneo");

        AppBarLayout appBar = getAppBarLayout();
        if (appBar != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            appBar.setElevation(0f);

        apiDoGetTournament(); // Carga la info completa del torneo
    }

    /**
     * Get the torunament to render/show.
     * @return true if a tournament was found in the intent
     */
    private boolean getExtrasFromIntent() {
        // A tournament passed directly under EXTRA_TOURNAMENT wins. Otherwise a bundle containing
        // the "custom" key is read through getModel under "competition". If neither yields a
        // tournament, the false result makes onCreate finish.
        Intent i = getIntent();
        Bundle bundle = i != null ? i.getExtras() : null;

        if (i != null && i.hasExtra(EXTRA_TOURNAMENT)) {
            mTournament = i.getParcelableExtra(EXTRA_TOURNAMENT);
        } else if (bundle != null && bundle.containsKey("custom")) {
           mTournament = getModel("competition", Competition.class, bundle);
        }

        return (mTournament != null);
    }

    /**
     * Passing false only swaps the icons back to gray and calls nothing else, so deselecting the
     * other three tabs cannot recurse. The fragment is replaced only when the frame does not
     * already hold an info fragment, so clicking the selected tab again keeps its state.
     */
    private void enableTabInfo(boolean enable) {

        if (enable) {

            enableTabFinalists(false);
            enableTabLiveScore(false);
            enableTabWall(false);

            ivInfoGray.setVisibility(View.GONE);
            ivInfoGreen.setVisibility(View.VISIBLE);

            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_tournament_details_frame_content);
            if (fragment == null || !(fragment instanceof FragmentTournamentDetailsInfo)) {
                FragmentManager fragmentManager = getSupportFragmentManager();

                // Asegura que estan finalizadas las operaciones pendientes
                fragmentManager.executePendingTransactions();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.activity_tournament_details_frame_content,
                        FragmentTournamentDetailsInfo.newInstance(mTournament),
                        FragmentTournamentDetailsInfo.class.getSimpleName());
                fragmentTransaction.commit();
            }

        } else {
            ivInfoGray.setVisibility(View.VISIBLE);
            ivInfoGreen.setVisibility(View.GONE);
        }
    }

    /**
     * Same selection pattern as the info tab: the other tabs are grayed, then a live-score
     * fragment is built from the current tournament only if the frame holds a different fragment.
     */
    private void enableTabLiveScore(boolean enable) {

        if (enable) {

            enableTabInfo(false);
            enableTabFinalists(false);
            enableTabWall(false);

            ivLiveScoreGray.setVisibility(View.GONE);
            ivLiveScoreGreen.setVisibility(View.VISIBLE);

            // Lo hemos encontrado ?
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_tournament_details_frame_content);
            if (fragment == null || !(fragment instanceof FragmentTournamentDetailsLiveScore)) {
                FragmentManager fragmentManager = getSupportFragmentManager();

                // Asegura que estan finalizadas las operaciones pendientes
                fragmentManager.executePendingTransactions();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.activity_tournament_details_frame_content,
                        FragmentTournamentDetailsLiveScore.newInstance(mTournament),
                        FragmentTournamentDetailsLiveScore.class.getSimpleName());
                fragmentTransaction.commit();
            }

        } else {
            ivLiveScoreGray.setVisibility(View.VISIBLE);
            ivLiveScoreGreen.setVisibility(View.GONE);
        }
    }

    /**
     * Same selection pattern, for the finalists fragment; this tab can be chosen only while its
     * button is visible, that is, when status is 0.
     */
    private void enableTabFinalists(boolean enable) {

        if (enable) {

            enableTabInfo(false);
            enableTabLiveScore(false);
            enableTabWall(false);

            ivFinalistGray.setVisibility(View.GONE);
            ivFinalistGreen.setVisibility(View.VISIBLE);

            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_tournament_details_frame_content);
            if (fragment == null || !(fragment instanceof FragmentTournamentDetailsFinalists)) {
                FragmentManager fragmentManager = getSupportFragmentManager();

                // Asegura que estan finalizadas las operaciones pendientes
                fragmentManager.executePendingTransactions();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.activity_tournament_details_frame_content,
                        FragmentTournamentDetailsFinalists.newInstance(mTournament),
                        FragmentTournamentDetailsFinalists.class.getSimpleName());
                fragmentTransaction.commit();
            }

        } else {
            ivFinalistGray.setVisibility(View.VISIBLE);
            ivFinalistGreen.setVisibility(View.GONE);
        }
    }

    /**
     * Same selection pattern, for the wall fragment, which is built from whichever tournament
     * object mTournament holds at the moment of the click.
     */
    private void enableTabWall(boolean enable) {

        if (enable) {

            enableTabInfo(false);
            enableTabLiveScore(false);
            enableTabFinalists(false);

            ivWallGray.setVisibility(View.GONE);
            ivWallGreen.setVisibility(View.VISIBLE);

            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_tournament_details_frame_content);
            if (fragment == null || !(fragment instanceof FragmentTournamentDetailsWall)) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                // Asegura que estan finalizadas las operaciones pendientes
                fragmentManager.executePendingTransactions();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.activity_tournament_details_frame_content,
                        FragmentTournamentDetailsWall.newInstance(mTournament),
                        FragmentTournamentDetailsWall.class.getSimpleName());
                fragmentTransaction.commit();
            }

        } else {
            ivWallGray.setVisibility(View.VISIBLE);
            ivWallGreen.setVisibility(View.GONE);
        }
    }

    /**
     * Pide al servidor la información completa del torneo.
     */
    private void apiDoGetTournament() {

        // Guards direct calls; after a successful onCreate the tournament is always set.
        if (mTournament == null)
            return;

        // Each path through both callbacks hides the loading view again, whatever the outcome.
        showLoadingView(true, null);

        API.getTournamentDetails(mTournament, new BaseCallback<Competition>() {

            @Override
            public void onResponse(Call<APIResponse<Competition>> call,
                                   Response<APIResponse<Competition>> response) {

                showLoadingView(false, null);

                if (response == null) // Por seguridad !
                    return;

                APIResponse<Competition> apiResponse = response.body();

                // An HTTP error or an unparsed body ends here silently: no toast, no model change
                // and no banner.
                if (response.isSuccessful() && apiResponse != null) {

                    if (apiResponse.isSuccess()) {  // -OK- PILLAMOS TODOS LOS DATOS !

                        Competition tournament = apiResponse.getData();

                        if (tournament != null) {

                            // Tab fragments created earlier keep the object they were given; only
                            // tabs selected after this point are built from the new model.
                            mTournament = tournament; // --> ESTE ES EL NUEVO MODEL, CON TODA LA INFORMACIÓN !

                        } else {

                            String msg = getResources().getString(R.string.generic_something_went_wrong);
                            Toast.makeText(ActivityTournamentDetails.this, msg, Toast.LENGTH_LONG).show();
                        }

                    } else {    // Respuesta inválida

                        // When the server marks the request as failed, its own message is shown if
                        // it sent one, and the tournament keeps its previous value.
                        String msg = apiResponse.getMessage();
                        if (msg != null)
                            Toast.makeText(ActivityTournamentDetails.this, msg, Toast.LENGTH_LONG).show();
                    }

                    /*
                        Monetizamos la app !!
                     */
                    Advertisement advertisement = apiResponse.getAdvertisement();
                    // The banner is shown for any parsed body, whether the server reported success
                    // or failure.
                    if (advertisement != null) {
                        if (advertisement.footer != null) {

                            showBanner(advertisement.footer, null);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<APIResponse<Competition>> call, Throwable t) {

                // Network or parsing failure: a generic retry message appears and the tournament
                // keeps its previous value.
                Toast.makeText(ActivityTournamentDetails.this,
                        getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                showLoadingView(false, null);
            }
        });
    }


    /**
     * Loads both inscription extras into the fields whatever it returns, and is true only when
     * both are present. With no extras at all, getExtras returns null, the NullPointerException is
     * caught, and the fields keep their previous values.
     */
    private boolean comesFromInscription() {

        Bundle extras = getIntent().getExtras();

        try {
            categoryInscription = extras.getParcelable("com.zalletor.zalletor.intent.EXTRA_CATEGORY");
            categoriesInscription = extras.getParcelableArrayList("com.zalletor.zalletor.intent.EXTRA_CATEGORIES");

            return categoryInscription != null && categoriesInscription != null;
        } catch (NullPointerException e) {
            return false;
        }
    }
}
