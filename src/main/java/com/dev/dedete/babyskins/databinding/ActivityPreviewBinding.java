/*
 * Declares the preview layout's six view fields and its data and handler variables. It offers
 * static factories that inflate the layout or bind an inflated root. The factories end in the data
 * binding runtime, which builds ActivityPreviewBindingImpl through the app's mapper; that class
 * fills the fields and implements the setters.
 */
package com.dev.dedete.babyskins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dev.dedete.babyskins.R;
import com.dev.dedete.babyskins.ads.views.NativeAdView;
import com.dev.dedete.babyskins.data.SkinEntity;
import com.dev.dedete.babyskins.ui.activities.handlers.PreviewActivityActionHandler;

/**
 * Base for R.layout.activity_preview, with a handler and a data variable. The setters are
 * abstract so the subclass can set its own dirty bits on every change.
 */
public abstract class ActivityPreviewBinding extends ViewDataBinding {
  @NonNull
  public final NativeAdView adViewPreview;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final Button buttonExportGallery;

  @NonNull
  public final Button buttonExportGame;

  @NonNull
  public final AppCompatImageButton buttonFavorite;

  @NonNull
  public final AppCompatImageView imagePreview;

  /**
   * The subclass reads mData both during a rebind and at click time. Setting it directly, without
   * setData, marks nothing dirty, so the image and favourite background aren't refreshed until
   * something else triggers a rebind.
   */
  @Bindable
  protected SkinEntity mData;

  /**
   * mHandler is read only when a button is clicked, so the latest value always receives the click.
   */
  @Bindable
  protected PreviewActivityActionHandler mHandler;

  /**
   * Stores the six views the subclass found; a _localFieldCount of 0 means no observable field is
   * watched.
   */
  protected ActivityPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NativeAdView adViewPreview, ImageButton buttonBack, Button buttonExportGallery,
      Button buttonExportGame, AppCompatImageButton buttonFavorite,
      AppCompatImageView imagePreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewPreview = adViewPreview;
    this.buttonBack = buttonBack;
    this.buttonExportGallery = buttonExportGallery;
    this.buttonExportGame = buttonExportGame;
    this.buttonFavorite = buttonFavorite;
    this.imagePreview = imagePreview;
  }

  /**
   * The subclass stores the value, marks its own dirty bit and requests a rebind.
   */
  public abstract void setData(@Nullable SkinEntity data);

  @Nullable
  public SkinEntity getData() {
    return mData;
  }

  public abstract void setHandler(@Nullable PreviewActivityActionHandler handler);

  @Nullable
  public PreviewActivityActionHandler getHandler() {
    return mHandler;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; the deprecated overload does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPreviewBinding>inflateInternal(inflater, R.layout.activity_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated without a parent and returned unattached.
    return ViewDataBinding.<ActivityPreviewBinding>inflateInternal(inflater, R.layout.activity_preview, null, false, component);
  }

  public static ActivityPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds for a root that carries the layout/activity_preview_0 tag; any other tag
    // makes the mapper throw.
    return (ActivityPreviewBinding)bind(component, view, R.layout.activity_preview);
  }
}
