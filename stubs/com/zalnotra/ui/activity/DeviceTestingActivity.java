// Stand-in for the classroom UI module's DeviceTestingActivity: a plain screen.
package com.zalnotra.ui.activity;

import android.app.Activity;

public class DeviceTestingActivity extends Activity {
}
