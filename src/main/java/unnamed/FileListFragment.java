package unnamed;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelledex.gallery.pro.lib.breadcrumbs.BreadcrumbsView;
import com.pelledex.gallery.pro.ui.activity.b.pick.folder.FolderPickActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * A list of the folder picker's current folder: its folders first, then (with showFiles) its files,
 * by name. The screen's breadcrumbs hold the current folder, from external storage down, so every
 * list of the screen shows the same folder: a tap on a folder opens it, a tap on a crumb goes back
 * to that folder, and back goes up one folder. A search keeps the names that contain the query
 * until the next folder opens.
 */
public class FileListFragment extends Fragment {

    private final List<File> entries = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new EntryAdapter();
    private String query = "";

    public static FileListFragment newInstance(boolean showFiles, boolean showHidden) {
        FileListFragment fragment = new FileListFragment();
        Bundle args = new Bundle();
        args.putBoolean("showFiles", showFiles);
        args.putBoolean("showHidden", showHidden);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        load();
    }

    private boolean option(String name) {
        return getArguments() != null && getArguments().getBoolean(name);
    }

    private BreadcrumbsView breadcrumbs() {
        return ((FolderPickActivity) requireActivity()).getBinding().breadcrumbs;
    }

    public String getPath() {
        List<BreadcrumbItem> crumbs = breadcrumbs().getItems();
        return crumbs.isEmpty() ? Environment.getExternalStorageDirectory().getPath()
                : crumbs.get(crumbs.size() - 1).getFile().getPath();
    }

    /** Lists the current folder again; before the fragment is on screen it lists nothing. */
    public void load() {
        if (!isAdded()) {
            return;
        }
        final BreadcrumbsView crumbs = breadcrumbs();
        if (crumbs.getItems().isEmpty()) {
            crumbs.setItems(Collections.singletonList(new BreadcrumbItem(Environment.getExternalStorageDirectory())));
        }
        crumbs.setCallback(new BreadcrumbCallback<BreadcrumbItem>() {
            @Override
            public void onNavigateBack(BreadcrumbItem item, int position) {
                crumbs.truncateTo(position + 1);
                reloadAll();
            }
        });
        entries.clear();
        File[] files = new File(getPath()).listFiles();
        String filter = query.toLowerCase(Locale.ROOT);
        for (File file : files == null ? new File[0] : files) {
            if ((file.isDirectory() || option("showFiles")) && (option("showHidden") || !file.isHidden())
                    && file.getName().toLowerCase(Locale.ROOT).contains(filter)) {
                entries.add(file);
            }
        }
        Collections.sort(entries, (a, b) -> a.isDirectory() != b.isDirectory()
                ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
        adapter.notifyDataSetChanged();
    }

    public void search(String query) {
        this.query = query;
        load();
    }

    /** At the top folder back may leave the screen; below it, back opens the parent folder. */
    public boolean canGoBack() {
        BreadcrumbsView crumbs = breadcrumbs();
        if (crumbs.getItems().size() <= 1) {
            return true;
        }
        crumbs.truncateTo(crumbs.getItems().size() - 1);
        reloadAll();
        return false;
    }

    private void open(File folder) {
        breadcrumbs().addItem(new BreadcrumbItem(folder));
        reloadAll();
    }

    /** Every list of the screen follows the new current folder, without a search. */
    private void reloadAll() {
        for (Fragment fragment : requireFragmentManager().getFragments()) {
            if (fragment instanceof FileListFragment) {
                ((FileListFragment) fragment).query = "";
                ((FileListFragment) fragment).load();
            }
        }
    }

    private class EntryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return entries.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            final File file = entries.get(position);
            ((TextView) holder.itemView).setText(file.isDirectory() ? file.getName() + "/" : file.getName());
            holder.itemView.setOnClickListener(file.isDirectory() ? v -> open(file) : null);
        }
    }
}
