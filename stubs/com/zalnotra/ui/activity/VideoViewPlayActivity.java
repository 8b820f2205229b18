// Stand-in for the classroom UI module's VideoViewPlayActivity: a plain screen.
package com.zalnotra.ui.activity;

import android.app.Activity;

public class VideoViewPlayActivity extends Activity {
}
