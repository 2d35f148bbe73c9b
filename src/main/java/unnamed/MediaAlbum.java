/*
 * Carries an album's name, path, thumbnail path and modification time across a Parcel, as in a
 * fragment's arguments.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** An album (a folder of media) as the newer screens hand it to each other. */
public class MediaAlbum extends AlbumInfo implements Parcelable {

    public MediaAlbum(String name, String path, String thumbPath, long lastModified) {
        super(name, path, thumbPath, lastModified);
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order must match the read order in createFromParcel: three strings, then the
        // long.
        out.writeString(name);
        out.writeString(path);
        out.writeString(thumbPath);
        out.writeLong(lastModified);
    }

    public static final Creator<MediaAlbum> CREATOR = new Creator<MediaAlbum>() {
        @Override
        public MediaAlbum createFromParcel(Parcel in) {
            // Java evaluates these arguments left to right, so the reads follow the order
            // writeToParcel used.
            return new MediaAlbum(in.readString(), in.readString(), in.readString(), in.readLong());
        }

        @Override
        public MediaAlbum[] newArray(int size) {
            return new MediaAlbum[size];
        }
    };
}
