/*
 * Binds a registration layout's email, name and phone fields and its register button to a
 * VRegisterBrazil data object and a P_Register handler, with text flowing both ways. Each setter
 * stores its variable, sets one bit in mDirtyFlags (0x1 data, 0x2 click, 0x4 invalidate-all) and
 * requests a rebind. executeBindings later takes a snapshot of those bits, clears them and updates
 * only the views whose inputs changed. Text typed into a field goes back through an
 * InverseBindingListener that writes it into whichever data object is current, and button clicks
 * reach the handler through one reused OnClickListenerImpl.
 */
package com.main.online.databinding;

import android.view.View;
import android.widget.EditText;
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

public class RegBrazilBindingImpl extends RegBrazilBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the title is found by resource id, at slot 5; mapBindings fills slots 0 to 4 from
        // the layout's own binding tags.
        sViewsWithIds.put(R.id.title, 5);
    }
    // variables
    private OnClickListenerImpl mClickRegisterBrazilAndroidViewViewOnClickListener;

    public RegBrazilBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the length of the bindings array, slots 0 to 5, which must match the indexes the
        // private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RegBrazilBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false. Slots: 0 root LinearLayout reg, 1 name, 2 email, 3
        // tel, 4 regButton, 5 title.
        super(bindingComponent, root, 0
            , (EditText) bindings[2]
            , (EditText) bindings[1]
            , (LinearLayout) bindings[0]
            , (StateButton) bindings[4]
            , (EditText) bindings[3]
            , (TextView) bindings[5]
            );
        // The tags that located these views during mapping are cleared once mapping is done; the
        // title keeps its tag because it was found by id instead.
        this.email.setTag(null);
        this.name.setTag(null);
        this.reg.setTag(null);
        this.regButton.setTag(null);
        this.tel.setTag(null);
        // Ties this binding to the root view so the binding can later be looked up from that view.
        setRootTag(root);
        // Must run last in the constructor: it replaces the all-ones initial flags with 0x4 so the
        // first pass installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only the invalidate bit is left. Example:
                // construction followed by setDataReg gives 0x4 | 0x1 = 0x5, so the first pass
                // sets the texts and watchers, and the button gets no listener until setClick adds
                // 0x2.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings instead of running it now, so several setter calls in a row
        // fold into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still pending. The read holds the same lock the setters
            // use when they write the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false instead of throwing.
        if (BR.dataReg == variableId) {
            // The cast throws ClassCastException if a caller passes an object of the wrong type
            // under this id.
            setDataReg((com.main.online.bean.VRegisterBrazil) variable);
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
    public void setDataReg(@Nullable com.main.online.bean.VRegisterBrazil DataReg) {
        // Null is accepted. The next pass then hands null strings to all three fields, and the
        // inverse listeners stop writing edits back.
        this.mDataReg = DataReg;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // dataReg is @Bindable in the base class, so observers of this binding hear about the new
        // object before the views are refreshed.
        notifyPropertyChanged(BR.dataReg);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.main.online.presenter.P_Register Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x2 drives only the register button's click listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change callback never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setter that runs during this pass
        // sets fresh bits and causes another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String DataRegName = null;
        java.lang.String DataRegPhone = null;
        // The variables are copied to locals once, so the whole pass uses one consistent data and
        // handler pair even if a setter replaces them meanwhile.
        com.main.online.bean.VRegisterBrazil dataReg = mDataReg;
        java.lang.String DataRegEmail = null;
        com.main.online.presenter.P_Register Click = mClick;
        OnClickListenerImpl clickRegisterBrazilAndroidViewViewOnClickListener = null;

        // 0x5 is the data bit or the invalidate bit, so invalidateAll also re-reads the data.
        // Example: flags 0x4 give 0x4 & 0x5 = 0x4, which is nonzero, so the texts are refreshed.
        if ((dirtyFlags & 0x5L) != 0) {



                // With no data object, all three strings stay null.
                if (dataReg != null) {
                    // read DataReg.name
                    DataRegName = dataReg.getName();
                    // read DataReg.phone
                    DataRegPhone = dataReg.getPhone();
                    // read DataReg.email
                    DataRegEmail = dataReg.getEmail();
                }
        }
        // 0x6 is the click bit or the invalidate bit.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null handler the local listener stays null, so the button's click
                // listener is cleared below. Otherwise one wrapper object is created on first use
                // and re-pointed on each later pass.
                if (Click != null) {
                    // read Click::registerBrazil
                    clickRegisterBrazilAndroidViewViewOnClickListener = (((mClickRegisterBrazilAndroidViewViewOnClickListener == null) ? (mClickRegisterBrazilAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickRegisterBrazilAndroidViewViewOnClickListener).setValue(Click));
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, DataRegEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, DataRegName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tel, DataRegPhone);
        }
        // The watchers are installed only on a full invalidate. They read mDataReg at the moment
        // of each edit, so they need no reinstall when the data object changes.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.name, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tel, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, telandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.regButton.setOnClickListener(clickRegisterBrazilAndroidViewViewOnClickListener);
        }
    }
    /**
     * Reads the email field's current text and writes it into the data object current at edit
     * time. Edits made while no data object is set are dropped.
     */
    private InverseBindingListener emailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of DataReg.email
            //         is DataReg.setEmail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(email);
            // localize variables for thread safety
            // DataReg
            com.main.online.bean.VRegisterBrazil DataReg = mDataReg;
            // DataReg != null
            boolean DataRegJavaLangObjectNull = false;



            DataRegJavaLangObjectNull = (DataReg) != (null);
            if (DataRegJavaLangObjectNull) {





                DataReg.setEmail(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same write-back as for email, for the name field into setName.
     */
    private InverseBindingListener nameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of DataReg.name
            //         is DataReg.setName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(name);
            // localize variables for thread safety
            // DataReg != null
            boolean DataRegJavaLangObjectNull = false;
            // DataReg
            com.main.online.bean.VRegisterBrazil DataReg = mDataReg;



            DataRegJavaLangObjectNull = (DataReg) != (null);
            if (DataRegJavaLangObjectNull) {




                DataReg.setName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same write-back, for the tel field into setPhone.
     */
    private InverseBindingListener telandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of DataReg.phone
            //         is DataReg.setPhone((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tel);
            // localize variables for thread safety
            // DataReg
            com.main.online.bean.VRegisterBrazil DataReg = mDataReg;
            // DataReg != null
            boolean DataRegJavaLangObjectNull = false;



            DataRegJavaLangObjectNull = (DataReg) != (null);
            if (DataRegJavaLangObjectNull) {




                DataReg.setPhone(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): DataReg
        flag 1 (0x2L): Click
        flag 2 (0x4L): android.databinding.inverseBindingListener
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The handler whose registerBrazil method receives the clicks.
         */
        private P_Register value;
        /**
         * Returns null for a null handler, so the caller installs no listener rather than one that
         * would dereference null in onClick.
         */
        public OnClickListenerImpl setValue(P_Register value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this wrapper is installed, because setValue returns the
            // wrapper only for a non-null handler.
            value.registerBrazil(arg0); 
        }
    }

}
