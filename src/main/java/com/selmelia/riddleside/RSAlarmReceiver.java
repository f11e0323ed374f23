/*
 * Broadcast receiver that asks the expansion-file downloader to start its download service if
 * files are still needed, naming itself as the alarm receiver; a missing package is only printed.
 */
package com.selmelia.riddleside;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;

public class RSAlarmReceiver extends BroadcastReceiver {
    // Starting the download service if required by using OBB file.

    @Override
    public void onReceive(Context context, Intent intent) {
    	try {
    		DownloaderClientMarshaller.startDownloadServiceIfRequired(context, intent, RSAlarmReceiver.class);
    	} catch (PackageManager.NameNotFoundException e) {
    		e.printStackTrace();
    	}
    }
}
