/*
 * Abstract binding for the reg_eng layout. It keeps five views (root LinearLayout, register
 * button, email and password fields, title), a VRegister data variable and a P_Register click
 * variable, and provides static inflate and bind entry points that fall back to the default
 * DataBindingComponent. The setters are abstract, so a concrete subclass decides how the variables
 * reach the views; the getters return what was last stored, possibly null.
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
import com.main.online.bean.VRegister;
import com.main.online.presenter.P_Register;

public abstract class RegEngBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout reg;
    @NonNull
    public final StateButton regButton;
    @NonNull
    public final EditText regEmail;
    @NonNull
    public final EditText regPwd;
    @NonNull
    public final TextView title;
    @Bindable
    protected VRegister mDataReg;
    @Bindable
    protected P_Register mClick;

    /**
     * The views come already cast from the mapped layout; _localFieldCount is the number of
     * observable fields the base class tracks.
     */
    protected RegEngBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout reg,
                            StateButton regButton, EditText regEmail, EditText regPwd, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reg = reg;
        this.regButton = regButton;
        this.regEmail = regEmail;
        this.regPwd = regPwd;
        this.title = title;
    }

    public static RegEngBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RegEngBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                        Object component) {
        // Inflates R.layout.reg_eng and returns its binding typed as this class.
        return ViewDataBinding.<RegEngBinding>inflateInternal(inflater, R.layout.reg_eng, root, attachToRoot, component);
    }

    public static RegEngBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RegEngBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates without a parent or attachment; the caller adds the root view itself.
        return ViewDataBinding.<RegEngBinding>inflateInternal(inflater, R.layout.reg_eng, null, false, component);
    }

    public static RegEngBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RegEngBinding bind(View view, Object component) {
        // The view must be the root of an inflated reg_eng layout for the cast to hold.
        return (RegEngBinding) bind(component, view, R.layout.reg_eng);
    }

    /**
     * Implementations are expected to store the value and schedule a rebind; null is allowed.
     */
    public abstract void setDataReg(@Nullable VRegister DataReg);

    @Nullable
    public VRegister getDataReg() {
        return mDataReg;
    }

    public abstract void setClick(@Nullable P_Register Click);

    @Nullable
    public P_Register getClick() {
        return mClick;
    }
}
