/*
 * Row holder for data-bound layouts: it hands the binding's root view to the library ViewHolder
 * and keeps the binding so convert code can set its variables.
 */
package com.main.online.base.recycleAdapter;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * A list item's holder that keeps the item's data binding.
 */
public class MyViewHolder extends ViewHolder {
    private final ViewDataBinding binding;

    public MyViewHolder(Context context, ViewDataBinding binding) {
        super(context, binding.getRoot());
        this.binding = binding;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }
}
