// Stand-in for the classroom UI module's MonitorService: the service kept while the classroom is in the background.
package com.zalnotra.tools;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class MonitorService extends Service {
	public static String className;

	public class LocalBinder extends Binder {
		public void onNotify(Intent intent, Activity activity) {
			className = intent.getStringExtra("ClassName");
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			className = intent.getStringExtra("ClassName");
		}
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new LocalBinder();
	}
}
