/*
 * Shows a paged, filterable list of store items fetched from the API, with brand and expiration
 * spinners, a search box, a favourites-only toggle and pull-to-refresh. onViewCreated wires the
 * list and spinner adapters, then starts the filter-config request and the first item load
 * together. Every filter change ends in getShopItems(0), which bumps mRequestId, clears the list
 * and sends the current brand, expiration, text, category and favourites filters; reaching the
 * list end calls getShopItems with the running item count instead. Spinner listeners are attached
 * only after the config arrives, and a scroll listener slides the filter bar out of view and back
 * as the list moves.
 */
package com.zalletor.zalletor.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.zalletor.zalletor.ApplicationBase;
import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.activity.ActivityLogin;
import com.zalletor.zalletor.adapter.ArrayAdapterBase;
import com.zalletor.zalletor.adapter.listview.AdapterListStore;
import com.zalletor.zalletor.adapter.spinner.AdapterSpinnerBrand;
import com.zalletor.zalletor.adapter.spinner.AdapterSpinnerExpirationStore;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.model.Brand;
import com.zalletor.zalletor.model.ShopConfig;
import com.zalletor.zalletor.model.ShopItem;
import com.zalletor.zalletor.view.ListViewScrollChange;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as the listener for swipe refresh, row clicks, end-of-list paging and the favourite icon of
 * each row, so the list adapter and the refresh layout call back into this instance.
 */
public class FragmentMainStore extends FragmentBase implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, ArrayAdapterBase.OnLastItemListener, AdapterListStore.OnFavouriteClicked{

    private static final String TAG = "FragmentMainStore";

    private ListViewScrollChange mListView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Filter bar holding the spinners; OnListViewScrollListener moves it by changing its top
     * margin.
     */
    private AppBarLayout mViewFilter;
    private AdapterListStore mAdapter;
    private AdapterSpinnerBrand mAdapterBrand;
    private AdapterSpinnerExpirationStore mAdapterExpiration;
    private CoordinatorLayout mCoordinatorLayout;
    private Spinner mSpinnerBrand;
    private Spinner mSpinnerExpiration;
    /**
     * Filter options, first taken from the arguments in onCreate and then replaced by the API
     * response, whose brand and expiration lists syncViewWithModel loads into the spinners.
     */
    private ShopConfig mShopConfig;

    /**
     * Number of items received since the last reset, used as the start offset of the next page.
     * For example, after a first page of 4 items the next onLastItem call requests from 4.
     */
    int shopItemsLoaded = 0;
    /**
     * Generation counter for full reloads: getShopItems(0) increments it, and a reply whose
     * captured id no longer matches is dropped, so a slow reply for old filters cannot fill the
     * list after a newer reload started.
     */
    private int mRequestId = 0;

    /**
     * Shared by both spinner listeners: whichever of them reports a selection first has that call
     * ignored, and the flag then stays false.
     */
    private boolean firsTime = true;
    /**
     * Set by each spinner listener on its first handled selection; both must be true before a
     * spinner change reloads items.
     */
    private boolean mSpinnerBrandInit = false;
    private boolean mSpinnerExpirationInit = false;
    /**
     * When true, the item request sends favourites as "true"; toggled from the options menu.
     */
    private boolean mFilterFavourites = false;

    /**
     * Current filters. A null brand, expiration or text sends no filter for that field, and a
     * brand id of -1 or expiration id "-1" is treated the same way.
     */
    private Brand mBrand = null;
    private ShopConfig.Expiration mExpiration = null;
    private String mText = null;
    private Integer mCategoryID = null;

    /**
     * Receives the same items added to mAdapter and is cleared at the same points.
     */
    private ArrayList<ShopItem> mShopItems = new ArrayList<>();

    public static FragmentMainStore newInstance() {
        FragmentMainStore fragment = new FragmentMainStore();
        return fragment;
    }

    public FragmentMainStore() {
    }

