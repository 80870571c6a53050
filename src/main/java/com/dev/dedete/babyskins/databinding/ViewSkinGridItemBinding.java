/*
 * Declares the typed binding for the skin grid item layout, holding the handler and SkinEntity
 * variables that a generated subclass reads when it updates the views. Each static inflate or bind
 * factory ends in ViewDataBinding.inflateInternal or bind with R.layout.view_skin_grid_item, so
 * the object returned is the implementation the framework creates for that layout. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.dev.dedete.babyskins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dev.dedete.babyskins.R;
import com.dev.dedete.babyskins.data.SkinEntity;
import com.dev.dedete.babyskins.ui.fragments.handlers.SkinItemActionHandler;

public abstract class ViewSkinGridItemBinding extends ViewDataBinding {
  /**
   * Written only by the subclass setters; the getters return the last value set, which may be
   * null.
   */
  @Bindable
  protected SkinItemActionHandler mHandler;

  @Bindable
  protected SkinEntity mData;

  protected ViewSkinGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the handler and schedule a rebind rather than updating views
   * immediately.
   */
  public abstract void setHandler(@Nullable SkinItemActionHandler handler);

  @Nullable
  public SkinItemActionHandler getHandler() {
    return mHandler;
  }

  public abstract void setData(@Nullable SkinEntity data);

  @Nullable
  public SkinEntity getData() {
    return mData;
  }

  @NonNull
  public static ViewSkinGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the inflated view to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSkinGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSkinGridItemBinding>inflateInternal(inflater, R.layout.view_skin_grid_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSkinGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSkinGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated view is returned detached and no
    // parent layout parameters are applied.
    return ViewDataBinding.<ViewSkinGridItemBinding>inflateInternal(inflater, R.layout.view_skin_grid_item, null, false, component);
  }

  public static ViewSkinGridItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSkinGridItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must have been inflated from
    // view_skin_grid_item.
    return (ViewSkinGridItemBinding)bind(component, view, R.layout.view_skin_grid_item);
  }
}
