/*
 * Stand-in for the expansion-file downloader, which no registry serves. The download needs the
 * licensing server's answer, and that server always refuses here: with the main expansion file
 * in place no download is needed, without it the licence check is, and nothing starts.
 */
package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

public final class DownloaderClientMarshaller {
    private static final int NO_DOWNLOAD_REQUIRED = 0;
    private static final int LVL_CHECK_REQUIRED = 1;

    private DownloaderClientMarshaller() {
    }

    public static int startDownloadServiceIfRequired(Context context, Intent notificationClient,
                                                     Class<?> serviceClass)
            throws PackageManager.NameNotFoundException {
        String packageName = context.getPackageName();
        PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
        File mainFile = new File(context.getObbDir(), "main." + info.versionCode + "." + packageName + ".obb");
        // No service is ever started and notificationClient and serviceClass go unused; the
        // downloader library starts serviceClass for the licence check.
        return mainFile.isFile() ? NO_DOWNLOAD_REQUIRED : LVL_CHECK_REQUIRED;
    }
}
