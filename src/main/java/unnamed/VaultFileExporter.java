package unnamed;

import android.content.Context;

import java.io.File;
import java.util.List;

/** The vault's index of its files (the recycle bin's kind of index, under the vault's name). */
public class VaultFileExporter extends RecycleBinStore {

    public VaultFileExporter(Context context, String name) {
        super(context, name);
    }

    /** Adds the vault files that are not in its list yet. */
    public void addFiles(List<File> files) {
        insert(getWritableDatabase(), files);
    }
}
