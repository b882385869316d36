/*
 * Exposes the three views of the markrecord layout: title bar, record list and empty-state panel.
 * They are public final fields set once by the constructor. The static inflate and bind overloads
 * all resolve through ViewDataBinding with R.layout.markrecord. MarkrecordBindingImpl supplies the
 * actual views.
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

/**
 * Binding for the markrecord layout; fields follow view ids in that layout.
 */
public abstract class MarkrecordBinding extends ViewDataBinding {
  @NonNull
  public final ListView markrecordList;

  @NonNull
  public final RelativeLayout nodataRel;

  @NonNull
  public final TitleCommonLayout title;

  /**
   * The parameter order must match the array slots that MarkrecordBindingImpl passes, or the
   * fields would hold the wrong views.
   */
  protected MarkrecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView markrecordList, RelativeLayout nodataRel, TitleCommonLayout title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.markrecordList = markrecordList;
    this.nodataRel = nodataRel;
    this.title = title;
  }

  @NonNull
  public static MarkrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MarkrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here decides the concrete class built, so this cast holds only for
    // R.layout.markrecord.
    return ViewDataBinding.<MarkrecordBinding>inflateInternal(inflater, R.layout.markrecord, root, attachToRoot, component);
  }

  @NonNull
  public static MarkrecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must attach binding.getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MarkrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so no parent layout parameters apply.
    return ViewDataBinding.<MarkrecordBinding>inflateInternal(inflater, R.layout.markrecord, null, false, component);
  }

  public static MarkrecordBinding bind(@NonNull View view) {
    // Binds to a view already inflated from markrecord, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MarkrecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Relies on the view having been inflated from R.layout.markrecord to get a matching binding.
    return (MarkrecordBinding)bind(component, view, R.layout.markrecord);
  }
}
