/*
 * Typed handle on the view_instruction_item layout, exposing its slide ImageView. Every static
 * inflate and bind overload ends in ViewDataBinding with R.layout.view_instruction_item, and the
 * short forms pass DataBindingUtil's default component. The library supplies the concrete subclass
 * for that layout, so callers hold only this abstract type.
 */
package com.dev.dedete.babyskins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dev.dedete.babyskins.R;

/**
 * Base for R.layout.view_instruction_item, which has no variables, only the slide image by id.
 */
public abstract class ViewInstructionItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView viewInstructionSlide;

  /**
   * The subclass passes in the slide view it located by id. The field is final and non-null.
   */
  protected ViewInstructionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView viewInstructionSlide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewInstructionSlide = viewInstructionSlide;
  }

  @NonNull
  public static ViewInstructionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewInstructionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the item to root. False only borrows root's layout params and leaves
    // attaching to the caller.
    return ViewDataBinding.<ViewInstructionItemBinding>inflateInternal(inflater, R.layout.view_instruction_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewInstructionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewInstructionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the item gets no parent layout params.
    return ViewDataBinding.<ViewInstructionItemBinding>inflateInternal(inflater, R.layout.view_instruction_item, null, false, component);
  }

  public static ViewInstructionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewInstructionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from view_instruction_item.
    return (ViewInstructionItemBinding)bind(component, view, R.layout.view_instruction_item);
  }
}
