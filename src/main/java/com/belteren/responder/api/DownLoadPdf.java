/*
 * Starts a system download of a PDF into a subfolder of the public Downloads directory and shows a
 * short toast when that download finishes. The transfer runs in the DownloadManager service, so it
 * goes on if the calling screen goes away. Only the toast depends on the receiver still being
 * registered.
 */
package com.belteren.responder.api;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.belteren.responder.others.Constants;

/**
 * Hands a report PDF to the system's DownloadManager. The receiver for the finished download is
 * registered on the given context and kept in onComplete, for the caller to unregister.
 */
public class DownLoadPdf {
    /**
     * Replaced on every downloadPDF call, so the caller must unregister the current receiver
     * before starting another download or lose its reference.
     */
    public BroadcastReceiver onComplete;

    public void downloadPDF(Context context, String url, String name) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(name);
        request.setMimeType("application/pdf");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // name serves as both the notification title and the file name, with .pdf added.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, Constants.FOLDER_NAME + "/" + name + ".pdf");
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns the id the receiver compares against; the download itself runs in the
        // system service.
        final long downloadId = manager.enqueue(request);
        onComplete = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // ACTION_DOWNLOAD_COMPLETE is sent for each finished download, so only the
                // matching id shows the toast; the -1 default covers an intent without the extra.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == downloadId) {
                    Toast.makeText(context, name + " downloaded.", Toast.LENGTH_SHORT).show();
                }
            }
        };
        // The receiver stays registered until the caller unregisters onComplete from this same
        // context.
        context.registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
}
