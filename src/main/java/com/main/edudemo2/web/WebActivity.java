/*
 * Web screen that loads the stored user's Url unless it is given another page.
 */
package com.main.edudemo2.web;

import android.os.Bundle;

import com.main.edudemo2.util.LocalData;

/**
 * The main web screen: the signed-in user's page.
 */
public class WebActivity extends OtherActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // An explicit url extra takes priority; the stored one is filled in before super.onCreate
        // runs.
        if (getIntent().getStringExtra("url") == null) {
            getIntent().putExtra("url", LocalData.getIns().Url);
        }
        super.onCreate(savedInstanceState);
    }
}
