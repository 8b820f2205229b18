/*
 * Keeps the login layout in step with a VLogin model and a P_Login presenter. Setters and model
 * change callbacks OR bits into mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the lock, writes login_id and passwd into the two EditTexts, and wires
 * six click listeners to presenter methods. Text typed into the fields flows back through two
 * InverseBindingListeners into the model's setters. The constructor marks everything dirty, so the
 * first pass also installs the text watchers, which only a full rebind does.
 */
package com.main.online.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.deadline.statebutton.StateButton;
import com.main.online.BR;
import com.main.online.R;
import com.main.online.bean.VLogin;

/**
 * Binds VLogin (BR.data) and P_Login (BR.click) to the login layout. Dirty bits are 0x1 data
 * object, 0x2 click, 0x4 login_id, 0x8 passwd and 0x10 full rebind.
 */
public class ActLoginBindingImpl extends ActLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views listed here by id fill slots 9 to 14 of the 15-slot array that the constructor
        // reads; slots 0 to 8 hold the views that have binding expressions or are captured as
        // bound views.
        sViewsWithIds.put(R.id.imageView, 9);
        sViewsWithIds.put(R.id.w, 10);
        sViewsWithIds.put(R.id.loginview, 11);
        sViewsWithIds.put(R.id.tel_code, 12);
        sViewsWithIds.put(R.id.btnview, 13);
        sViewsWithIds.put(R.id.checkBox, 14);
    }
    /**
     * These two TextViews have no field in the base class, so they are held here; they receive the
     * user-agreement and privacy click listeners.
     */
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    /**
     * Each listener object is created on the first pass that sets bit 0x2 or 0x10, then reused
     * with only its presenter reference swapped.
     */
    private OnClickListenerImpl mClickPrivacyProtocolAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mClickLoginAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickRegisterAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mClickHideKeyboardAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mClickGetcodeAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mClickUserAgreementAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener textEmailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mData.login_id
            //         is mData.setLogin_id((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(textEmail);
            // localize variables for thread safety
            VLogin mData = ActLoginBindingImpl.this.mData;
            // mData != null
            boolean mDataJavaLangObjectNull = false;



            mDataJavaLangObjectNull = (mData) != (null);
            if (mDataJavaLangObjectNull) {




                mData.setLogin_id(((String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same write-back as for textEmail, but from textPassword into VLogin.setPasswd.
     */
    private InverseBindingListener textPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mData.passwd
            //         is mData.setPasswd((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(textPassword);
            // localize variables for thread safety
            VLogin mData = ActLoginBindingImpl.this.mData;
            // mData != null
            boolean mDataJavaLangObjectNull = false;



            mDataJavaLangObjectNull = (mData) != (null);
            if (mDataJavaLangObjectNull) {




                mData.setPasswd(((String) (callbackArg_0)));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ActLoginBindingImpl(@Nullable DataBindingComponent bindings, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns one slot per index, so 15 must stay
        // one above the highest index used, which is 14.
        this(bindings, root, mapBindings(bindings, root, 15, sIncludes, sViewsWithIds));
    }
    private ActLoginBindingImpl(DataBindingComponent bindings, View root, Object[] bindingComponentArray) {
        // The 1 tells the base class how many observables this binding tracks: the VLogin that
        // setData registers at local id 0.
        super(bindings, root, 1
                , (StateButton) bindingComponentArray[6]
                , (android.widget.LinearLayout) bindingComponentArray[13]
                , (android.widget.CheckBox) bindingComponentArray[14]
                , (StateButton) bindingComponentArray[4]
                , (android.widget.ImageView) bindingComponentArray[9]
                , (android.widget.LinearLayout) bindingComponentArray[1]
                , (android.widget.ScrollView) bindingComponentArray[0]
                , (StateButton) bindingComponentArray[5]
                , (android.widget.LinearLayout) bindingComponentArray[11]
                , (android.widget.TextView) bindingComponentArray[12]
                , (android.widget.EditText) bindingComponentArray[2]
                , (android.widget.EditText) bindingComponentArray[3]
                , (androidx.cardview.widget.CardView) bindingComponentArray[10]
                );
        // The bound views carried binding tags for mapBindings to find them; once they are
        // captured in fields the tags are cleared.
        this.Button2.setTag(null);
        this.getCode.setTag(null);
        this.keyborder.setTag(null);
        this.layoutKeyboard.setTag(null);
        this.login.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindingComponentArray[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindingComponentArray[8];
        this.mboundView8.setTag(null);
        this.textEmail.setTag(null);
        this.textPassword.setTag(null);
        // Registers this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Queues the first pass with the full-rebind bit, which is the only bit that installs the
        // two text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x10 is part of every mask tested in
                // executeBindings (0x1d, 0x12, 0x15, 0x19, 0x10), so this bit alone makes every
                // block run.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts at -1, so this reports pending work even before invalidateAll has
            // run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.data and BR.click belong to this layout; any other id returns false. A non-null
        // value of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((com.main.online.bean.VLogin) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.main.online.presenter.P_Login) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.main.online.bean.VLogin Data) {
        // Moves the property listener at local id 0 from the previous VLogin to the new one, so
        // later field changes reach onFieldChange with id 0.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 makes the next pass reread and rewrite both text fields.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.main.online.presenter.P_Login Click) {
        // The presenter is not observed, so nothing is registered; bit 0x2 only makes the next
        // pass rewire the click listeners.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 is ever registered, so any other id reports no change and triggers no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.main.online.bean.VLogin) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(VLogin Data, int fieldId) {
        // BR._all means the whole object changed, so both fields are reread.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.login_id) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.passwd) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Changes to other VLogin properties return false, so they do not schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so a change made while this pass
        // runs sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataLogin_id = null;
        com.main.online.bean.VLogin Data = mData;
        java.lang.String dataPasswd = null;
        com.main.online.presenter.P_Login Click = mClick;
        com.main.online.presenter.P_Login clickUserAgreementPPVC = null;
        com.main.online.presenter.P_Login clickPrivacyProtocolPPVC = null;
        com.main.online.presenter.P_Login clickGetcodePPVC = null;
        com.main.online.presenter.P_Login clickHideKeyboardPPVC = null;
        com.main.online.presenter.P_Login clickLoginPPVC = null;
        com.main.online.presenter.P_Login clickRegisterPPVC = null;

        // 0x1d is the union of the two text masks 0x15 (data, login_id, full) and 0x19 (data,
        // passwd, full). For example, a passwd change (0x8) skips the login_id read and leaves
        // dataLogin_id null, which is harmless because its setText block is skipped as well.
        if ((dirtyFlags & 0x1dL) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                // With no VLogin set, both strings stay null and the setText calls below clear the
                // fields.
                if (Data != null) {
                    // read Data.login_id
                    dataLogin_id = Data.getLogin_id();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                if (Data != null) {
                    // read Data.passwd
                    dataPasswd = Data.getPasswd();
                }
            }
        }
        // 0x12 covers a new presenter (0x2) or a full rebind (0x10).
        if ((dirtyFlags & 0x12L) != 0) {

                // All six locals hold the same presenter; they differ only in which listener
                // receives them, and all stay null when Click is null.
                if (Click != null) {
                    // read click::userAgreement
                    clickUserAgreementPPVC = Click;
                    // read click::privacyProtocol
                    clickPrivacyProtocolPPVC = Click;
                    // read click::getcode
                    clickGetcodePPVC = Click;
                    // read click::hideKeyboard
                    clickHideKeyboardPPVC = Click;
                    // read click::login
                    clickLoginPPVC = Click;
                    // read click::register
                    clickRegisterPPVC = Click;
                }
        }

        if ((dirtyFlags & 0x12L) != 0) {

            // setValue returns null for a null presenter, so each view then gets a null listener
            // instead of one that would call a method on null.
            this.Button2.setOnClickListener(((android.view.View.OnClickListener) (((mClickRegisterAndroidViewViewOnClickListener == null) ? (mClickRegisterAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mClickRegisterAndroidViewViewOnClickListener).setValue(clickRegisterPPVC))));
            this.getCode.setOnClickListener(((android.view.View.OnClickListener) (((mClickGetcodeAndroidViewViewOnClickListener == null) ? (mClickGetcodeAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mClickGetcodeAndroidViewViewOnClickListener).setValue(clickGetcodePPVC))));
            this.keyborder.setOnClickListener(((android.view.View.OnClickListener) (((mClickHideKeyboardAndroidViewViewOnClickListener == null) ? (mClickHideKeyboardAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mClickHideKeyboardAndroidViewViewOnClickListener).setValue(clickHideKeyboardPPVC))));
            this.login.setOnClickListener(((android.view.View.OnClickListener) (((mClickLoginAndroidViewViewOnClickListener == null) ? (mClickLoginAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickLoginAndroidViewViewOnClickListener).setValue(clickLoginPPVC))));
            this.mboundView7.setOnClickListener(((android.view.View.OnClickListener) (((mClickUserAgreementAndroidViewViewOnClickListener == null) ? (mClickUserAgreementAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mClickUserAgreementAndroidViewViewOnClickListener).setValue(clickUserAgreementPPVC))));
            this.mboundView8.setOnClickListener(((android.view.View.OnClickListener) (((mClickPrivacyProtocolAndroidViewViewOnClickListener == null) ? (mClickPrivacyProtocolAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickPrivacyProtocolAndroidViewViewOnClickListener).setValue(clickPrivacyProtocolPPVC))));
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // the text written back by the inverse listener does not loop or reset the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textEmail, dataLogin_id);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Runs only when 0x10 is set, that is after construction or invalidateAll; ordinary
            // field or presenter changes never reinstall the watchers.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textEmailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textPasswordandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Gets the same unchanged-text check as textEmail, so the password round trip through
            // the model is also stable.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textPassword, dataPasswd);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.main.online.presenter.P_Login value;
        /**
         * Stores the presenter and returns itself, or null when the presenter is null, so
         * executeBindings can pass the result straight to setOnClickListener.
         */
        public OnClickListenerImpl setValue(com.main.online.presenter.P_Login value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // A listener holding null is replaced by a null listener on its view, so a click on
            // the privacy text only reaches here with a presenter set.
            value.privacyProtocol(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.main.online.presenter.P_Login value;
        /**
         * Same null-returning contract as OnClickListenerImpl.setValue; this instance is attached
         * to the login button.
         */
        public OnClickListenerImpl1 setValue(com.main.online.presenter.P_Login value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.login(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.main.online.presenter.P_Login value;
        /**
         * Same contract; attached to Button2 and forwards clicks to register.
         */
        public OnClickListenerImpl2 setValue(com.main.online.presenter.P_Login value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.register(arg0); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.main.online.presenter.P_Login value;
        /**
         * Same contract; attached to the keyborder layout so a tap outside the fields calls
         * hideKeyboard.
         */
        public OnClickListenerImpl3 setValue(com.main.online.presenter.P_Login value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.hideKeyboard(arg0); 
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.main.online.presenter.P_Login value;
        /**
         * Same contract; attached to the getCode button.
         */
        public OnClickListenerImpl4 setValue(com.main.online.presenter.P_Login value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.getcode(arg0); 
        }
    }
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.main.online.presenter.P_Login value;
        public OnClickListenerImpl5 setValue(com.main.online.presenter.P_Login value) {
            // Same contract; attached to mboundView7 and forwards clicks to userAgreement.
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.userAgreement(arg0); 
        }
    }
}
