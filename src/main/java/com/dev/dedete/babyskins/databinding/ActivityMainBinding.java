/*
 * Exposes the main layout's splash frame and bottom navigation as typed fields. It also offers
 * static factories that inflate the layout or wrap a view already inflated from it. The factories
 * go through the data binding runtime, which asks the app's mapper for ActivityMainBindingImpl by
 * layout id and root tag.
 */
package com.dev.dedete.babyskins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dev.dedete.babyskins.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Base for R.layout.activity_main: the bottom navigation and the splash over it. The nav host is
 * a fragment tag, so it gets no field; it is found by id through the NavController.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout layoutSplash;

  @NonNull
  public final BottomNavigationView navView;

  /**
   * Stores the views found by the subclass; _localFieldCount is the number of observed fields,
   * which is 0 for this layout.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layoutSplash, BottomNavigationView navView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutSplash = layoutSplash;
    this.navView = navView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component. The layout is inflated into root and
    // attached only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and left unattached, so the caller places the root view itself.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper returns ActivityMainBindingImpl for this layout id; a view
    // without the matching root tag makes the mapper throw.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
