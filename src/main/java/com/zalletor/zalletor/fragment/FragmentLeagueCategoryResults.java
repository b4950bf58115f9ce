/*
 * Shows a league category's results one round per page in a ViewPager, with back and forward
 * buttons and two labels for the round title and its position. After the view is created, a league
 * whose leagueType is 5 loads data from the clashes endpoint, and any other league loads from the
 * results endpoint. Both paths build the same pager adapter from the returned rounds and open the
 * pager on the current round the API reports. A page-change listener keeps the labels in step as
 * the user swipes or presses the buttons. The footer advertisement from the response is shown as a
 * banner when present.
 */
package com.zalletor.zalletor.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.viewpager.AdapterPagerLeagueCategoriesResults;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.model.Advertisement;
import com.zalletor.zalletor.model.Category;
import com.zalletor.zalletor.model.League;
import com.zalletor.zalletor.model.LeagueGroupClash;
import com.zalletor.zalletor.model.LeagueGroupMatch;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fragmento para mostrar el resultado de las jornadas de la liga
 */
public class FragmentLeagueCategoryResults extends FragmentBase {
    /**
     * Used only to log the HTTP message when a results response fails.
     */
    private static final String TAG = FragmentLeagueCategoryResults.class.getSimpleName();

    // Paneles
    private ViewPager mViewPager;
    /**
     * This label, found by id fragment_league_category_round, shows the counter "position/total".
     * The prepare methods declare a local of the same name for a different view that shows the
     * round title.
     */
    private TextView mTVRound;
    /**
     * Both buttons get their click handlers only after data arrives, in the prepare methods, so
     * they do nothing before then.
     */
    private Button btnResultsBack;
    private Button btnResultsForward;

    /**
     * League and category are both required. onCreate finishes the activity when either is
     * missing.
     */
    public static final String EXTRA_CATEGORY = "com.zalletor.zalletor.intent.EXTRA_CATEGORY";
    public static final String EXTRA_LEAGUE = "com.zalletor.zalletor.intent.EXTRA_LEAGUE";

    private Category mCategory;
    private League mLeague;

    /**
     * Constructor for creating new instance of class
     */
    public static FragmentLeagueCategoryResults newInstance(League league, Category category) {
        // The values travel in the arguments bundle through setArguments, so the framework can
        // restore them when it recreates the fragment.
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_LEAGUE, league);
        args.putParcelable(EXTRA_CATEGORY, category);
        FragmentLeagueCategoryResults fragment = new FragmentLeagueCategoryResults();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();

        // Verifique que se pasaron los datos necesarios para el funcionamiento del fragmento, si no es así
        // finalice la actividad que contiene el fragmento
        if (data == null || !data.containsKey(EXTRA_LEAGUE) || !data.containsKey(EXTRA_CATEGORY)) {
            // The activity is finished but the fields stay null, so the API methods later return
            // at their guards without a request.
            getActivity().finish();
        }
        else {
            mLeague = data.getParcelable(EXTRA_LEAGUE);
            mCategory = data.getParcelable(EXTRA_CATEGORY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_league_category_results, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewPager = (ViewPager) view.findViewById(R.id.fragment_league_category_results_viewpager);
        mTVRound = (TextView) view.findViewById(R.id.fragment_league_category_round);
        btnResultsBack = (Button) view.findViewById(R.id.btnResultsBack);
        // The button labels are set in code here rather than read from resources.
        btnResultsBack.setText("<");
        btnResultsForward = (Button) view.findViewById(R.id.btnResultsForward);
        btnResultsForward.setText(">");
        // Obtiene los partidos de la liga
        if (mLeague != null && mLeague.leagueType == 5) {
            apiDoGetLeagueClashes();
        } else {
            apiDoGetLeaguesResults();
        }
    }

    /**
     * Función para enviar el nombre de la pantalla
     */
    @Override
    public void onResume() {
        super.onResume();

        sendScreenName("Liga categoria - Resultados");
    }

    // MÉTODOS DE ACCESO A LA API
    // ---------------------------------------
    /**
     * Función para obtener los partidos jugados por la liga determinada
     */
    private void apiDoGetLeaguesResults() {
        View rootView = getView();
        // Sends nothing when the arguments were missing, the view is gone or the fragment is
        // detached.
        if (mLeague == null || mCategory == null || rootView == null || ! isAdded()) {
            return;
        }

        // Muestra el loading view
        showLoadingView(true, null);

        // Realiza el acceso a la API
        API.getLeagueResult(getUserHash(), mLeague.getId(), mCategory.getId(), null,
                new BaseCallback<LeagueGroupMatch>() {
                    @Override
                    public void onResponse(Call<APIResponse<LeagueGroupMatch>> call, Response<APIResponse<LeagueGroupMatch>> response) {
                        // The reply may arrive after the fragment is detached. Returning here
                        // avoids using getActivity() or the views.
                        if (!isAdded()) {
                            return;
                        }
                        // The loading view is hidden before the body is inspected, so it stops on
                        // every outcome.
                        showLoadingView(false, null);
                        APIResponse<LeagueGroupMatch> result = response.body();
                        // A non-2xx status or an empty body is only logged. The pager and labels
                        // stay as they were.
                        if (!response.isSuccessful() || result == null) {
                            Log.d(TAG, response.message());
                            return;
                        }
                        // When isSuccess is false, the server's message is shown if it has one. A
                        // null message gives no feedback.
                        if (result.isSuccess()) {
                            LeagueGroupMatch data = result.getData();
                            if (data != null) {
                                prepareData(data);
                            }
                            else {
                                Toast.makeText(getActivity(), R.string.generic_something_went_wrong, Toast.LENGTH_LONG)
                                        .show();
                            }
                        }
                        else {
                            String message = result.getMessage();
                            if (message != null) {
                                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG)
                                        .show();
                            }
                        }

                        // Muestra el anuncio del footer
                        Advertisement advertisement = result.getAdvertisement();
                        // This step runs for any body that reached this point, whether isSuccess
                        // was true or false. The banner appears whenever a footer advertisement is
                        // present.
                        if (advertisement != null && advertisement.footer != null) {
                            showBanner(advertisement.footer, null);
                        }
                    }

                    @Override
                    public void onFailure(Call<APIResponse<LeagueGroupMatch>> call, Throwable t) {
                        if (!isAdded()) {
                            return;
                        }
                        showLoadingView(false, null);
                        Toast.makeText(getActivity(), R.string.generic_trying_latter, Toast.LENGTH_LONG)
                                .show();
                    }
                });
    }

