package unnamed

import android.content.Context
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import java.io.File

/**
 * The pages of the newer screens, each a grid of files or albums with their thumbnails, by the
 * code it is made with: 4 the device's media whose title holds the query; 5 and 7 the recycle
 * bin's files, 6 its albums; 8 and 10 the vault's files, 9 its albums; 15 the media of one album.
 * The recycle bin and the vault list what their stores index.
 */
class FragmentFactory : BucketListFragment() {

    private var store: RecycleBinStore? = null
    private var query = ""

    companion object {
        @JvmField
        val INSTANCE = this

        fun newInstance(type: Int): FragmentFactory = createFragment(type, null)

        fun create(type: Int): FragmentFactory = newInstance(type)

        fun createFragment(type: Int, album: MediaAlbum?): FragmentFactory {
            val fragment = FragmentFactory()
            fragment.arguments = Bundle().apply {
                putInt("type", type)
                putParcelable("data", album)
            }
            return fragment
        }
    }

    private val type: Int
        get() = requireArguments().getInt("type")

    /** The index this page lists: the recycle bin's (5 to 7) or the vault's (8 to 10), else null. */
    fun getStore(): RecycleBinStore? {
        if (store == null && type in 5..10) {
            store = if (type <= 7) RecycleBinStore(requireContext(), "RecycleBin")
            else VaultFileExporter(requireContext(), "Mediavlt")
        }
        return store
    }

    fun updateQuery(query: String) {
        this.query = query
    }

    override fun load(context: Context): List<PickerItem> {
        val files = ArrayList<File>()
        when (type) {
            4 -> if (query.isNotEmpty()) {
                context.contentResolver.query(MediaStore.Files.getContentUri("external"),
                    arrayOf(MediaStore.MediaColumns.DATA), "title LIKE ? AND media_type IN (1, 3)",
                    arrayOf("%$query%"), MediaStore.MediaColumns.DATE_MODIFIED + " DESC")?.use {
                    while (it.moveToNext()) files.add(File(it.getString(0)))
                }
            }
            15 -> requireArguments().getParcelable<MediaAlbum>("data")?.let { album ->
                File(album.path).listFiles()?.filter { it.isFile }?.sortedBy { it.name }?.let { files.addAll(it) }
            }
            else -> getStore()?.getCursor()?.use {
                while (it.moveToNext()) files.add(File(it.getString(0)))
            }
        }
        if (type != 6 && type != 9) {
            return files.map { PickerItem(it.path, it.name) }
        }
        val albums = LinkedHashMap<String, PickerBucket>()
        for (file in files) {
            val folder = file.parentFile ?: continue
            albums.getOrPut(folder.path) { PickerBucket(folder.path.hashCode(), folder.name, file.path) }.count++
        }
        return ArrayList(albums.values)
    }

    /** The items only show; a tap opens nothing. */
    override fun onItemClick(position: Int, sharedView: View) {
    }
}
