/*
 * Glide options type for the app. Each override only narrows the return type of the library method
 * to GlideOptions, so chained calls on the app's options keep that type.
 */
package com.dev.dedete.babyskins.utils;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The {@link RequestOptions} for this application. GlideRequests keeps its default options as this
 * type; the app defines no extensions, so only the methods that must return GlideOptions are here.
 */
@SuppressWarnings("deprecation")
public final class GlideOptions extends RequestOptions implements Cloneable {

  @Override
  @NonNull
  @CheckResult
  public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
    // Merges the given options into this instance. The cast narrows the result to this class.
    return (GlideOptions) super.apply(options);
  }

  // The cast holds because clone keeps the runtime class GlideOptions.
  @Override
  @CheckResult
  public GlideOptions clone() {
    return (GlideOptions) super.clone();
  }
}
