package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * Stand-in for the breadcrumbs library's crumb (the library is not served): one folder of a path,
 * shown by its name.
 */
public class BreadcrumbItem implements Parcelable {

    private final String path;

    public BreadcrumbItem(File folder) {
        path = folder.getPath();
    }

    public File getFile() {
        return new File(path);
    }

    public String getTitle() {
        return getFile().getName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(path);
    }

    public static final Creator<BreadcrumbItem> CREATOR = new Creator<BreadcrumbItem>() {
        @Override
        public BreadcrumbItem createFromParcel(Parcel in) {
            return new BreadcrumbItem(new File(in.readString()));
        }

        @Override
        public BreadcrumbItem[] newArray(int size) {
            return new BreadcrumbItem[size];
        }
    };
}
