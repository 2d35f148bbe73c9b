/*
 * Shows the recycle bin in a view pager whose pages depend on the separate-by-albums setting, and
 * handles three menu actions. Emptying asks for confirmation, then deletes the whole recycle bin
 * directory in the background, clears the store of the first page and reloads every page on the UI
 * thread. Rebuilding the store walks the same directory, hands the files to a new RecycleBinStore
 * and reloads the pages. Toggling the mode saves the flipped setting and restarts the activity,
 * because the pager is built only once, in onPostCreate.
 */
package com.pelledex.gallery.pro.ui.activity.b

import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.AsyncTask
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import com.pelledex.gallery.pro.R
import unnamed.ActivityRecycleBinBinding
import unnamed.ActivityUtils
import unnamed.AlbumPagerAdapter
import androidx.appcompat.app.AlertDialog
import unnamed.AppConfig
import unnamed.BaseActivity
import unnamed.BaseFragment
import unnamed.FragmentFactory
import unnamed.RecycleBinStore
import unnamed.ViewUtils
import java.io.File

class RecycleBinActivity : BaseActivity() {

    /**
     * Assigned in onCreate, which runs before onPostCreate and the menu callbacks that read it.
     */
    lateinit var binding: ActivityRecycleBinBinding
    /**
     * Stays null until onPostCreate builds the pager; the menu handlers reach it through ?. or
     * inside try blocks.
     */
    private var adapter: AlbumPagerAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recycle_bin)
        setupToolbar(binding.toolbarLayout.toolbar, getString(R.string.recycle_bin))
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setupViewPager()
    }

    /**
     * Separated mode gives two tabbed pages, albums then all media; otherwise one page with the
     * tabs hidden. Page 0 is the one whose store is counted and cleared when emptying, so the
     * order of addFragment calls matters.
     */
    private fun setupViewPager() {
        adapter = AlbumPagerAdapter(this, supportFragmentManager)
        if (AppConfig.getConfig(this).isSeparateByAlbums()) {
            adapter?.addFragment(FragmentFactory.newInstance(6) as BaseFragment, R.string.albums)
            adapter?.addFragment(FragmentFactory.newInstance(7) as BaseFragment, R.string.all_media)
            ViewUtils.show(binding.tablayout)

        } else {
            adapter?.addFragment(FragmentFactory.newInstance(5) as BaseFragment, R.string.recycle_bin)
            ViewUtils.hide(binding.tablayout)
        }

        binding.viewpager.setAdapter(adapter)
        binding.tablayout.setupWithViewPager(binding.viewpager)

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.recycle_bin_menu, menu)

        setMenuTitle(menu?.findItem(R.id.toggleViewMode))
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The title names the mode the toggle switches to: when separated by albums it offers showing
     * all media, and otherwise it offers separating.
     */
    private fun setMenuTitle(item: MenuItem?) {
        item?.let {
            it.title =
                getString(if (AppConfig.getConfig(this).isSeparateByAlbums()) R.string.show_all_media
                else R.string.separate_recycle_bin_by_albums)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.empty_recycle_bin -> {
                // If the adapter, store or cursor is null, the exception is caught and count stays
                // 0, so the bin is reported empty and no dialog opens.
                var count = 0
                try {
                    count =
                        (adapter!!.getItem(0) as FragmentFactory).getStore()!!.getCursor()!!.count
                } catch (e: Exception) {

                }
                if (count <= 0) {
                    showMessage("Recycle Bin was already empty")

                } else {
                    AlertDialog.Builder(this)
                        .setTitle("Empty Recycle Bin??")
                        .setMessage("Are you sure to delete permanently from Recycle Bin?")
                        .setPositiveButton("Delete Permanently", DialogInterface.OnClickListener { dialog, which ->
                            emptyRecycleBin()
                        })
                        .setNegativeButton("Cancel", null)
                        .show()
                }

            }
            R.id.deleteRecycleStore -> {
                clearRecycleBinStore()
            }
            R.id.toggleViewMode -> {
                // The setting is saved before the restart so the new instance builds its pager
                // from the flipped value.
                AppConfig.getConfig(this).setSeparateByAlbums(!AppConfig.getConfig(this).isSeparateByAlbums())
                ActivityUtils.restart(this)

            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The directory walk and store update run on a plain thread, and the reload is posted back to
     * the UI thread because fragments must be touched there.
     */
    private fun clearRecycleBinStore() {
        Thread {
            val store = RecycleBinStore(this, "RecycleBin")
            val file = ArrayList<File>()
            collectFiles(AppConfig.getRecycleBinPath(this), file)
            store.update(file)
            runOnUiThread {
                adapter?.fragmentList()?.forEach {
                    it.reload()

                }
            }

        }.start()
    }

    /**
     * Depth-first: appends every regular file under directoryName to files, recursing into
     * subdirectories. A missing directory leaves the list unchanged.
     */
    fun collectFiles(directoryName: String, files: ArrayList<File>) {
        var dir = File(directoryName)
        if (dir.exists()) {
            var fList = dir.listFiles()

            for (file in fList) {
                if (file.isFile) {

                    files.add(file)
                } else if (file.isDirectory) {

                    collectFiles(file.absolutePath, files)
                }
            }
        }
    }

    /**
     * The progress dialog is shown first; on success it is cancelled on the UI thread before the
     * pages reload.
     */
    fun emptyRecycleBin() {
        val dialog = ProgressDialog(this)
        dialog.setTitle(getString(R.string.processing))
        dialog.setMessage(getString(R.string.please_wait_while_process))
        dialog.show()

        AsyncTask.execute {
            try {
                // The recycle bin root itself is removed too, since deleteRecursively deletes its
                // argument after its children.
                deleteRecursively(File(AppConfig.getRecycleBinPath(this)))
                val store =
                    (adapter!!.getItem(0) as FragmentFactory).getStore()
                // The store is cleared only after the files are gone, so a failed deletion skips
                // the clear and the reload.
                store?.clear()
                runOnUiThread {
                    dialog.cancel()
                    if (adapter != null) {
                        // Upper bound is inclusive
                        for (i in 0..adapter!!.lastIndex()) {
                            (adapter!!.getItem(i) as FragmentFactory).reload()
                        }
                    }
                }
            } catch (e: Exception) {
                dialog.cancel()
            }
        }

    }

    /**
     * Children go first because File.delete removes only empty directories; a plain file skips the
     * loop. The boolean result of delete is ignored.
     */
    fun deleteRecursively(fileOrDirectory: File) {
        if (fileOrDirectory.isDirectory)
            for (child in fileOrDirectory.listFiles())
                deleteRecursively(child)

        fileOrDirectory.delete()
    }


}
