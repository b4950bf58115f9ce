/*
 * Shows one match: a header view with the match and its category above a paged list of comments,
 * with a button to write a comment. The match and category come from the intent extras, and the
 * activity finishes at once if either is missing. After setup, onRefresh restarts result polling
 * and loads the first comment page, while apiDoGetMatch fetches the full match and replaces mMatch
 * with it. While the match has status 1, a ThreadLoop subclass repeatedly asks for results and
 * redraws the header; the loop is started on resume and refresh and stopped on pause. Comment
 * actions (write, report, delete, open image) go through login, confirmation dialogs, a permission
 * check or a background download before any request.
 */
package com.zalletor.zalletor.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.core.content.FileProvider;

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
import com.melnykov.fab.FloatingActionButton;
import com.zalletor.zalletor.ActivityBase;
import com.zalletor.zalletor.ApplicationBase;
import com.zalletor.zalletor.LinkGenerate;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.ArrayAdapterBase;
import com.zalletor.zalletor.adapter.listview.AdapterListComment;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.model.Advertisement;
import com.zalletor.zalletor.model.Category;
import com.zalletor.zalletor.model.Comment;
import com.zalletor.zalletor.model.Match;
import com.zalletor.zalletor.model.User;
import com.zalletor.zalletor.utils.MediaFileOutput;
import com.zalletor.zalletor.utils.ThreadLoop;
import com.zalletor.zalletor.view.HeaderListMatchDetailView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ActivityMatchDetail extends ActivityBase
		implements SwipeRefreshLayout.OnRefreshListener, AdapterListComment.OnCommentListEventListener,
		ArrayAdapterBase.OnLastItemListener
{
	private static final String TAG = ActivityMatchDetail.class.getSimpleName();

	/**
	 * Extra keys that this activity reads in getDataFromExtras and also passes to the editor,
	 * complaint and comment-writing activities it starts.
	 */
	public static final String EXTRA_MATCH = "com.zalletor.zalletor.intent.EXTRA_MATCH";
	public static final String EXTRA_CATEGORY = "com.zalletor.zalletor.intent.EXTRA_CATEGORY";

	/**
	 * Request codes that onActivityResult uses to tell a finished login (which resumes writing a
	 * comment) from a posted comment (which reloads the list).
	 */
	private final static int REQUEST_CODE_NEW_COMMENT = 0;
	private final static int REQUEST_CODE_LOGIN_AND_START_NEW_COMMENT = 1;

	HeaderListMatchDetailView mHeaderListView;
	AdapterListComment mAdapter;
	SwipeRefreshLayout mSwipeRefreshLayout;
	ListView mListView;
	/**
	 * Assigned only in onCreateOptionsMenu; apiDoGetMatch shows it when the server marks the match
	 * as open to complaints.
	 */
	MenuItem menuItemComplaint;

	/**
	 * Starts as the parcel from the extras and is replaced by the server copy in apiDoGetMatch;
	 * its id keys every request and its status decides whether polling runs.
	 */
	Match mMatch;
	Category mCategory;

	/**
	 * At most one live loop: startTLUpdateResult cancels any previous instance before creating a
	 * new one, and stopTLUpdateResult nulls the field after cancelling.
	 */
	TLUpdateResult	mTLUpdateResults;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_match_detail);

		setToolbarBackVisible(true);
		clearBarTitle();

		// Extras are checked before any view is built, so the header, adapter and requests below
		// never see a null match or category.
		if(!getDataFromExtras())
		{
			finish();
			return;
		}

		// Stays null when nobody is logged in or no user is stored; the adapter receives it as
		// given.
		Long idPlayer = null;

		if(isUserLogin())
		{
			User user = getUser(true);

			if(user != null)
				idPlayer = user.playerId;
		}

		mHeaderListView = new HeaderListMatchDetailView(this);
		mHeaderListView.setMatch(mMatch, mCategory, true);

		mAdapter = new AdapterListComment(this, new ArrayList<>(), idPlayer);
		mAdapter.setOnCommentListEventListener(this);
		mAdapter.setOnLastItemListener(this);

		mListView = (ListView) findViewById(R.id.activity_match_detail_list);

		// On older platform versions ListView accepts header views only while no adapter is set,
		// so the adapter is cleared, the header added, then the adapter set.
		mListView.setAdapter(null);
		mListView.addHeaderView(mHeaderListView);
		mListView.setAdapter(mAdapter);

		FloatingActionButton button = (FloatingActionButton)findViewById(R.id.activity_match_detail_btn_write);

		button.setOnClickListener((v) -> onClickWriteComment());
		button.setImageResource(R.drawable.ic_pencil_white_24dp);

		mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_match_detail_swipe_refresh);

		mSwipeRefreshLayout.setColorSchemeResources(ApplicationBase.COLORS_SWIPE_REFRESH);

		attachListToSwipeRefresh(mListView, mSwipeRefreshLayout);

		mSwipeRefreshLayout.setOnRefreshListener(this);

		// Both calls turn the swipe spinner on, and each response turns it off, so the spinner
		// stops when the first of the two answers arrives.
		onRefresh();
		apiDoGetMatch();
	}

	@Override
	public void onRefresh()
	{
		// Offset 0 makes apiDoGetComments clear the adapter on success, so a pull-to-refresh
		// replaces the list instead of appending to it.
		startTLUpdateResult();
		apiDoGetComments(0);
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// onPause cancelled the loop, so it is restarted here; on first launch onCreate already
		// started one, and startTLUpdateResult replaces it instead of running two.
		startTLUpdateResult();

		sendScreenName("Detalle partido");
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		stopTLUpdateResult();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// After a successful login onClickWriteComment runs again, and since the user is now
		// logged in it opens the writer; a cancelled login does nothing.
		if(requestCode == REQUEST_CODE_LOGIN_AND_START_NEW_COMMENT && resultCode == RESULT_OK)
			onClickWriteComment();

		else if(requestCode == REQUEST_CODE_NEW_COMMENT && resultCode == RESULT_OK)
			onRefresh();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.menu_match_detail, menu);

		// The share item is forced visible here, while the complaint item is only stored and stays
		// as the menu resource defines it until the match response arrives.
		getMenuItem(R.id.action_share).setVisible(true);
		menuItemComplaint = getMenuItem(R.id.action_complaint);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == R.id.action_share)
		{
			// The share link is built from the match id only.
			LinkGenerate.generator(LinkGenerate.LinkType.MATCH_TOURNAMENT, String.valueOf(mMatch.id), this);

			return true;
		}

		else if (item.getItemId() == R.id.menu_match_detail_edit)
		{
			// The editor receives both category and match; the edit item itself is shown or hidden
			// by the polling in apiDoGetMatchResult.
			Bundle bundle = new Bundle();
			bundle.putParcelable(EXTRA_CATEGORY, mCategory);
			bundle.putParcelable(EXTRA_MATCH, mMatch);

			Intent intent = new Intent(this, ActivityMatchEditor.class);
			intent.putExtras(bundle);

			startActivity(intent);

			return true;
		}

		else if (item.getItemId() == R.id.action_complaint)
		{
			// The complaint screen receives only the match, not the category.
			Intent intent = new Intent(this, ActivityComplaint.class);

			Bundle bundle = new Bundle();
			bundle.putParcelable(EXTRA_MATCH, mMatch);
			intent.putExtras(bundle);

			startActivity(intent);
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onLastItem(ArrayAdapter adapter, int lastItemPosition)
	{
		// The current count is the next offset: with 30 comments loaded, the next page is
		// requested from offset 30 and appended.
		if(mAdapter != null)
			apiDoGetComments(mAdapter.getCount());
	}

	@Override
	public void onClickCommentImage(final String photoUrl)
	{
		// A comment without a photo does nothing; otherwise storage write permission is checked
		// first because the image is saved to a file before it is viewed.
		if(photoUrl == null)
			return;

		Dexter.withActivity(this).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
				.withListener(new PermissionListener()
				{
					@Override
					public void onPermissionGranted(PermissionGrantedResponse response)
					{
						// Only a granted permission leads to the download; a denial shows a toast,
						// and the rationale case shows the base dialog, which receives the token
						// so the request can continue.
						showCartelInGallery(photoUrl);
					}

					@Override
					public void onPermissionDenied(PermissionDeniedResponse response)
					{
						if(!isFinishing())
						{
							String message = getResources().getString(R.string.permissions_message_write_storage_denied);
							Toast.makeText(ActivityMatchDetail.this, message, Toast.LENGTH_LONG).show();
						}
					}

					@Override
					public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token)
					{
						if(!isFinishing())
						{
							String title 	= getResources().getString(R.string.permissions_dialog_write_storage_title);
							String message 	= getResources().getString(R.string.permissions_dialog_write_storage_message);

							showDialogOnPermissionRationale(token, title, message);
						}
					}
				}).check();
	}

	@Override
	public void onClickCommentOptions(View view, final Comment comment, boolean showDelete, boolean showReport)
	{
		if(comment == null)
			return;

		PopupMenu popup = new PopupMenu(this, view);

		popup.getMenuInflater().inflate(R.menu.popup_menu_match_comment, popup.getMenu());

		// The adapter decides which of the two actions apply to this comment; each one only opens
		// a confirmation dialog before any request is sent.
		popup.getMenu().findItem(R.id.menu_popup_match_comment_report).setVisible(showReport);
		popup.getMenu().findItem(R.id.menu_popup_match_comment_delete).setVisible(showDelete);

		popup.setOnMenuItemClickListener((item) ->
         {
             int id = item.getItemId();

             if(id == R.id.menu_popup_match_comment_report)
				 apiDoReportComment(comment);

             else if(id == R.id.menu_popup_match_comment_delete)
	             apiDoDeleteComment(comment);

             return true;
         });

		popup.show();
	}

	/**
	 * Loads the image with Glide, writes it as a PNG on a background thread and opens it in an
	 * external viewer. The progress dialog shown here is hidden on every outcome except when the
	 * activity is finishing.
	 */
	private void showCartelInGallery(String urlFile)
	{
		if(isFinishing())
			return;

		showProgressDialog(true, getResources().getString(R.string.generic_please_wait));

		// submit() with no target only loads the resource, and the listener does all the work; a
		// failed load hides the progress and shows the generic error toast.
		Glide.with(this).load(urlFile).listener(new RequestListener<Drawable>()
		{
			@Override
			public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
			{
				showErrorInUI();
				return false;
			}

			@Override
			public boolean onResourceReady(final Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
			{
				// File writing and bitmap compression run on a plain thread off the UI thread;
				// every UI change below goes back through runOnUiThread.
				new Thread(() ->
                 {
                     try
                     {
                         // A null uri from the helper aborts with the error toast before any file
                         // is touched.
                         Uri outputFileUri = MediaFileOutput.getOutputMediaUri(1, true);

                         if(outputFileUri == null)
                         {
                             showErrorInUI();
                             return;
                         }

                         final File file = new File(outputFileUri.getPath());

                         if(!file.exists())
                         {
                             // An existing file is reused and overwritten; if it is missing and
                             // cannot be created, the flow stops with an error.
                             if(!file.createNewFile())
                             {
                                 showErrorInUI();
                                 return;
                             }
                         }

                         FileOutputStream out = null;

                         try
                         {
                             out = new FileOutputStream(file);
                             // PNG is lossless, so the quality argument of 100 has no effect on
                             // the output.
                             drawableToBitmap(resource).compress(Bitmap.CompressFormat.PNG, 100, out);
                         }

                         catch(Exception e)
                         {
                             e.printStackTrace();
                             // A failed write deletes the file, so the exists check on the UI
                             // thread reports the error instead of opening a partial image.
                             file.delete();
                         }

                         finally
                         {
                             try
                             {
                                 if(out != null)
                                     out.close();
                             }

                             catch(IOException e)
                             {
                                 e.printStackTrace();
                             }
                         }

                         if(!isFinishing())
                         {
                             runOnUiThread(() ->
                              {
                                  showProgressDialog(false, null);

                                  // File existence is the only success signal passed from the
                                  // worker thread back to the UI.
                                  if(!file.exists())
                                      showErrorInUI();

                                  else
                                  {
                                      Intent intent = new Intent();
                                      intent.setAction(Intent.ACTION_VIEW);

                                      // From Android 7 a file uri may not leave the app: the viewer gets a content uri and reads it through the grant
                                      Uri uri = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(ActivityMatchDetail.this, getPackageName() + ".provider", file) : Uri.fromFile(new File(file.getPath()));
                                      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                      intent.setDataAndType(uri, "image/*");

                                      startActivity(intent);
                                  }
                             });
                         }
                     }

                     catch(Exception e)
                     {
                         e.printStackTrace();
                         showErrorInUI();
                     }
			    }).start();

				// Returning false lets Glide finish its own handling; the worker thread keeps the
				// drawable reference it needs.
				return false;
			}

			// Can be called from Glide callbacks or the worker thread, because it switches to the
			// UI thread itself, and it does nothing once the activity is finishing.
			public void showErrorInUI()
			{
				if(isFinishing())
					return;

				runOnUiThread(() ->
				{
					showProgressDialog(false, null);

					String message = getResources().getString(R.string.generic_something_went_wrong);
					Toast.makeText(ActivityMatchDetail.this, message, Toast.LENGTH_LONG).show();
				});
			}

			// A BitmapDrawable that holds a bitmap is returned as is; any other drawable is drawn
			// onto a new ARGB_8888 bitmap of its intrinsic size. A drawable with no intrinsic
			// size, such as a color drawable reporting -1, gets a 1x1 bitmap.
			public Bitmap drawableToBitmap(Drawable drawable)
			{
				if (drawable instanceof BitmapDrawable)
				{
					BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;

					if(bitmapDrawable.getBitmap() != null)
						return bitmapDrawable.getBitmap();
				}

				Bitmap bitmap = null;

				if(drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0)
					bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888); // Single color bitmap will be created of 1x1 pixel

				else
					bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

				Canvas canvas = new Canvas(bitmap);
				// Bounds must match the canvas, or the drawable draws with its old or empty bounds
				// and the bitmap stays blank.
				drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
				drawable.draw(canvas);

				return bitmap;
			}
		}).submit();
	}

	private boolean getDataFromExtras()
	{
		Bundle extras = getIntent().getExtras();

		// Both extras are optional reads; the result is true only when both parcels were present
		// and non-null.
		if(extras != null && extras.containsKey(EXTRA_CATEGORY))
			mCategory = extras.getParcelable(EXTRA_CATEGORY);

		if(extras != null && extras.containsKey(EXTRA_MATCH))
			mMatch = extras.getParcelable(EXTRA_MATCH);

		return mMatch != null && mCategory != null;
	}

	private void onClickWriteComment()
	{
		// A logged-out user goes to login first, and the login result brings the flow back here
		// through onActivityResult.
		if(isUserLogin())
		{
			Bundle bundle = new Bundle();

			bundle.putParcelable(EXTRA_MATCH, mMatch);

			Intent intent = new Intent(this, ActivityWriteCommentInMatch.class);
			intent.putExtras(bundle);

			startActivityForResult(intent, REQUEST_CODE_NEW_COMMENT);
		}

		else
			startActivityLoginForResult(REQUEST_CODE_LOGIN_AND_START_NEW_COMMENT);
	}

	private void apiDoReportComment(final Comment comment)
	{
		if(comment == null)
			return;

		String text = getString(R.string.generic_comment_report);

		// The question names the comment's author when the player and name are known, otherwise it
		// uses the generic text.
		if(comment.player != null && comment.player.name != null)
			text = getString(R.string.generic_comment_report_of) + " " + comment.player.name + "?";

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(text);
		builder.setNegativeButton(getString(R.string.generic_text_btn_cancel), null);

		builder.setPositiveButton(getString(R.string.generic_text_btn_accept), (dialog, which) ->
         {
             dialog.dismiss();

             showProgressDialog(true, null);

             API.reportComment(getUserHash(), comment.id, new BaseCallback<Boolean>()
             {
                 @Override
                 public void onResponse(Call<APIResponse<Boolean>> call, Response<APIResponse<Boolean>> response)
                 {
                     // A finishing activity returns without hiding the progress dialog; an
                     // unsuccessful HTTP response or a null body shows no message but still hides
                     // it.
                     if(isFinishing())
						 return;

                     APIResponse<Boolean> responseBody = response.body();

                     if(response.isSuccessful() && responseBody != null)
                     {
                         if(responseBody.isSuccess())
							 Toast.makeText(ActivityMatchDetail.this, getString(R.string.generic_comment_reported), Toast.LENGTH_LONG).show();

                         else
                         {
                             String message = responseBody.getMessage();
                             if(message != null)
                                Toast.makeText(ActivityMatchDetail.this, message, Toast.LENGTH_LONG).show();
                         }
                     }

                     showProgressDialog(false, null);
                 }

                 @Override
                 public void onFailure(Call<APIResponse<Boolean>> call, Throwable t)
                 {
                     if(!isFinishing())
                     {
	                     Toast.makeText(ActivityMatchDetail.this, getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
	                     showProgressDialog(false, null);
                     }
                 }
             });
         });

		builder.show();
	}

	private void apiDoDeleteComment(final Comment comment)
	{
		if(comment == null)
			return;

		String text = getString(R.string.generic_comment_delete);

		// The confirmation quotes the comment text when there is one, otherwise it uses the
		// generic question.
		if(comment.text != null)
			text = getString(R.string.generic_comment_delete_this) + "\'" + comment.text + "\'?";

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.generic_text_attention));
		builder.setMessage(text);
		builder.setNegativeButton(getString(R.string.generic_text_btn_cancel), null);

		builder.setPositiveButton(getString(R.string.generic_text_btn_accept), (dialog, which) ->
         {
             dialog.dismiss();

             showProgressDialog(true, null);

             API.deleteComment(getUserHash(), comment.id, new BaseCallback<Boolean>()
             {
                 @Override
                 public void onResponse(Call<APIResponse<Boolean>> call, Response<APIResponse<Boolean>> response)
                 {
                     if(isFinishing())
                         return;

                     APIResponse<Boolean> responseBody = response.body();

                     if(response.isSuccessful() && responseBody != null)
                     {
                         if(responseBody.isSuccess())
                         {
	                         Toast.makeText(ActivityMatchDetail.this, getString(R.string.generic_comment_deleted), Toast.LENGTH_LONG).show();
                             // On success the comment is removed from the adapter locally, with no
                             // reload of the list.
                             mAdapter.remove(comment);
                         }

                         else
                         {
                             String message = responseBody.getMessage();

                             if(message != null)
	                             Toast.makeText(ActivityMatchDetail.this, message, Toast.LENGTH_LONG).show();
                         }
                     }

                     else
	                     Toast.makeText(ActivityMatchDetail.this, R.string.generic_something_went_wrong_trying_latter, Toast.LENGTH_LONG).show();

                     showProgressDialog(false, null);
                 }

                 @Override
                 public void onFailure(Call<APIResponse<Boolean>> call, Throwable t)
                 {
                     if(!isFinishing())
                     {
	                     Toast.makeText(ActivityMatchDetail.this, getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
	                     showProgressDialog(false, null);
                     }
                 }
             });
         });

		builder.show();
	}

	/**
	 * Loads one page of 30 comments starting at offSet. Offset 0 clears the list first; any other
	 * offset appends. A successful response with a null list leaves the adapter unchanged.
	 */
	private void apiDoGetComments(final int offSet)
	{
		mSwipeRefreshLayout.setRefreshing(true);

		API.getComments(getUserHash(), mMatch, offSet, 30, new BaseCallback<List<Comment>>()
		{
			@Override
			public void onResponse(Call<APIResponse<List<Comment>>> call, Response<APIResponse<List<Comment>>> response)
			{
				if(isFinishing())
					return;

				APIResponse<List<Comment>> responseBody = response.body();

				if(response.isSuccessful() && responseBody != null)
				{
					if(responseBody.isSuccess())
					{
						List<Comment> list = responseBody.getData();

						if(list != null)
						{
							if(offSet == 0)
								mAdapter.clear();

							mAdapter.addAll(list);
							mAdapter.notifyDataSetChanged();

							// The empty view depends on the adapter's total count after merging,
							// so an empty later page does not show it while earlier comments
							// remain.
							if(mAdapter.getCount() == 0)
								showEmptyView(true, getString(R.string.generic_comment_empty), 0);

							else
								showEmptyView(false, null, 0);
						}
					}

					else
					{
						String message = responseBody.getMessage();
						if(message != null)
							Toast.makeText(ActivityMatchDetail.this, message, Toast.LENGTH_LONG).show();
					}
				}

				// Every non-finishing response stops the spinner and hides the loading view,
				// including unsuccessful ones.
				mSwipeRefreshLayout.setRefreshing(false);
				showLoadingView(false, null);
			}

			@Override
			public void onFailure(Call<APIResponse<List<Comment>>> call, Throwable t)
			{
				if(!isFinishing())
				{
					Toast.makeText(ActivityMatchDetail.this, getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();

					mSwipeRefreshLayout.setRefreshing(false);
					showLoadingView(false, null);
				}
			}
		});
	}

	private void apiDoGetMatch()
	{
		// Also turns on the full loading view, which only this request and the comment request
		// turn off.
		if(mMatch == null || mCategory == null)
			return;

		mSwipeRefreshLayout.setRefreshing(true);
		showLoadingView(true, null);

		API.getMatch(getUserHash(), mMatch.id, null, new BaseCallback<Match>()
		{
			@Override
			public void onResponse(Call<APIResponse<Match>> call, Response<APIResponse<Match>> response)
			{
				if(isFinishing())
					return;

				APIResponse<Match> responseBody = response.body();

				if(response.isSuccessful() && responseBody != null)
				{
					if(responseBody.isSuccess())
					{
						Match match = responseBody.getData();

						if(match != null)
						{
							// The server copy replaces the extras parcel, so later polling checks
							// and request ids use the fresh match.
							mMatch = match;
							mHeaderListView.setMatch(mMatch, mCategory, false);

							// IS REPORT ABLE?
							if(match.isAbleToComplaint)
								menuItemComplaint.setVisible(true);
						}
					}

					else
					{
						String message = responseBody.getMessage();
						if(message != null)
							Toast.makeText(ActivityMatchDetail.this, message, Toast.LENGTH_LONG).show();
					}

					// ADVERTISEMENT
					Advertisement advertisement = responseBody.getAdvertisement();

					if(advertisement != null && advertisement.footer != null)
						showBanner(advertisement.footer, null);
				}

				mSwipeRefreshLayout.setRefreshing(false);
				showLoadingView(false, null);
			}

			@Override
			public void onFailure(Call<APIResponse<Match>> call, Throwable t)
			{
				if(!isFinishing())
				{
					Toast.makeText(ActivityMatchDetail.this, getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();

					mSwipeRefreshLayout.setRefreshing(false);
					showLoadingView(false, null);
				}
			}
		});
	}

	//==========================================================================================================================
	// UPDATE RESULTS
	//==========================================================================================================================
	private void startTLUpdateResult()
	{
		// Stopping first keeps at most one loop alive across repeated onRefresh and onResume
		// calls; a match whose status is not 1 ends with no loop at all.
		stopTLUpdateResult();

		if(mMatch != null && mMatch.status == 1)
		{
			mTLUpdateResults = new TLUpdateResult();
			mTLUpdateResults.start();
		}
	}

	private void stopTLUpdateResult()
	{
		if(mTLUpdateResults != null)
		{
			mTLUpdateResults.cancel();
			mTLUpdateResults = null;
		}
	}

	private void startActivityLoginForResult(int requestCode)
	{
		Bundle bundle = new Bundle();
		// The login screen is opened with this extra set to false and returns through
		// onActivityResult with the given request code.
		bundle.putBoolean("com.zalletor.zalletor.intent.EXTRA_MAIN", false);

		Intent intent = new Intent(this, ActivityLogin.class);
		intent.putExtras(bundle);

		startActivityForResult(intent, requestCode);
	}

	/**
	 * Built with this activity and the argument 20; each tick that reaches onLoopUiThread requests
	 * the latest match results.
	 */
	private class TLUpdateResult extends ThreadLoop
	{
		public TLUpdateResult()
		{
			super(ActivityMatchDetail.this, 20);
		}

		@Override
		public void onLoopUiThread()
		{
			super.onLoopUiThread();

			apiDoGetMatchResult();
		}
	}

	private void apiDoGetMatchResult()
	{
		// mMatch is dereferenced without a check; the loop is only created when mMatch is
		// non-null.
		API.getMatchResults(getUserHash(), mMatch.id, new BaseCallback<Match>()
		{
			@Override
			public void onResponse(Call<APIResponse<Match>> call, Response<APIResponse<Match>> response)
			{
				if(isFinishing())
					return;

				APIResponse<Match> responseBody = response.body();

				if(response.isSuccessful() && responseBody != null)
				{
					if(responseBody.isSuccess())
					{
						Match matchResult = responseBody.getData();

						if(matchResult != null)
						{
							// Edit is offered when the server allows it or when the current player
							// is the one recorded as editing; the item may be null before the menu
							// exists.
							MenuItem item = getMenuItem(R.id.menu_match_detail_edit);

							if(item != null)
								item.setVisible(matchResult.edit || getPlayerId() == matchResult.playerEditing);

							// SI MARCO LOS JUGADORES PRESENTES LOCALMENTE, ME LA GUARDO ASI EL USUARIA NO SE TIENE QUE VOLVER A TILDAR
							matchResult.team1Presented = mMatch.team1Presented;
							matchResult.team2Presented = mMatch.team2Presented;

							// mMatch is not reassigned here, so each poll copies the presented
							// flags from the match held by the activity and the header shows the
							// polled copy.
							mHeaderListView.setMatch(matchResult, mCategory, true);
						}
					}

					else
					{
						String message = responseBody.getMessage();
						if(message != null)
							Toast.makeText(ActivityMatchDetail.this, message, Toast.LENGTH_LONG).show();
					}
				}
			}

			@Override
			public void onFailure(Call<APIResponse<Match>> call, Throwable t)
			{
				// Polling failures only show a toast and leave the loop running, so the next tick
				// tries again.
				if(!isFinishing())
					Toast.makeText(ActivityMatchDetail.this, getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
			}
		});
	}
}
