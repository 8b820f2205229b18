// Stand-in for the classroom UI module's OneToManyActivity: a plain screen.
package com.zalnotra.ui.activity;

import android.app.Activity;

public class OneToManyActivity extends Activity {
}
