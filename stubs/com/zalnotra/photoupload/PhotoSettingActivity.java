// Stand-in for the classroom UI module's photo setting screen: a plain activity.
package com.zalnotra.photoupload;

import android.app.Activity;

public class PhotoSettingActivity extends Activity {
}
