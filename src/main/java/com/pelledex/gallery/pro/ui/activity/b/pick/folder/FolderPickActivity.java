/*
 * Lets the user browse storage and open or confirm a folder, switching between a file list
 * fragment and a FolderFragment. onCreate marks the result as cancelled, shows the file list first
 * and wires btnOpenFolder, btnSwitchList and the FAB. onPostCreate then wires the search view, and
 * onCreateOptionsMenu attaches the search menu item to it. isFolderMode is the shared state: the
 * switch button flips it and picks showFolderList or showFileList. The FAB, btnOpenFolder, the
 * search item's visibility and the labels all read it. Each binding access is null-checked, so a
 * view absent from the binding is skipped instead of throwing.
 */
package com.pelledex.gallery.pro.ui.activity.b.pick.folder;

import android.animation.LayoutTransition;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelledex.gallery.pro.Application;
import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.lib.breadcrumbs.BreadcrumbsView;
import com.pelledex.gallery.pro.library.searchview.MaterialSearchView;

import java.io.File;
import java.util.HashMap;

import unnamed.ActivityUtils;
import unnamed.AppLogger;
import unnamed.BaseActivity;
import unnamed.FileListFragment;
import unnamed.FolderFragment;
import unnamed.FolderPickBinding;
import unnamed.FolderPicker;
import unnamed.ToolbarBinding;
import unnamed.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.ActionBar;

/**
 * Has two modes that toggle through btnSwitchList. While isFolderMode is true, the file list fragment
 * in containerB is shown. While it is false, the FolderFragment in containerA is shown. Each
 * fragment is created on its first use and then kept.
 */
public final class FolderPickActivity extends BaseActivity {
    /**
     * Treated as nullable at every read, including by the search-view listeners through
     * getBinding.
     */
    private FolderPickBinding binding;
    /**
     * Created by showFileList on first use. The search submit listener checks it for null.
     */
    private FileListFragment fileListFragment;
    /**
     * Stays null until the first switch to the folder list. btnOpenFolder, the FAB and
     * onBackPressed all handle that null case.
     */
    private FolderFragment folderFragment;
    /**
     * Starts true, which matches the showFileList call made in onCreate.
     */
    private boolean isFolderMode = true;
    private FragmentManager fragmentManager;
    /**
     * Holds only the most recent transaction; each show method begins and commits its own.
     */
    private FragmentTransaction fragmentTransaction;
    private HashMap viewCache;
    private final File rootFolder = new File("/Root");

    public final FolderPickBinding getBinding() {
        return this.binding;
    }

    public final void setFolderMode(boolean folderMode) {
        this.isFolderMode = folderMode;
    }

    public final boolean isFolderMode() {
        return this.isFolderMode;
    }

