// Stand-in for the classroom UI module's TransparentActivity: a plain screen.
package com.zalnotra.ui.activity;

import android.app.Activity;

public class TransparentActivity extends Activity {
}
