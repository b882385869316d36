/*
 * Typed view holder for the courseevaluation layout: its RecyclerView, MaterialHeader, no-data
 * RelativeLayout, SmartRefreshLayout and TitleCommonLayout are final fields, set once in the
 * constructor. The static inflate overloads fill in DataBindingUtil's default component and call
 * ViewDataBinding.inflateInternal with R.layout.courseevaluation. bind wraps a view that is
 * already inflated. CourseevaluationBindingImpl extends this class and passes the mapped views to
 * the protected constructor.
 */
package com.telletra.a_expand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valbetix.lib_common.tools.TitleCommonLayout;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telletra.a_expand.R;

public abstract class CourseevaluationBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView evaluationRecy;

  @NonNull
  public final MaterialHeader materialHeader;

  @NonNull
  public final RelativeLayout nodataRel;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleCommonLayout titele;

  /**
   * The views must arrive in parameter order. _localFieldCount goes to ViewDataBinding for its
   * observed-field tracking, and CourseevaluationBindingImpl passes 0.
   */
  protected CourseevaluationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView evaluationRecy, MaterialHeader materialHeader, RelativeLayout nodataRel,
      SmartRefreshLayout refreshLayout, TitleCommonLayout titele) {
    super(_bindingComponent, _root, _localFieldCount);
    this.evaluationRecy = evaluationRecy;
    this.materialHeader = materialHeader;
    this.nodataRel = nodataRel;
    this.refreshLayout = refreshLayout;
    this.titele = titele;
  }

  @NonNull
  public static CourseevaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component. When attachToRoot is true, the inflated views are
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CourseevaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload is marked deprecated. It is where the inflate path with a parent names
    // R.layout.courseevaluation.
    return ViewDataBinding.<CourseevaluationBinding>inflateInternal(inflater, R.layout.courseevaluation, root, attachToRoot, component);
  }

  @NonNull
  public static CourseevaluationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent by going through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CourseevaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the result belongs to no view group and the
    // caller must add the binding's root itself.
    return ViewDataBinding.<CourseevaluationBinding>inflateInternal(inflater, R.layout.courseevaluation, null, false, component);
  }

  public static CourseevaluationBinding bind(@NonNull View view) {
    // Wraps a view of this layout that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseevaluationBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, and the cast narrows it to this class for this
    // layout id.
    return (CourseevaluationBinding)bind(component, view, R.layout.courseevaluation);
  }
}
