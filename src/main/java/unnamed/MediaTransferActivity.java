/*
 * Copies or moves a list of media files into a destination folder on a background task, with a
 * progress dialog on screen. startCopy and startMove record the items, folder, callback and
 * transferMode, then call checkWriteAccess, and only a result of 1 starts copyFiles or moveFiles
 * at once. A result of 2 means an access dialog was shown. Its picker returns to onActivityResult
 * with request 3, which stores the granted tree and resumes the transfer named by transferMode.
 * Each item, done or failed, goes to the media scanner, and when the scan count reaches
 * items.size() the selection listeners are told on the UI thread.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.pelledex.gallery.pro.Application;
import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.ui.activity.MainActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class MediaTransferActivity extends AppCompatActivity {

    /**
     * Set in onCreate; the scan callbacks and the crop result read its selectionListeners.
     */
    public Application app;
    /**
     * Destination Path in which Selected Media is to be copied
     */
    String destinationPath;
    /**
     * Selected Files to Transfer/Move
     */
    ArrayList<MediaItem> items = new ArrayList<>();

    /**
     * Transfer mode is Copy (0) or Move (1)
     */
    int transferMode;

    /**
     * Counts finished scans for the current transfer. It is atomic because scan callbacks may
     * arrive off the UI thread, and startCopy and startMove reset it to 0.
     */
    AtomicInteger scannedCount = new AtomicInteger();
    /**
     * Items handled so far, paired with the list size in totalCount, for the progress percentage;
     * startCopy and startMove reset both.
     */
    private int processedCount = 0;
    private int totalCount = 0;
    private LoadingDialog progressDialog;
    TransferListener callback;

    public boolean finished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        app = (Application) getApplicationContext();
        if (app.needsInit) {
            app.init(this);
        }
    }

    /**
     * Suffix counter for renamed clashes. It is a field that is not reset per item or per
     * transfer, so numbers keep rising: if one clash produced "a (1).jpg", the next clash in this
     * activity tries "b (2).jpg" first.
     */
    int renameIndex = 0;


    /**
     * Scans one file and counts the finished scan. Only the scan that brings the count to
     * items.size() triggers the refresh, so each transfer relies on one call per item, whether the
     * item succeeded or failed.
     */
    private void scanFileAndNotify(File file, final FileAction action) {
        MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.MediaScannerConnectionClient() {
            @Override
            public void onMediaScannerConnected() {
            }

            @Override
            public void onScanCompleted(String path, Uri uri) {
                if (scannedCount.incrementAndGet() == items.size()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only a MainActivity host is refreshed, and every host then passes
                            // the action to all registered selection listeners.
                            if (MediaTransferActivity.this instanceof MainActivity) {
                                ((MainActivity) MediaTransferActivity.this).refresh();
                            }
                            for (FileSelectionListener listener : app.selectionListeners)
                                listener.onSelectionChanged(action);
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns 1 if the folder can be written, 2 if folder access has to be granted first, 0 otherwise.
     */
    public int checkWriteAccess(File destinationFolder) {
        boolean good = true;
        // From Lollipop, a folder that passes the context-aware check must also have tree access;
        // otherwise a probe file path inside it is tested. On KitKat either check is enough, and
        // below KitKat only the probe path counts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (FileUtils.isWritable(destinationFolder, this)) {
                // A path that passes the first check but is missing or not a directory gives 0.
                if (destinationFolder.exists() && destinationFolder.isDirectory()) {
                    good = FileUtils.hasTreeAccess(destinationFolder, MediaTransferActivity.this);
                    if (!good) {
                        // Only this branch returns 2, and the access dialog is already showing
                        // when the caller sees that result.
                        showAccessDialog(destinationFolder.getPath());
                        return 2;
                    }
                } else {
                    good = false;
                }
            } else {
                if (!FileUtils.isWritable(new File(destinationFolder, "DummyFile"))) {
                    good = false;
                }
            }
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            if (!FileUtils.isWritable(destinationFolder, this) && !FileUtils.isWritable(new File(destinationFolder, "DummyFile"))) {
                good = false;
            }
        } else {
            if (!FileUtils.isWritable(new File(destinationFolder, "DummyFile"))) {
                good = false;
            }
        }
        if (good) {
            return 1;//Can write
        } else {
            return 0;//Dont have permission
        }
    }

    /**
     * All transfer state is stored before the access check, because when the check returns 2 the
     * transfer is resumed later from onActivityResult using these same fields. On 0 nothing more
     * happens: the dialog is never shown and callback is not called.
     */
    public void startCopy(final ArrayList<MediaItem> selectedItems, final String destinationPath, final TransferListener callback) {
        totalCount = selectedItems.size();
        processedCount = 0;
        // The dialog is only built here; copyFiles shows it.
        progressDialog = new LoadingDialog(this, R.style.MaterialDialogSheet,0);
        progressDialog.setTotalCount(String.valueOf(selectedItems.size()));
        progressDialog.setFinishListener(new LoadingDialog.FinishListener() {
            @Override
            public void onFinish() {
                progressDialog.dismiss();
            }
        });
        this.items = selectedItems;
        transferMode = 0;
        this.destinationPath = destinationPath;
        this.callback = callback;
        scannedCount.set(0);
        if (checkWriteAccess(new File(this.destinationPath)) == 1)
            copyFiles();
    }

    public void startMove(final ArrayList<MediaItem> selectedItems, final String destinationPath, final TransferListener callback) {
        totalCount = selectedItems.size();
        processedCount = 0;
        progressDialog = new LoadingDialog(this,R.style.MaterialDialogSheet,1);
        progressDialog.setTotalCount(String.valueOf(selectedItems.size()));
        progressDialog.setFinishListener(new LoadingDialog.FinishListener() {
            @Override
            public void onFinish() {
                progressDialog.dismiss();
            }
        });
        this.items = selectedItems;
        this.destinationPath = destinationPath;
        scannedCount.set(0);
        this.callback = callback;
        // Set to 1 here and to 0 in startCopy; onActivityResult reads it to pick copyFiles or
        // moveFiles.
        transferMode = 1;

        if (checkWriteAccess(new File(this.destinationPath)) == 1)
            moveFiles();
    }

    public void showToast(String str) {
        Toast.makeText(this, "" + str, Toast.LENGTH_SHORT).show();
    }

    public void showAccessDialog(String path) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        mBuilder.setTitle(R.string.needsaccess);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.lexadrawer, null);
        mBuilder.setView(root);
        TextView textView = root.findViewById(R.id.description);
        // The path is placed between the two summary strings.
        textView.setText(getResources().getString(R.string.needsaccesssummary) + path + getResources().getString(R.string.needsaccesssummary1));
        ImageView imageView = root.findViewById(R.id.icon);
        imageView.setImageResource(R.drawable.sd_operate_step);
        mBuilder.setPositiveButton("open", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                // Request code 3 is the one onActivityResult treats as the folder access result.
                startActivityForResult(i, 3);
            }
        });
        mBuilder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        mBuilder.show();
    }

    public void restartActivity() {
        Intent intent = getIntent();
        // Transitions are overridden both before finish and before the new start, and the intent
        // carries FLAG_ACTIVITY_NO_ANIMATION, so the restart shows no animation.
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    public String getLanguageCode() {
        String lang_code = "";
        try {
            // Maps the stored language index to a code, e.g. 6 gives "ru". The default 0, any
            // unlisted index, or a failure reading the preference leaves the empty string.
            switch (app.prefs.getInt(PrefsManager.PrefKeys.LANGUAGE_KEY, 0)) {
                case 3:
                    lang_code = "en";
                    break;
                case 5:
                    lang_code = "pt";
                    break;
                case 6:
                    lang_code = "ru";
                    break;
                case 8:
                    lang_code = "in";
                    break;
                case 2:
                    lang_code = "es";
                    break;
                case 9:
                    lang_code = "fr";
                    break;
                case 4:
                    lang_code = "hi";
                    break;
                case 7:
                    lang_code = "ja";
                    break;
                case 1:
                    lang_code = "zh";
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lang_code;
    }

    public void copyFiles() {
        // The dialog is shown on the calling thread before the background task starts.
        progressDialog.show();

        TaskRunner.execute(this, new BackgroundTask<Boolean>() {
            @Override
            public Boolean doInBackground() {
                // Starts true and becomes false on the first failed item; later items are still
                // tried.
                boolean copied = true;
                for (MediaItem item : items) {
                    try {
                        Uri uri = Uri.fromFile(new File(item.getPath()));
                        // The output keeps the source's last path segment, e.g.
                        // /sdcard/DCIM/IMG_1.jpg becomes destinationPath + "/IMG_1.jpg".
                        File outputFile = new File(destinationPath + "/" + uri.getPath().substring(uri.getPath().lastIndexOf("/") + 1));
                        if (outputFile.exists()) {
                            // On a clash, " (n)" is inserted before the first dot: IMG_1.jpg
                            // becomes IMG_1 (1).jpg, and my.photo.jpg becomes my (1).photo.jpg.
                            // The loop ends at the first free name or once renameIndex passes 100.
                            // A name with no dot takes the suffix at its end.
                            do {
                                if (!outputFile.exists())
                                    break;
                                renameIndex++;
                                String fileName = item.getPath().substring(uri.getPath().lastIndexOf("/") + 1);
                                int dot = fileName.contains(".") ? fileName.indexOf(".") : fileName.length();

                                outputFile = new File(destinationPath + "/" + fileName.substring(0, dot) + " (" + renameIndex + ")" +fileName.substring(dot));
                            } while (renameIndex <= 100);
                        }
                        // On KitKat and above, a destination outside the primary external storage
                        // root is written through FileUtils.copyToDirectory. A false result is
                        // turned into an IOException so the catch below records the failure. Other
                        // destinations take a plain stream copy.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !destinationPath.startsWith(Environment.getExternalStorageDirectory().toString())) {
                            if (!FileUtils.copyToDirectory(new File(item.getPath()), destinationPath, outputFile.getName(), MediaTransferActivity.this))
                                throw new IOException("Could not write " + outputFile);
                        } else {
                            // Try-with-resources closes both the sink and the source, also when
                            // writeAll throws.
                            try (BufferedSink outputSink = Okio.buffer(Okio.sink(outputFile));
                                 Source inputSource = Okio.source(new File(uri.getPath()))) {
                                outputSink.writeAll(inputSource);
                            }
                        }
                        scanFileAndNotify(outputFile, FileAction.COPY);
                    } catch (Exception e) {
                        // A failed item is reported at the end, and its source is scanned in its
                        // place, so the scan count still reaches items.size().
                        copied = false;
                        scanFileAndNotify(new File(item.getPath()), FileAction.COPY);
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Posts the integer percent of items handled: with 3 processed of
                                // 12 it posts 25. The value is read when the runnable runs on the
                                // UI thread, and any exception there is only printed.
                                progressDialog.updateProgress(processedCount * 100 / totalCount, String.valueOf(processedCount));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

                    processedCount++;
                }
                // An empty list returns true at once; no scan runs, so the listeners are not
                // notified.
                return copied;
            }
        }, new TaskCallback<Boolean>() {
            // doInBackground returns false when an item failed, which shows the error too. Both
            // outcomes dismiss the dialog and call onTransferFinished.
            @Override
            public void onSuccess(Context context, Boolean result) {
                if (!result)
                    Toast.makeText(MediaTransferActivity.this, "Media Copy Error!! Please Check the SD Card Permission!!", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
                callback.onTransferFinished();
            }

            @Override
            public void onError(Context context, Exception e) {
                Toast.makeText(MediaTransferActivity.this, "Media Copy Error!! Please Check the SD Card Permission!!", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
                callback.onTransferFinished();
            }
        });
    }

    public void moveFiles() {
        // Follows the same flow as copyFiles, except that each source is removed after a
        // successful copy and its media store entry is deleted.
        progressDialog.show();
        TaskRunner.execute(this, new BackgroundTask<Boolean>() {
            @Override
            public Boolean doInBackground() {
                boolean moved = true;
                for (MediaItem item : items) {
                    try {
                        Uri uri = Uri.fromFile(new File(item.getPath()));
                        File outputFile = new File(destinationPath + "/" + uri.getPath().substring(uri.getPath().lastIndexOf("/") + 1));

                        if (outputFile.exists()) {
                            do {
                                if (!outputFile.exists())
                                    break;
                                renameIndex++;
                                String fileName = item.getPath().substring(uri.getPath().lastIndexOf("/") + 1);
                                int dot = fileName.contains(".") ? fileName.indexOf(".") : fileName.length();

                                outputFile = new File(destinationPath + "/" + fileName.substring(0, dot) + " (" + renameIndex + ")" +fileName.substring(dot));
                            } while (renameIndex <= 100);
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !destinationPath.startsWith(Environment.getExternalStorageDirectory().toString())) {
                            File sourcePath = new File(item.getPath());
                            // Both deletions are tried, each in its own try, so one failing does
                            // not skip the other. The copy already made is kept either way.
                            if (FileUtils.copyToDirectory(sourcePath, destinationPath, outputFile.getName(), MediaTransferActivity.this)) {
                                try {
                                    sourcePath.delete();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    FileUtils.deleteFile(sourcePath, MediaTransferActivity.this);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                throw new IOException("Could not write " + outputFile);
                            }
                        } else {
                            try (BufferedSink outputSink = Okio.buffer(Okio.sink(outputFile));
                                 Source inputSource = Okio.source(new File(uri.getPath()))) {
                                outputSink.writeAll(inputSource);
                            }
                            // The copy is complete, so the source goes.
                            new File(uri.getPath()).delete();
                        }

                        // The media store row for the old path is removed by path, in the video or
                        // image table as item.isVideo() decides; failures are only printed.
                        try {
                            if (item.isVideo()) {
                                MediaDeleter.deleteByPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, item.getPath(), MediaTransferActivity.this);
                            } else {
                                MediaDeleter.deleteByPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, item.getPath(), MediaTransferActivity.this);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    progressDialog.updateProgress(processedCount * 100 / totalCount, String.valueOf(processedCount));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                        // Unlike in copyFiles, the count advances only inside the try, so a failed
                        // item does not move the progress on.
                        processedCount++;
                        scanFileAndNotify(outputFile, FileAction.MOVE);
                    } catch (Exception e) {
                        // As in copyFiles: reported at the end, and the source is scanned instead.
                        moved = false;
                        scanFileAndNotify(new File(item.getPath()), FileAction.MOVE);
                    }
                }
                return moved;
            }
        }, new TaskCallback<Boolean>() {
            @Override
            public void onSuccess(Context context, Boolean result) {
                if (!result)
                    Toast.makeText(MediaTransferActivity.this, "Media Copy Error!! Please Check the SD Card Permission!!", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
                callback.onTransferFinished();
            }

            @Override
            public void onError(Context context, Exception e) {
                Toast.makeText(MediaTransferActivity.this, "Media Copy Error!! Please Check the SD Card Permission!!", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
                callback.onTransferFinished();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 69 with RESULT_OK carries a UCrop result. A non-null output leaves the screen
        // via onBackPressed, then the new file is scanned, and the listeners receive COPY when the
        // scan ends.
        if (resultCode == RESULT_OK && requestCode == 69) {
            final Uri resultUri = UCrop.getOutput(data);
            if (resultUri != null) {
                onBackPressed();
                MediaScannerConnection.scanFile(this, new String[]{resultUri.getPath()}, null, new MediaScannerConnection.MediaScannerConnectionClient() {
                    @Override
                    public void onMediaScannerConnected() {

                    }

                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        for (FileSelectionListener listener : app.selectionListeners) {
                            listener.onSelectionChanged(FileAction.COPY);
                        }
                    }
                });
            }
        } else if (requestCode == 3) {
            // result of the folder access request
            try {
                if ((resultCode == RESULT_OK)) {
                    Uri treeUri = data.getData();
                    if (treeUri != null) {
                        // The granted tree is stored under "URI" in the default shared
                        // preferences.
                        PreferenceManager.getDefaultSharedPreferences(MediaTransferActivity.this).edit().putString("URI", treeUri.toString()).apply();
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        grantUriPermission(getPackageName(), treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        // The persistable grant keeps this folder access across restarts.
                        getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                    // Resumes the transfer that startCopy or startMove left waiting. Setting
                    // transferMode to -1 afterwards means a later request-3 result matches no case
                    // and starts nothing.
                    switch (transferMode) {
                        case 0:
                            copyFiles();
                            break;
                        case 1:
                            moveFiles();
                            break;
                    }
                    transferMode = -1;
                } else {
                    // On cancel the transfer is not resumed and its dialog is never shown;
                    // transferMode keeps its value.
                    Toast.makeText(MediaTransferActivity.this, "cancelled", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Any failure here, such as a null data intent, is printed and the transfer is not
                // resumed.
                e.printStackTrace();
            }
        }
    }
}