    /**
     * Inicializacion (findViews y otros).
     * */
    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_store, container, false);
        mListView = (ListViewScrollChange) view.findViewById(R.id.fragment_store_listview);
        mViewFilter = (AppBarLayout) view.findViewById(R.id.fragment_store_view_filter);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.fragment_main_store_swipe_refresh);
        mSpinnerBrand = (Spinner) view.findViewById(R.id.fragment_store_spinner_brands);
        mSpinnerBrand.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        mSpinnerExpiration = (Spinner) view.findViewById(R.id.fragment_store_spinner_expiration);
        mSpinnerExpiration.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        return view;
    }

    /**
     * Obtiene los argumentos correspondientes para filtrar la tienda
     * */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt returns 0 when the key is missing, so whenever arguments exist mCategoryID is
            // non-null and a category is sent with every item request.
            mCategoryID = arguments.getInt("com.zalletor.zalletor.EXTRA_CATEGORY_SELECTED");
            mShopConfig = arguments.getParcelable("com.zalletor.zalletor.EXTRA_SHOP_CONFIG");
        }
        // Required for onCreateOptionsMenu and onOptionsItemSelected to be called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    /**
     * Obtiene los elementos de la tienda una vez la vista ha sido completamente creada.
     * */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adapters are created only while null, so a recreated view reuses the ones kept in fields
        // together with their contents.
        if (mAdapter == null) {
            mAdapter = new AdapterListStore(getActivity(), new ArrayList<>(), this);
            mAdapter.setOnLastItemListener(this);
        }

        if (mAdapterBrand == null) {
            mAdapterBrand =  new AdapterSpinnerBrand(getActivity(), new ArrayList<>(), true);
        }

        if (mAdapterExpiration == null) {
            mAdapterExpiration = new AdapterSpinnerExpirationStore(getActivity(), new ArrayList<>(), true);
        }

        mListView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener) this);
        mListView.setAdapter(mAdapter);
        mSpinnerBrand.setAdapter(mAdapterBrand);
        mSpinnerExpiration.setAdapter(mAdapterExpiration);
        mSwipeRefreshLayout.setColorSchemeResources(ApplicationBase.COLORS_SWIPE_REFRESH);
        mSwipeRefreshLayout.setProgressViewOffset(false, 0, (int) (getToolbarSize() * 1.5f));
        attachListToSwipeRefresh(mListView, mSwipeRefreshLayout);
        mListView.setOnScrollChangeListener(new OnListViewScrollListener());
        mListView.setOnItemClickListener(this);
        // setElevation exists only from API 21, so older versions keep the app bar's elevation.
        AppBarLayout layout = getAppBarLayout();
        if (layout != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                layout.setElevation(0f);
            }
        }
        // The config request and the first item load run concurrently; each callback hides the
        // loading view and stops the swipe indicator when it completes.
        showLoadingView(true, null);
        getShopConfig();
        onRefresh();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int selectedId = item.getItemId();
        if (selectedId == R.id.menu_show_fav_offers) {
            // The icon follows the state before toggling: turning the filter on shows the filled
            // heart, turning it off shows the outline.
            if (mFilterFavourites) {
                item.setIcon(R.drawable.ic_favorite_border_white_24dp);
            }
            else {
                item.setIcon(R.drawable.ic_favorite_white_24dp);
            }
            mFilterFavourites = !mFilterFavourites;
            // Reloads from the start with the new favourites flag; the item is still passed on to
            // super.
            onRefresh();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Agrega el buscador al menu.
     * */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main_store, menu);
        super.onCreateOptionsMenu(menu, inflater);
        // addMenuSearchView comes from the base class; listeners are attached only when it returns
        // a view.
        SearchView view =  addMenuSearchView();
        if (view != null) {
            view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting runs a full reload with whatever mText the change listener last
                    // stored.
                    showLoadingView(true, null);
                    onRefresh();
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Typing only records the filter text, with blank or whitespace-only input
                    // clearing it; no request is sent until submit or close.
                    if (newText == null || newText.trim().length() == 0) {
                        mText = null;
                    }
                    else {
                        mText = newText;
                    }
                    return false;
                }
            });

            // Closing the search clears the text filter and reloads the list; returning false lets
            // the SearchView carry out its own close handling.
            view.setOnCloseListener(() -> {
                mText = null;
                showLoadingView(true, null);
                onRefresh();
                return false;
            });
        }
    }

    /**
     * Obtiene los datos para filtrar los productos
     * */
    private void getShopConfig() {
        API.getShopConfig(Locale.getDefault().getLanguage(), getUserHash(), new BaseCallback<ShopConfig>() {

            @Override
            public void onResponse(Call<APIResponse<ShopConfig>> call, Response<APIResponse<ShopConfig>> response) {
                APIResponse<ShopConfig> apiResponse = response.body();
                // The reply may arrive after the fragment has left its activity; getActivity() is
                // needed below for strings, so nothing runs then.
                if (getActivity() != null) {
                    if (response.isSuccessful() && apiResponse != null && apiResponse.isSuccess()) {
                        ShopConfig shopConfig = apiResponse.getData();
                        mShopConfig = shopConfig;
                        // Two placeholder brands with id -1 go to the front: a heading entry at
                        // index 0 and an all-brands entry at index 1. getShopItems sends no brand
                        // id for -1, so selecting either one clears the brand filter.
                        Brand brandAll = new Brand();
                        brandAll.id = -1;
                        brandAll.name = getActivity().getString(R.string.filter_all_brands);

                        Brand brandShop = new Brand();
                        brandShop.id = -1;
                        brandShop.name = getActivity().getString(R.string.filter_brands);
                        shopConfig.brands.add(0, brandShop);
                        shopConfig.brands.add(1, brandAll);

                        mAdapterBrand.addAll(shopConfig.brands, true);

                        // The all-expirations entry uses id "-1", which getShopItems treats as no
                        // expiration filter. It is placed first both in the local list and in
                        // shopConfig.expirations, so the list syncViewWithModel loads also starts
                        // with it.
                        ShopConfig.Expiration allExpiration = new ShopConfig.Expiration();
                        allExpiration.id = "-1";
                        allExpiration.name = getActivity().getString(R.string.filter_all_expirations);

                        List<ShopConfig.Expiration> expirations = new ArrayList<>();
                        expirations.add(allExpiration);
                        expirations.addAll(shopConfig.expirations);
                        shopConfig.expirations.add(0, allExpiration);
                        mAdapterExpiration.addAll(expirations);

                        // Replaces the spinner contents from mShopConfig and attaches the
                        // selection listeners now that the options exist.
                        syncViewWithModel();
                    }
                    // Indicators are cleared even when the reply was not successful.
                    mSwipeRefreshLayout.setRefreshing(false);
                    showLoadingView(false, null);
                }
            }

            @Override
            public void onFailure(Call<APIResponse<ShopConfig>> call, Throwable t) {
                if (isAdded()) {
                    Log.e("APIError", String.valueOf(t.getMessage()));
                    mSwipeRefreshLayout.setRefreshing(false);
                    showLoadingView(false, null);
                }
            }
        });
    }

    /**
     * Obtiene los productos de merchandising disponibles para el usuario
     * @param start posicion desde la que se cargan los productos; 0 reinicia la lista
     * */
    private void getShopItems(final int start) {
        // A new id is taken only for full reloads; paging keeps the current id, so its reply is
        // accepted unless another full reload started meanwhile. Example: a refresh takes id 3, a
        // filter change takes id 4, and the late reply for id 3 is then discarded.
        final int requestId = start == 0 ? ++mRequestId : mRequestId;
        // Clearing before the request empties the list at once, so old items are not shown under
        // the new filters.
        if (start == 0) {
            mAdapter.clear();
            mShopItems.clear();
        }
        String user = getUserHash();
        String brandID = null;
        if (mBrand != null) {
            // Both placeholder brands carry id -1, which sends no brand id.
            if (mBrand.id != -1) {
                brandID = String.valueOf(mBrand.id);
            }
        }

        Integer categoryID = mCategoryID;
        if (categoryID == null) {
            categoryID = null;
        }

        String expiration = null;
        if (mExpiration != null) {
            if (!mExpiration.id.equals("-1")) {
                expiration = mExpiration.id;
            }
        }

        String favourites = null;
        if (mFilterFavourites) favourites = "true";

        // Unset filters go as null; the category is sent as a string, and start is the offset
        // computed by the caller.
        API.getShopItems(start, 4, mText, brandID, categoryID != null ? categoryID.toString() : null, expiration, favourites, null, user, Locale.getDefault().getCountry(), new BaseCallback<List<ShopItem>>() {
            @Override
            public void onResponse(Call<APIResponse<List<ShopItem>>> call, Response<APIResponse<List<ShopItem>>> response) {
                // Drops replies once the fragment is detached or when a newer full reload has
                // changed mRequestId; in the second case the newer request clears the indicators
                // when its own reply arrives.
                if (!isAdded() || requestId != mRequestId) return;
                APIResponse<List<ShopItem>> apiResponse = response.body();
                if (response.isSuccessful()) {
                    if (apiResponse != null) {
                        if (apiResponse.isSuccess()) {
                            List<ShopItem> shopItems = apiResponse.getData();
                            if (shopItems != null) {
                                if (!shopItems.isEmpty()) {
                                    // A first-page reply replaces whatever the list holds before
                                    // its items are appended.
                                    if (start == 0){
                                        mAdapter.clear();
                                        mShopItems.clear();
                                    }

                                    mShopItems.addAll(shopItems);
                                    mAdapter.addAll(shopItems);
                                    mAdapter.notifyDataSetChanged();

                                    // An empty page leaves the offset unchanged, so a later
                                    // onLastItem asks for the same start again.
                                    shopItemsLoaded += shopItems.size();
                                }
                            }

                            // Checked after every reply flagged as success, including an empty
                            // page, so an empty first page shows the empty-shop message.
                            if (mAdapter.getCount() == 0) {
                                showEmptyView(true, getActivity().getString(R.string.shop_text_empty_items), R.drawable.ic_empty_230dp);
                            } else {
                                showEmptyView(false, null, 0);
                            }
                        } else {
                            // The server message is shown only when present; the list is left as
                            // it was.
                            String errorMessage = apiResponse.getMessage();
                            if (errorMessage != null) {
                                Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
                // Reached by every reply that passed the guard, including HTTP errors and null
                // bodies.
                mSwipeRefreshLayout.setRefreshing(false);
                showLoadingView(false, null);
            }

            @Override
            public void onFailure(Call<APIResponse<List<ShopItem>>> call, Throwable t) {
                // Network failures show a generic retry message; unlike onResponse, this path does
                // not compare request ids.
                if (isAdded()) {
                    Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                    mSwipeRefreshLayout.setRefreshing(false);
                    showLoadingView(false, null);
                }
            }
        });
    }

    /**
     * Opens ActivityLogin with EXTRA_MAIN set to false and waits for a result under the given
     * request code.
     */
    private void startActivityLoginForResult(int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("com.zalletor.zalletor.intent.EXTRA_MAIN", false);
        Intent intent = new Intent(getActivity(), ActivityLogin.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Cambia el estado favorito del producto.
     * @param itemID ID DE LA OFERTA EN LA BASE DE DATOS
     * @param add TRUE PARA AGREGAR A FAVORITOS. FALSE PARA REMOVER DE FAVORITOS
     * @param view VISTA A LA CUAL SE LE CAMBIARA EL COLOR DE SELECCION
     */
    private void changeFavouriteState(int itemID, final boolean add, final View view, final int position) {
        // The requested state goes on the view's tag before the call, while the icon and the
        // item's favourite field change only after the server reports success.
        view.setTag(add);
        API.changeFavouriteState(add ? "add": "remove", getUserHash(), itemID, new BaseCallback<Boolean>() {
            @Override
            public void onResponse(Call<APIResponse<Boolean>> call, Response<APIResponse<Boolean>> response) {
                if (!isAdded()) return;
                APIResponse<Boolean> apiResponse = response.body();
                if (response.isSuccessful()) {
                    if (apiResponse != null) {
                        if (apiResponse.isSuccess()) {
                            // The clicked view is cast to ImageView, and position is looked up in
                            // mAdapter when the reply arrives.
                            ImageView imageView = (ImageView) view;
                            if (add) {
                                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite_white_24dp));
                                imageView.setColorFilter(getResources().getColor(R.color.green_dark_light));
                                // The adapter item keeps favourite as 1 or 0, matching the icon
                                // just set.
                                mAdapter.getItem(position).favourite = 1;
                                Log.i("Store article","Selected as favourite");
                            } else {
                                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite_border_white_24dp));
                                imageView.setColorFilter(getResources().getColor(R.color.green_dark_light));
                                mAdapter.getItem(position).favourite = 0;
                                Log.i("Store article","Deselected as favourite");
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<APIResponse<Boolean>> call, Throwable t) {
                // Failures are only logged; the icon keeps its previous look while the tag already
                // holds the requested state.
                t.printStackTrace();
            }
        });
    }

    /**
     * Devuelve un valor indicando si los spinners han sido cargados o no.
     * @return true si os SPINNERS HAN SIDO INICIALIZADOS, sino devuelve FALSE
     */
    private boolean areSpinnersInitialized() {
        return mSpinnerBrandInit && mSpinnerExpirationInit;
    }

    /**
     * SE DISPARA CUANDO EL PROXIMO VALOR SERA EL ULTIMO DE LA LISTA
     * DEBE SER USADO PARA AGREGAR MAS ELEMENTOS A LA LISTA DE FORMA ASINCRONA
     */
    @Override
    public void onLastItem(ArrayAdapter adapter, int position) {
        // Shows the swipe indicator while the next page loads, starting after the items already
        // received.
        mSwipeRefreshLayout.setRefreshing(true);
        getShopItems(shopItemsLoaded);
    }

    /**
     * Abre el enlace del producto correspondiente en el navegador.
     * */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows take the first positions; clicks on them are ignored.
        if (position - mListView.getHeaderViewsCount() < 0) return;

        // The row view's tag is cast to the URL string, which is opened with ACTION_VIEW.
        String url = (String) view.getTag();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * CLICK EN EL ICONO "FAVORITO" DE UNA OFERTA
     */
    @Override
    public void onChangeFavourite(View view, boolean isFavorite, int itemID, int position) {
        // Favourites need a logged-in user; otherwise a dialog offers login and no request is
        // sent.
        if (!isUserLogin()) {
            showLoginDialog();
        }
        else {
            // The request always asks for the opposite of the current state.
            if (!isFavorite) {
                changeFavouriteState(itemID, true, view, position);
            }
            else {
                changeFavouriteState(itemID, false, view, position);
            }
        }
    }

    /**
     * Requiere al usuario que se logee para proceder a la accion.
     */
    private void showLoginDialog() {
        // Button colours are set after show(), because AlertDialog only creates its buttons once
        // the dialog is shown.
        int color = getResources().getColor(R.color.green_dark_light);
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.dialog_title_login))
                .setMessage(getString(R.string.dialog_content_login))
                .setPositiveButton(getString(R.string.dialog_button_login), (dialogInterface, i) -> {
                    startActivityLoginForResult(4);
                })
                .setNegativeButton(getString(R.string.dialog_button_cancel), (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                })
                .show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(color);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color);
    }

    /**
     * SE DISPARA AL REALIZAR EL GESTO DE SWIPE SOBRE LISTVIEW
     */
    @Override
    public void onRefresh() {
        // Resets the page offset; getShopItems(0) then bumps the request id and clears the list.
        shopItemsLoaded = 0;
        getShopItems(0);
    }

    private void syncViewWithModel() {
        // Spinner contents are replaced from mShopConfig, whose lists already start with the
        // placeholder entries.
        mAdapterBrand.clearAndAddAll(mShopConfig.brands);
        mAdapterBrand.notifyDataSetChanged();
        mAdapterExpiration.clearAndAddAll(mShopConfig.expirations);
        mAdapterExpiration.notifyDataSetChanged();
        mSpinnerBrand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (firsTime) {
                    firsTime = false;
                    return;
                }
                // A null item leaves the previous brand in place, but the init flag and the reload
                // below still run.
                Brand brand = (Brand) mAdapterBrand.getItem(position);
                if (brand != null) {
                    mBrand = brand;
                }
                // Items reload from a spinner change only after both spinners have each recorded a
                // selection here; until then the list and its page count stay as they are.
                mSpinnerBrandInit = true;
                if (areSpinnersInitialized()) {
                    showLoadingView(true, null);
                    shopItemsLoaded = 0;
                    getShopItems(shopItemsLoaded);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
        mSpinnerExpiration.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (firsTime) {
                    firsTime = false;
                    return;
                }
                // Same flow as the brand listener, setting mExpiration and its own init flag.
                ShopConfig.Expiration expiration = (ShopConfig.Expiration) mAdapterExpiration.getItem(position);
                if (expiration != null) {
                    mExpiration = expiration;
                }
                mSpinnerExpirationInit = true;
                if (areSpinnersInitialized()) {
                    showLoadingView(true, null);
                    shopItemsLoaded = 0;
                    getShopItems(shopItemsLoaded);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
        // Filters start cleared after the spinners are refilled, so requests carry no brand or
        // expiration until a handled selection sets them.
        mBrand = null;
        mExpiration = null;
    }

    /**
     * CLASE PRIVADA PARA DETECTAR EL EVENTO SCROLL DE LISTVIEW
     * DETECTA HACIA QUE DIRECCION SE ENCUENTRA SCROLLEANDO
     * SI SE ESTA ESCROLLEANDO HACIA ARRIBA MUESTRA EL FILTRO
     * SI SE ESTA ESCROLLEANDO HACIA ABAJO ESCONDE EL FILTRO
     */
    private class OnListViewScrollListener implements ListViewScrollChange.OnScrollChangeListener {

        /**
         * Last reported scroll position; -1 until the first event, which only records the
         * position.
         */
        int oldPosition = -1;

        @Override
        public void onScrollChange(AbsListView view, View itemView, int currentPosition) {
            // Negative positions and a missing filter bar are ignored without updating
            // oldPosition.
            if (currentPosition < 0) return;
            if (mViewFilter == null) return;
            if (oldPosition == -1) {
                oldPosition = currentPosition;
                return;
            }
            // The bar moves by the position delta through its top margin, kept between -(height -
            // 1) and 0. Example: height 100, margin -90 and a downward move of 20 give -110, so
            // the margin becomes -99; a later upward move of 30 gives -69.
            int height = mViewFilter.getHeight();
            if (currentPosition > oldPosition) { //scroll hacia abajo, esconder el filtro
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewFilter.getLayoutParams();
                int margin = params.topMargin;
                int newMargin = margin - (currentPosition - oldPosition);
                // When hiding, the margin never goes below one less than the bar's height.
                if ((newMargin * -1) < height) {
                    params.setMargins(0, newMargin, 0, 0);
                    mViewFilter.setLayoutParams(params);
                }
                else {
                    if ((newMargin * -1) >= height) {
                        params.setMargins(0, (height * -1) + 1, 0, 0);
                        mViewFilter.setLayoutParams(params);
                    }
                }
            }
            else {
                if (currentPosition < oldPosition) { //scroll hacia arriba, mostrar el filtro
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewFilter.getLayoutParams();
                    int margin = params.topMargin;
                    int newMargin = margin + (oldPosition - currentPosition);
                    // When showing, the margin is capped at 0, the fully visible position.
                    if (newMargin <= 0) {
                        params.setMargins(0, newMargin, 0, 0);
                        mViewFilter.setLayoutParams(params);
                    }
                    else {
                        params.setMargins(0, 0, 0, 0);
                        mViewFilter.setLayoutParams(params);
                    }
                }
            }
            // Stored after every handled event so the next delta is measured from here.
            oldPosition =  currentPosition;
        }

    }

}