    @Override
    public void onCreate(Bundle bundle) {
        CoordinatorLayout coordinatorLayout;
        AppCompatButton appCompatButton4;
        AppCompatButton appCompatButton3;
        FloatingActionButton floatingActionButton;
        super.onCreate(bundle);
        this.binding = (FolderPickBinding) ActivityUtils.setContentView(this, 2131492894);
        // Set up front so that leaving without any later setResult reports RESULT_CANCELED to the
        // caller.
        setResult(RESULT_CANCELED);
        FolderPickBinding folderPickBinding = this.binding;
        ToolbarBinding toolbarBinding;
        // The title is left empty here; updateLabels sets the real one for the current mode a few
        // steps later.
        setupToolbar((folderPickBinding == null || (toolbarBinding = folderPickBinding.toolbarLayout) == null) ? null : toolbarBinding.toolbar, "");
        // Must be assigned before showFileList, which calls throwNpe when the manager is null.
        this.fragmentManager = getSupportFragmentManager();
        showFileList();
        FolderPickBinding folderPickBinding2 = this.binding;
        if (folderPickBinding2 != null && (coordinatorLayout = folderPickBinding2.rootLayout) != null) {
            LayoutTransition layoutTransition = coordinatorLayout.getLayoutTransition();
            if (layoutTransition != null) {
                // Only takes effect when the root layout already carries a LayoutTransition. It
                // adds CHANGING animations on top of it, so bounds changes caused by the show/hide
                // calls animate too.
                layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
            }
        }
        FolderPickBinding folderPickBinding3 = this.binding;
        if (folderPickBinding3 != null && (appCompatButton4 = folderPickBinding3.btnOpenFolder) != null) {
            // btnOpenFolder acts only outside folder mode. It opens the path held by the
            // FolderFragment, and a null path or a missing fragment does nothing.
            appCompatButton4.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (!FolderPickActivity.this.isFolderMode()) {
                        FolderFragment folderFragment = FolderPickActivity.this.folderFragment;
                        String path2 = folderFragment != null ? folderFragment.getPath() : null;
                        if (path2 != null) {
                            ActivityUtils.openFolder(FolderPickActivity.this, path2);
                        }
                    }
                }
            });
        }
        FolderPickBinding folderPickBinding4 = this.binding;
        if (folderPickBinding4 != null && (appCompatButton3 = folderPickBinding4.btnSwitchList) != null) {
            appCompatButton3.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Invalidating the menu makes onCreateOptionsMenu run again, so the search
                    // item's visibility follows the new mode.
                    FolderPickActivity.this.invalidateOptionsMenu();
                    // Example: starting from true, the first tap sets false and shows the
                    // FolderFragment. A second tap sets true and returns to the kept file list.
                    if (FolderPickActivity.this.isFolderMode()) {
                        FolderPickActivity.this.setFolderMode(false);
                        FolderPickActivity.this.showFolderList();
                    } else {
                        FolderPickActivity.this.setFolderMode(true);
                        FolderPickActivity.this.showFileList();
                    }
                    // Runs after the flip, so the button label and title describe the mode just
                    // entered.
                    FolderPickActivity.this.updateLabels();
                }
            });
        }
        // Sets the labels for the initial folder mode.
        updateLabels();
        FolderPickBinding folderPickBinding5 = this.binding;
        if (folderPickBinding5 != null && (floatingActionButton = folderPickBinding5.fab) != null) {
            floatingActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // In folder mode the FAB opens a FolderPicker starting from the album path
                    // below. Otherwise it asks the FolderFragment to confirm its selection, and
                    // does nothing if that fragment was never created.
                    if (FolderPickActivity.this.isFolderMode()) {
                        File externalStorageDirectory = Environment.getExternalStorageDirectory();
                        // The start path is built from the external storage root, for example
                        // /storage/emulated/0 gives /storage/emulated/0/DCIM/Album.
                        String str = externalStorageDirectory.getAbsolutePath() + "/DCIM/Album";
                        // Callback invoked with the path chosen in the picker
                        final class FolderPickedCallback extends Lambda implements Function1 {
                            FolderPickedCallback() {
                                super(1);
                            }

                            @Override
                            public Object invoke(Object value) {
                                onFolderPicked((String) value);
                                return Unit.INSTANCE;
                            }

                            public final void onFolderPicked(String it) {
                                // The mode is checked again when the pick arrives, so a pick made
                                // after switching away from folder mode is ignored.
                                if (FolderPickActivity.this.isFolderMode()) {
                                    ActivityUtils.openFolder(FolderPickActivity.this, it);
                                }
                            }
                        }
                        // The picker reports its result only through the callback; this class
                        // keeps no reference to it.
                        new FolderPicker(FolderPickActivity.this, str, new FolderPickedCallback());
                        return;
                    }
                    FolderFragment folderFragment = FolderPickActivity.this.folderFragment;
                    if (folderFragment != null) {
                        folderFragment.confirmSelection();
                    }
                }
            });
        }
    }

    private final void updateLabels() {
        AppCompatButton appCompatButton;
        FolderPickBinding folderPickBinding = this.binding;
        if (folderPickBinding != null && (appCompatButton = folderPickBinding.btnSwitchList) != null) {
            // Both the button text and the title are picked from isFolderMode, so this must run
            // after every change of mode to keep them in sync.
            appCompatButton.setText(getString(this.isFolderMode ? 2131755088 : 2131755087));
        }
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // When there is no support action bar, only the button label is updated.
            supportActionBar.setTitle(getString(this.isFolderMode ? 2131755465 : 2131755473));
        }
    }

    /**
     * Hides containerA, and shows containerB, the breadcrumbs, the FAB and btnOpenFolder. The file list
     * fragment is created and committed only on the first call. Later calls only change
     * visibility, so its state is kept.
     */
    private final void showFileList() {
        FrameLayout frameLayout2;
        FrameLayout frameLayout;
        BreadcrumbsView breadcrumbsView;
        FloatingActionButton floatingActionButton;
        AppCompatButton appCompatButton;
        FolderPickBinding folderPickBinding = this.binding;
        if (folderPickBinding != null && (frameLayout2 = folderPickBinding.containerA) != null) {
            ViewUtils.hideView(frameLayout2);
        }
        FolderPickBinding folderPickBinding2 = this.binding;
        if (folderPickBinding2 != null && (frameLayout = folderPickBinding2.containerB) != null) {
            ViewUtils.showView(frameLayout);
        }
        FolderPickBinding folderPickBinding3 = this.binding;
        if (folderPickBinding3 != null && (breadcrumbsView = folderPickBinding3.breadcrumbs) != null) {
            ViewUtils.showView(breadcrumbsView);
        }
        FolderPickBinding folderPickBinding4 = this.binding;
        if (folderPickBinding4 != null && (floatingActionButton = folderPickBinding4.fab) != null) {
            ViewUtils.showView(floatingActionButton);
        }
        FolderPickBinding folderPickBinding5 = this.binding;
        if (folderPickBinding5 != null && (appCompatButton = folderPickBinding5.btnOpenFolder) != null) {
            ViewUtils.showView(appCompatButton);
        }
        if (this.fileListFragment == null) {
            this.fileListFragment = FileListFragment.newInstance(true, false);
            FragmentManager fragmentManager = this.fragmentManager;
            if (fragmentManager == null) {
                // Reached only if onCreate had not yet assigned the manager, which the order of
                // steps there prevents.
                Intrinsics.throwNpe();
            }
            this.fragmentTransaction = fragmentManager.beginTransaction();
            FragmentTransaction fragmentTransaction = this.fragmentTransaction;
            if (fragmentTransaction != null) {
                // The fragment's toString is used as its tag when it is added to containerB.
                fragmentTransaction.add(R.id.containerB, this.fileListFragment, this.fileListFragment.toString());
            }
            FragmentTransaction fragmentTransaction2 = this.fragmentTransaction;
            if (fragmentTransaction2 != null) {
                // commit schedules the transaction, so the fragment is attached later on the main
                // thread, not during this call.
                fragmentTransaction2.commit();
            }
        }
    }

    /**
     * Hides containerB and shows the breadcrumbs, containerA and the FAB. btnOpenFolder is left as it
     * was. The fragment is created once, but load() runs on every switch, so its contents are
     * reloaded each time.
     */
    private final void showFolderList() {
        FrameLayout frameLayout2;
        BreadcrumbsView breadcrumbsView;
        FrameLayout frameLayout;
        FolderPickBinding folderPickBinding = this.binding;
        if (folderPickBinding != null && (frameLayout2 = folderPickBinding.containerB) != null) {
            ViewUtils.hideView(frameLayout2);
        }
        FolderPickBinding folderPickBinding2 = this.binding;
        if (folderPickBinding2 != null && (breadcrumbsView = folderPickBinding2.breadcrumbs) != null) {
            ViewUtils.showView(breadcrumbsView);
        }
        FolderPickBinding folderPickBinding3 = this.binding;
        if (folderPickBinding3 != null && (frameLayout = folderPickBinding3.containerA) != null) {
            ViewUtils.showView(frameLayout);
        }
        FolderPickBinding folderPickBinding4 = this.binding;
        if (folderPickBinding4 != null && folderPickBinding4.fab != null) {
            ViewUtils.showView(folderPickBinding4.fab);
        }
        if (this.folderFragment == null) {
            this.folderFragment = new FolderFragment();
            FragmentManager fragmentManager = this.fragmentManager;
            if (fragmentManager == null) {
                Intrinsics.throwNpe();
            }
            this.fragmentTransaction = fragmentManager.beginTransaction();
            FragmentTransaction fragmentTransaction = this.fragmentTransaction;
            if (fragmentTransaction != null) {
                fragmentTransaction.add(R.id.containerA, this.folderFragment, this.folderFragment.toString());
            }
            FragmentTransaction fragmentTransaction2 = this.fragmentTransaction;
            if (fragmentTransaction2 != null) {
                fragmentTransaction2.commit();
            }
        }
        FolderFragment folderFragment = this.folderFragment;
        if (folderFragment != null) {
            folderFragment.load();
        }
    }

    @Override
    public void onBackPressed() {
        // Once the FolderFragment exists, back closes the screen only when canGoBack() returns
        // true, and otherwise the press is consumed. This holds even while the file list is
        // showing. Before the first switch, back behaves as usual.
        FolderFragment folderFragment = this.folderFragment;
        if (folderFragment != null) {
            if (folderFragment.canGoBack()) {
                super.onBackPressed();
                return;
            }
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // Runs after onCreate, so the binding and search view exist when the listeners are
        // attached.
        setupSearchView();
    }

    private final void setupSearchView() {
        MaterialSearchView materialSearchView;
        MaterialSearchView materialSearchView2;
        MaterialSearchView materialSearchView3;
        FolderPickBinding folderPickBinding = this.binding;
        if (folderPickBinding != null && (materialSearchView3 = folderPickBinding.searchView) != null) {
            materialSearchView3.setVoiceSearch(true);
        }
        FolderPickBinding folderPickBinding2 = this.binding;
        if (folderPickBinding2 != null && (materialSearchView2 = folderPickBinding2.searchView) != null) {
            materialSearchView2.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    FileListFragment fileListFragment;
                    // Submitted queries go to the file list fragment. A null query, or a fragment
                    // not yet created, is ignored. Returning false lets the search view carry on
                    // with its own submit handling.
                    if (query != null && (fileListFragment = FolderPickActivity.this.fileListFragment) != null) {
                        fileListFragment.search(query);
                    }
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Typing alone does not search; only a submit reaches the fragment.
                    return false;
                }
            });
        }
        FolderPickBinding folderPickBinding3 = this.binding;
        if (folderPickBinding3 != null && (materialSearchView = folderPickBinding3.searchView) != null) {
            materialSearchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
                @Override
                public void onSearchViewShown() {
                    CardView cardView;
                    FolderPickBinding binding = FolderPickActivity.this.getBinding();
                    if (binding != null && (cardView = binding.searchCard) != null) {
                        // searchCard follows the search view: shown when it opens, hidden when it
                        // closes. The hidden callback is left empty.
                        ViewUtils.showView(cardView);
                    }
                }

                @Override
                public void onSearchViewClosed() {
                    CardView cardView;
                    FolderPickBinding binding = FolderPickActivity.this.getBinding();
                    if (binding != null && (cardView = binding.searchCard) != null) {
                        ViewUtils.hideView(cardView);
                    }
                }

                @Override
                public void onSearchViewHidden() {
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        TypedValue themeColor;
        TypedValue themeColor2;
        MaterialSearchView materialSearchView;
        // The menu is inflated before theming and tinting so that its items can be found.
        getMenuInflater().inflate(2131558407, menu);
        Application app = getAppInstance();
        MenuItem searchItem = null;
        // Applies the app theme colour with the iconBg attribute; a null app passes a null colour.
        ActivityUtils.applyTheme(this, app != null ? app.getThemeColor() : null, R.attr.iconBg);
        try {
            // The search icon is tinted with the theme colour's data. If no theme colour exists,
            // throwNpe raises an exception that the catch below logs. That skips the rest of this
            // block, including setVisible, so the item keeps its inflated visibility.
            MenuItem menuItemFindItem = menu != null ? menu.findItem(R.id.menuSearch) : null;
            if (menuItemFindItem != null) {
                Drawable icon = menuItemFindItem.getIcon();
                if (icon != null) {
                    Application appInstance = getAppInstance();
                    Integer numValueOf = (appInstance == null || (themeColor2 = appInstance.getThemeColor()) == null) ? null : Integer.valueOf(themeColor2.data);
                    if (numValueOf == null) {
                        Intrinsics.throwNpe();
                    }
                    icon.setColorFilter(numValueOf.intValue(), PorterDuff.Mode.SRC_ATOP);
                }
            }
            if (menuItemFindItem != null) {
                // The search item shows only in folder mode, where the file list that receives
                // queries is on screen.
                menuItemFindItem.setVisible(this.isFolderMode);
            }
            // Looks up the same menu item again and applies the same tint once more.
            MenuItem menuItemFindItem2 = menu != null ? menu.findItem(R.id.menuSearch) : null;
            if (menuItemFindItem2 != null) {
                Drawable icon2 = menuItemFindItem2.getIcon();
                if (icon2 != null) {
                    Application appInstance2 = getAppInstance();
                    Integer numValueOf2 = (appInstance2 == null || (themeColor = appInstance2.getThemeColor()) == null) ? null : Integer.valueOf(themeColor.data);
                    if (numValueOf2 == null) {
                        Intrinsics.throwNpe();
                    }
                    icon2.setColorFilter(numValueOf2.intValue(), PorterDuff.Mode.SRC_ATOP);
                }
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.logError(e);
        }
        // This lookup is outside the try, so the search view is still linked to the item when
        // tinting has failed.
        if (menu != null) {
            searchItem = menu.findItem(R.id.menuSearch);
        }
        if (searchItem != null) {
            FolderPickBinding folderPickBinding = this.binding;
            if (folderPickBinding != null && (materialSearchView = folderPickBinding.searchView) != null) {
                // Connects the MaterialSearchView to the menu item that opens it.
                materialSearchView.setMenuItem(searchItem);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public View findCachedView(int i) {
        // The map is created lazily on the first lookup. A hit returns the stored view, and a miss
        // calls findViewById and stores the result. A null result reads back as null, so ids with
        // no view are searched again on each call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view != null) {
            return view;
        }
        View viewFindViewById = findViewById(i);
        this.viewCache.put(i, viewFindViewById);
        return viewFindViewById;
    }
}
