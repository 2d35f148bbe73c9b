/*
 * Model of one media-store row. The cursor constructor reads every column from the row the cursor
 * is on, then builds a content URI from the id and the MIME type. The same class also stands for
 * an album, through the empty constructor, setBucketInfo and the image and video counts. isImage
 * and isVideo match the MIME type exactly against fixed lists. Their answer decides which columns
 * are read, which URI base buildUri picks, and whether a duration is read.
 */
package unnamed;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class MediaItem extends BaseMediaItem {
    private int id;
    private String path;
    private String displayName;
    private String mimeType;
    private String title;
    private long dateModified;
    private long dateAdded;
    private long dateTaken;
    private long size;
    private String description;
    private Uri uri;
    private int width;
    private int height;
    private String isPrivate;
    private double latitude;
    private double longitude;
    private long picasaId;
    private int orientation;
    private String miniThumbMagic;
    private long bucketId;
    private String bucketDisplayName;
    /**
     * Stays 0 unless the item is a video, because the constructor reads the duration column only
     * then.
     */
    private long duration = 0;
    private boolean selected = false;
    private long imageCount;
    private long videoCount;

    /**
     * Columns are read in order, and the first failure, such as a missing column, stops the
     * reading: later fields keep their defaults and the error is printed. For example, a row
     * without latitude also gets no uri, because buildUri runs after that read.
     */
    public MediaItem(Cursor cursor) {
        try {

            this.id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
            this.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            this.size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE));
            this.displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME));
            this.mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE));
            this.title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.TITLE));
            this.dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED));
            this.dateModified = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED));
            this.description = cursor.getString(cursor.getColumnIndexOrThrow("description"));
            // mimeType has to be read before this point because isVideo uses it; picasa_id and
            // orientation are read only for items that are not videos.
            if (!isVideo())
                this.picasaId = cursor.getLong(cursor.getColumnIndexOrThrow("picasa_id"));
            this.isPrivate = cursor.getString(cursor.getColumnIndexOrThrow("isprivate"));
            this.latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("latitude"));
            this.longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("longitude"));
            this.dateTaken = cursor.getLong(cursor.getColumnIndexOrThrow("datetaken"));
            if (!isVideo())
                this.orientation = cursor.getInt(cursor.getColumnIndexOrThrow("orientation"));
            this.miniThumbMagic = cursor.getString(cursor.getColumnIndexOrThrow("mini_thumb_magic"));
            this.bucketId = cursor.getLong(cursor.getColumnIndexOrThrow("bucket_id"));
            this.bucketDisplayName = cursor.getString(cursor.getColumnIndexOrThrow("bucket_display_name"));
            this.width = cursor.getInt(cursor.getColumnIndexOrThrow("width"));
            this.height = cursor.getInt(cursor.getColumnIndexOrThrow("height"));
            // Runs after id and mimeType are set, since the URI depends on both.
            buildUri();
            if (isVideo())
                duration = cursor.getLong(cursor.getColumnIndexOrThrow("duration"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MediaItem() {

    }

    /**
     * Makes this item an album: its bucket, the path of the file that stands as its cover, and
     * its name. The row count is not kept; the image and video counts are set apart.
     */
    public void setBucketInfo(String bucketId, String coverPath, String name, long count) {
        // A bucketId that is not a number throws NumberFormatException before any field changes.
        this.bucketId = Long.parseLong(bucketId);
        this.path = coverPath;
        this.displayName = name;
    }

    public String getBucketId() {
        return String.valueOf(bucketId);
    }

    public long getImageCount() {
        return imageCount;
    }

    public void setImageCount(long imageCount) {
        this.imageCount = imageCount;
    }

    public long getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(long videoCount) {
        this.videoCount = videoCount;
    }

    public void setDisplayName(String displayName){
        this.displayName = displayName;
    }


    public void setSelected(boolean isSelected){
        this.selected = isSelected;
    }

    public void setPath(String path){
        this.path = path;
    }

    public void setTitle(String title){
        this.title = title;
    }

    public boolean isSelected(){
        return selected;
    }

    /**
     * Returns the first non-zero value among modified, added and taken. For example, modified 0
     * and added 1700 gives 1700; if all three are 0 the result is 0.
     */
    public Long getSortDate(){
        if(dateModified != 0){
            return dateModified;
        }else if(dateAdded != 0){
            return dateAdded;
        }else if(dateTaken != 0){
            return dateTaken;
        }else {
            return 0L;
        }
    }


    public String getDurationText() {
        return FileUtils.formatDuration(duration);
    }

    public Uri getUri() {
        return uri;
    }

    public long getDateModified() {
        return dateModified;
    }

    public long getDateTaken() {
        return dateTaken;
    }

    public int getId() {
        return id;
    }

    public long getSize() {
        return size;
    }

    /**
     * Returns "0" if formatting throws.
     */
    public String getSizeText(){
        String size = "0";
        try {
            size = FileUtils.formatSize(this.size, true);
        }catch (Exception e){
            e.printStackTrace();
        }
        return size;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getPath() {
        return path;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getTitle() {
        return title;
    }

    /**
     * A null mimeType throws a NullPointerException that is caught here, so the answer is false;
     * isVideo works the same way.
     */
    public boolean isImage(){
        boolean isImage = false;
        try {
            if(mimeType.equals(MimeType.JPEG.toString())
                    || mimeType.equals(MimeType.PNG.toString())
                    || mimeType.equals(MimeType.GIF.toString())
                    || mimeType.equals(MimeType.BMP.toString())
                    || mimeType.equals(MimeType.WEBP.toString()))
                return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return isImage;
    }

    /**
     * Unlike isImage, a null mimeType throws here.
     */
    public boolean isGif() {
        return mimeType.equals(MimeType.GIF.toString());
    }

    public boolean isVideo(){
        boolean isVideo = false;
        try {
            if(mimeType.equals(MimeType.MPEG.toString())
                    || mimeType.equals(MimeType.MP4.toString())
                    || mimeType.equals(MimeType.QUICKTIME.toString())
                    || mimeType.equals(MimeType.THREEGPP.toString())
                    || mimeType.equals(MimeType.THREEGPP2.toString())
                    || mimeType.equals(MimeType.MKV.toString())
                    || mimeType.equals(MimeType.WEBM.toString())
                    || mimeType.equals(MimeType.TS.toString())
                    || mimeType.equals(MimeType.AVI.toString()))
                return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return isVideo;
    }

    /**
     * Images and videos get their own collection URIs. Anything else, a null mimeType included,
     * uses the generic external files URI. For example, id 42 with image/png gives the images URI
     * ending in /42.
     */
    public void buildUri(){
        Uri baseUri = MediaStore.Files.getContentUri("external");

        if(isImage()){
            baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }else if(isVideo()){
            baseUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }

        uri = ContentUris.withAppendedId(baseUri, id);
    }
}
