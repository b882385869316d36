/*
 * Exposes the views of the markdetails layout as final fields, so callers can reach them without
 * findViewById. The static inflate and bind overloads all route through ViewDataBinding with
 * R.layout.markdetails. The concrete instance comes from MarkdetailsBindingImpl, which passes each
 * view to the constructor.
 */
package com.telletra.a_expand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valbetix.lib_common.tools.TitleCommonLayout;
import com.telletra.a_expand.R;

/**
 * Binding for the markdetails layout; fields follow view ids in that layout.
 */
public abstract class MarkdetailsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout allselectBottom;

  @NonNull
  public final ImageView allselectImg;

  @NonNull
  public final LinearLayout allselectLin;

  @NonNull
  public final TextView cancelAllselect;

  @NonNull
  public final TextView editerTv;

  @NonNull
  public final ListView markdetailList;

  @NonNull
  public final RelativeLayout nodataRel;

  @NonNull
  public final TitleCommonLayout title;

  /**
   * The argument order must match what MarkdetailsBindingImpl passes from its bindings array.
   * Reordering either side would hand the wrong views to these fields.
   */
  protected MarkdetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout allselectBottom, ImageView allselectImg, LinearLayout allselectLin, TextView cancelAllselect, TextView editerTv, ListView markdetailList, RelativeLayout nodataRel, TitleCommonLayout title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allselectBottom = allselectBottom;
    this.allselectImg = allselectImg;
    this.allselectLin = allselectLin;
    this.cancelAllselect = cancelAllselect;
    this.editerTv = editerTv;
    this.markdetailList = markdetailList;
    this.nodataRel = nodataRel;
    this.title = title;
  }

  @NonNull
  public static MarkdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and hands off to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MarkdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.markdetails. The layout id decides which concrete binding is built, so
    // this cast holds only for that layout.
    return ViewDataBinding.<MarkdetailsBinding>inflateInternal(inflater, R.layout.markdetails, root, attachToRoot, component);
  }

  @NonNull
  public static MarkdetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach, so the caller must add binding.getRoot() to a
    // view tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MarkdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false, so the layout parameters come from no parent.
    return ViewDataBinding.<MarkdetailsBinding>inflateInternal(inflater, R.layout.markdetails, null, false, component);
  }

  public static MarkdetailsBinding bind(@NonNull View view) {
    // Binds to a view that has already been inflated from markdetails, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MarkdetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from R.layout.markdetails; the base lookup uses that layout
    // id to build the matching binding.
    return (MarkdetailsBinding)bind(component, view, R.layout.markdetails);
  }
}
