/*
 * Declares the bindable fields and factory methods for the item_reg layout: five view references
 * fixed at construction, and a VItemReg held in mItem. The inflate and bind overloads without a
 * component fill in the default component and delegate to the overloads that take one, which
 * inflate or bind R.layout.item_reg.
 */
package com.main.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.main.online.R;
import com.main.online.bean.VItemReg;

public abstract class ItemRegBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final View line;

  @NonNull
  public final TextView regmsg;

  @NonNull
  public final LinearLayout textView;

  /**
   * Set only through the abstract setItem, which the concrete binding implements; getItem returns
   * it unchanged.
   */
  @Bindable
  protected VItemReg mItem;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks.
   */
  protected ItemRegBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView itemTitle, View line, TextView regmsg, LinearLayout textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.itemTitle = itemTitle;
    this.line = line;
    this.regmsg = regmsg;
    this.textView = textView;
  }

  public abstract void setItem(@Nullable VItemReg Item);

  @Nullable
  public VItemReg getItem() {
    return mItem;
  }

  @NonNull
  public static ItemRegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root.
    return ViewDataBinding.<ItemRegBinding>inflateInternal(inflater, R.layout.item_reg, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRegBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ItemRegBinding>inflateInternal(inflater, R.layout.item_reg, null, false, component);
  }

  public static ItemRegBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRegBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view of this layout using the given component.
    return (ItemRegBinding)bind(component, view, R.layout.item_reg);
  }
}
