/*
 * Holds a private helper that opens the given activity class using the view's context.
 */
package com.main.online.presenter;

import android.view.View;

import com.main.online.utils.IntentUtils;

public class CkMainView {

    private void open(View view, Class c){
        IntentUtils.openActivity(view.getContext(),c);
    }
}
