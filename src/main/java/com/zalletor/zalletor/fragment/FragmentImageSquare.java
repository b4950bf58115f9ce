/*
 * Displays one image, whose URL is passed in the fragment arguments, in a square view with a logo
 * placeholder. A tap asks for storage-write permission through Dexter. Once permission is granted,
 * Glide loads the image again as a Drawable, and a background thread writes it as a PNG to a file
 * obtained from MediaFileOutput. The file is then opened in an external viewer through a
 * FileProvider URI. A progress dialog shown before loading is dismissed on the UI thread on both
 * the success and error paths.
 */
package com.zalletor.zalletor.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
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
import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.utils.MediaFileOutput;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FragmentImageSquare extends FragmentBase implements View.OnClickListener {

  /**
   * Argument key written by newInstance and read back in onCreate.
   */
  private static final String EXTRA_IMAGE = "com.zalletor.zalletor.intent.EXTRA_IMAGE";

  //region Variables

  String mImageUrl;

  ImageView mIVImage;

  //endregion

  public static FragmentImageSquare newInstance(String image) {

    Bundle args = new Bundle();
    args.putString(EXTRA_IMAGE, image);

    FragmentImageSquare fragment = new FragmentImageSquare();
    fragment.setArguments(args);

    return fragment;
  }

  //region Inherited Methods

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Without arguments or without this key, mImageUrl stays null and onClick ignores taps.
    Bundle safeArgs = getArguments();
    if (safeArgs != null) {
      if (safeArgs.containsKey(EXTRA_IMAGE)) {
        mImageUrl = safeArgs.getString(EXTRA_IMAGE);
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_image_square, container, false);

    mIVImage = view.findViewById(R.id.fragment_image_square_iv_image);
    mIVImage.setOnClickListener(this);

    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The placeholder logo remains until the image at mImageUrl is loaded.
    RequestBuilder<Drawable> builderThumbnail = Glide.with(this)
        .load(mImageUrl)
        .placeholder(R.drawable.img_logo);
    builderThumbnail.into(mIVImage);
  }

  //endregion

  //region Callbacks

  @Override
  public void onClick(View view) {
    if (mImageUrl == null) {
      return;
    }

    requestPermissionsAndShowImage();
  }

  //endregion

  //region Auxiliary Methods

  private void requestPermissionsAndShowImage() {
    // Dexter routes the outcome to one of three callbacks. Only a grant leads to saving and
    // opening the image. A denial shows a toast, and the rationale case shows a dialog holding the
    // token so the request can continue.
    Dexter.withActivity(getActivity()).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new PermissionListener() {
      @Override
      public void onPermissionGranted(PermissionGrantedResponse response) {
        showCartelInGallery();
      }

      @Override
      public void onPermissionDenied(PermissionDeniedResponse response) {
        if (isAdded() && getActivity() != null) {
          String message = getResources().getString(R.string.permissions_message_write_storage_denied);
          Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
        }
      }

      @Override
      public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        if (isAdded() && getActivity() != null) {
          String title = getResources().getString(R.string.permissions_dialog_write_storage_title);
          String body = getResources().getString(R.string.permissions_dialog_write_storage_message);
          showDialogOnPermissionRationale(token, title, body);
        }
      }
    }).check();
  }

  private void showCartelInGallery() {
    // Skips everything if the fragment is detached or the activity is finishing, since the dialog
    // and Glide both need a live host.
    if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
      showProgressDialog(true, getResources().getString(R.string.generic_please_wait));

      // Loads the image with no view target, only to obtain the Drawable; submit() starts the
      // request and the listener receives the result.
      Glide.with(this).load(mImageUrl).listener(
          new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(
                GlideException when,
                Object model,
                Target<Drawable> target,
                boolean isFirstResource) {
              showErrorInUI();
              return false;
            }

            @Override
            public boolean onResourceReady(
                final Drawable resource,
                Object model,
                Target<Drawable> target,
                DataSource dataSource,
                boolean isFirstResource) {

              // File creation and PNG compression do disk I/O, so they run on a new thread.
              // Returning false below lets Glide finish its own delivery as usual.
              new Thread(
                  () -> {
                    File photo;
                    try {
                      Uri uri = MediaFileOutput.getOutputMediaUri(1, true);
                      // A null URI means no output location was available, which is reported as an
                      // error.
                      if (uri == null) {
                        showErrorInUI();
                        return;
                      }

                      photo = new File(uri.getPath());
                      // An existing file at that path is reused and overwritten by the stream
                      // below.
                      if (photo.exists() == false) {
                        boolean result = photo.createNewFile();
                        if (!result) {
                          showErrorInUI();
                          return;
                        }
                      }

                      FileOutputStream fos = null;
                      try {
                        fos = new FileOutputStream(photo);
                        Bitmap finalBitmap = drawableToBitmap(resource);
                        // PNG is lossless, so the quality value 100 is ignored. A failed
                        // compression or any exception deletes the partial file, and the later
                        // exists() check then turns into an error message.
                        if (!finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                          photo.delete();
                        }
                      } catch (Exception error) {
                        error.printStackTrace();
                        photo.delete();
                      } finally {
                        // The stream is closed in every case; a close failure is only logged and
                        // does not change the outcome.
                        if (fos != null) {
                          try {
                            fos.close();
                          } catch (IOException error) {
                            error.printStackTrace();
                          }
                        }
                      }

                      // Results must go back to the main thread for the dialog and startActivity,
                      // and only while the host is still alive.
                      if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
                        getActivity().runOnUiThread(
                            () -> {
                              showProgressDialog(false, null);

                              if (photo.exists()) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                // Viewer apps receive a content URI under the "<package>.provider"
                                // authority with a read grant, rather than the raw file path.
                                intent.setDataAndType(FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", photo), "image/*");
                                startActivity(intent);
                              } else {
                                showErrorInUI();
                              }
                            });
                      }
                    } catch (Exception error) {
                      error.printStackTrace();
                      showErrorInUI();
                    }
                  })
                  .start();
              return false;
            }

            // Returns the drawable's own bitmap when it has one. Otherwise it draws the drawable
            // into a new ARGB_8888 bitmap of its intrinsic size (for example, a 200x300 drawable
            // gives a 200x300 bitmap), or 1x1 when either size is not positive.
            public Bitmap drawableToBitmap(Drawable drawable) {
              Bitmap b;
              if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                if (bitmapDrawable.getBitmap() != null) {
                  return bitmapDrawable.getBitmap();
                }
              }

              if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                b = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
              } else {
                b = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888); // Single color bitmap will be created of 1x1 pixel
              }

              Canvas canvas = new Canvas(b);
              drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
              drawable.draw(canvas);
              return b;
            }

            // Safe to call from the background thread because it posts to the UI thread, where it
            // dismisses the progress dialog and shows a generic error toast. It does nothing if
            // the fragment or activity is gone.
            public void showErrorInUI() {
              if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
                getActivity().runOnUiThread(
                    () -> {
                      showProgressDialog(false, null);

                      String message = getResources().getString(R.string.generic_something_went_wrong);
                      Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                    });
              }
            }
          }).submit();
    }
  }

  //endregion

}
