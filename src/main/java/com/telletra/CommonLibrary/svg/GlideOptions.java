/*
 * Narrows apply and clone of Glide's RequestOptions to return GlideOptions, so chained option
 * calls and copies keep the subclass type instead of falling back to RequestOptions.
 */
package com.telletra.CommonLibrary.svg;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The app's request options (the form the Glide annotation compiler writes).
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

  @Override
  @NonNull
  @CheckResult
  public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
    return (GlideOptions) super.apply(options);
  }

  @Override
  @CheckResult
  public GlideOptions clone() {
    return (GlideOptions) super.clone();
  }
}
