// Stand-in for the XDY classroom SDK's engine: opens the given classroom screen with the class's dataUrl.
package com.xdy.libclass;

import android.app.Activity;
import android.content.Intent;

public class XdyClassEngine {
    private static final XdyClassEngine INSTANCE = new XdyClassEngine();

    public static XdyClassEngine getInstance() {
        return INSTANCE;
    }

    public void joinClass(Activity activity, Class<? extends Activity> screen, String dataUrl) {
        activity.startActivity(new Intent(activity, screen).putExtra("dataUrl", dataUrl));
    }
}
