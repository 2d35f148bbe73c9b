/*
 * Sets up the activity's three toolbars and routes the selection toolbar's actions to the app's
 * selection listeners. setupToolbars tints the full and delete toolbars' menu icons white. It
 * gives the delete and album toolbars a back arrow that calls onBackPressed, and binds six
 * delete-menu actions to menuClickListener. That listener uses the host activity type and the
 * grid's mediaType to pick which registered listeners get the item id.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.ui.activity.ColorActivity;
import com.pelledex.gallery.pro.ui.activity.SearchActivity;

public class MenuToolbarActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setupToolbars() {
        Toolbar fullToolbar = ViewFinder.find(this, R.id.advanced_full_toolbar);
        fullToolbar.inflateMenu(R.menu.media_menu);
        Menu menu = fullToolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            Drawable drawable = menu.getItem(i).getIcon();
            if (drawable != null) {
                // mutate() gives this item its own drawable state, so the white filter does not
                // reach other users of the same drawable resource.
                drawable.mutate();
                drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            }
        }
        final Toolbar toolbarDelete = ViewFinder.find(this, R.id.toolbar_delete);
        toolbarDelete.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbarDelete.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        toolbarDelete.inflateMenu(R.menu.media_delete);
        menu = toolbarDelete.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            Drawable drawable = menu.getItem(i).getIcon();
            if (drawable != null) {
                drawable.mutate();
                drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            }
        }
        // Each of these ids must exist in media_delete, since the result of findItem is used
        // directly.
        menu.findItem(R.id.action_delete).setOnMenuItemClickListener(menuClickListener);
        menu.findItem(R.id.action_select_all).setOnMenuItemClickListener(menuClickListener);
        menu.findItem(R.id.action_share).setOnMenuItemClickListener(menuClickListener);
        menu.findItem(R.id.action_copy).setOnMenuItemClickListener(menuClickListener);
        menu.findItem(R.id.action_move).setOnMenuItemClickListener(menuClickListener);
        menu.findItem(R.id.action_unselect_all).setOnMenuItemClickListener(menuClickListener);
        final Toolbar toolbarAlbum = ViewFinder.find(this, R.id.toolbar_album);
        toolbarAlbum.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbarAlbum.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    MenuItem.OnMenuItemClickListener menuClickListener = new MenuItem.OnMenuItemClickListener() {

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // A SearchActivity host passes the click only to grids with mediaType 4, and a
            // ColorActivity host only to mediaType 6. Other listeners, including non-grid ones in
            // those hosts, fall to the last branch. There, while a fragment tagged "Album" exists,
            // only a grid with mediaType 3 gets the click; otherwise every listener does.
            for (FileSelectionListener listener : app.selectionListeners) {
                if (MenuToolbarActivity.this instanceof SearchActivity && listener instanceof PhotoGridFragment) {
                    if (((PhotoGridFragment) listener).mediaType == 4)
                        listener.onMenuItemClick(item.getItemId());
                } else if (MenuToolbarActivity.this instanceof ColorActivity && listener instanceof PhotoGridFragment) {
                    if (((PhotoGridFragment) listener).mediaType == 6)
                        listener.onMenuItemClick(item.getItemId());
                } else {
                    if (getSupportFragmentManager().findFragmentByTag("Album") != null) {
                        if (listener instanceof PhotoGridFragment && ((PhotoGridFragment) listener).mediaType == 3)
                            listener.onMenuItemClick(item.getItemId());
                    } else
                        listener.onMenuItemClick(item.getItemId());
                }
            }
            // Returning false leaves the click unconsumed, so other handlers for the item can
            // still run.
            return false;
        }
    };

}
