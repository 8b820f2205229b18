// Stand-in for the classroom UI module's TKEndClassActivity: a plain screen.
package com.zalnotra.ui.activity;

import android.app.Activity;

public class TKEndClassActivity extends Activity {
}
