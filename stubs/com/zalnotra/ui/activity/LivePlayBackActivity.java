// Stand-in for the classroom UI module's LivePlayBackActivity: a plain screen.
package com.zalnotra.ui.activity;

import android.app.Activity;

public class LivePlayBackActivity extends Activity {
}
