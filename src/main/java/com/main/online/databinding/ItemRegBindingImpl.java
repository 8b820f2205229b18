/*
 * Binds a VItemReg to two text views in both directions. executeBindings writes the item's title
 * and message into itemTitle and regmsg, and two inverse listeners write text edits back into the
 * item through its setters. mDirtyFlags uses bit 0x1 for a new item and 0x2 for a full refresh:
 * setItem sets the first, invalidateAll the second. The text is rewritten on either bit, but the
 * watchers carrying the inverse listeners are attached only on a full refresh. No fields are
 * observed, so changes inside an existing item do not trigger a rebind here.
 */
package com.main.online.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

public class ItemRegBindingImpl extends ItemRegBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts.
        sIncludes = null;
        // line, textView and imageView are found by id at slots 3 to 5; slots 1 and 2 hold
        // itemTitle and regmsg, which carry bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.main.online.R.id.line, 3);
        sViewsWithIds.put(com.main.online.R.id.textView, 4);
        sViewsWithIds.put(com.main.online.R.id.imageView, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemRegBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the slot array, slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemRegBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, matching onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.itemTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.regmsg.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the all flag, which runs both the text block (mask 0x3) and the watcher
                // block (mask 0x2).
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.main.online.BR.item == variableId) {
            setItem((com.main.online.bean.VItemReg) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.main.online.bean.VItemReg Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 reruns only the text block.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.main.online.BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a setItem during the pass
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.main.online.bean.VItemReg Item = mItem;
        java.lang.String ItemTitle = null;
        java.lang.String ItemMsg = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves both strings null, and the text views are then set from those
                // nulls.
                if (Item != null) {
                    // read Item.Title
                    ItemTitle = Item.getTitle();
                    // read Item.Msg
                    ItemMsg = Item.getMsg();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTitle, ItemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.regmsg, ItemMsg);
        }
        // After only setItem, dirtyFlags is 0x1, and 0x1 & 0x2 = 0, so the watchers attached on
        // the first pass stay as they are.
        if ((dirtyFlags & 0x2L) != 0) {

            // Only the after-change hook is used; it gets the inverse listener so each edit
            // reaches onChange below.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.itemTitle, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, itemTitleandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.regmsg, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, regmsgandroidTextAttrChanged);
        }
    }
    // callback impls
    private InverseBindingListener itemTitleandroidTextAttrChanged = new InverseBindingListener() {
        // Reads the text now shown in itemTitle and stores it with setTitle on the current item.
        @Override
        public void onChange() {
            // Inverse of Item.Title
            //         is Item.setTitle((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(itemTitle);
            // localize variables for thread safety
            // Item != null
            boolean ItemJavaLangObjectNull = false;
            // Item
            com.main.online.bean.VItemReg Item = mItem;



            // With no item set, the edited text is dropped.
            ItemJavaLangObjectNull = (Item) != (null);
            if (ItemJavaLangObjectNull) {

                Item.setTitle(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener regmsgandroidTextAttrChanged = new InverseBindingListener() {
        // Same as the title listener, but reads regmsg and calls setMsg.
        @Override
        public void onChange() {
            // Inverse of Item.Msg
            //         is Item.setMsg((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(regmsg);
            // localize variables for thread safety
            // Item != null
            boolean ItemJavaLangObjectNull = false;
            // Item
            com.main.online.bean.VItemReg Item = mItem;



            ItemJavaLangObjectNull = (Item) != (null);
            if (ItemJavaLangObjectNull) {

                Item.setMsg(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Item
        flag 1 (0x2L): all
    flag mapping end*/
}
