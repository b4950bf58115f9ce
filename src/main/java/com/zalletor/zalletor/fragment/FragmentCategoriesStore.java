/*
 * Shows a store's product categories and opens the detail screen for the one the user taps. When
 * the view is created, getShopConfig requests the shop configuration for the device language and
 * user hash. On success it puts an "all" entry at the front of the brand and expiration lists,
 * loads the header image and refills the list adapter with the categories. A tap bundles the
 * category id with the stored config and hands it to drawStore, which starts
 * NewSectionsDetailActivity. onCreateView must run before the response arrives, because the
 * callback writes to the adapter and header view it creates.
 */
package com.zalletor.zalletor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.activity.NewSectionsDetailActivity;
import com.zalletor.zalletor.adapter.listview.AdapterListShopCategory;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.model.Brand;
import com.zalletor.zalletor.model.ShopCategory;
import com.zalletor.zalletor.model.ShopConfig;
import com.zalletor.zalletor.widget.ImageViewThumbr;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

public class FragmentCategoriesStore extends FragmentBase {

  /**
   * Intent extra keys under which the tapped category id and the whole shop config are passed to
   * the detail activity.
   */
  public static final String EXTRA_SHOP_CONFIG = "com.zalletor.zalletor.EXTRA_SHOP_CONFIG";
  public static final String EXTRA_SHOP_CATEGORY_SELECTED = "com.zalletor.zalletor.EXTRA_CATEGORY_SELECTED";

  String mCurrentTitle;

  /**
   * Stays null until the first successful config response, so a tap before then puts a null config
   * into the extras.
   */
  private ShopConfig mShopConfig;
  private AdapterListShopCategory adapterList;
  private ListView categoriesList;
  private ImageViewThumbr shopHeaderImageView;

  public static FragmentCategoriesStore newInstance() {
    return new FragmentCategoriesStore();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View viewRoot = inflater.inflate(R.layout.fragment_categories_store, container, false);

    categoriesList = viewRoot.findViewById(R.id.fragment_categories_store_list);
    // The adapter starts with an empty list; syncViewWithModel replaces its contents once the
    // config arrives.
    adapterList = new AdapterListShopCategory(getActivity(), new ArrayList<ShopCategory>());
    categoriesList.setAdapter(adapterList);
    shopHeaderImageView = viewRoot.findViewById(R.id.fragment_categories_store_iv_header_image);

    return viewRoot;
  }

  @Override
  public void onViewCreated(View view, Bundle savedinstanceState) {
    super.onViewCreated(view, savedinstanceState);

    getShopConfig();

    categoriesList.setOnItemClickListener((parent, view1, position, id) -> {

        // Safe to cast because the adapter only ever holds ShopCategory items from
        // mShopConfig.categories.
        ShopCategory category = (ShopCategory) parent.getItemAtPosition(position);

      Bundle extras = new Bundle();
      extras.putInt(EXTRA_SHOP_CATEGORY_SELECTED, category.id);
      extras.putParcelable(EXTRA_SHOP_CONFIG, mShopConfig);

      drawStore(extras);
    });
  }

  public void drawStore(Bundle extras)
  {
    Intent intent = new Intent(getContext(), NewSectionsDetailActivity.class);
    // Adds a target entry holding FragmentMainStore's simple class name to the caller's bundle,
    // which is modified in place before being copied into the intent.
    extras.putString("com.zalletor.zalletor.NewSettingsActivity.TARGET", FragmentMainStore.class.getSimpleName());
    intent.putExtras(extras);

    startActivity(intent);
  }

  private void getShopConfig() {
      API.getShopConfig(Locale.getDefault().getLanguage(), getUserHash(), new BaseCallback<ShopConfig>() {
          @Override
          public void onResponse(Call<APIResponse<ShopConfig>> call, Response<APIResponse<ShopConfig>> response) {
              APIResponse<ShopConfig> body = response.body();
              // The response can arrive after the fragment is detached; getString and getActivity
              // below need an attached fragment, so the result is dropped.
              if( ! isAdded()) {
                  return;
              }
              //Sólo si la respuesta está ok
              if (response.isSuccessful() && body != null && body.isSuccess()) {
                  //Agregamos las opciones "todas" de marcas y caducidades y sincronizamos nuestro modelo con la view
                  ShopConfig data = body.getData();

                  // Sentinel brand with id -1, inserted at index 0 so the "all brands" choice
                  // comes first in the config's brand list.
                  Brand brand = new Brand();
                  brand.id = -1;
                  brand.name = getString(R.string.filter_all_brands);
                  data.brands.add(0, brand);

                  ShopConfig.Expiration expiration = new ShopConfig.Expiration();
                  // The expiration sentinel uses the string "-1" because expiration ids are
                  // strings, and it is also placed at index 0.
                  expiration.id = "-1";
                  expiration.name = getActivity().getString(R.string.filter_all_expirations);
                  List<ShopConfig.Expiration> emptyExpirationList = new ArrayList<>();
                  data.expirations.add(0, expiration);
                  mShopConfig = data;

                  // With no header URL from the server, the bundled shop logo is shown instead.
                  if(mShopConfig.headerImage != null) {
                      shopHeaderImageView.loadUrl(mShopConfig.headerImage);
                  }
                  else {
                      shopHeaderImageView.loadResource(R.drawable.img_logo_shop, false, 0);
                  }

                  syncViewWithModel();

              }

              // Runs whether or not the response was successful, so a rejected response still
              // clears the loading state.
              showLoadingView(false, null);
          }

          @Override
          public void onFailure(Call<APIResponse<ShopConfig>> call, Throwable throwable) {
              if( ! isAdded()) {
                  return;
              }
              Log.e("Error", String.valueOf(throwable.getMessage()), throwable);
              showLoadingView(false, null);
          }
      });
  }

  private void syncViewWithModel(){

    // Replaces the adapter contents with the categories from the current config;
    // notifyDataSetChanged then redraws the list.
    adapterList.clearAndAddAll(mShopConfig.categories);
    adapterList.notifyDataSetChanged();
  }
}
