/*
 * Binds the reg_china layout to a VRegisterCn data object and a P_Register handler. Nickname and
 * mobile text flow both ways, through two inverse listeners that write edits back into the current
 * data object; the age text is shown one way only. Five clickable views route to four handler
 * methods through four lazily created, reused listener wrappers. As in the other bindings, setters
 * OR a bit into mDirtyFlags (0x1 data, 0x2 click, 0x4 invalidate-all) and request a rebind, and
 * executeBindings takes a snapshot of the bits, clears them and updates views by mask.
 */
package com.main.online.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.deadline.statebutton.StateButton;
import com.main.online.BR;
import com.main.online.R;
import com.main.online.presenter.P_Register;

public class RegChinaBindingImpl extends RegChinaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // title, imageView3 and agreementCheck are found by id at slots 8 to 10. They carry no
        // bound values or listeners, so their tags are not cleared.
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.imageView3, 9);
        sViewsWithIds.put(R.id.agreementCheck, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // variables
    private OnClickListenerImpl mClickPrivacyProtocolAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mClickSelectAgeAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickRegisterCNAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mClickUserAgreementAndroidViewViewOnClickListener;

    public RegChinaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                               @NonNull View root) {
        // 11 slots, 0 to 10, matching the indexes cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private RegChinaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // Slots: 0 root reg, 1 tel, 2 name, 3 an unnamed LinearLayout, 4 age, 5 and 6 unnamed text
        // views, 7 regButton, 8 title, 9 imageView3, 10 agreementCheck.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (CheckBox) bindings[10]
                , (ImageView) bindings[9]
                , (EditText) bindings[2]
                , (LinearLayout) bindings[0]
                , (StateButton) bindings[7]
                , (EditText) bindings[1]
                , (TextView) bindings[8]
        );
        this.age.setTag(null);
        // Slots 3, 5 and 6 have no public field in the base class. They are kept privately here
        // because executeBindings sets click listeners on them.
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.name.setTag(null);
        this.reg.setTag(null);
        this.regButton.setTag(null);
        this.tel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones initial value with only the invalidate bit. Data texts and
            // click listeners wait for their own setters' bits.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set; read under the lock the setters use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false.
        if (BR.dataReg == variableId) {
            // A wrong-typed object under this id throws ClassCastException at the cast.
            setDataReg((com.main.online.bean.VRegisterCn) variable);
        } else if (BR.click == variableId) {
            setClick((com.main.online.presenter.P_Register) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDataReg(@Nullable com.main.online.bean.VRegisterCn DataReg) {
        // Storing null is allowed; the next pass then passes null to all three text views.
        this.mDataReg = DataReg;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dataReg);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable com.main.online.presenter.P_Register Click) {
        this.mClick = Click;
        synchronized (this) {
            // Bit 0x2 affects only the five click listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (count 0), so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock lets a setter that runs during the pass
        // queue a fresh pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String DataRegAge = null;
        java.lang.String DataRegCsr_nickname = null;
        // The variables are copied once so the whole pass works on one consistent data and handler
        // pair.
        com.main.online.bean.VRegisterCn dataReg = mDataReg;
        java.lang.String DataRegCsr_mobile = null;
        com.main.online.presenter.P_Register Click = mClick;
        OnClickListenerImpl clickPrivacyProtocolAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 clickSelectAgeAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 clickRegisterCNAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 clickUserAgreementAndroidViewViewOnClickListener = null;

        // 0x5 is the data bit or the invalidate bit. Example: flags 0x1 give 0x1 & 0x5 = 0x1, so
        // the three texts are re-read.
        if ((dirtyFlags & 0x5L) != 0) {


            // A null data object leaves age, nickname and mobile all null.
            if (dataReg != null) {
                // read DataReg.csr_nickname
                DataRegCsr_nickname = dataReg.getCsr_nickname();
                // read DataReg.csr_mobile
                DataRegCsr_mobile = dataReg.getCsr_mobile();
                // read DataReg.age
                DataRegAge = dataReg.getAge();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {


            // Each wrapper is created on first use and only re-pointed at the new handler
            // afterwards. With a null handler all four locals stay null, so the listeners below
            // are removed.
            if (Click != null) {
                // read Click::privacyProtocol
                clickPrivacyProtocolAndroidViewViewOnClickListener = (((mClickPrivacyProtocolAndroidViewViewOnClickListener == null) ? (mClickPrivacyProtocolAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickPrivacyProtocolAndroidViewViewOnClickListener).setValue(Click));
                // read Click::selectAge
                clickSelectAgeAndroidViewViewOnClickListener = (((mClickSelectAgeAndroidViewViewOnClickListener == null) ? (mClickSelectAgeAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickSelectAgeAndroidViewViewOnClickListener).setValue(Click));
                // read Click::registerCN
                clickRegisterCNAndroidViewViewOnClickListener = (((mClickRegisterCNAndroidViewViewOnClickListener == null) ? (mClickRegisterCNAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mClickRegisterCNAndroidViewViewOnClickListener).setValue(Click));
                // read Click::userAgreement
                clickUserAgreementAndroidViewViewOnClickListener = (((mClickUserAgreementAndroidViewViewOnClickListener == null) ? (mClickUserAgreementAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mClickUserAgreementAndroidViewViewOnClickListener).setValue(Click));
            }
        }
        // age and mboundView3 share one wrapper, so a click on either one calls selectAge.
        if ((dirtyFlags & 0x6L) != 0) {

            this.age.setOnClickListener(clickSelectAgeAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(clickSelectAgeAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(clickPrivacyProtocolAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(clickUserAgreementAndroidViewViewOnClickListener);
            this.regButton.setOnClickListener(clickRegisterCNAndroidViewViewOnClickListener);
        }
        // age gets no text watcher below, so edits to it never reach the data object; it changes
        // only when the data does.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.age, DataRegAge);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, DataRegCsr_nickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tel, DataRegCsr_mobile);
        }
        // Only name and tel get watchers, attached once on a full invalidate. The watchers read
        // mDataReg at each edit, so replacing the data needs no reinstall.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.name, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, nameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tel, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, telandroidTextAttrChanged);
        }
    }
    /**
     * Copies the name field's text into setCsr_nickname on the data object current at edit time;
     * edits made while the data is null are dropped.
     */
    private InverseBindingListener nameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of DataReg.csr_nickname
            //         is DataReg.setCsr_nickname((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(name);
            // localize variables for thread safety
            // DataReg != null
            boolean DataRegJavaLangObjectNull = false;
            // DataReg
            com.main.online.bean.VRegisterCn DataReg = mDataReg;


            DataRegJavaLangObjectNull = (DataReg) != (null);
            if (DataRegJavaLangObjectNull) {


                DataReg.setCsr_nickname(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same write-back for the tel field, into setCsr_mobile.
     */
    private InverseBindingListener telandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of DataReg.csr_mobile
            //         is DataReg.setCsr_mobile((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tel);
            // localize variables for thread safety
            // DataReg
            com.main.online.bean.VRegisterCn DataReg = mDataReg;
            // DataReg != null
            boolean DataRegJavaLangObjectNull = false;


            DataRegJavaLangObjectNull = (DataReg) != (null);
            if (DataRegJavaLangObjectNull) {


                DataReg.setCsr_mobile(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): DataReg
        flag 1 (0x2L): Click
        flag 2 (0x4L): android.databinding.inverseBindingListener
    flag mapping end*/
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private P_Register value;

        /**
         * Returns null for a null handler so the view gets no listener. The same rule holds for
         * the other three wrappers.
         */
        public OnClickListenerImpl1 setValue(P_Register value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Receives the clicked view, which is either age or mboundView3.
            value.selectAge(arg0);
        }
    }

    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
        private P_Register value;

        public OnClickListenerImpl2 setValue(P_Register value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Fired by regButton.
            value.registerCN(arg0);
        }
    }

    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener {
        private P_Register value;

        public OnClickListenerImpl3 setValue(P_Register value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Fired by mboundView6.
            value.userAgreement(arg0);
        }
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private P_Register value;

        public OnClickListenerImpl setValue(P_Register value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Fired by mboundView5; value is non-null whenever this wrapper is installed.
            value.privacyProtocol(arg0);
        }
    }
}
