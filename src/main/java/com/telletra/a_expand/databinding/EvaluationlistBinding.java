/*
 * Typed view holder for the evaluationlist layout, with the same five view kinds as the course
 * evaluation binding: a RecyclerView, a MaterialHeader, a no-data RelativeLayout, a
 * SmartRefreshLayout and a TitleCommonLayout. The views are final fields set once by the protected
 * constructor, which EvaluationlistBindingImpl calls with views it maps by id. The inflate
 * overloads add DataBindingUtil's default component and pass R.layout.evaluationlist to
 * inflateInternal, and bind wraps an existing view.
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

public abstract class EvaluationlistBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView evaRecyview;

  @NonNull
  public final MaterialHeader materialHeader;

  @NonNull
  public final RelativeLayout nodataRel;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleCommonLayout titele;

  /**
   * The argument order must match the casts in EvaluationlistBindingImpl, where evaRecyview comes
   * from slot 4 and titele from slot 1.
   */
  protected EvaluationlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView evaRecyview, MaterialHeader materialHeader, RelativeLayout nodataRel,
      SmartRefreshLayout refreshLayout, TitleCommonLayout titele) {
    super(_bindingComponent, _root, _localFieldCount);
    this.evaRecyview = evaRecyview;
    this.materialHeader = materialHeader;
    this.nodataRel = nodataRel;
    this.refreshLayout = refreshLayout;
    this.titele = titele;
  }

  @NonNull
  public static EvaluationlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component. attachToRoot decides whether the views join root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EvaluationlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload is marked deprecated. It inflates R.layout.evaluationlist into the given
    // parent through inflateInternal.
    return ViewDataBinding.<EvaluationlistBinding>inflateInternal(inflater, R.layout.evaluationlist, root, attachToRoot, component);
  }

  @NonNull
  public static EvaluationlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EvaluationlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached and the caller must
    // add it.
    return ViewDataBinding.<EvaluationlistBinding>inflateInternal(inflater, R.layout.evaluationlist, null, false, component);
  }

  public static EvaluationlistBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EvaluationlistBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base type that bind returns for this layout id.
    return (EvaluationlistBinding)bind(component, view, R.layout.evaluationlist);
  }
}
