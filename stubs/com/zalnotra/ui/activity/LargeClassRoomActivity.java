// Stand-in for the classroom UI module's LargeClassRoomActivity: a plain screen.
package com.zalnotra.ui.activity;

import android.app.Activity;

public class LargeClassRoomActivity extends Activity {
}
