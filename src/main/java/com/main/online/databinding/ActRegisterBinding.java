/*
 * Holds the act_register screen's views as final references, all set once by the constructor. It
 * also holds four bindable values: the P_Register presenter and three registration form models.
 * Subclasses implement the abstract setters, and the getters here only read back the protected
 * fields. Instances come from inflate, which inflates R.layout.act_register, or from bind, which
 * attaches to a view already inflated from that layout. Both use the default binding component.
 */
package com.main.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.main.online.R;
import com.main.online.bean.VRegister;
import com.main.online.bean.VRegisterBrazil;
import com.main.online.bean.VRegisterCn;
import com.main.online.presenter.P_Register;
import com.main.online.view.base.TitleBar;
import com.youth.banner.Banner;

/**
 * Base binding for the act_register layout: fixed view references, the three included forms and
 * the bindable presenter and form models.
 */
public abstract class ActRegisterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView aboutUsImage;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CardView bannerview;

  @NonNull
  public final CardView buttonhelp;

  @NonNull
  public final LinearLayout line;

  @NonNull
  public final RecyclerView recycler;

  /**
   * The three included forms each have their own ViewDataBinding, so their inner views are reached
   * through these objects rather than through fields of this class.
   */
  @NonNull
  public final RegEngBinding register;

  @NonNull
  public final RegBrazilBinding registerBrazil;

  @NonNull
  public final RegChinaBinding registerCn;

  @NonNull
  public final CardView regview;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ListView videoList;

  @NonNull
  public final CardView w2;

  /**
   * The getters below return these fields as they stand, so each reads null until the concrete
   * setter for it has stored a value.
   */
  @Bindable
  protected P_Register mClick;

  @Bindable
  protected VRegister mDataReg;

  @Bindable
  protected VRegisterBrazil mDataRegBrazil;

  @Bindable
  protected VRegisterCn mDataRegCN;

  /**
   * Receives every view already found in the inflated layout and stores each one once; the fields
   * are final, so a re-inflated layout needs a new binding object.
   */
  protected ActRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView aboutUsImage, Banner banner, CardView bannerview, CardView buttonhelp,
      LinearLayout line, RecyclerView recycler, RegEngBinding register,
      RegBrazilBinding registerBrazil, RegChinaBinding registerCn, CardView regview,
      ScrollView scrollview, TextView textView2, TitleBar titleBar, ListView videoList,
      CardView w2) {
    // The local field count goes to ViewDataBinding, which keeps that many slots for the
    // observable values the concrete binding watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutUsImage = aboutUsImage;
    this.banner = banner;
    this.bannerview = bannerview;
    this.buttonhelp = buttonhelp;
    this.line = line;
    this.recycler = recycler;
    this.register = register;
    this.registerBrazil = registerBrazil;
    this.registerCn = registerCn;
    this.regview = regview;
    this.scrollview = scrollview;
    this.textView2 = textView2;
    this.titleBar = titleBar;
    this.videoList = videoList;
    this.w2 = w2;
  }

  public abstract void setClick(@Nullable P_Register Click);

  @Nullable
  public P_Register getClick() {
    return mClick;
  }

  public abstract void setDataReg(@Nullable VRegister DataReg);

  @Nullable
  public VRegister getDataReg() {
    return mDataReg;
  }

  public abstract void setDataRegBrazil(@Nullable VRegisterBrazil DataRegBrazil);

  @Nullable
  public VRegisterBrazil getDataRegBrazil() {
    return mDataRegBrazil;
  }

  public abstract void setDataRegCN(@Nullable VRegisterCn DataRegCN);

  @Nullable
  public VRegisterCn getDataRegCN() {
    return mDataRegCN;
  }

  @NonNull
  public static ActRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates act_register and creates the binding with the default component; when attachToRoot
    // is true the layout is added to root at once.
    return ViewDataBinding.<ActRegisterBinding>inflateInternal(inflater, R.layout.act_register, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActRegisterBinding bind(@NonNull View view) {
    // Binds to a view that was already inflated from act_register; the cast holds only when the
    // view really comes from that layout.
    return (ActRegisterBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.act_register);
  }
}
