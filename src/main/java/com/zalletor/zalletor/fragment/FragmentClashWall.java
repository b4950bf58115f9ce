/*
 * Shows the comment wall of one clash inside a team league as a paged list, and lets the user
 * write, report and delete comments or open a comment's image. newInstance packs the league and
 * clash as arguments, and onCreate reads them back into mLeague and mClash. onViewCreated builds
 * the adapter and asks for the first page. Later pages are requested from the adapter's last-item
 * callback, using the current item count as the offset. Pull-to-refresh and a successful new
 * comment both reload from offset 0, which clears the list first. Network replies are ignored once
 * the fragment is no longer attached.
 */
package com.zalletor.zalletor.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.zalletor.zalletor.ApplicationBase;
import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.activity.ActivityLogin;
import com.zalletor.zalletor.activity.ActivityMatchDetailLeague;
import com.zalletor.zalletor.activity.ActivityMatches;
import com.zalletor.zalletor.activity.ActivityWriteCommentClash;
import com.zalletor.zalletor.adapter.ArrayAdapterBase;
import com.zalletor.zalletor.adapter.listview.AdapterListWall;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.model.Advertisement;
import com.zalletor.zalletor.model.Category;
import com.zalletor.zalletor.model.Clash;
import com.zalletor.zalletor.model.Comment;
import com.zalletor.zalletor.model.League;
import com.zalletor.zalletor.model.Match;
import com.zalletor.zalletor.model.StagePosition;
import com.zalletor.zalletor.utils.MediaFileOutput;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The fragment is its own refresh listener, comment-event listener and last-item listener, so the
 * swipe layout's callback and both adapter callbacks all arrive in this class and share its
 * fields.
 */
