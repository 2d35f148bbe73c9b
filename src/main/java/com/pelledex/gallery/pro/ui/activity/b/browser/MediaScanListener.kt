/*
 * Receives media scanner callbacks for files the browser saves, and ignores both the connection
 * and the scan-completion events.
 */
package com.pelledex.gallery.pro.ui.activity.b.browser

import android.media.MediaScannerConnection
import android.net.Uri

class MediaScanListener : MediaScannerConnection.MediaScannerConnectionClient {

    override fun onMediaScannerConnected() {
        // Nothing to do
    }

    override fun onScanCompleted(path: String?, uri: Uri?) {
        //Nothing to do
    }
}
