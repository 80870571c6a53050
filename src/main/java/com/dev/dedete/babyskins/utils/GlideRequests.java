/*
 * Makes a Glide RequestManager hand out GlideRequest builders: as creates them directly, and the
 * asBitmap, asGif, asDrawable, load, download and asFile methods call the superclass, which in
 * Glide builds its requests through as, so each cast holds. setRequestOptions keeps the manager's
 * default options as GlideOptions. The default-option and listener methods return GlideRequests so
 * calls can be chained on the manager.
 */
package com.dev.dedete.babyskins.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * A {@link com.bumptech.glide.RequestManager} whose requests are {@link GlideRequest} instances.
 */
@SuppressWarnings({"deprecation", "unused"})
public class GlideRequests extends RequestManager {
  public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @SuppressWarnings("NullableProblems")
  @NonNull
  @Override
  @CheckResult
  public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
    // This override is what makes every request built by this manager a GlideRequest; the casts in
    // the methods below depend on it.
    return new GlideRequest<>(glide, this, resourceClass, context);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Bitmap> asBitmap() {
    // Glide's asBitmap calls as(Bitmap.class) and applies bitmap decoding options, so the returned
    // object is the GlideRequest built above.
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<GifDrawable> asGif() {
    return (GlideRequest<GifDrawable>) super.asGif();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.asDrawable();
  }

  @SuppressWarnings("NullableProblems")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
    // Each load overload starts from asDrawable and sets the model, so it returns a
    // GlideRequest<Drawable> carrying that model.
    return (GlideRequest<Drawable>) super.load(bitmap);
  }

  @SuppressWarnings("NullableProblems")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
    return (GlideRequest<Drawable>) super.load(drawable);
  }

  @SuppressWarnings("NullableProblems")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable String string) {
    return (GlideRequest<Drawable>) super.load(string);
  }

  @SuppressWarnings("NullableProblems")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable Uri uri) {
    return (GlideRequest<Drawable>) super.load(uri);
  }

  @SuppressWarnings("NullableProblems")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable File file) {
    return (GlideRequest<Drawable>) super.load(file);
  }

  @SuppressWarnings("NullableProblems")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(
      @Nullable @DrawableRes @RawRes Integer resourceId) {
    return (GlideRequest<Drawable>) super.load(resourceId);
  }

  @SuppressWarnings({"NullableProblems", "deprecation"})
  @NonNull
  @CheckResult
  @Override
  @Deprecated
  public GlideRequest<Drawable> load(@Nullable URL url) {
    return (GlideRequest<Drawable>) super.load(url);
  }

  @SuppressWarnings("NullableProblems")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable byte[] model) {
    return (GlideRequest<Drawable>) super.load(model);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable Object model) {
    // The Object overload lets Glide choose the loader from the model's runtime type.
    return (GlideRequest<Drawable>) super.load(model);
  }

  @NonNull
  @CheckResult
  public GlideRequest<File> downloadOnly() {
    // Returns a request that yields the cached source File instead of a decoded image.
    return (GlideRequest<File>) super.downloadOnly();
  }

  @NonNull
  @CheckResult
  public GlideRequest<File> download(@Nullable Object model) {
    // Same as downloadOnly with the model already set.
    return (GlideRequest<File>) super.download(model);
  }

  @NonNull
  @CheckResult
  public GlideRequest<File> asFile() {
    return (GlideRequest<File>) super.asFile();
  }

  @SuppressLint("CheckResult")
  protected void setRequestOptions(@NonNull RequestOptions toSet) {
    // A GlideOptions instance is stored as is; any other RequestOptions is copied into a new
    // GlideOptions with apply, so the stored defaults keep the GlideOptions type.
    if (toSet instanceof GlideOptions) {
      super.setRequestOptions(toSet);
    } else {
      super.setRequestOptions(new GlideOptions().apply(toSet));
    }
  }

  @NonNull
  @CheckResult
  public synchronized GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
    // Synchronized with setDefaultRequestOptions so that concurrent changes to the defaults do not
    // interleave; this call merges into the current defaults.
    return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
  }

  @NonNull
  public synchronized GlideRequests setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
    // Replaces the current defaults rather than merging into them.
    return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
  }

  @NonNull
  @SuppressWarnings("deprecation")
  public GlideRequests addDefaultRequestListener(@Nullable RequestListener<Object> listener) {
    // The listener is attached to requests started from this manager, in addition to listeners set
    // on an individual request.
    return (GlideRequests) super.addDefaultRequestListener(listener);
  }
}
