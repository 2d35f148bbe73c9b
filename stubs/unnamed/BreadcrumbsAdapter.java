package unnamed;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelledex.gallery.pro.lib.breadcrumbs.BreadcrumbsView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the breadcrumbs library's adapter (the library is not served). Each crumb takes two
 * positions, the crumb and the arrow after it, and the last crumb has no arrow: even positions are
 * crumbs, odd ones arrows. A tap on a crumb goes to the callback; the last crumb is bold.
 */
public class BreadcrumbsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<BreadcrumbItem> items = new ArrayList<>();
    private BreadcrumbCallback callback;
    private int style = -1;

    public BreadcrumbsAdapter(BreadcrumbsView view) {
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public List<BreadcrumbItem> getItems() {
        return items;
    }

    public <E extends BreadcrumbItem> void setItems(List<E> items) {
        this.items = new ArrayList<BreadcrumbItem>(items);
    }

    public <T> BreadcrumbCallback<T> getCallback() {
        return callback;
    }

    public <T> void setCallback(BreadcrumbCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return items.isEmpty() ? 0 : items.size() * 2 - 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position % 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        int padding = Math.round(8 * parent.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        if (style != -1) {
            TextViewCompat.setTextAppearance(text, style);
        }
        return new RecyclerView.ViewHolder(text) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        TextView text = (TextView) holder.itemView;
        if (position % 2 == 1) {
            text.setText("\u203A");
            return;
        }
        text.setText(items.get(position / 2).getTitle());
        text.setTypeface(null, position == getItemCount() - 1 ? Typeface.BOLD : Typeface.NORMAL);
        text.setOnClickListener(v -> {
            int crumbPosition = holder.getAdapterPosition();
            if (callback != null && crumbPosition >= 0) {
                callback.onNavigateBack(items.get(crumbPosition / 2), crumbPosition / 2);
            }
        });
    }
}
