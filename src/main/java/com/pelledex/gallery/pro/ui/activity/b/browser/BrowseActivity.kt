/*
 * Shows a web page from the SEARCH_URL extra in a WebView and lets the user copy, share or open
 * the page address from the options menu. Long-pressing an image offers three actions: copy its
 * link, download it, or share it. Download and share first look up a file extension on a
 * background AsyncTask. saveImageFromUrl then writes the image into the public Downloads folder,
 * either by decoding a base64 data: URL or by streaming it with Ion while a horizontal progress
 * dialog updates. handleDownloadedFile then either shares the file or shows a toast, and asks the
 * media scanner to index it. contextImageUrl, shareAfterDownload and downloadTask carry state
 * between these callbacks.
 */
package com.pelledex.gallery.pro.ui.activity.b.browser

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.util.Base64
import android.view.ContextMenu
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import com.google.android.material.snackbar.Snackbar
import com.pelledex.gallery.pro.R
import java.io.File
import java.io.FileOutputStream
import unnamed.ActivityBrowseBinding
import unnamed.ActivityUtils
import unnamed.AppLogger
import unnamed.BaseActivity
import com.koushikdutta.ion.Ion
import com.koushikdutta.async.future.Future
import unnamed.ProgressChromeClient

class BrowseActivity : BaseActivity(),
    ProgressChromeClient.ProgressListener {

    /**
     * Assigned first in onCreate, before any menu, back or progress callback reads it.
     */
    lateinit var binding: ActivityBrowseBinding

    /**
     * Set by onCreateContextMenu for image hits and read by onContextItemSelected when the user
     * picks an item from that menu.
     */
    private var contextImageUrl: String? = null

    private var progressDialog: ProgressDialog? = null
    private var downloadTask: Future<File>? = null
    /**
     * Chooses share or toast in handleDownloadedFile; it is reset to false when a download
     * finishes, fails or throws.
     */
    private var shareAfterDownload: Boolean = false

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_browse)

        AppLogger.logEvent("Search Image")

        // One dialog is built here and reused for every download. It cannot be cancelled with
        // back, so the only way out is its button, which also cancels the running Ion future. A
        // max of 100 matches the percentage computed in the progress callback.
        progressDialog = ProgressDialog(this@BrowseActivity)
        progressDialog!!.setMessage("Downloading file. Please wait...")
        progressDialog!!.isIndeterminate = false
        progressDialog!!.setCancelable(false)
        progressDialog!!.max = 100
        progressDialog!!.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        progressDialog!!.setButton(
            DialogInterface.BUTTON_POSITIVE,
            getString(R.string.cancel_button)
        ) { _, _ ->
            progressDialog!!.dismiss()
            downloadTask?.cancel()
        }

        // Null when the extra is absent; it is passed straight to loadUrl below.
        val searchURL = intent.getStringExtra("SEARCH_URL")

        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar.apply {
            this?.setDisplayHomeAsUpEnabled(true)
        }

        val settings = binding.webView.settings

        settings.setJavaScriptEnabled(true)
        settings.setLoadWithOverviewMode(true)
        settings.setUseWideViewPort(true)

        // Every request reports this fixed mobile user-agent instead of the WebView default.
        settings.setUserAgentString("Mozilla/5.0 (Linux; Android 4.4.4; One Build/KTU84L.H4) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/33.0.0.0 Mobile Safari/537.36")

        // Together with the cache and history clearing below, each opening of this screen starts
        // without cached pages or earlier history, so back only walks pages visited here.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE)

        binding.webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY)
        binding.webView.setScrollbarFadingEnabled(false)

        binding.webView.clearCache(true)
        binding.webView.clearHistory()

        binding.webView.webChromeClient = ProgressChromeClient(this)


        // Every link is loaded inside this same WebView by loading it and returning true, instead
        // of being handed to another app.
        binding.webView.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                view?.loadUrl(url)
                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                // The bar appears when a page starts and is hidden on finish; onProgress also
                // hides it at 100.
                binding.progressBar.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                binding.progressBar.visibility = View.GONE
            }

        }

        binding.webView.loadUrl(searchURL)

        registerForContextMenu(binding.webView)
    }

    /**
     * Receives load progress from the ProgressChromeClient set in onCreate. At 100 the bar becomes
     * INVISIBLE, whereas onPageFinished uses GONE.
     */
    override fun onProgress(newProgress: Int) {
        binding.progressBar.progress = newProgress
        if (newProgress == 100) {
            binding.progressBar.visibility = View.INVISIBLE
        }
    }

    override fun onCreateContextMenu(
        menu: ContextMenu?,
        v: View,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)

        // The hit test describes the element last touched. Only a plain image or an image inside a
        // link gets the menu, and for those extra holds the image address.
        val result = binding.webView.hitTestResult
        when (result.type) {
            WebView.HitTestResult.IMAGE_TYPE,
            WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE -> {
                contextImageUrl = result.extra

                menuInflater.inflate(R.menu.menu_web_image, menu)
            }

            else -> {}
        }
    }

    /**
     * Share raises the flag before starting the same lookup that download uses. Every branch then
     * falls through to the superclass result.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.copy_url -> {
                copyToClipboard(
                    "IMAGE_LINK",
                    contextImageUrl,
                    resources.getString(R.string.image_url_copied)
                )
            }

            R.id.download_image -> {
                launchExtensionTask(contextImageUrl)
            }

            R.id.share_image -> {
                shareAfterDownload = true
                launchExtensionTask(contextImageUrl)
            }
        }
        return super.onContextItemSelected(item)
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_web_browse, menu)

        // All three icons get the app's colour with SRC_ATOP, which recolours the icon's opaque
        // pixels and keeps its transparency.
        ActivityUtils.applyTint(this, appInstance()!!.colorValue(), R.attr.iconBg)

        menu.findItem(R.id.action_copy_url)
            .icon.setColorFilter(
            appInstance()!!.colorValue()!!.data,
            PorterDuff.Mode.SRC_ATOP
        )

        menu.findItem(R.id.action_share_url)
            .icon.setColorFilter(
            appInstance()!!.colorValue()!!.data,
            PorterDuff.Mode.SRC_ATOP
        )

        menu.findItem(R.id.action_open_browser)
            .icon.setColorFilter(
            appInstance()!!.colorValue()!!.data,
            PorterDuff.Mode.SRC_ATOP
        )

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_open_browser -> {
                val uri = Uri.parse(binding.webView.url)
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }

            R.id.menu_back -> {
                finish()
            }

            R.id.action_share_url -> {
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Text")
                // Shared text is the page URL, a blank line, the need_ask string, a newline and
                // the app name.
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    binding.webView.url + "\n\n" +
                            resources.getString(R.string.need_ask) + "\n" +
                            resources.getString(R.string.app_name)
                )
                shareIntent.type = "text/plain"
                startActivity(Intent.createChooser(shareIntent, resources.getString(R.string.share)))
            }

            R.id.action_copy_url -> {
                copyToClipboard(
                    "PAGE_LINK",
                    binding.webView.url,
                    resources.getString(R.string.page_url_copied)
                )
            }

            else -> return super.onOptionsItemSelected(item)
        }
        // Handled items report true; unknown ids were already passed to the superclass.
        return true
    }

    /**
     * Back steps through WebView history first and leaves the screen only when none is left.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The ClipData label is the type string; the URL may be null.
     */
    private fun copyToClipboard(type: String, url: String?, snackMessage: String) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(type, url))

        Snackbar.make(binding.webView, snackMessage, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * A null URL does nothing. The AsyncTask finds the extension off the main thread, and its
     * result continues on the main thread.
     */
    private fun launchExtensionTask(imageUrl: String?) {
        if (imageUrl != null) {
            ExtensionLookupTask(imageUrl).execute(imageUrl)
        }
    }

    private fun saveImageFromUrl(mUrl: String, extension: String) {
        try {
            val directory =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

            var filename = URLUtil.guessFileName(mUrl, null, null)
            // Replaces whatever extension was guessed: "photo.png" with extension "jpg" becomes
            // "photo.jpg", and a name without a dot such as "photo" also becomes "photo.jpg".
            filename = filename.substringBeforeLast('.') + "." + extension

            // data: URLs get a timestamp name ending in .jpg, matching the JPEG that
            // saveDataUrlToFile writes.
            if (filename.isEmpty() || mUrl.startsWith("data:")) {
                filename = "" + System.currentTimeMillis() + ".jpg"
            }

            // Inline image data is decoded and saved at once on this thread, without the progress
            // dialog or Ion.
            if (mUrl.startsWith("data:")) {
                val file = File(directory, filename)
                handleDownloadedFile(saveDataUrlToFile(mUrl, file))
                return
            }

            // Shown before the request starts; the completion callback dismisses it.
            progressDialog!!.show()
            downloadTask = Ion.with(this)
                .load(mUrl)
                .progress { downloadedBytes, totalBytes ->
                    try {
                        // Multiplying before dividing keeps integer precision: 512 of 2048 bytes
                        // gives 25. A total of 0 makes the Long division throw, which is logged,
                        // and the dialog keeps its last value.
                        val value = downloadedBytes * 100 / totalBytes
                        progressDialog!!.progress = value.toInt()
                    } catch (e: Exception) {
                        AppLogger.logException(e)
                        e.printStackTrace()
                    }
                }
                .write(File(directory, filename))
                .apply { setCallback { e, file ->
                    progressDialog!!.dismiss()
                    // Both indicators are hidden whether the download succeeded or not; a null
                    // file (a failure or a cancel) clears the share flag and shows the failure toast.
                    binding.browseProgress.visibility = View.GONE

                    // Only a written file goes on to share or toast and media scan.
                    if (file != null) {
                        handleDownloadedFile(file)
                    } else {
                        shareAfterDownload = false
                        showToast("Downloading Fail!!")
                        e.printStackTrace()
                    }
                }
                }
        } catch (e: Exception) {
            // Errors raised while setting up the download or saving a data: image reach this toast.
            AppLogger.logException(e)
            // Clears the flag so a later plain download is not shared.
            shareAfterDownload = false
            showToast("Downloading Fail!!")
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Only a dialog that is still visible is cancelled.
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.cancel()
        }
        // A running download stops too, so it does not end later on this destroyed screen.
        downloadTask?.cancel()
    }

    /**
     * Inner so it can call saveImageFromUrl on the activity. imageUrl is overwritten with
     * params[0], which launchExtensionTask passes as the same URL.
     */
    private inner class ExtensionLookupTask(private var imageUrl: String) :
        AsyncTask<String, Void?, String>() {

        override fun doInBackground(vararg params: String): String {
            return extractExtension(*params)
        }

        override fun onPostExecute(result: String) {
            downloadWithExtension(result)
        }

        protected fun extractExtension(vararg params: String): String {
            imageUrl = params[0]
            // The query and fragment are ignored, so ".../cat.png?size=2" gives "png"; an address
            // without an extension gives an empty string.
            return MimeTypeMap.getFileExtensionFromUrl(imageUrl)
        }

        protected fun downloadWithExtension(extension: String) {
            super.onPostExecute(extension)
            // An empty or "bin" extension falls back to "jpg"; for example ".../image" gives ""
            // and the file is saved as a .jpg.
            if (extension.isEmpty() || extension.equals("bin", ignoreCase = true)) {
                saveImageFromUrl(imageUrl, "jpg")
            } else {
                saveImageFromUrl(imageUrl, extension)
            }
        }
    }

    /**
     * The share branch needs a non-null file; both callers pass one.
     */
    private fun handleDownloadedFile(file: File?) {
        if (shareAfterDownload) {
            shareAfterDownload = false
            val uri =
                FileProvider.getUriForFile(this, applicationContext.packageName + ".provider", file!!)
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            shareIntent.type = "image/*"

            startActivity(Intent.createChooser(shareIntent, ""))
        } else {
            showToast("Download Successfully")
        }

        //scan the new file, so Android can index it
        MediaScannerConnection.scanFile(
            this,
            arrayOf(file?.absolutePath),  //the file recently added
            null,
            MediaScanListener()
        )
    }


    // saves the image from a base64 data uri string
    private fun saveDataUrlToFile(imageData: String, file: File): File {
        // Everything after the first comma is taken as the base64 payload, so a header like
        // "data:image/png;base64," is skipped. With no comma, indexOf gives -1, the start becomes
        // 0, and the whole string is decoded.
        val startIndex = imageData.indexOf(",") + 1
        val data = imageData.substring(startIndex)
        val dataBytes = Base64.decode(data, Base64.DEFAULT)
        // then save the bitmap to the final file
        val bitmap = BitmapFactory.decodeByteArray(dataBytes, 0, dataBytes.size)
        try {
            val fileStream = FileOutputStream(file)
            fileStream.use {
            // Always re-encodes as JPEG at quality 100, whatever the source format or file name.
            // An image the encoder cannot write is an error.
            check(bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileStream))
            fileStream.flush()
            fileStream.close()
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
            throw e
        }
        // The file is returned only when writing succeeded; an error goes on to the caller's toast.
        return file
    }

}