    /**
     * Función para preparar la vista con los datos de la API
     * @param data Datos de la API
     */
    private void prepareData(LeagueGroupMatch data) {
        // Stops if the fragment was detached or its view destroyed before the data arrived.
        if (!isAdded() || getView() == null) {
            return;
        }
        // This local hides the field of the same name. It is looked up by id
        // fragment_league_category_results_round and receives the round title, while the field
        // receives the counter.
        TextView mTVRound = (TextView) getView().findViewById(R.id.fragment_league_category_results_round);
        // Each response builds a new pager adapter from data.rounds, replacing any previous one,
        // and the pager is reset to the first page.
        final AdapterPagerLeagueCategoriesResults adapterPager = new AdapterPagerLeagueCategoriesResults(getContext(),
                getChildFragmentManager(), data.rounds, mLeague, mCategory, false);
        mViewPager.setAdapter(adapterPager);
        mViewPager.setCurrentItem(0);


        btnResultsBack.setOnClickListener(view -> {
            // Back does nothing on the first page, index 0.
            if (mViewPager.getCurrentItem() != 0) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);
            }
        });

        btnResultsForward.setOnClickListener(view -> {
            // Forward stops at the last index. With 10 rounds the highest index is 9, and pressing
            // at 9 does nothing.
            if (mViewPager.getCurrentItem() < data.rounds.size() - 1) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
            }
        });

        // The listener is added after the reset to page 0, so that reset does not run it. From
        // then on, each page selection updates both labels.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A page event can arrive after the fragment has lost its view, so the labels are
                // left alone then.
                if (!isAdded() || getView() == null) {
                    return;
                }
                String title = adapterPager.getPageTitle(position).toString();
                mTVRound.setText(title);
                // Example: selecting position 3 of a 10-round adapter gives "4/10".
                FragmentLeagueCategoryResults.this.mTVRound.setText(String.format(Locale.getDefault(),
                        "%d/%d", position + 1, adapterPager.getCount()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // data.currentRound must be a valid page index. Both labels are set directly, because
        // ViewPager sends onPageSelected only when the item actually changes, so no callback comes
        // when currentRound is 0.
        String title = adapterPager.getPageTitle(data.currentRound).toString();
        mViewPager.setCurrentItem(data.currentRound);
        mTVRound.setText(title);
        // Example: a currentRound of 2 with 10 rounds shows "3/10".
        FragmentLeagueCategoryResults.this.mTVRound.setText(String.format(Locale.getDefault(),
                "%d/%d", data.currentRound + 1, adapterPager.getCount()));
        // Hides the loading view again, although the callback has already hidden it before calling
        // this method.
        showLoadingView(false, null);
    }

    /**
     * Loads clashes for leagues whose leagueType is 5. It uses the same guards and loading view as
     * apiDoGetLeaguesResults.
     */
    private void apiDoGetLeagueClashes() {
        View rootView = getView();
        if (mLeague == null || mCategory == null || rootView == null || ! isAdded()) {
            return;
        }

        // Muestra el loading view
        showLoadingView(true, null);

        // Realiza el acceso a la API
        API.getLeagueClashes(getUserHash(), mLeague.getId(), mCategory.getId(), null, new BaseCallback<LeagueGroupClash>() {
            @Override
            public void onResponse(Call<APIResponse<LeagueGroupClash>> call, Response<APIResponse<LeagueGroupClash>> response) {
                // Besides the detached case, a null response also ends the callback without hiding
                // the loading view.
                if (!isAdded() || response == null) {
                    return;
                }
                showLoadingView(false, null);
                APIResponse<LeagueGroupClash> result = response.body();
                // Unlike the results method, a non-2xx status or an empty body shows the HTTP
                // message as a toast when there is one.
                if (!response.isSuccessful() || result == null) {
                    String message = response.message();
                    if (message != null) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG)
                                .show();
                    }
                    return;
                }
                // Here the footer banner is shown only when isSuccess is true, after the data is
                // handled.
                if (result.isSuccess()) {
                    LeagueGroupClash data = result.getData();
                    if (data != null) {
                        prepareDataFromAPI(data);
                    }
                    else {
                        Toast.makeText(getActivity(), R.string.generic_something_went_wrong, Toast.LENGTH_LONG)
                                .show();
                    }

                    // Muestra el anuncio del footer
                    Advertisement advertisement = result.getAdvertisement();
                    if (advertisement != null && advertisement.footer != null) {
                        showBanner(advertisement.footer, null);
                    }
                }
                else {
                    // An API error shows the server's message if present. No banner is shown in
                    // this case.
                    String message = result.getMessage();
                    if (message != null) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG)
                                .show();
                    }
                }
            }

            @Override
            public void onFailure(Call<APIResponse<LeagueGroupClash>> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                // The loading view is hidden and a retry-later toast is shown. The pager stays as
                // it was.
                showLoadingView(false, null);
                Toast.makeText(getActivity(), getString(R.string.generic_trying_latter),
                        Toast.LENGTH_LONG)
                        .show();
            }
        });
    }

    /**
     * Builds the pager, buttons, listener and labels from a LeagueGroupClash in the same way
     * prepareData does from a LeagueGroupMatch.
     */
    private void prepareDataFromAPI(LeagueGroupClash data) {
        if (!isAdded() || getView() == null) {
            return;
        }
        // This local hides the field of the same name and receives the round title. The field
        // receives the "position/total" counter.
        TextView mTVRound = (TextView) getView().findViewById(R.id.fragment_league_category_results_round);
        final AdapterPagerLeagueCategoriesResults adapterPager = new AdapterPagerLeagueCategoriesResults(getContext(),
                getChildFragmentManager(), data.rounds, mLeague, mCategory, false);
        mViewPager.setAdapter(adapterPager);
        mViewPager.setCurrentItem(0);


        btnResultsBack.setOnClickListener(view -> {
            if (mViewPager.getCurrentItem() != 0) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);
            }
        });

        btnResultsForward.setOnClickListener(view -> {
            // With N rounds, forward stops at index N - 1, and back stops at 0.
            if (mViewPager.getCurrentItem() < data.rounds.size() - 1) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Each selection sets the title for that position and a counter of position + 1 over
            // the adapter count.
            @Override
            public void onPageSelected(int position) {
                if (!isAdded() || getView() == null) {
                    return;
                }
                String title = adapterPager.getPageTitle(position).toString();
                mTVRound.setText(title);
                FragmentLeagueCategoryResults.this.mTVRound.setText(String.format(Locale.getDefault(),
                        "%d/%d", position + 1, adapterPager.getCount()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // data.currentRound must be within the page range. Both labels are set directly, because
        // no page-change callback fires when currentRound equals the page already shown, which is
        // 0.
        String title = adapterPager.getPageTitle(data.currentRound).toString();
        mViewPager.setCurrentItem(data.currentRound);
        mTVRound.setText(title);
        FragmentLeagueCategoryResults.this.mTVRound.setText(String.format(Locale.getDefault(),
                "%d/%d", data.currentRound + 1, adapterPager.getCount()));
        // Hides the loading view once the pager has data.
        showLoadingView(false, null);
    }
}
