/*
 * Holds the views of the message layout: the title bar, the setting text, the message RecyclerView
 * and the empty-state container. Each static factory ends in ViewDataBinding.inflateInternal or
 * bind with R.layout.message, and those calls return the concrete subclass, which finds the views
 * and passes them to the constructor here. The overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent(), so callers normally use those.
 */
package com.telletra.a_expand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valbetix.lib_common.tools.TitleCommonLayout;
import com.telletra.a_expand.R;

/**
 * Binding for the message layout; fields follow view ids in that layout.
 */
public abstract class MessageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView mesasgerecle;

  @NonNull
  public final RelativeLayout nodataRel;

  @NonNull
  public final TextView settingTv;

  @NonNull
  public final TitleCommonLayout title;

  /**
   * _localFieldCount is how many observable fields the subclass watches; the message subclass
   * passes 0.
   */
  protected MessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView mesasgerecle, RelativeLayout nodataRel, TextView settingTv, TitleCommonLayout title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mesasgerecle = mesasgerecle;
    this.nodataRel = nodataRel;
    this.settingTv = settingTv;
    this.title = title;
  }

  @NonNull
  public static MessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot only takes effect when root is non-null; otherwise the inflated tree comes back
    // unattached.
    return ViewDataBinding.<MessageBinding>inflateInternal(inflater, R.layout.message, root, attachToRoot, component);
  }

  @NonNull
  public static MessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout params are not resolved against a container until
    // the caller adds the view.
    return ViewDataBinding.<MessageBinding>inflateInternal(inflater, R.layout.message, null, false, component);
  }

  public static MessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated message layout for the cast to hold.
    return (MessageBinding)bind(component, view, R.layout.message);
  }
}
