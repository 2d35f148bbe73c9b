/*
 * Shows a grid of color swatches in a sheet anchored to the bottom, from which the user picks an
 * app theme style. The constructor reads the fullscreen flag and the stored theme from the
 * activity's preferences. It then builds the fixed list of items, marks the one whose style
 * matches the stored theme, and hands the list to ThemeAdapter. ThemeAdapter draws each swatch; a
 * tap reports the tapped style to ThemeSelectListener and closes the dialog. This class writes no
 * preference itself.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.view.custome.RCLayout;

import java.util.ArrayList;
import java.util.List;

public class ThemePickerDialog extends Dialog{

    /**
     * buildThemes uses this to resolve swatch colors, and the constructor reads preferences
     * through it.
     */
    private BaseActivity activity;
    ThemeSelectListener themeListener;

    /**
     * This is the fallback when no theme is stored, and buildThemes compares each item's style
     * against it.
     */
    int selectedTheme = R.style.AppTheme_Purple;

    /**
     * One swatch, holding its display name, its resolved color int, the color resource it came
     * from, the style applied when picked, and whether it shows the check mark.
     */
    public class ThemeItem{

        int color;
        String name;
        int colorRes;
        int themeRes;
        /**
         * Set from an == comparison in buildThemes, read in getView for the check mark, and
         * cleared for all items on a tap.
         */
        Boolean selected;

        ThemeItem(String name, int color, int colorRes, int themeRes, Boolean selected){
            this.name = name;
            this.color = color;
            this.colorRes = colorRes;
            this.themeRes = themeRes;
            this.selected = selected;
        }
        public int getThemeRes(){
            return this.themeRes;
        }

        public void setSelected(Boolean selected) { this.selected = selected;}

        public String getName(){
           return this.name;
        }

        public int getColor(){
           return this.color;
        }
    }

    public ThemePickerDialog(BaseActivity context, int themeResId, ThemeSelectListener themeListener) {
        super(context, themeResId);
        this.activity = context;
        this.themeListener = themeListener;

        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_theme, null);

        setContentView(dialogView);

        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.BOTTOM);
        }
        
        // In fullscreen mode an extra spacer view is shown; otherwise the spacer is removed from
        // the layout.
        if (context.app.prefs.getBoolean(PrefsManager.PrefKeys.FULLSCREEN_MODE_KEY, false)) {
            dialogView.findViewById(R.id.extraspace).setVisibility(View.VISIBLE);
        } else {
            dialogView.findViewById(R.id.extraspace).setVisibility(View.GONE);
        }

        // This must run before buildThemes, because each item's selected flag is computed from
        // selectedTheme when the list is built.
        selectedTheme = context.app.prefs.getInt(PrefsManager.PrefKeys.THEME_KEY, selectedTheme);

        GridView gridView = (GridView)dialogView.findViewById(R.id.grid_view);
        // The activity serves as the adapter's context for inflating rows.
        gridView.setAdapter(new ThemeAdapter(context, buildThemes()));
    }

    /**
     * Builds the 21 swatches in display order. An item is selected only when its style equals
     * selectedTheme, so at most one check shows, and a stored value that matches none leaves every
     * check hidden.
     */
    private List<ThemeItem> buildThemes(){
        List<ThemeItem> items = new ArrayList<>();

        // ContextCompat.getColor resolves the color against the activity; colorRes keeps the
        // resource id beside the resolved value.
        items.add(new ThemeItem("Light Red",
                ContextCompat.getColor(activity, R.color.red_a_400),
                R.color.red_a_400,
                R.style.AppTheme_Light_Red,
                R.style.AppTheme_Light_Red == selectedTheme));
        items.add(new ThemeItem("Danger Red",
                ContextCompat.getColor(activity, R.color.red_500),
                R.color.red_500,
                R.style.AppTheme_Red,
                R.style.AppTheme_Red == selectedTheme));
        items.add(new ThemeItem("Sweet Pink",
                ContextCompat.getColor(activity, R.color.pink_500),
                R.color.pink_500,
                R.style.AppTheme_Pink,
                R.style.AppTheme_Pink == selectedTheme));
        items.add(new ThemeItem("Purple Grapes",
                ContextCompat.getColor(activity, R.color.purple_500),
                R.color.purple_500,
                R.style.AppTheme_Purple,
                R.style.AppTheme_Purple == selectedTheme));
        items.add(new ThemeItem("Deep Purple",
                ContextCompat.getColor(activity, R.color.deep_purple_500),
                R.color.deep_purple_500,
                R.style.AppTheme_Deep_Purple,
                R.style.AppTheme_Deep_Purple == selectedTheme));
        items.add(new ThemeItem("Fashion Blue",
                ContextCompat.getColor(activity, R.color.indigo_500),
                R.color.indigo_500,
                R.style.AppTheme_Indigo,
                R.style.AppTheme_Indigo == selectedTheme));
        items.add(new ThemeItem("Sky Blue",
                ContextCompat.getColor(activity, R.color.blue_500),
                R.color.blue_500,
                R.style.AppTheme_Blue,
                R.style.AppTheme_Blue == selectedTheme));
        items.add(new ThemeItem("Light Blue",
                ContextCompat.getColor(activity, R.color.light_blue_500),
                R.color.light_blue_500,
                R.style.AppTheme_Light_Blue,
                R.style.AppTheme_Light_Blue == selectedTheme));
        items.add(new ThemeItem("Cyan",
                ContextCompat.getColor(activity, R.color.cyan_500),
                R.color.cyan_500,
                R.style.AppTheme_Cyan,
                R.style.AppTheme_Cyan == selectedTheme));
        items.add(new ThemeItem("Lake Teal",
                ContextCompat.getColor(activity, R.color.teal_500),
                R.color.teal_500,
                R.style.AppTheme_Teal,
                R.style.AppTheme_Teal == selectedTheme));
        items.add(new ThemeItem("Default Green",
                ContextCompat.getColor(activity, R.color.green_500),
                R.color.green_500,
                R.style.AppTheme_Green,
                R.style.AppTheme_Green == selectedTheme));
        items.add(new ThemeItem("Green Apple",
                ContextCompat.getColor(activity, R.color.light_green_500),
                R.color.light_green_500,
                R.style.AppTheme_Light_Green,
                R.style.AppTheme_Light_Green == selectedTheme));
        items.add(new ThemeItem("Lime",
                ContextCompat.getColor(activity, R.color.lime_500),
                R.color.lime_500,
                R.style.AppTheme_Lime,
                R.style.AppTheme_Lime == selectedTheme));
        items.add(new ThemeItem("Yellow",
                ContextCompat.getColor(activity, R.color.yellow_500),
                R.color.yellow_500,
                R.style.AppTheme_Yellow,
                R.style.AppTheme_Yellow == selectedTheme));
        items.add(new ThemeItem("Amber",
                ContextCompat.getColor(activity, R.color.amber_500),
                R.color.amber_500,
                R.style.AppTheme_Amber,
                R.style.AppTheme_Amber == selectedTheme));
        items.add(new ThemeItem("Fiery Orange",
                ContextCompat.getColor(activity, R.color.orange_500),
                R.color.orange_500,
                R.style.AppTheme_Orange,
                R.style.AppTheme_Orange == selectedTheme));
        items.add(new ThemeItem("Deep Orange",
                ContextCompat.getColor(activity, R.color.deep_orange_500),
                R.color.deep_orange_500,
                R.style.AppTheme_Deep_Orange,
                R.style.AppTheme_Deep_Orange == selectedTheme));
        items.add(new ThemeItem("Brown",
                ContextCompat.getColor(activity, R.color.brown_500),
                R.color.brown_500,
                R.style.AppTheme_Brown,
                R.style.AppTheme_Brown == selectedTheme));
        items.add(new ThemeItem("Grey",
                ContextCompat.getColor(activity, R.color.grey_500),
                R.color.grey_500,
                R.style.AppTheme_Gray,
                R.style.AppTheme_Gray == selectedTheme));
        items.add(new ThemeItem("Blue Grey",
                ContextCompat.getColor(activity, R.color.blue_grey_500),
                R.color.blue_grey_500,
                R.style.AppTheme_Blue_Grey,
                R.style.AppTheme_Blue_Grey == selectedTheme));
        items.add(new ThemeItem("Black",
                ContextCompat.getColor(activity, R.color.black),
                R.color.black,
                R.style.AppTheme_Black,
                R.style.AppTheme_Black == selectedTheme));

        return items;
    }

    public interface ThemeSelectListener {
        void onThemeSelected(int theme);
    }

    /**
     * Backs the GridView with the fixed item list, where each position maps directly to an index
     * in items.
     */
    class ThemeAdapter extends BaseAdapter{
        private Context context;
        List<ThemeItem> items;

        ThemeAdapter(Context context, List<ThemeItem> items){
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            LayoutInflater layoutInflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // A recycled row view is reused and only a null one is inflated, so every field below
            // is set on each call to replace the previous item's state.
            if(view == null)
                view = layoutInflater.inflate(R.layout.item_theme, null);

            final ThemeItem item = items.get(position);
            RCLayout rcLayout = (RCLayout) view.findViewById(R.id.rcl_view);

            rcLayout.setBackgroundColor(item.getColor());
            AppCompatImageView imageView = (AppCompatImageView) view.findViewById(R.id.iv_check);
            // The check mark follows the item's selected flag, so a reused row does not keep an
            // old mark.
            imageView.setVisibility(item.selected ? View.VISIBLE : View.GONE);
            TextView textView = (TextView) view.findViewById(R.id.txt_theme_name);
            textView.setText(item.getName());


            // The click listener is replaced on each bind, so a recycled row reports the item now
            // at its position.
            view.findViewById(R.id.ll_main).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The loop variable goes out of scope after the loop, so the item used below
                    // is the tapped one captured from getView. Clearing the flags changes only the
                    // list this adapter holds; no row is redrawn before the dialog closes.
                    for(ThemeItem item : items){
                        item.setSelected(false);
                    }

                    if(themeListener != null){
                        // The listener receives the style resource id; without a listener, the tap
                        // only closes the dialog.
                        themeListener.onThemeSelected(item.getThemeRes());
                    }
                    dismiss();
                }
            });

            return view;
        }
    }
}
