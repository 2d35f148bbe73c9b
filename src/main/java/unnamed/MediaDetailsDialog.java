/*
 * Fills a full-width details sheet, anchored to the bottom, with one label/value row per fact
 * about a MediaItem. setMediaInfo stores the item and runs bindBasicDetails. That method fills the
 * name, path, dates, size, type and dimensions from the item, then passes the camera rows to
 * bindExifDetails, which reads tags from the file at the item's path. A row missing from the
 * layout is skipped, and a row whose value cannot be produced is hidden.
 */
package unnamed;

import android.content.Context;
import android.media.ExifInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.view.custome.TTextViewLayout;

public class MediaDetailsDialog extends BaseDialog {
    private MediaItem info;
    private Context context;

    public MediaDetailsDialog(Context context, int themeResId) {
        super(context, themeResId);

        this.context = context;

        // The content is set before the window is sized; the window is adjusted only when one
        // exists.
        setContentView(R.layout.dialog_media_details);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.BOTTOM);
        }

    }

    /**
     * An EXIF row is switched to visible only when its tag was found. Rows with no value are
     * hidden, so a row never keeps an earlier item's value.
     */
    private void bindExifDetails(
            TTextViewLayout ttOrientation,
            TTextViewLayout ttMaker,
            TTextViewLayout ttModel,
            TTextViewLayout ttFlash,
            TTextViewLayout ttFocalLenth,
            TTextViewLayout ttWhiteBalanc,
            TTextViewLayout ttIso
    ) {
        // Every value starts null or zero. A tag not reached because the try block failed part way
        // through leaves its row hidden, while values read before the failure are still shown.
        int width = 0;
        String height = null;
        String strOrientation = null;
        String Maker = null;
        String Model = null;
        String Flash = null;
        String FocalLength = null;
        String WhiteBalanc = null;
        String ISO = null;

        try {
            // If opening the file throws, every tag variable stays null and all EXIF rows below
            // end up hidden.
            ExifInterface exifInterface = new ExifInterface(info.getPath());
            width = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0);
            Maker = exifInterface.getAttribute(ExifInterface.TAG_MAKE);
            Model = exifInterface.getAttribute(ExifInterface.TAG_MODEL);
            Flash = exifInterface.getAttribute(ExifInterface.TAG_FLASH);
            FocalLength = exifInterface.getAttribute(ExifInterface.TAG_FOCAL_LENGTH);
            WhiteBalanc = exifInterface.getAttribute(ExifInterface.TAG_WHITE_BALANCE);
            // Orientation comes from FileUtils rather than from the EXIF object, with the degree
            // string appended to the number.
            strOrientation = String.valueOf(FileUtils.getRotationDegrees(info.getPath())) + context.getString(R.string.degree);
            height = exifInterface.getAttribute(ExifInterface.TAG_IMAGE_LENGTH);
            ISO = exifInterface.getAttribute(ExifInterface.TAG_ISO);
        }catch (Exception e){
            e.printStackTrace();
        }

        if (ttOrientation != null) {
            ttOrientation.setVisibility(View.GONE);
            if (strOrientation != null) {
                ttOrientation.setLabelAndValue(context.getString(R.string.Orientation), strOrientation);
                ttOrientation.setVisibility(View.VISIBLE);
            }
        }

        if (ttMaker != null) {
            ttMaker.setVisibility(View.GONE);
            if (Maker != null) {
                ttMaker.setLabelAndValue(context.getString(R.string.Maker), Maker);
                ttMaker.setVisibility(View.VISIBLE);
            }
        }

        if (ttModel != null) {
            ttModel.setVisibility(View.GONE);
            if (Model != null) {
                ttModel.setLabelAndValue(context.getString(R.string.Model), Model);
                ttModel.setVisibility(View.VISIBLE);
            }
        }

        if (ttFlash != null) {
            ttFlash.setVisibility(View.GONE);
            if (Flash != null) {
                ttFlash.setLabelAndValue(context.getString(R.string.Flash), Flash);
                ttFlash.setVisibility(View.VISIBLE);
            }
        }

        if (ttFocalLenth != null) {
            ttFocalLenth.setVisibility(View.GONE);
            if (FocalLength != null) {
                // EXIF stores the focal length as a rational "numerator/denominator"
                float a = Float.valueOf(FocalLength.substring(0, FocalLength.lastIndexOf("/")));
                float b = Float.valueOf(FocalLength.substring(FocalLength.lastIndexOf("/") + 1));

                // The division is done on floats, so "50/1" shows "50.0 mm" and "35/10" shows "3.5
                // mm".
                ttFocalLenth.setLabelAndValue(context.getString(R.string.Focal_Length), (a / b) + " mm");
                ttFocalLenth.setVisibility(View.VISIBLE);
            }
        }

        if (ttWhiteBalanc != null) {
            ttWhiteBalanc.setVisibility(View.GONE);
            if (WhiteBalanc != null) {
                String Label = context.getString(R.string.White_Balanc);
                // Only "0" and "1" are turned into words; any other stored value is shown as read.
                if (WhiteBalanc.compareTo("0") == 0)
                    WhiteBalanc = "AUTO";
                else if (WhiteBalanc.compareTo("1") == 0)
                    WhiteBalanc = "MANUAL";

                ttWhiteBalanc.setLabelAndValue(Label, WhiteBalanc);
                ttWhiteBalanc.setVisibility(View.VISIBLE);
            }
        }

        if (ttIso != null) {
            ttIso.setVisibility(View.GONE);
            if (ISO != null) {
                ttIso.setLabelAndValue(context.getString(R.string.ISO), ISO);
                ttIso.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * findViewById returns null for rows absent from the layout, and each row is checked and
     * skipped on its own.
     */
    private void bindBasicDetails() {

        TTextViewLayout ttFileName = findViewById(R.id.tt_name);
        TTextViewLayout ttPath = findViewById(R.id.tt_path);
        TTextViewLayout ttDateTaken = findViewById(R.id.tt_date_taken);
        TTextViewLayout ttLastModified = findViewById(R.id.tt_last_modified);
        TTextViewLayout ttSize = findViewById(R.id.tt_size);
        TTextViewLayout ttFileType = findViewById(R.id.tt_file_type);
        TTextViewLayout ttWidth = findViewById(R.id.tt_width);
        TTextViewLayout ttHeight = findViewById(R.id.tt_height);
        TTextViewLayout ttOrientation = findViewById(R.id.tt_orientation);
        TTextViewLayout ttMaker = findViewById(R.id.tt_maker);
        TTextViewLayout ttModel = findViewById(R.id.tt_model);
        TTextViewLayout ttFlash = findViewById(R.id.tt_flash);
        TTextViewLayout ttFocalLenth = findViewById(R.id.tt_focal_length);
        TTextViewLayout ttWhiteBalanc = findViewById(R.id.tt_white_balance);
        TTextViewLayout ttIso = findViewById(R.id.tt_iso);

        if (ttFileName != null) {
            ttFileName.setLabelAndValue(context.getString(R.string.Filename), info.getName());
        }
        if (ttPath != null) {
            ttPath.setLabelAndValue(context.getString(R.string.Path), info.getPath());
        }
        if (ttDateTaken != null) {
            try {
                // If formatting fails, the row is hidden rather than left holding old text.
                ttDateTaken.setLabelAndValue(context.getString(R.string.Date_Taken), DateFormatter.formatDate(info.getDateTaken(), DateFormatter.DateFormatType.IMAGE_DETAILS));
                ttDateTaken.setVisibility(View.VISIBLE);
            }catch (Exception e){
                e.printStackTrace();
                ttDateTaken.setVisibility(View.GONE);
            }
        }
        if (ttLastModified != null) {
            try {
                // The modified value is multiplied by 1000 before formatting while the taken value
                // is passed as is, so the two getters are treated as seconds and milliseconds.
                ttLastModified.setLabelAndValue(context.getString(R.string.Last_modified), DateFormatter.formatDate(info.getDateModified() * 1000L, DateFormatter.DateFormatType.IMAGE_DETAILS));
                ttLastModified.setVisibility(View.VISIBLE);
            }catch (Exception e){
                e.printStackTrace();
                ttLastModified.setVisibility(View.GONE);
            }
        }
        if (ttSize != null) {
            try {
                ttSize.setLabelAndValue(context.getString(R.string.Size), info.getSize());
                ttSize.setVisibility(View.VISIBLE);
                // A size string equal to "0" hides the row, even though its value was set just
                // above.
                if(info.getSize().compareToIgnoreCase("0") == 0){
                    ttSize.setVisibility(View.GONE);
                }
            }catch (Exception e){
                e.printStackTrace();
                ttSize.setVisibility(View.GONE);
            }
        }
        if (ttFileType != null) {
            // The type, width and height rows are filled every time and never hidden here; width
            // and height become text through String.valueOf.
            ttFileType.setLabelAndValue(context.getString(R.string.File_Type), info.getFileType());
        }
        if (ttWidth != null) {
            ttWidth.setLabelAndValue(context.getString(R.string.Width), String.valueOf(info.getWidth()));
        }
        if (ttHeight != null) {
            ttHeight.setLabelAndValue(context.getString(R.string.Height), String.valueOf(info.getHeight()));
        }

        bindExifDetails(ttOrientation, ttMaker, ttModel,
                ttFlash, ttFocalLenth, ttWhiteBalanc, ttIso);
    }

    /**
     * info must be non-null, because binding runs straight away. A later call rebinds every row
     * for the new item.
     */
    public void setMediaInfo(MediaItem info) {
        this.info = info;

        bindBasicDetails();
    }

    @Override
    public void show() {
        super.show();
    }
}
