/*
 * Binds a VRegister model and a P_Register click target to a registration layout with email and
 * password EditTexts and a StateButton. The setters record which input changed in the mDirtyFlags
 * bitmask and request a rebind. executeBindings then copies and clears the mask under the lock,
 * pushes the model's email and password into the fields and sets the button's listener. On a full
 * refresh it also installs text watchers that write user edits back into the model. Bit 0x1 means
 * the model changed, 0x2 means the click target changed, and 0x4 means a full refresh.
 */
package com.main.online.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.main.online.BR;
import com.main.online.R;
import com.main.online.bean.VRegister;

public class RegEngBindingImpl extends RegEngBinding {

    /**
     * No included layouts; sViewsWithIds gives the title view, which has no binding expression,
     * slot 4 so mapBindings can still place it.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 4);
    }
    // listeners
    private OnClickListenerImpl mClickRegisterAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener regEmailandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change in regEmail and copies the text into the bound model's email;
        // nothing is written while no model is bound.
        @Override
        public void onChange() {
            // Inverse of dataReg.email
            //         is dataReg.setEmail((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(regEmail);
            // localize variables for thread safety
            // dataReg
            VRegister dataReg = mDataReg;
            // dataReg != null
            boolean dataRegJavaLangObjectNull = false;



            dataRegJavaLangObjectNull = (dataReg) != (null);
            if (dataRegJavaLangObjectNull) {




                dataReg.setEmail(((java.lang.String) callbackArg_0));
            }
        }
    };
    private InverseBindingListener regPwdandroidTextAttrChanged = new InverseBindingListener() {
        // Same as the email listener, but copies regPwd's text into the model's passwd.
        @Override
        public void onChange() {
            // Inverse of dataReg.passwd
            //         is dataReg.setPasswd((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(regPwd);
            // localize variables for thread safety
            // dataReg
            VRegister dataReg = mDataReg;
            // dataReg != null
            boolean dataRegJavaLangObjectNull = false;



            dataRegJavaLangObjectNull = (dataReg) != (null);
            if (dataRegJavaLangObjectNull) {




                dataReg.setPasswd(((java.lang.String) callbackArg_0));
            }
        }
    };

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;
    public RegEngBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the 5 views of the layout into an array indexed as the private
        // constructor expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RegEngBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root LinearLayout, 1 the email field, 2 the password field, 3 the button
        // and 4 the title; the 0 argument means no observable fields are tracked, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.deadline.statebutton.StateButton) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.reg.setTag(null);
        this.regButton.setTag(null);
        this.regEmail.setTag(null);
        this.regPwd.setTag(null);
        setRootTag(root);
        // Requests the first bind with flag 0x4, so the first pass also installs the text
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits; 0x4 falls inside both the
                // 0x5 and 0x6 masks, so every block in executeBindings runs.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for an unknown id so the caller knows the variable was not taken.
        boolean variableSet = true;
        if (BR.dataReg == variableId) {
            setDataReg((com.main.online.bean.VRegister) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.main.online.presenter.P_Register) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDataReg(com.main.online.bean.VRegister DataReg) {
        this.mDataReg = DataReg;
        synchronized(this) {
            // Bit 0x1 makes the next pass refresh the email and password text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dataReg);
        super.requestRebind();
    }
    @Override
    public void setClick(com.main.online.presenter.P_Register Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x2 makes the next pass refresh the button's click listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the mask in one locked step means a setter called during the bind
        // sets fresh bits for another pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataRegEmail = null;
        java.lang.String dataRegPasswd = null;
        com.main.online.bean.VRegister dataReg = mDataReg;
        com.main.online.presenter.P_Register click = mClick;
        java.lang.Boolean nullClick = false;
        android.view.View.OnClickListener clickRegisterAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // With no model both strings stay null, so the fields are set to null text.
                if (dataReg != null) {
                    // read dataReg.email
                    dataRegEmail = dataReg.getEmail();
                    // read dataReg.passwd
                    dataRegPasswd = dataReg.getPasswd();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // A null click target leaves the listener null, which removes the button's
                // listener below.
                nullClick = (click) == (null);
            if (nullClick) {
            }
            else {

                // One OnClickListenerImpl is created and reused across rebinds; only its target is
                // replaced.
                if (mClickRegisterAndroidViewViewOnClickListener == null) {
                    mClickRegisterAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                mClickRegisterAndroidViewViewOnClickListener.setValue(click);

                clickRegisterAndroidViewViewOnClickListener = mClickRegisterAndroidViewViewOnClickListener;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.regButton.setOnClickListener(clickRegisterAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.regEmail, dataRegEmail);
            TextViewBindingAdapter.setText(this.regPwd, dataRegPasswd);
        }
        // Only a full refresh attaches the watchers; on the first pass this runs after setText, so
        // the initial text is not written back to the model.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.regEmail, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, regEmailandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.regPwd, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, regPwdandroidTextAttrChanged);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.main.online.presenter.P_Register value;
        /**
         * Returns this, or null when given a null target; executeBindings ignores the return
         * value.
         */
        public OnClickListenerImpl setValue(com.main.online.presenter.P_Register value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, with the clicked view, to the target's register method.
            value.register(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): dataReg
        flag 1 (0x2L): click
        flag 2 (0x4L): null
    flag mapping end*/
}