public class FragmentClashWall extends FragmentBase implements SwipeRefreshLayout.OnRefreshListener,
        AdapterListWall.OnCommentWallEventListener, ArrayAdapterBase.OnLastItemListener {

    // Constantes.
    public static final String EXTRA_LEAGUE = "com.zalletor.zalletor.intent.EXTRA_LEAGUE";
    /**
     * This is the argument key for the clash, and onClickWriteComment reuses it as the extra key
     * when it hands the clash to the write-comment screen.
     */
    public static final String EXTRA_CLASH = "com.zalletor.zalletor.intent.EXTRA_CLASH";

    /**
     * The two request codes must differ so that onActivityResult can tell a finished comment from
     * a finished login that should go on to the comment screen.
     */
    private static final int REQUEST_CODE_NEW_COMMENT = 0;
    private static final int REQUEST_CODE_LOGIN_AND_NEW_COMMENT = 1;

    // Views.
    ListView mListView;
    /**
     * Both views are bound in onViewCreated. apiDoGetClashWall uses the swipe layout and the
     * adapter, so it must not run before the view exists.
     */
    SwipeRefreshLayout mSwipeRefreshLayout;

    // Adaptadores.
    AdapterListWall mAdapter;

    // Datos.
    private Clash mClash;
    /**
     * Both are read once from the arguments in onCreate. Both ids go into every wall request, and
     * mClash is also passed on to the write-comment screen.
     */
    private League mLeague;

    /**
     * The league and clash are stored as Parcelable arguments rather than fields, so they survive
     * the fragment being recreated and are read back in onCreate.
     */
    public static FragmentClashWall newInstance(League league, Clash clash) {
        // Argumentos.
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_LEAGUE, league);
        args.putParcelable(EXTRA_CLASH, clash);

        // Fragmento.
        FragmentClashWall fragment = new FragmentClashWall();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setHasOptionsMenu below makes the host call onCreateOptionsMenu, which adds the write
        // action handled in onOptionsItemSelected.
        super.onCreate(savedInstanceState);

        // Menú opciones.
        setHasOptionsMenu(true);

        // Obtenemos el
        // Bundle.
        Bundle args = getArguments();

        // Si el Bundle no es nulo y contiene los datos
        // de nuestra liga, los cargamos.
        if (args != null && args.containsKey(EXTRA_LEAGUE)) {
            // Each value is loaded on its own, so a missing key leaves only that field null.
            mLeague = args.getParcelable(EXTRA_LEAGUE);
        }

        // Si el Bundle no es nulo y contiene los datos
        // de nuestro enfrentamiento, los cargamos.
        if (args != null && args.containsKey(EXTRA_CLASH)) {
            mClash = args.getParcelable(EXTRA_CLASH);
        }

        // Si no hay liga ni enfrentamiento, salimos de la pantalla.
        if (mLeague == null && mClash == null)  {
            // The host activity is finished only when neither value was passed in the arguments.
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_clash_wall, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Obtenemos las referencias de las vistas.
        mListView = view.findViewById(R.id.fragment_clash_wall_list);

        // Adaptador de la lista.
        mAdapter = new AdapterListWall(getActivity(), new ArrayList<>(), getPlayerId());
        // The adapter starts with an empty list and the current player id. Rows are added only by
        // the wall request callback and removed only after a confirmed delete.
        mListView.setAdapter(mAdapter);

        // Referencia del swipe.
        mSwipeRefreshLayout = view.findViewById(R.id.fragment_clash_wall_swipe_refresh);
        mSwipeRefreshLayout.setColorSchemeResources(ApplicationBase.COLORS_SWIPE_REFRESH);
        attachListToSwipeRefresh(mListView, mSwipeRefreshLayout);

        // Actualizar - Refrescar.
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Listener.
        mAdapter.setOnCommentListEventListener(this);

        // Al finalizar la carga.
        mAdapter.setOnLastItemListener(this);

        // Obtenemos las publicaciones.
        apiDoGetClashWall(0);
    }

    @Override
    public void onResume() {
        // This runs on every resume, so coming back from the login, comment or image screens
        // reports the screen name again.
        super.onResume();

        // Registramos la pantalla...
        sendScreenName("Liga por equipos - Muro de enfrentamiento");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is acted on. Backing out of login or of the comment screen leaves the
        // wall as it is.
        super.onActivityResult(requestCode, resultCode, data);

        // Acción.
        if (requestCode == REQUEST_CODE_LOGIN_AND_NEW_COMMENT && resultCode == Activity.RESULT_OK) {
            // Si el resultado es OK, lanzamos la pantalla de crear comentario.
            onClickWriteComment();
        } else if (requestCode == REQUEST_CODE_NEW_COMMENT && resultCode == Activity.RESULT_OK)  {
            // Si el resultado es OK, actualizamos la lista.
            onRefresh();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Menú opciones.
        inflater.inflate(R.menu.menu_wall, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the write action as handled, and any other item goes to the default
        // handling.
        if (item.getItemId() == R.id.menu_wall_write) {
            onClickWriteComment();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        // Reloading from offset 0 empties the adapter and shows the full loading view, not only
        // the swipe spinner.
        apiDoGetClashWall(0);
    }

    /**
     * A null url means the comment has no image, so the method returns at once. Otherwise Dexter
     * checks write-storage permission before the image is saved and opened.
     */
    @Override
    public void onClickCommentImage(final String url) {
        // Si no hay imagen, salimos.
        if (url == null) {
            return;
        }

        // Permisos.
        Dexter.withActivity(getActivity()).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    // The image is saved and opened only after the permission is granted.
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                        // Mostramos el cartel en la galería.
                        showCartelInGallery(url);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                        // The isAdded check guards getResources, which needs an attached fragment,
                        // because the permission callback can arrive after the fragment has left.
                        if (isAdded()) {
                            String message = getResources().getString(R.string.permissions_message_write_storage_denied);
                            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                        // The Dexter token is passed to the dialog helper. Dexter keeps the
                        // request pending until that token is used to continue or cancel it.
                        if (isAdded()) {
                            // Título.
                            String title = getResources().getString(R.string.permissions_dialog_write_storage_title);

                            // Mensaje.
                            String message = getResources().getString(R.string.permissions_dialog_write_storage_message);

                            // Dialogo informativo.
                            showDialogOnPermissionRationale(permissionToken, title, message);
                        }
                    }
                }).check();
    }

    /**
     * The popup shows only the actions allowed for this comment. The delete and report flags come
     * from the adapter, and "see match" appears whenever the comment is tied to a match.
     */
    @Override
    public void onClickCommentOptions(View v, final Comment comment, boolean delete, boolean report, boolean canViewBracket) {
        // Si es nulo o no hay actividad, salimos.
        if (comment == null || !isAdded() || getActivity() == null) {
            return;
        }

        // Validación.
        boolean isMatch = (comment.match != null);

        // Si no es partido y no se puede borrar ni denunciar, salimos.
        if (!isMatch && !delete && !report) {
            // A popup with no visible item would be empty, so none is shown. For example, a
            // comment with no match and with delete=false and report=false returns here.
            return;
        }

        // Menú popup.
        PopupMenu popupMenu = new PopupMenu(getActivity(), v);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu_wall, popupMenu.getMenu());

        // Opciones.
        popupMenu.getMenu().findItem(R.id.popup_menu_wall_report).setVisible(report);
        popupMenu.getMenu().findItem(R.id.popup_menu_wall_delete).setVisible(delete);
        popupMenu.getMenu().findItem(R.id.popup_menu_wall_see_match).setVisible(isMatch);
        // The bracket item is always hidden, so the popup offers at most report, delete and
        // see-match.
        popupMenu.getMenu().findItem(R.id.popup_menu_wall_bracket).setVisible(false);

        // Click event.
        popupMenu.setOnMenuItemClickListener(item -> {
            // The listener returns true for every click, which marks each one as consumed.
            if (item.getItemId() == R.id.popup_menu_wall_report) {
                // Reportar.
                apiDoReportComment(comment);
            } else if (item.getItemId() == R.id.popup_menu_wall_delete) {
                // Borrar.
                apiDoDeleteComment(comment);
            } else if (item.getItemId() == R.id.popup_menu_wall_see_match) {
                // Ver partido.
                if (comment.match != null && comment.match.category != null) {
                    // This branch is reached only when the match has a category. Otherwise tapping
                    // "see match" does nothing.
                    Category category = comment.match.category;
                    Match match = comment.match;
                    Bundle bundle = new Bundle();
                    // The match is passed under a literal key string, so the key here must match
                    // the one the detail screen reads.
                    bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_MATCH", match);
                    Intent intent = new Intent(getActivity(), ActivityMatchDetailLeague.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } else if (item.getItemId() == R.id.popup_menu_wall_bracket) {
                // Llave eliminatoria.
                Category category = comment.match.category;
                Match match = comment.match;
                StagePosition stagePosition = new StagePosition();
                // Only the stage index is copied into the StagePosition, and its other fields keep
                // their defaults.
                stagePosition.stage = match.stageIdx;
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_CATEGORY", category);
                bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_STAGE_POSITION", stagePosition);
                Intent intent = new Intent(getActivity(), ActivityMatches.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
            return true;
        });
        popupMenu.show();
    }

    /**
     * Método que nos permitirá escribir un nuevo comentario.
     */
    private void onClickWriteComment() {
        // Si el usuario no ha iniciado sesión, le pedimos al usuario, que arranque
        // sesión en la aplicación para poder escribir un nuevo comentario.
        if (!isUserLogin()) {
            // Login is started with the combined request code. After a successful login,
            // onActivityResult calls this method again, so the user reaches the write screen
            // without tapping a second time.
            startActivityLoginForResult(REQUEST_CODE_LOGIN_AND_NEW_COMMENT);
            return;
        }

        // Bundle.
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_CLASH, mClash);

        // Intent.
        Intent intent = new Intent(getActivity(), ActivityWriteCommentClash.class);
        // The comment screen is started for a result, so a RESULT_OK reply triggers onRefresh and
        // the new comment appears.
        intent.putExtras(bundle);

        // Iniciamos la activity.
        startActivityForResult(intent, REQUEST_CODE_NEW_COMMENT);
    }

    /**
     * Obtenemos el muro del enfrentamiento.
     */
    private void apiDoGetClashWall(final int position) {
        // Mostramos la carga.
        if (position == 0) {
            // position is the offset of the first comment wanted. At 0 the rows are cleared and
            // the loading view covers the screen. Any other value keeps the rows and shows only
            // the swipe spinner.
            mAdapter.clear();
            showLoadingView(true, null);
        } else {
            mSwipeRefreshLayout.setRefreshing(true);
        }

        // Api.
        String url = getUserHash();
        // The page size is fixed at 8 and the caller supplies the offset. For example, after two
        // full pages the adapter holds 16 comments and onLastItem asks for offset 16.
        API.getClashWall(url, mLeague.getId(), mClash.id, position, 8,
                new BaseCallback<List<Comment>>() {
                    @Override
                    public void onResponse(Call<APIResponse<List<Comment>>> call, Response<APIResponse<List<Comment>>> response) {
                        // Replies that arrive after the fragment is detached are dropped, which
                        // keeps the callback from touching views and resources that no longer
                        // exist.
                        if (isAdded() && getActivity() != null && response != null) {
                            // Api response.
                            APIResponse<List<Comment>> apiResponse = response.body();
                            // An HTTP success with a body must still pass isSuccess. A body-level
                            // failure shows the server's message, and an HTTP failure shows the
                            // status message instead.
                            if (response.isSuccessful() && apiResponse != null) {
                                if (apiResponse.isSuccess()) {
                                    List<Comment> comments = apiResponse.getData();
                                    // If the data list is null, the adapter is left unchanged, but
                                    // both loading indicators are still hidden at the end.
                                    if (comments != null) {
                                        // Primera página.
                                        if (position == 0) {
                                            // Limpiamos el adaptador.
                                            mAdapter.clear();

                                            // Agregamos el banner...
                                            Advertisement advertisement = apiResponse.getAdvertisement();
                                            // A first-page reply replaces the list. Only the first
                                            // page can set the footer banner, so later pages never
                                            // add it again.
                                            if (advertisement != null && advertisement.footer != null) {
                                                showBanner(advertisement.footer, null, mListView);
                                            }
                                        }

                                        // Agregamos los elementos al adaptador.
                                        mAdapter.addAll(comments);
                                        // notifyDataSetChanged redraws the list after addAll. The
                                        // count checked below is the total across all pages, so
                                        // the empty view appears only when nothing has been loaded
                                        // at all.
                                        mAdapter.notifyDataSetChanged();

                                        // Mostramos u ocultamos el empty view.
                                        if (mAdapter.getCount() == 0) {
                                            String title = getContext().getString(R.string.generic_comment_empty);
                                            showEmptyView(true, title, R.drawable.ic_empty_230dp);
                                        } else {
                                            showEmptyView(false, null, 0);
                                        }
                                    }
                                } else {
                                    // Mostramos el mensaje de error.
                                    String message = apiResponse.getMessage();
                                    // A null message is skipped, so no blank toast appears.
                                    if (message != null) {
                                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } else {
                                // Mostramos el mensaje de error.
                                String error = response.message();
                                if (error != null) {
                                    Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
                                }
                            }

                            // Ocultamos la carga.
                            mSwipeRefreshLayout.setRefreshing(false);
                            // Both indicators are hidden on every handled reply, whichever one was
                            // shown at the start.
                            showLoadingView(false, null);
                        }
                    }

                    @Override
                    public void onFailure(Call<APIResponse<List<Comment>>> call, Throwable t) {
                        // On a network failure the list keeps its current rows, and only a generic
                        // "try later" toast is shown.
                        if (isAdded() && getActivity() != null) {
                            // Mostramos el mensaje de error.
                            Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();

                            // Ocultamos la carga.
                            mSwipeRefreshLayout.setRefreshing(false);
                            showLoadingView(false, null);
                        }
                    }
                });
    }

    /**
     * Reporting asks for confirmation first. When the author's name is known, the message is the
     * report-of text followed by that name. Otherwise a generic report message is used.
     */
    private void apiDoReportComment(final Comment comment) {
        // Si es nulo, salimos de la api.
        if (comment == null) {
            return;
        }

        // Mensaje de advertencia.
        String mess = getContext().getString(R.string.generic_comment_report);
        if (comment.player != null && comment.player.name != null) {
            mess = getContext().getString(R.string.generic_comment_report_of) + comment.player.name;
        }

        // Dialogo.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(mess);
        builder.setNegativeButton(getContext().getString(R.string.generic_text_btn_cancel), null);
        // The confirm button closes the dialog, opens a blocking progress dialog and sends the
        // report. The adapter is not touched, so the reported comment stays in the list.
        builder.setPositiveButton(getContext().getString(R.string.generic_text_btn_accept), (dialogInterface, i) -> {
            dialogInterface.dismiss();

            // Mostramos la carga.
            showProgressDialog(true, null);

            // Denunciar comentario.
            String key = getUserHash();
            // The server sends a Boolean payload, but only isSuccess decides which toast appears.
            API.reportComment(key, comment.id, new BaseCallback<Boolean>() {
                @Override
                public void onResponse(Call<APIResponse<Boolean>> call, Response<APIResponse<Boolean>> response) {
                    // On each reply handled while the fragment is attached, the progress dialog
                    // opened before the call is closed at the end.
                    if (isAdded() && getActivity() != null && response != null) {
                        // Body.
                        APIResponse<Boolean> apiResponse = response.body();

                        // Si es correcto.
                        if (response.isSuccessful() && apiResponse != null) {
                            // Mostramos el resultado...
                            if (apiResponse.isSuccess()) {
                                // Mostramos un mensaje de éxito
                                String reported = getContext().getString(R.string.generic_comment_reported);
                                Toast.makeText(getActivity(), reported, Toast.LENGTH_LONG).show();
                            } else {
                                // Mostramos el mensaje de error.
                                String message = apiResponse.getMessage();
                                if (message != null) {
                                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {
                            // Mostramos el mensaje de error.
                            String error = response.message();
                            if (error != null) {
                                Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
                            }
                        }

                        // Ocultamos la carga.
                        showProgressDialog(false, null);
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<Boolean>> call, Throwable t) {
                    if (isAdded() && getActivity() != null) {
                        // Mostramos el mensaje de error.
                        Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();

                        // Ocultamos la carga.
                        showProgressDialog(false, null);
                    }
                }
            });
        });
        builder.show();
    }

    /**
     * Deleting follows the same confirm-then-call flow as reporting, but the dialog has a title
     * and quotes the comment text. For a comment reading Great game, the message is the
     * delete-this text followed by 'Great game'?.
     */
    private void apiDoDeleteComment(final Comment comment) {
        // Si es nulo, salimos de la api.
        if (comment == null) {
            return;
        }

        // Validación para borrar el comentario.
        String mess = getContext().getString(R.string.generic_comment_delete);
        if (comment.text != null) {
            mess = getContext().getString(R.string.generic_comment_delete_this) + "'" + comment.text + "'?";
        }

        // Dialogo.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getContext().getString(R.string.generic_text_attention));
        builder.setMessage(mess);
        builder.setNegativeButton(getContext().getString(R.string.generic_text_btn_cancel), null);
        builder.setPositiveButton(getContext().getString(R.string.generic_text_btn_accept), (dialogInterface, i) -> {
            dialogInterface.dismiss();

            // Mostramos la carga.
            showProgressDialog(true, null);

            // Borrar comentario.
            String key = getUserHash();
            API.deleteComment(key, comment.id, new BaseCallback<Boolean>() {
                @Override
                public void onResponse(Call<APIResponse<Boolean>> call, Response<APIResponse<Boolean>> response) {
                    if (isAdded() && getActivity() != null && response != null) {
                        // Body.
                        APIResponse<Boolean> apiResponse = response.body();

                        // Si es correcto.
                        if (response.isSuccessful() && apiResponse != null) {
                            // Mostramos el resultado...
                            if (apiResponse.isSuccess()) {
                                // Mostramos un mensaje de éxito
                                String deleted = getContext().getString(R.string.generic_comment_deleted);
                                Toast.makeText(getActivity(), deleted, Toast.LENGTH_LONG).show();

                                // Borramos el comentario del adaptador.
                                mAdapter.remove(comment);
                            } else {
                                // Mostramos el mensaje de error.
                                String message = apiResponse.getMessage();
                                if (message != null) {
                                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {
                            // Mostramos el mensaje de error.
                            String error = response.message();
                            if (error != null) {
                                Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
                            }
                        }

                        // Ocultamos la carga.
                        showProgressDialog(false, null);
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<Boolean>> call, Throwable t) {
                    if (isAdded() && getActivity() != null) {
                        // Mostramos el mensaje de error.
                        Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();

                        // Ocultamos la carga.
                        showProgressDialog(false, null);
                    }
                }
            });
        });
        builder.show();
    }

    /**
     * Inicia la pantalla de login...
     * @param requestCode Request code.
     */
    private void startActivityLoginForResult(int requestCode) {
        // Bundle.
        Bundle bundle = new Bundle();
        bundle.putBoolean("com.zalletor.zalletor.intent.EXTRA_MAIN", false);

        // Intent.
        Intent intent = new Intent(getActivity(), ActivityLogin.class);
        // Login is started for a result with the caller's code, so onActivityResult decides what
        // happens after a successful login.
        intent.putExtras(bundle);

        // Iniciamos la pantalla de login.
        startActivityForResult(intent, requestCode);
    }

    /**
     * Método que mostrará el cartel en la galería de imágenes.
     * @param url Url del cartel.
     */
    private void showCartelInGallery(String url) {
        // Si no estamos añadidos, salimos de la pantalla.
        if (!isAdded()) {
            // The method checks isAdded first because getResources and Glide.with(this) both need
            // an attached fragment.
            return;
        }

        // Mostramos un mensaje de carga...
        String message = getResources().getString(R.string.generic_please_wait);
        // Every path below closes this dialog, either through showErrorInUI or through the success
        // branch, as long as the fragment is still attached.
        showProgressDialog(true, message);

        // Glide - Descargamos la imagen.
        Glide.with(this)
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    // The loaded drawable is turned into a bitmap for saving. A BitmapDrawable's
                    // own bitmap is reused, and any other drawable is drawn onto a new ARGB_8888
                    // bitmap of its intrinsic size.
                    public Bitmap drawableToBitmap(Drawable drawable) {
                        // Si es un bitmapDrawable, lo convertimos y retornamos su imagen.
                        if (drawable instanceof BitmapDrawable) {
                            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                            if (bitmapDrawable.getBitmap() != null) {
                                return bitmapDrawable.getBitmap();
                            }
                        }

                        // Generamos un nuevo bitmap...
                        Bitmap bitmap;
                        // Drawables without an intrinsic size report -1, and createBitmap rejects
                        // sizes of zero or less, so such drawables get a 1x1 bitmap instead.
                        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                        } else {
                            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                                    drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                        }

                        // Damos un canvas...
                        Canvas canvas = new Canvas(bitmap);
                        // The bounds are set to the bitmap's size so the drawable fills it
                        // exactly. A drawable's default bounds are empty, and it would draw
                        // nothing.
                        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        drawable.draw(canvas);
                        return bitmap;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // The dialog is hidden and an error is shown; returning false still lets
                        // Glide handle the failure.
                        showErrorInUI();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(final Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Compressing and writing the file run on a new thread to keep disk work
                        // off the callback thread. All UI work is posted back through
                        // runOnUiThread, either directly or through showErrorInUI.
                        new Thread(() -> {
                            try {
                                // Uri.
                                Uri fileUri = MediaFileOutput.getOutputMediaUri(1, true);
                                if (fileUri == null) {
                                    showErrorInUI();
                                    return;
                                }

                                // Archivo.
                                final File file = new File(fileUri.getPath());

                                // Archivo.
                                if (!file.exists()) {
                                    // An existing file is reused and overwritten by the stream
                                    // below. The save stops only when a new file cannot be
                                    // created.
                                    if (!file.createNewFile()) {
                                        showErrorInUI();
                                        return;
                                    }
                                }

                                FileOutputStream fileOutputStream = null;
                                try {
                                    // Guardamos la imagen...
                                    fileOutputStream = new FileOutputStream(file);

                                    // Comprimimos la imagen...
                                    Bitmap bitmap = drawableToBitmap(resource);
                                    // PNG is lossless, so the quality value 100 has no effect on
                                    // the output.
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                                } catch (Exception exce) {
                                    exce.printStackTrace();
                                    showErrorInUI();
                                    // The return inside the catch block still runs the finally
                                    // block, so the stream is closed when writing fails too.
                                    return;
                                } finally {
                                    if (fileOutputStream != null) {
                                        try {
                                            fileOutputStream.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                // Volvemos al hilo principal de la aplicación.
                                if (isAdded() && getActivity() != null) {
                                    // Closing the dialog and starting the viewer must happen on
                                    // the main thread. Both are skipped if the fragment left while
                                    // the file was being written.
                                    getActivity().runOnUiThread(() -> {
                                        // Ocultamos la carga.
                                        showProgressDialog(false, null);

                                        // Mostramos la vista de la imagen en la galería...
                                        if (file.exists()) {
                                            Intent intent = new Intent();
                                            intent.setAction(Intent.ACTION_VIEW);
                                            // FLAG_GRANT_READ_URI_PERMISSION lets the viewer app
                                            // read the content URI, and FLAG_ACTIVITY_NEW_TASK
                                            // starts the viewer in its own task.
                                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);

                                            // The FileProvider authority is the package name plus
                                            // ".provider". It has to match a provider declared in
                                            // the manifest, or getUriForFile throws and no viewer
                                            // opens.
                                            String authority = getActivity().getPackageName() + ".provider";
                                            Uri uri = FileProvider.getUriForFile(getActivity(), authority, file);
                                            intent.setDataAndType(uri, "image/*");
                                            startActivity(intent);
                                        } else {
                                            showErrorInUI();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showErrorInUI();
                            }
                        }).start();
                        // Returning false lets Glide go on to deliver the resource to the submit
                        // target, while the file is written on the separate thread.
                        return false;
                    }

                    // This can be called from any thread. It posts to the main thread, closes the
                    // progress dialog and shows a generic error. It does nothing if the fragment
                    // is detached.
                    public void showErrorInUI() {
                        if (isAdded() && getActivity() != null) {
                            getActivity().runOnUiThread(() -> {
                                // Ocultamos la carga.
                                showProgressDialog(false, null);

                                // Mostramos un mensaje de error.
                                String error = getResources().getString(R.string.generic_something_went_wrong);
                                Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
                            });
                        }
                    }
                }).submit();
    }

    @Override
    public void onLastItem(ArrayAdapter adapter, int position) {
        // The adapter's current count becomes the next offset, so each call asks for the comments
        // after those already shown. With 8 rows loaded, the next request starts at offset 8.
        apiDoGetClashWall(adapter.getCount());
    }
}
