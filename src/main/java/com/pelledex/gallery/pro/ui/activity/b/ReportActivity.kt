/*
 * Collects a bug report or suggestion and hands it to a mail app through a chooser. Device details
 * sit in a collapsible panel that the arrow or its row toggles. Send checks that a description was
 * typed, then on a background thread gzips a log file when one exists, and back on the UI thread
 * builds a send intent. That intent carries the title, device info plus description as body, and
 * the archive as a FileProvider stream. A failure in that work shows a toast instead of the
 * chooser.
 */
package com.pelledex.gallery.pro.ui.activity.b

import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.FileProvider
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.pelledex.gallery.pro.R
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import net.cachapa.expandablelayout.ExpandableLayout
import unnamed.BaseActivity
import unnamed.DeviceInfo
import unnamed.GzipUtils
import java.io.File

class ReportActivity : BaseActivity() {

    // The views of activity_report, looked up by their ids.
    private val toolbar: Toolbar get() = findViewById(R.id.toolbar)
    /**
     * Each of these getters calls findViewById on every access, so none may be read before
     * setContentView in onCreate.
     */
    private val textDeviceInfo: TextView get() = findViewById(R.id.textDeviceInfo)
    private val air_buttonDeviceInfo: ImageView get() = findViewById(R.id.air_buttonDeviceInfo)
    private val llDeviceInfo: LinearLayout get() = findViewById(R.id.llDeviceInfo)
    private val fabSend: FloatingActionButton get() = findViewById(R.id.fabSend)
    private val expandableLayout: ExpandableLayout get() = findViewById(R.id.expandableLayout)
    private val radioIssue: RadioButton get() = findViewById(R.id.radioIssue)
    private val inputDescription: TextInputEditText get() = findViewById(R.id.inputDescription)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report)
        setupToolbar(toolbar, "Report Bug")
    }


    /**
     * The panel text is filled once here, and the listeners are attached after the layout is in
     * place.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val deviceInfo = DeviceInfo(this)
        textDeviceInfo.text = deviceInfo.toString()
        air_buttonDeviceInfo.setOnClickListener {
            toggleDeviceInfo()
        }
        llDeviceInfo.setOnClickListener {
            toggleDeviceInfo()
        }
        fabSend.setOnClickListener {
            sendReport()
        }
    }

    /**
     * The arrow icon follows the panel state: drop-up while expanded, drop-down while collapsed;
     * both changes animate.
     */
    private fun toggleDeviceInfo() {
        if (expandableLayout.isExpanded()) {
            expandableLayout.collapse(true)
            air_buttonDeviceInfo.setImageResource(R.drawable.ic_arrow_drop_down_black_24dp)
        } else {
            expandableLayout.expand(true)
            air_buttonDeviceInfo.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp)
        }
    }

    private fun sendReport() {
        if (!validateDescription()) {
            return
        }

        // With radioIssue checked this gives "Gallery Pro Issue", otherwise "Gallery Pro
        // Suggestion".
        val title = "Gallery Pro ${if (radioIssue.isChecked) "Issue" else "Suggestion"}"
        val description = inputDescription.text.toString()
        // Title, description and device info are read on the UI thread before the background work
        // starts, as views must not be touched from that thread.
        val deviceInfo = DeviceInfo(this)

        AsyncTask.execute {
            try {
                // Stays null when the logs directory is missing, so the mail is sent without an
                // attachment.
                var zipLogFile: File? = null

                val sdCard = getExternalFilesDir(null)
                // If getExternalFilesDir returns null, this throws. The catch then says so, and no
                // chooser opens.
                val dir = File("${sdCard!!.absolutePath}/logs")
                if (dir.exists()) {
                    val todayLog =
                        File(dir, "1.0.6.txt")

                    // The timestamp gives each archive a distinct name, and the name is set even
                    // when there is no log to compress.
                    zipLogFile =
                        File(dir, "Report_${System.currentTimeMillis()}" + ".gz")
                    if (todayLog.exists()) {

                        GzipUtils.compress(
                            todayLog.absolutePath,
                            zipLogFile.absolutePath
                        )

                    }

                }
                // The intent is built and started on the UI thread.
                runOnUiThread {

                    var body = "${deviceInfo.toString()}\n\n$description"

                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "vnd.android.cursor.dir/email"
                    val to = arrayOf("support@mail.example")
                    intent.putExtra(Intent.EXTRA_EMAIL, to)
                    // The archive is attached only if compression actually produced the file.
                    if (zipLogFile != null && zipLogFile!!.exists())
                        intent.putExtra(
                            Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                                this,
                                "${this.packageName}.provider",
                                zipLogFile!!
                            )
                        )
                    intent.putExtra(Intent.EXTRA_SUBJECT, title)
                    intent.putExtra(Intent.EXTRA_TEXT, body)
                    // The read grant lets the chosen app open the content URI; the authority given
                    // above has to match the FileProvider's declared authority, or getUriForFile
                    // throws.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    val emailTitle = "Send email..."
                    startActivity(Intent.createChooser(intent, emailTitle))


                }
            } catch (e: Exception) {
                runOnUiThread { Toast.makeText(this, "The report could not be sent", Toast.LENGTH_SHORT).show() }

            }
        }
    }

    /**
     * Returns true only for a non-empty description, and sets or clears the error on the enclosing
     * input layout.
     */
    private fun validateDescription(): Boolean {
        val inputDescription = findViewById<TextInputEditText>(R.id.inputDescription)
        var isError = false
        if (TextUtils.isEmpty(inputDescription.text)) {
            isError = true
            showError(inputDescription, "You need to write description")

        } else {
            if (inputDescription.text.toString().length < 1) {
                isError = true
                showError(inputDescription, "You need to write description")
            } else
                clearError(inputDescription)
        }
        return !isError
    }

    /**
     * Climbs parents until a view's simple class name equals TextInputLayout's. If none matches,
     * the cast of a non-View parent throws, the exception is swallowed, and no error is shown.
     */
    private fun showError(editText: TextInputEditText, errorText: String) {
        try {
            // Walk up to the enclosing TextInputLayout
            var viewParent = editText.parent as View
            while (viewParent.javaClass.simpleName != TextInputLayout::class.java.simpleName) {
                viewParent = viewParent.parent as View
            }
            (viewParent as TextInputLayout).error = errorText
        } catch (e: Exception) {

        }
    }

    /**
     * The same parent walk as showError; setting the error to null removes the message.
     */
    private fun clearError(editText: TextInputEditText) {
        try {
            var viewParent = editText.parent as View
            while (viewParent.javaClass.simpleName != TextInputLayout::class.java.simpleName) {
                viewParent = viewParent.parent as View
            }
            (viewParent as TextInputLayout).error = null
        } catch (e: Exception) {

        }
    }

}
