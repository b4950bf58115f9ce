/*
 * An image view that uses Glide to load either a remote image, through a ThumbrIO URL sized to the
 * view, or a drawable resource, optionally blurred and circle-cropped. The load methods store
 * their arguments in fields and try to draw right away, but both draw methods return early until
 * the view's size is known. A one-time layout listener records the measured size after the first
 * layout and then draws whatever was stored, so a load requested before layout is replayed at that
 * point.
 */
package com.zalletor.zalletor.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zalletor.zalletor.utils.ThumbrIO;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ImageViewThumbr extends AppCompatImageView {

    Integer mWidth;
    Integer mHeight;
    String mUrl;
    boolean mCenterFace;
    boolean mRoundImage;
    Integer mBlur;
    Integer mResource;

    public ImageViewThumbr(Context context) {
        this(context, null);
    }

    public ImageViewThumbr(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewThumbr(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right,
                                       int bottom, int oldLeft, int oldTop, int oldRight,
                                       int oldBottom) {
                // Removed on its first call, so the size is captured only once and later size
                // changes do not trigger a redraw.
                removeOnLayoutChangeListener(this);

                mHeight = ImageViewThumbr.this.getMeasuredHeight();
                mWidth = ImageViewThumbr.this.getMeasuredWidth();

                drawImage();
            }
        });
    }

    private void drawImage() {
        // Once a URL is set it wins over a resource, because loadResource does not clear mUrl.
        if (mUrl != null) {
            drawUrl();
        } else {
            drawResource();
        }
    }

    public ImageViewThumbr loadUrl(String url) {
        mUrl = url;
        // Resets the options, so a plain load after an earlier blurred or round one draws an
        // unmodified square image.
        mRoundImage = false;
        mCenterFace = false;
        mBlur = null;

        drawUrl();

        return this;
    }

    public ImageViewThumbr loadUrl(String url, boolean centerFace, boolean roundImage, Integer blur) {
        mCenterFace = centerFace;
        mRoundImage = roundImage;
        mBlur = blur;
        mUrl = url;

        drawUrl();

        return this;
    }

    private void drawUrl() {
        if (mUrl == null || mHeight == null || mWidth == null) {
            return;
        }

        ThumbrIO thumbrUrl = new ThumbrIO(mUrl);
        // The image is requested at the view's measured size: a 200 by 100 view asks ThumbrIO for
        // a 200 by 100 rendition.
        String urlPath = thumbrUrl.resize(mWidth, mHeight, mCenterFace).round(mRoundImage).compile();
        RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(urlPath);
        List<Transformation<Bitmap>> transformations = new ArrayList<>();
        if (mRoundImage) {
            transformations.add(new CircleCrop());
        }

        if (mBlur != null && mBlur != 0) {
            // Inserted at index 0 so the blur runs before the circle crop; with both options the
            // list is [blur, crop]. Only whether mBlur is non-null and non-zero matters, since its
            // value is not passed on.
            transformations.add(0, new BlurTransformation());
        }

        if (!transformations.isEmpty()) {
            requestBuilder.transform(new MultiTransformation<>(transformations));
        }

        requestBuilder.into(this);
    }

    public ImageViewThumbr loadResource(Integer resource, boolean roundImage, Integer blur) {
        mRoundImage = roundImage;
        mResource = resource;
        mBlur = blur;
        drawResource();

        return this;
    }

    private void drawResource() {
        if (mResource == null || mHeight == null || mWidth == null) {
            return;
        }
        // override makes Glide decode the resource at the measured view size instead of its own
        // size.
        RequestBuilder<Drawable> requestBuilder = (RequestBuilder<Drawable>) Glide.with(this).load(mResource).override(mWidth, mHeight);
        List<Transformation<Bitmap>> transformations = new ArrayList<>();
        if (mRoundImage) {
            transformations.add(new CircleCrop());
        }

        if (mBlur != null && mBlur != 0) {
            transformations.add(0, new BlurTransformation());
        }

        if (!transformations.isEmpty()) {
            requestBuilder.transform(new MultiTransformation<>(transformations));
        }

        requestBuilder.into(this);
    }
}
