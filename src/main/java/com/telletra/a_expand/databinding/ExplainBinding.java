/*
 * Typed view holder for the explain layout, exposing a ListView, a no-data RelativeLayout and a
 * TitleCommonLayout named title as final fields. ExplainBindingImpl maps these views by id and
 * passes them to the protected constructor. The inflate overloads add the default component and
 * use R.layout.explain, and bind wraps an existing view.
 */
package com.telletra.a_expand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valbetix.lib_common.tools.TitleCommonLayout;
import com.telletra.a_expand.R;

public abstract class ExplainBinding extends ViewDataBinding {
  @NonNull
  public final ListView explainListview;

  @NonNull
  public final RelativeLayout nodataRel;

  @NonNull
  public final TitleCommonLayout title;

  /**
   * Arguments must follow this order. The subclass supplies explainListview from slot 2, nodataRel
   * from slot 3 and title from slot 1.
   */
  protected ExplainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView explainListview, RelativeLayout nodataRel, TitleCommonLayout title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.explainListview = explainListview;
    this.nodataRel = nodataRel;
    this.title = title;
  }

  @NonNull
  public static ExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component. When attachToRoot is true, the views are added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // This overload is marked deprecated. It inflates R.layout.explain through inflateInternal.
    return ViewDataBinding.<ExplainBinding>inflateInternal(inflater, R.layout.explain, root, attachToRoot, component);
  }

  @NonNull
  public static ExplainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return a detached root for the caller to place.
    return ViewDataBinding.<ExplainBinding>inflateInternal(inflater, R.layout.explain, null, false, component);
  }

  public static ExplainBinding bind(@NonNull View view) {
    // Wraps an existing view of this layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExplainBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding that bind returns for R.layout.explain.
    return (ExplainBinding)bind(component, view, R.layout.explain);
  }
}
