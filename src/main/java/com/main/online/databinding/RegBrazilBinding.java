/*
 * Declares the bindable fields and factory methods for the reg_brazil form layout. It holds
 * references to the form's three EditText inputs, its container, its StateButton and its title,
 * plus two bindable variables: the P_Register presenter in mClick and the VRegisterBrazil bean in
 * mDataReg. The inflate and bind overloads without a component fill in the default component and
 * delegate to the overloads that take one.
 */
package com.main.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.deadline.statebutton.StateButton;
import com.main.online.R;
import com.main.online.bean.VRegisterBrazil;
import com.main.online.presenter.P_Register;

public abstract class RegBrazilBinding extends ViewDataBinding {
  @NonNull
  public final EditText email;

  @NonNull
  public final EditText name;

  @NonNull
  public final LinearLayout reg;

  @NonNull
  public final StateButton regButton;

  @NonNull
  public final EditText tel;

  @NonNull
  public final TextView title;

  /**
   * Read through getClick and set through the abstract setClick; ActRegisterBindingImpl passes its
   * own Click here on each pass where its 0xc0 mask matches.
   */
  @Bindable
  protected P_Register mClick;

  /**
   * Receives DataRegBrazil from ActRegisterBindingImpl when that binding's 0x90 mask matches.
   */
  @Bindable
  protected VRegisterBrazil mDataReg;

  protected RegBrazilBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText email, EditText name, LinearLayout reg, StateButton regButton, EditText tel,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.email = email;
    this.name = name;
    this.reg = reg;
    this.regButton = regButton;
    this.tel = tel;
    this.title = title;
  }

  public abstract void setClick(@Nullable P_Register Click);

  @Nullable
  public P_Register getClick() {
    return mClick;
  }

  public abstract void setDataReg(@Nullable VRegisterBrazil DataReg);

  @Nullable
  public VRegisterBrazil getDataReg() {
    return mDataReg;
  }

  @NonNull
  public static RegBrazilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegBrazilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated form is added to root.
    return ViewDataBinding.<RegBrazilBinding>inflateInternal(inflater, R.layout.reg_brazil, root, attachToRoot, component);
  }

  @NonNull
  public static RegBrazilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegBrazilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<RegBrazilBinding>inflateInternal(inflater, R.layout.reg_brazil, null, false, component);
  }

  public static RegBrazilBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegBrazilBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing reg_brazil view using the given component.
    return (RegBrazilBinding)bind(component, view, R.layout.reg_brazil);
  }
}
