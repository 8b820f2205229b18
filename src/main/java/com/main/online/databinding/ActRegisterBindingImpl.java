/*
 * Binds the register screen's layout. It fills a 17-slot array from the inflated views, keeps the
 * slots it needs as fields, and embeds three included form bindings: register, registerCn and
 * registerBrazil. Each setter for the four variables stores the value, sets one bit in mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits under the lock and runs
 * only the sections whose masks match. The Click presenter becomes two cached click listeners and
 * is handed to every included binding, while each data bean goes to one included binding.
 */
package com.main.online.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActRegisterBindingImpl extends ActRegisterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 17 slots match the size of the bindings array built by mapBindings. setIncludes puts
        // the three included layouts inside the view at slot 2 (regview) and gives them slots 4, 5
        // and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(2, 
            new String[] {"reg_eng", "reg_china", "reg_brazil"},
            new int[] {4, 5, 6},
            new int[] {com.main.online.R.layout.reg_eng, com.main.online.R.layout.reg_china, com.main.online.R.layout.reg_brazil});
        // Views found only by id get slots 7 through 16, which the constructor casts to the
        // matching field types.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.main.online.R.id.title_bar, 7);
        sViewsWithIds.put(com.main.online.R.id.line, 8);
        sViewsWithIds.put(com.main.online.R.id.scrollview, 9);
        sViewsWithIds.put(com.main.online.R.id.bannerview, 10);
        sViewsWithIds.put(com.main.online.R.id.banner, 11);
        sViewsWithIds.put(com.main.online.R.id.w2, 12);
        sViewsWithIds.put(com.main.online.R.id.videoList, 13);
        sViewsWithIds.put(com.main.online.R.id.recycler, 14);
        sViewsWithIds.put(com.main.online.R.id.textView2, 15);
        sViewsWithIds.put(com.main.online.R.id.buttonhelp, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1 is the ConstraintLayout at slot 1 that receives the hideKeyboard listener.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // variables
    private OnClickListenerImpl mClickOpenAboutUsAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mClickHideKeyboardAndroidViewViewOnClickListener;

    public ActRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns the Object[17] array that the private
        // constructor reads by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields: the included bindings numbered 0, 1 and 2
        // in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[3]
            , (com.youth.banner.Banner) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.main.online.databinding.RegEngBinding) bindings[4]
            , (com.main.online.databinding.RegBrazilBinding) bindings[6]
            , (com.main.online.databinding.RegChinaBinding) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.ScrollView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (com.main.online.view.base.TitleBar) bindings[7]
            , (android.widget.ListView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[12]
            );
        // Clears the tag that marked this view for mapping, once the view sits in its slot.
        this.aboutUsImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers each included binding as a child of this one, so its changes reach
        // onFieldChange.
        setContainedBinding(this.register);
        setContainedBinding(this.registerBrazil);
        setContainedBinding(this.registerCn);
        this.regview.setTag(null);
        setRootTag(root);
        // Marks everything dirty last, after all fields are set, so the first pass writes every
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the all flag and is part of every mask in executeBindings (0xc0, 0x88,
                // 0x90, 0xa0), so the next pass runs each section; for example 0x80 & 0x88 = 0x80,
                // which is not zero.
                mDirtyFlags = 0x80L;
        }
        // The included bindings are reset too, so their own views are rewritten in the same pass.
        register.invalidateAll();
        registerCn.invalidateAll();
        registerBrazil.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true as soon as this binding or any of the three included bindings has
            // unapplied changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (register.hasPendingBindings()) {
            return true;
        }
        if (registerCn.hasPendingBindings()) {
            return true;
        }
        if (registerBrazil.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false, and a value of the wrong type fails the cast.
        if (com.main.online.BR.dataReg == variableId) {
            setDataReg((com.main.online.bean.VRegister) variable);
        }
        else if (com.main.online.BR.dataRegBrazil == variableId) {
            setDataRegBrazil((com.main.online.bean.VRegisterBrazil) variable);
        }
        else if (com.main.online.BR.dataRegCN == variableId) {
            setDataRegCN((com.main.online.bean.VRegisterCn) variable);
        }
        else if (com.main.online.BR.click == variableId) {
            setClick((com.main.online.presenter.P_Register) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDataReg(@Nullable com.main.online.bean.VRegister DataReg) {
        // Sets bit 3 (0x8). Only the 0x88 section reads it, and that section passes the bean to
        // register.
        this.mDataReg = DataReg;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.main.online.BR.dataReg);
        super.requestRebind();
    }
    @Override
    public void setDataRegBrazil(@Nullable com.main.online.bean.VRegisterBrazil DataRegBrazil) {
        // Bit 4 (0x10) feeds only registerBrazil, through the 0x90 mask.
        this.mDataRegBrazil = DataRegBrazil;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.main.online.BR.dataRegBrazil);
        super.requestRebind();
    }
    @Override
    public void setDataRegCN(@Nullable com.main.online.bean.VRegisterCn DataRegCN) {
        // Bit 5 (0x20) feeds only registerCn, through the 0xa0 mask.
        this.mDataRegCN = DataRegCN;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(com.main.online.BR.dataRegCN);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.main.online.presenter.P_Register Click) {
        // Bit 6 (0x40) triggers the 0xc0 section, which rebuilds both listeners and passes Click
        // to all three included bindings.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(com.main.online.BR.click);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is forwarded so the included bindings follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        register.setLifecycleOwner(lifecycleOwner);
        registerCn.setLifecycleOwner(lifecycleOwner);
        registerBrazil.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0, 1 and 2 are register, registerBrazil and registerCn, matching dirty
        // bits 0x1, 0x2 and 0x4. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeRegister((com.main.online.databinding.RegEngBinding) object, fieldId);
            case 1 :
                return onChangeRegisterBrazil((com.main.online.databinding.RegBrazilBinding) object, fieldId);
            case 2 :
                return onChangeRegisterCn((com.main.online.databinding.RegChinaBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRegister(com.main.online.databinding.RegEngBinding Register, int fieldId) {
        // Only BR._all, a change to the whole included binding, marks this binding dirty. Other
        // ids return false.
        if (fieldId == com.main.online.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onChangeRegister, with bit 0x2.
     */
    private boolean onChangeRegisterBrazil(com.main.online.databinding.RegBrazilBinding RegisterBrazil, int fieldId) {
        if (fieldId == com.main.online.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, with bit 0x4.
     */
    private boolean onChangeRegisterCn(com.main.online.databinding.RegChinaBinding RegisterCn, int fieldId) {
        if (fieldId == com.main.online.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked block means a setter called during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied to locals so the whole pass works on one consistent set of values.
        com.main.online.bean.VRegister DataReg = mDataReg;
        com.main.online.bean.VRegisterBrazil DataRegBrazil = mDataRegBrazil;
        com.main.online.bean.VRegisterCn DataRegCN = mDataRegCN;
        com.main.online.presenter.P_Register Click = mClick;
        OnClickListenerImpl clickOpenAboutUs = null;
        OnClickListenerImpl1 clickHideKeyboard = null;
        // 0xc0 is Click (0x40) or all (0x80).
        if ((dirtyFlags & 0xc0L) != 0) {

            // With a null Click both listeners stay null, so the views below get a null click
            // listener.
            if (Click != null) {
                if (mClickOpenAboutUsAndroidViewViewOnClickListener == null) {
                    mClickOpenAboutUsAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns the listener itself for a non-null presenter and null
                // otherwise.
                clickOpenAboutUs = mClickOpenAboutUsAndroidViewViewOnClickListener.setValue(Click);
                if (mClickHideKeyboardAndroidViewViewOnClickListener == null) {
                    mClickHideKeyboardAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                clickHideKeyboard = mClickHideKeyboardAndroidViewViewOnClickListener.setValue(Click);
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            this.aboutUsImage.setOnClickListener(clickOpenAboutUs);
            this.mboundView1.setOnClickListener(clickHideKeyboard);
            this.register.setClick(Click);
            this.registerBrazil.setClick(Click);
            this.registerCn.setClick(Click);
        }
        // 0x88 is DataReg (0x8) or all. After only setDataReg, dirtyFlags is 0x8: 0x8 & 0x88 = 0x8
        // runs this block, while 0x8 & 0xc0 = 0 skips the listener block.
        if ((dirtyFlags & 0x88L) != 0) {

            this.register.setDataReg(DataReg);
        }
        // 0x90 is DataRegBrazil (0x10) or all.
        if ((dirtyFlags & 0x90L) != 0) {

            this.registerBrazil.setDataReg(DataRegBrazil);
        }
        // 0xa0 is DataRegCN (0x20) or all.
        if ((dirtyFlags & 0xa0L) != 0) {

            this.registerCn.setDataReg(DataRegCN);
        }
        // Each included binding applies its pending changes now, in this order, whatever bits were
        // set here.
        executeBindingsOn(register);
        executeBindingsOn(registerCn);
        executeBindingsOn(registerBrazil);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the presenter; onClick forwards the clicked view to openAboutUs.
         */
        private com.main.online.presenter.P_Register value;
        public OnClickListenerImpl setValue(com.main.online.presenter.P_Register value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Only reached from a listener installed with a non-null presenter, since setValue
            // returns null for null.
            this.value.openAboutUs(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * Same pattern, forwarding to hideKeyboard. This listener is installed on the
         * ConstraintLayout at slot 1.
         */
        private com.main.online.presenter.P_Register value;
        public OnClickListenerImpl1 setValue(com.main.online.presenter.P_Register value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.hideKeyboard(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): register
        flag 1 (0x2L): registerBrazil
        flag 2 (0x4L): registerCn
        flag 3 (0x8L): DataReg
        flag 4 (0x10L): DataRegBrazil
        flag 5 (0x20L): DataRegCN
        flag 6 (0x40L): Click
        flag 7 (0x80L): all
    flag mapping end*/
}
