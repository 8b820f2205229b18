/*
 * Abstract binding for the reg_china layout. It exposes that layout's eight views as final fields,
 * holds a VRegisterCn data variable and a P_Register click variable, and provides static inflate
 * and bind entry points. A concrete subclass implements the setters and moves values between these
 * variables and the views; the getters here just return whatever was last stored.
 */
package com.main.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.deadline.statebutton.StateButton;
import com.main.online.R;
import com.main.online.bean.VRegisterCn;
import com.main.online.presenter.P_Register;

public abstract class RegChinaBinding extends ViewDataBinding {
    @NonNull
    public final TextView age;
    @NonNull
    public final CheckBox agreementCheck;
    @NonNull
    public final ImageView imageView3;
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
    @Bindable
    protected VRegisterCn mDataReg;
    @Bindable
    protected P_Register mClick;

    /**
     * _localFieldCount tells the base class how many observable fields to track. The views arrive
     * already cast from the mapped bindings array, and these fields keep them for the binding's
     * lifetime.
     */
    protected RegChinaBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView age,
                              CheckBox agreementCheck, ImageView imageView3, EditText name, LinearLayout reg,
                              StateButton regButton, EditText tel, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.age = age;
        this.agreementCheck = agreementCheck;
        this.imageView3 = imageView3;
        this.name = name;
        this.reg = reg;
        this.regButton = regButton;
        this.tel = tel;
        this.title = title;
    }

    /**
     * Uses the default DataBindingComponent, the same as passing it to the deprecated overload.
     */
    public static RegChinaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RegChinaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                          Object component) {
        // inflateInternal inflates R.layout.reg_china and returns the binding bound to it, typed
        // as this class.
        return ViewDataBinding.<RegChinaBinding>inflateInternal(inflater, R.layout.reg_china, root, attachToRoot, component);
    }

    public static RegChinaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RegChinaBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // hierarchy.
        return ViewDataBinding.<RegChinaBinding>inflateInternal(inflater, R.layout.reg_china, null, false, component);
    }

    public static RegChinaBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RegChinaBinding bind(View view, Object component) {
        // The view must be the root of an inflated reg_china layout; the result is cast to this
        // type.
        return (RegChinaBinding) bind(component, view, R.layout.reg_china);
    }

    /**
     * Implementations store the value, mark it dirty and schedule a rebind; null is allowed.
     */
    public abstract void setDataReg(@Nullable VRegisterCn DataReg);

    @Nullable
    public VRegisterCn getDataReg() {
        return mDataReg;
    }

    public abstract void setClick(@Nullable P_Register Click);

    @Nullable
    public P_Register getClick() {
        // Returns the last handler passed to setClick, or null.
        return mClick;
    }
}
