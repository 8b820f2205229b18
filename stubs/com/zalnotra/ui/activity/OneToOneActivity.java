// Stand-in for the classroom UI module's OneToOneActivity: a plain screen.
package com.zalnotra.ui.activity;

import android.app.Activity;

public class OneToOneActivity extends Activity {
}
