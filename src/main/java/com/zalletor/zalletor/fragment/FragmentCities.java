/*
 * Base fragment that fills a city spinner for subclasses, which must assign mSpinnerCity first and
 * may override setCitySpinnerOnItemSelected to react to choices. In the local mode the list is
 * built once from the app config: the given city first, then either the nearby-and-all entries or
 * a single all-cities entry, then the configured cities. In the server mode it fetches the
 * countries, picks the one whose name matches the user's country ignoring case, and shows that
 * country's cities with the given city in front. In both modes the user's own city is selected
 * when it is found past the first slot.
 */
package com.zalletor.zalletor.fragment;

import android.widget.Spinner;

import com.zalletor.zalletor.ApplicationBase;
import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.spinner.AdapterSpinnerCityWhite;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.model.City;
import com.zalletor.zalletor.model.Country;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class FragmentCities extends FragmentBase {

    private static final String TAG = FragmentCities.class.getSimpleName();

    protected Spinner mSpinnerCity;
    protected City mCity = null;
    /**
     * Null until the first successful local build; once set, later local-mode calls return without
     * rebuilding.
     */
    protected AdapterSpinnerCityWhite mAdapterCity;

    public void setupCitiesSpinner(City city) {
        setupCitiesSpinner(city, false);
    }

    public void setupCitiesSpinner(City city, boolean useCitiesFromCountryServer) {

        if (!useCitiesFromCountryServer) {

            if (mAdapterCity == null) {

                ApplicationBase appBase = getApplicationBase();
                if (appBase != null) {

                    ArrayList<City> citiesList = new ArrayList<>();

                    // With no cities in the app config, no adapter is created and the selection
                    // hook is never called.
                    if (appBase.getConfigApp().cities != null) {

                        citiesList.add(city);

                        // A real city (non-null, non-zero id) is followed by the entries from
                        // City.getNearbyAndAllCities; the id-0 placeholder from
                        // setupCitiesSpinner() gets only the all-cities entry. For example, a
                        // placeholder gives the list [placeholder, all, configured cities...].
                        if (city.getId() != null && !city.getId().equals(0L)) {
                            citiesList.addAll(City.getNearbyAndAllCities(getContext(), false));
                        } else {
                            citiesList.add(City.getAllCity(getContext()));
                        }
                        citiesList.addAll(appBase.getConfigApp().cities);

                        mAdapterCity = new AdapterSpinnerCityWhite(getActivity(), citiesList, true);
                        mSpinnerCity.setAdapter(mAdapterCity);

                        if (getUser() != null && getUser().city != null) {

                            City userCity = getUser().city;
                            int pos = mAdapterCity.getPosition(userCity);
                            // A position of 0 or less leaves the spinner on its first entry, which
                            // is the city passed in.
                            if (pos > 0) mSpinnerCity.setSelection(pos);
                        }

                        // The hook runs only after the adapter is attached and the user's city
                        // selected.
                        setCitySpinnerOnItemSelected();
                    }
                }
            }

        } else {

            //Se obtienen del servidor las ciudades del país del usuario
            final Country userCountry = getUser().country;
            final City userCity = getUser().city;

            API.getCountries(new BaseCallback<ArrayList<Country>>() {

                @Override
                public void onResponse(Call<APIResponse<ArrayList<Country>>> call,
                                       Response<APIResponse<ArrayList<Country>>> response) {
                    try {
                        APIResponse<ArrayList<Country>> body = response.body();
                        if (response.isSuccessful() && body != null && body.isSuccess()) {

                            Country matchCountry = null;
                            ArrayList<Country> countries = body.getData();
                            boolean countryFinded = false;

                            // Stops at the first country whose name matches the user's country,
                            // ignoring case.
                            for (int i = 0; i < countries.size() && !countryFinded; i++) {

                                if (countries.get(i).getName().equalsIgnoreCase(userCountry.getName())) {

                                    matchCountry = countries.get(i);
                                    countryFinded = true;
                                }
                            }

                            if (matchCountry != null) {

                                // The passed city is inserted at the head of that country's city
                                // list from the response, so it becomes the first option.
                                matchCountry.cities.add(0, city);

                                mAdapterCity = new AdapterSpinnerCityWhite(getActivity(), matchCountry.cities, true);
                                mSpinnerCity.setAdapter(mAdapterCity);
                                // In this mode the hook runs before the user's city is selected,
                                // unlike the local mode.
                                setCitySpinnerOnItemSelected();

                                int pos = mAdapterCity.getPosition(userCity);
                                if (pos > 0) mSpinnerCity.setSelection(pos);
                            }
                        }
                    } catch (Exception exc) {
                        // Any exception while reading the response, such as a country without a
                        // name, is printed and the spinner is left unchanged.
                        exc.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<APIResponse<ArrayList<Country>>> call, Throwable throwable) {
                    throwable.printStackTrace();
                }
            });
        }
    }

    /**
     * Builds a placeholder city with id 0 and the "nearby" label, which makes the local mode add
     * only the all-cities entry after it.
     */
    public void setupCitiesSpinner() {
        City city = new City();
        city.setId(0L);
        city.name = getResources().getString(R.string.city_text_nearby);
        setupCitiesSpinner(city);
    }

    public void setupCitiesSpinnerDefault() {
        setupCitiesSpinner(City.getDefault(getContext()));
    }

    /**
     * Empty hook that subclasses override to attach their own selection handling.
     */
    public void setCitySpinnerOnItemSelected() {}
}
