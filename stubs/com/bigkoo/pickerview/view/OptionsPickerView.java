// Stand-in for Android-PickerView's OptionsPickerView: a dialog listing the options; submit returns the chosen index.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title, submit, cancel;
    private List<T> options = new ArrayList<>();
    private int selected;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, String submit, String cancel) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.submit = submit;
        this.cancel = cancel;
    }

    public void setPicker(List<T> options) {
        this.options = options;
    }

    /**
     * A single-choice alert list stands in for the library's wheel views.
     */
    public void show() {
        CharSequence[] labels = new CharSequence[options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(options.get(i));
        }
        selected = 0;
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(labels, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selected = which;
                    }
                })
                .setPositiveButton(submit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only one level is picked here: the second and third indexes are always
                        // 0.
                        listener.onOptionsSelect(selected, 0, 0, ((AlertDialog) dialog).getButton(which));
                    }
                })
                .setNegativeButton(cancel, null)
                .show();
    }
}
