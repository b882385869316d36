/*
 * Holds the single Switch of the messagesetting layout. The static inflate and bind factories all
 * end in ViewDataBinding.inflateInternal or bind with R.layout.messagesetting. Those calls return
 * the concrete subclass, which looks up the switch and passes it to the constructor. Overloads
 * without a component forward DataBindingUtil.getDefaultComponent().
 */
package com.telletra.a_expand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telletra.a_expand.R;

/**
 * Binding for the messagesetting layout; fields follow view ids in that layout.
 */
public abstract class MessagesettingBinding extends ViewDataBinding {
  @NonNull
  public final Switch swtich;

  /**
   * The subclass passes 0 for _localFieldCount, as it watches no observables.
   */
  protected MessagesettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch swtich) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swtich = swtich;
  }

  @NonNull
  public static MessagesettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessagesettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot only takes effect with a non-null root.
    return ViewDataBinding.<MessagesettingBinding>inflateInternal(inflater, R.layout.messagesetting, root, attachToRoot, component);
  }

  @NonNull
  public static MessagesettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessagesettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached tree; the caller adds it to a parent.
    return ViewDataBinding.<MessagesettingBinding>inflateInternal(inflater, R.layout.messagesetting, null, false, component);
  }

  public static MessagesettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessagesettingBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated messagesetting layout for the cast to hold.
    return (MessagesettingBinding)bind(component, view, R.layout.messagesetting);
  }
}
