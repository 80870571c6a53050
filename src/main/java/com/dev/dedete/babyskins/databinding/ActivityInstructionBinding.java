/*
 * Declares the typed view fields of the instruction layout and the static ways to get its binding:
 * inflating the layout, or binding a view that is already inflated. Every path ends in the data
 * binding runtime, which picks the concrete class through the app's mapper by layout id and root
 * tag.
 */
package com.dev.dedete.babyskins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dev.dedete.babyskins.R;

/**
 * Base for R.layout.activity_instruction: the slide pager and the continue button.
 */
public abstract class ActivityInstructionBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final ViewPager2 viewSwipeImages;

  /**
   * _localFieldCount is how many observable fields the binding watches; the concrete class passes
   * 0.
   */
  protected ActivityInstructionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonContinue, ViewPager2 viewSwipeImages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
    this.viewSwipeImages = viewSwipeImages;
  }

  @NonNull
  public static ActivityInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component pass DataBindingUtil's default component and forward to
    // the deprecated ones that take it explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInstructionBinding>inflateInternal(inflater, R.layout.activity_instruction, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root gets no layout params from one and stays unattached.
    return ViewDataBinding.<ActivityInstructionBinding>inflateInternal(inflater, R.layout.activity_instruction, null, false, component);
  }

  public static ActivityInstructionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInstructionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the layout's root and carry its layout tag, or the mapper throws instead of
    // returning a binding.
    return (ActivityInstructionBinding)bind(component, view, R.layout.activity_instruction);
  }
}
