// Stand-in for the classroom UI module's HelpWebViewActivity: a plain screen.
package com.zalnotra.ui.activity;

import android.app.Activity;

public class HelpWebViewActivity extends Activity {
}
