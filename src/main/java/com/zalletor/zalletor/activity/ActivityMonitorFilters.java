/*
 * Shows a filter screen where the user picks age groups, levels and one city, then returns them to
 * the caller as an activity result. The starting selection comes from intent extras. An empty age
 * or level list is the "all" state, so a full selection of three is collapsed to empty on load and
 * after every tap. It is expanded back to all three values when the user confirms. The city rows
 * are built after a countries API call for the user's country, or from the app config when the
 * user has no country, and city id 0 is the "all" entry.
 */
package com.zalletor.zalletor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalletor.zalletor.ActivityBase;
import com.zalletor.zalletor.ApplicationBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.listview.AdapterListCity;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.model.City;
import com.zalletor.zalletor.model.Country;
import com.zalletor.zalletor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ActivityMonitorFilters extends ActivityBase {

	private static final String TAG = "ActivityMonitorFilters";
	/**
	 * Keys for the starting selection, read from the launching intent in onCreate.
	 */
	public static final String EXTRA_LEVELS = "com.zalletor.zalletor.intent.EXTRA_LEVELS";
	public static final String EXTRA_AGES = "com.zalletor.zalletor.intent.EXTRA_AGES";
	public static final String EXTRA_CITY = "com.zalletor.zalletor.intent.EXTRA_CITY";
	/**
	 * Keys for the confirmed selection, written to the result intent in onOptionsItemSelected.
	 */
	public static final String RESULT_LEVELS = "com.zalletor.zalletor.intent.RESULT_LEVELS";
	public static final String RESULT_AGES = "com.zalletor.zalletor.intent.RESULT_AGES";
	public static final String RESULT_CITY = "com.zalletor.zalletor.intent.RESULT_CITY";

	/**
	 * Selected level codes 1 to 3. The age list below uses the same codes, and for both lists
	 * empty means "all". The click listeners and onOptionsItemSelected change these lists in
	 * place.
	 */
	private ArrayList<Integer> mLevels = new ArrayList<>();
	private ArrayList<Integer> mAges = new ArrayList<>();
	/**
	 * Selected city id, where 0 is the "all" entry that onCreate puts at the top of the list.
	 */
	private long mCity = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_monitor_filters);
		setToolbarBackVisible(true);

		// When extras are present, the passed lists replace the empty defaults. getLong returns 0
		// when EXTRA_CITY is absent, which selects "all".
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			mAges = extras.getIntegerArrayList(EXTRA_AGES);
			mLevels = extras.getIntegerArrayList(EXTRA_LEVELS);
			mCity = extras.getLong(EXTRA_CITY);
		}

		// Having all three values selected is shown as "all" (empty list)
		if (mAges.size() == 3) {
			mAges.clear();
		}
		if (mLevels.size() == 3) {
			mLevels.clear();
		}

		TextView tvAgeAll = (TextView) findViewById(R.id.activity_monitor_filters_tv_age_all);
		TextView tvAgePrepadel = (TextView) findViewById(R.id.activity_monitor_filters_tv_age_prepadel);
		TextView tvAgeInfantil = (TextView) findViewById(R.id.activity_monitor_filters_tv_age_infantil);
		TextView tvAgeAdulto = (TextView) findViewById(R.id.activity_monitor_filters_tv_age_adulto);

		// The level and city setup are nested inside this check, so they run only when all four
		// age rows exist in the layout.
		if (tvAgePrepadel != null && tvAgeInfantil != null && tvAgeAdulto != null && tvAgeAll != null) {
			OnAgeClickListener ageClickListener = new OnAgeClickListener();
			tvAgePrepadel.setOnClickListener(ageClickListener);
			tvAgeInfantil.setOnClickListener(ageClickListener);
			tvAgeAdulto.setOnClickListener(ageClickListener);
			tvAgeAll.setOnClickListener(ageClickListener);
			// The branch shows the state as checkmarks. An empty list checks only "all". Otherwise
			// every row is cleared first and then each code present is checked, so a row that is
			// not in the list never keeps an old checkmark.
			if (mAges != null) {
				if (mAges.size() == 0) {
					tvAgeAll.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_green_24dp, 0);
					tvAgeAdulto.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					tvAgeInfantil.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					tvAgePrepadel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				} else {
					tvAgeAll.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					tvAgePrepadel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					tvAgeInfantil.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					tvAgeAdulto.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					for (int i = 0; i < mAges.size(); i++) {
						int age = mAges.get(i);
						// Age codes map to rows as follows: 1 is prepadel, 2 is infantil and 3 is
						// adulto. Any other value checks nothing.
						if (age == 1) {
							tvAgePrepadel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_green_24dp, 0);
						} else if (age == 2) {
							tvAgeInfantil.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_green_24dp, 0);
						} else if (age == 3) {
							tvAgeAdulto.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_green_24dp, 0);
						}
					}
				}
			}

			TextView tvLevelAll = (TextView) findViewById(R.id.activity_monitor_filters_tv_level_all);
			TextView tvLevelStarter = (TextView) findViewById(R.id.activity_monitor_filters_tv_level_starter);
			TextView tvLevelImprovement = (TextView) findViewById(R.id.activity_monitor_filters_tv_level_improvement);
			TextView tvLevelCompetition = (TextView) findViewById(R.id.activity_monitor_filters_tv_level_competition);
			if (tvLevelStarter != null && tvLevelImprovement != null && tvLevelCompetition != null && tvLevelAll != null) {
				OnLevelClickListener levelClickListener = new OnLevelClickListener();
				tvLevelAll.setOnClickListener(levelClickListener);
				tvLevelStarter.setOnClickListener(levelClickListener);
				tvLevelImprovement.setOnClickListener(levelClickListener);
				tvLevelCompetition.setOnClickListener(levelClickListener);
				if (mLevels != null) {
					if (mLevels.size() == 0) {
						tvLevelAll.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_green_24dp, 0);
						tvLevelStarter.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
						tvLevelImprovement.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
						tvLevelCompetition.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					} else {
						tvLevelAll.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
						tvLevelStarter.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
						tvLevelImprovement.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
						tvLevelCompetition.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
						for (int i = 0; i < mLevels.size(); i++) {
							int level = mLevels.get(i);
							// Level codes map to rows as follows: 1 is starter, 2 is improvement
							// and 3 is competition.
							if (level == 1) {
								tvLevelStarter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_green_24dp, 0);
							} else if (level == 2) {
								tvLevelImprovement.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_green_24dp, 0);
							} else if (level == 3) {
								tvLevelCompetition.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_green_24dp, 0);
							}
						}
					}
				}

				LinearLayout llCities = (LinearLayout) findViewById(R.id.activity_monitor_filters_ll_cities);
				if (llCities != null && getApplicationBase() != null) {
					final ApplicationBase applicationBase = getApplicationBase();
					if (applicationBase.getConfigApp() != null && applicationBase.getConfigApp().cities != null) {
						final List<City> cities = new ArrayList<>();
						// The "all" entry gets id 0 so that its row is tagged 0L.
						// OnCityClickListener finds that row with findViewWithTag(0L) when the
						// selection is reset.
						City allCity = new City(0L, getString(R.string.generic_text_all));
						cities.add(allCity);
						// With a user country, the cities come from the countries API response.
						// Otherwise they come from the cities in the app config. In both cases the
						// config must have a city list for any rows to be built.
						if (getUser(false) != null && getUser(false).country != null) {
							final Country pays = getUser(false).country;
							final City userCity = getUser(false).city;
							// The request is asynchronous, so the city rows appear only after
							// onResponse finds the user's country. Until then the container keeps
							// whatever the layout had.
							API.getCountries(new BaseCallback<ArrayList<Country>>() {
								@Override
								public void onResponse(Call<APIResponse<ArrayList<Country>>> call, Response<APIResponse<ArrayList<Country>>> response) {
									try {
										APIResponse<ArrayList<Country>> apiResponse = response.body();
										if (response.isSuccessful() && apiResponse != null && apiResponse.isSuccess()) {
											ArrayList<Country> countries = apiResponse.getData();
											Country userCountry = null;
											boolean find = false;
											// Countries are matched by name, ignoring case. The
											// find flag stops the loop at the first match.
											for (int i = 0; i < countries.size() && !find; i++) {
												Country country = countries.get(i);
												if (country.getName().equalsIgnoreCase(pays.getName())) {
													userCountry = countries.get(i);
													find = true;
												}
											}
											// When no country matches or the response fails,
											// setupCities is never called and only the layout's
											// own content shows.
											if (userCountry != null) {
												cities.addAll(userCountry.cities);
												setupCities(cities);
											}
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}

								@Override
								public void onFailure(Call<APIResponse<ArrayList<Country>>> call, Throwable t) {
									t.printStackTrace();

								}
							});
						} else {
							// The "all" entry is already at index 0, so the config cities follow
							// it.
							cities.addAll(applicationBase.getConfigApp().cities);
							setupCities(cities);
						}
					}
				}
			}
		}
	}

	/**
	 * Builds one row per city by calling the adapter's getView with no parent. Each row is tagged
	 * with its city id, and a vertical divider is added after every row. The row whose id equals
	 * mCity is checked.
	 */
	private void setupCities(List<City> cities) {
		AdapterListCity adapterListCity = new AdapterListCity(this, cities);
		LinearLayout llCities = (LinearLayout) findViewById(R.id.activity_monitor_filters_ll_cities);

		OnCityClickListener clickListener = new OnCityClickListener();
		// Clearing the container first means a second call replaces the rows instead of adding a
		// second set.
		llCities.removeAllViews();
		for (int i = 0; i < adapterListCity.getCount(); i++) {
			View view = adapterListCity.getView(i, null, null);
			// OnCityClickListener reads this tag back as a long, and it uses findViewWithTag on
			// the same value to find rows.
			view.setTag(adapterListCity.getItem(i).getId());
			llCities.addView(view);
			view.setOnClickListener(clickListener);
			llCities.addView(ViewUtils.getDivider(this, ViewUtils.Orientation.VERTICAL));
			if (mCity == adapterListCity.getItem(i).getId()) {
				TextView tvName = (TextView) view.findViewById(R.id.item_list_city_tv_name);
				if (tvName != null) {
					tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_green_24dp, 0);
				}
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The inflated menu provides the OK item that onOptionsItemSelected handles.
		getMenuInflater().inflate(R.menu.menu_monitor_edit_availability, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the OK item returns a result and closes the screen. Other items, such as toolbar
		// back, go straight to the superclass.
		if (item.getItemId() == R.id.menu_monitor_edit_availability_ok) {
			// An empty selection is returned as every value
			if (mAges.size() == 0) {
				mAges.add(1);
				mAges.add(2);
				mAges.add(3);
			}
			if (mLevels.size() == 0) {
				// Any order works here because the listeners and onCreate only check which codes
				// are present.
				mLevels.add(1);
				mLevels.add(3);
				mLevels.add(2);
			}
			// The caller always gets explicit lists. For example, an "all" level state becomes [1,
			// 3, 2], while ages [2] stays [2].
			Intent result = new Intent();
			result.putIntegerArrayListExtra(RESULT_LEVELS, mLevels);
			result.putIntegerArrayListExtra(RESULT_AGES, mAges);
			result.putExtra(RESULT_CITY, mCity);

			setResult(RESULT_OK, result);

			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Toggles one level code for each tap, or clears the list on "all". It then collapses a full
	 * list to empty and redraws every level checkmark from mLevels.
	 */
	private class OnLevelClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			TextView tvLevelAll = (TextView) findViewById(R.id.activity_monitor_filters_tv_level_all);
			TextView tvLevelStarter = (TextView) findViewById(R.id.activity_monitor_filters_tv_level_starter);
			TextView tvLevelImprovement = (TextView) findViewById(R.id.activity_monitor_filters_tv_level_improvement);
			TextView tvLevelCompetition = (TextView) findViewById(R.id.activity_monitor_filters_tv_level_competition);
			if (tvLevelStarter != null && tvLevelImprovement != null && tvLevelCompetition != null && tvLevelAll != null) {
				if (v.getId() == R.id.activity_monitor_filters_tv_level_starter) {
					if (mLevels.contains(1)) {
						// The cast to Integer makes remove delete the value 1. Without it,
						// remove(int) would delete the element at index 1.
						mLevels.remove((Integer) 1);
					} else {
						mLevels.add(1);
					}
				} else if (v.getId() == R.id.activity_monitor_filters_tv_level_improvement) {
					if (mLevels.contains(2)) {
						mLevels.remove((Integer) 2);
					} else {
						mLevels.add(2);
					}
				} else if (v.getId() == R.id.activity_monitor_filters_tv_level_competition) {
					if (mLevels.contains(3)) {
						mLevels.remove((Integer) 3);
					} else {
						mLevels.add(3);
					}
				} else if (v.getId() == R.id.activity_monitor_filters_tv_level_all) {
					// Tapping "all" always empties the list, even when it is already empty.
					mLevels.clear();
				}

				// Example: with [1, 2], a tap on competition gives [1, 2, 3]. That is cleared to
				// [], so only "all" is checked. Tapping competition again then gives [3].
				if (mLevels.size() == 3) {
					mLevels.clear();
				}

				if (mLevels.size() == 0) {
					tvLevelAll.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_green_24dp, 0);
					tvLevelStarter.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					tvLevelImprovement.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					tvLevelCompetition.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				} else {
					tvLevelAll.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					tvLevelStarter.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					tvLevelImprovement.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					tvLevelCompetition.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					for (int i = 0; i < mLevels.size(); i++) {
						int level = mLevels.get(i);
						if (level == 1) {
							tvLevelStarter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_green_24dp, 0);
						} else if (level == 2) {
							tvLevelImprovement.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_green_24dp, 0);
						} else if (level == 3) {
							tvLevelCompetition.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_green_24dp, 0);
						}
					}
				}
			}
		}
	}

	/**
	 * Keeps exactly one city checked. Tapping the selected city resets the selection to "all".
	 * Tapping any other city moves the checkmark to it.
	 */
	private class OnCityClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			LinearLayout llCities = (LinearLayout) findViewById(R.id.activity_monitor_filters_ll_cities);
			if (v != null && v.getTag() != null && llCities != null) {
				// The tag holds the city id that setupCities set, and it is unboxed here to
				// compare with mCity.
				long city = (long) v.getTag();
				TextView tvName;
				// Example: with mCity 5, a tap on city 5 checks the "all" row, clears row 5 and
				// sets mCity to 0. With mCity 0, a tap on "all" only re-checks it, because the
				// unchecking step is skipped when mCity is 0.
				if (mCity == city) {
					tvName = (TextView) llCities.findViewWithTag(0L).findViewById(R.id.item_list_city_tv_name);
					if (tvName != null) {
						tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_green_24dp, 0);
					}
					if (mCity != 0L) {
						tvName = (TextView) llCities.findViewWithTag(mCity).findViewById(R.id.item_list_city_tv_name);
						if (tvName != null) {
							tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
						}
					}
					mCity = 0L;
				} else {
					// Example: with mCity 0, a tap on city 7 checks row 7, clears the "all" row
					// (tag 0L) and sets mCity to 7.
					tvName = (TextView) llCities.findViewWithTag(city).findViewById(R.id.item_list_city_tv_name);
					if (tvName != null) {
						tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_green_24dp, 0);
					}
					tvName = (TextView) llCities.findViewWithTag(mCity).findViewById(R.id.item_list_city_tv_name);
					if (tvName != null) {
						tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					}
					mCity = city;
				}
			}
		}
	}

	/**
	 * Works like OnLevelClickListener, but on mAges and the age rows. Codes 1, 2 and 3 are toggled
	 * by the prepadel, infantil and adulto rows.
	 */
	private class OnAgeClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			TextView tvAgeAll = (TextView) findViewById(R.id.activity_monitor_filters_tv_age_all);
			TextView tvAgePrepadel = (TextView) findViewById(R.id.activity_monitor_filters_tv_age_prepadel);
			TextView tvAgeInfantil = (TextView) findViewById(R.id.activity_monitor_filters_tv_age_infantil);
			TextView tvAgeAdulto = (TextView) findViewById(R.id.activity_monitor_filters_tv_age_adulto);
			if (tvAgePrepadel != null && tvAgeInfantil != null && tvAgeAdulto != null && tvAgeAll != null) {
				if (v.getId() == R.id.activity_monitor_filters_tv_age_prepadel) {
					if (mAges.contains(1)) {
						// The Integer cast removes by value, not by index, as in the level
						// listener.
						mAges.remove((Integer) 1);
					} else {
						mAges.add(1);
					}
				} else if (v.getId() == R.id.activity_monitor_filters_tv_age_infantil) {
					if (mAges.contains(2)) {
						mAges.remove((Integer) 2);
					} else {
						mAges.add(2);
					}
				} else if (v.getId() == R.id.activity_monitor_filters_tv_age_adulto) {
					if (mAges.contains(3)) {
						mAges.remove((Integer) 3);
					} else {
						mAges.add(3);
					}
				} else if (v.getId() == R.id.activity_monitor_filters_tv_age_all) {
					mAges.clear();
				}

				// A full set of three ages collapses to the empty "all" state, which is the same
				// rule onCreate applies to the incoming list.
				if (mAges.size() == 3) {
					mAges.clear();
				}

				if (mAges.size() == 0) {
					tvAgeAll.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_green_24dp, 0);
					tvAgeAdulto.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					tvAgeInfantil.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					tvAgePrepadel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				} else {
					tvAgeAll.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					tvAgePrepadel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					tvAgeInfantil.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					tvAgeAdulto.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					for (int i = 0; i < mAges.size(); i++) {
						int age = mAges.get(i);
						if (age == 1) {
							tvAgePrepadel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_green_24dp, 0);
						} else if (age == 2) {
							tvAgeInfantil.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_green_24dp, 0);
						} else if (age == 3) {
							tvAgeAdulto.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_green_24dp, 0);
						}
					}
				}
			}
		}
	}
}
