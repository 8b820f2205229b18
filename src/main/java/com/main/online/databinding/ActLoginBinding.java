/*
 * Abstract binding for the act_login layout: one final field for each view with an id, plus two
 * bindable variables, the VLogin form data and the P_Login click value. A concrete subclass
 * implements setData and setClick, and the getters return mData and mClick. inflate and bind get
 * their instances through DataBindingUtil's default component.
 */
package com.main.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.deadline.statebutton.StateButton;
import com.main.online.R;
import com.main.online.bean.VLogin;
import com.main.online.presenter.P_Login;

/**
 * Base binding for the act_login layout: fixed view references plus the bindable data and click.
 */
public abstract class ActLoginBinding extends ViewDataBinding {
  @NonNull
  public final StateButton Button2;

  @NonNull
  public final LinearLayout btnview;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final StateButton getCode;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout keyborder;

  @NonNull
  public final ScrollView layoutKeyboard;

  @NonNull
  public final StateButton login;

  @NonNull
  public final LinearLayout loginview;

  @NonNull
  public final TextView telCode;

  @NonNull
  public final EditText textEmail;

  @NonNull
  public final EditText textPassword;

  @NonNull
  public final CardView w;

  @Bindable
  protected VLogin mData;

  /**
   * Holds the P_Login value bound as click; it is also null until one is set.
   */
  @Bindable
  protected P_Login mClick;

  protected ActLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StateButton Button2, LinearLayout btnview, CheckBox checkBox, StateButton getCode,
      ImageView imageView, LinearLayout keyborder, ScrollView layoutKeyboard, StateButton login,
      LinearLayout loginview, TextView telCode, EditText textEmail, EditText textPassword,
      CardView w) {
    // Every view field is final and assigned only here, so the references never change for the
    // life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.Button2 = Button2;
    this.btnview = btnview;
    this.checkBox = checkBox;
    this.getCode = getCode;
    this.imageView = imageView;
    this.keyborder = keyborder;
    this.layoutKeyboard = layoutKeyboard;
    this.login = login;
    this.loginview = loginview;
    this.telCode = telCode;
    this.textEmail = textEmail;
    this.textPassword = textPassword;
    this.w = w;
  }

  public abstract void setData(@Nullable VLogin Data);

  @Nullable
  public VLogin getData() {
    return mData;
  }

  public abstract void setClick(@Nullable P_Login Click);

  @Nullable
  public P_Login getClick() {
    return mClick;
  }

  @NonNull
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the view
    // itself.
    return ViewDataBinding.<ActLoginBinding>inflateInternal(inflater, R.layout.act_login, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActLoginBinding bind(@NonNull View view) {
    // view must be the root of an act_login layout; the result is cast to this type.
    return (ActLoginBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.act_login);
  }
}
