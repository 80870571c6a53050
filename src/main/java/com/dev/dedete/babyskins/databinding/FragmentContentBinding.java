/*
 * Typed handle on the fragment_content layout. It exposes the grid RecyclerView and the
 * empty-state text as fields. Every static inflate and bind overload ends in ViewDataBinding with
 * R.layout.fragment_content, and the short forms pass DataBindingUtil's default component. The
 * library then builds the concrete subclass for that layout id, so callers only ever hold this
 * abstract type.
 */
package com.dev.dedete.babyskins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.dedete.babyskins.R;

/**
 * Base for R.layout.fragment_content, shared by the skins and favourites tabs.
 */
public abstract class FragmentContentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView textEmpty;

  /**
   * Receives views the subclass has already looked up by id. The fields are final, so they stay
   * tied to this root for the binding's whole life.
   */
  protected FragmentContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, TextView textEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.textEmpty = textEmpty;
  }

  @NonNull
  public static FragmentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root, or with attachToRoot false, the inflated view comes back unattached and
    // the caller must add it.
    return ViewDataBinding.<FragmentContentBinding>inflateInternal(inflater, R.layout.fragment_content, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout params are applied to the root view.
    return ViewDataBinding.<FragmentContentBinding>inflateInternal(inflater, R.layout.fragment_content, null, false, component);
  }

  public static FragmentContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_content. The cast holds only for views of that
    // layout.
    return (FragmentContentBinding)bind(component, view, R.layout.fragment_content);
  }
}
