/*
 * Lets the user pick the app's display language from a fixed list. onCreate inflates the layout
 * and titles the toolbar. onPostCreate sets up a vertical RecyclerView, shows the FAB and hands
 * eleven LanguageItem name/code pairs to LanguageAdapter. The adapter reads the stored language
 * from AppConfig once and marks the row whose code matches it. When any other row is tapped, the
 * adapter writes that row's code back to AppConfig and finishes the activity.
 */
package com.pelledex.gallery.pro.ui.activity.b.language;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelledex.gallery.pro.R;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AppConfig;
import unnamed.BaseActivity;
import unnamed.LanguageBinding;
import unnamed.LanguageItem;
import unnamed.ViewUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.databinding.DataBindingUtil;

public final class LanguageActivity extends BaseActivity {
    public LanguageBinding binding;
    private HashMap viewCache;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Activity activity = this;
        ViewDataBinding contentView = DataBindingUtil.setContentView(activity, R.layout.activity_help);
        this.binding = (LanguageBinding) contentView;
        LanguageBinding languageBinding = this.binding;
        if (languageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        Toolbar toolbar = languageBinding.toolbarLayout.toolbar;
        // The toolbar title comes from the select_language string resource.
        String string = getString(R.string.select_language);
        setupToolbar(toolbar, string);
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // The list is built in onPostCreate, after onCreate has assigned binding.
        LanguageBinding languageBinding = this.binding;
        if (languageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        RecyclerView recyclerView = languageBinding.recyclerView;
        Context context = this;
        // A LinearLayoutManager with no orientation argument lays the rows out vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        LanguageBinding languageBinding2 = this.binding;
        if (languageBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        FloatingActionButton floatingActionButton = languageBinding2.fab;
        ViewUtils.showView(floatingActionButton);
        // Rows appear in insertion order. Each item pairs the shown name with the code that is
        // compared against and stored in AppConfig, for example "Hindi" with "hi".
        ArrayList arrayList = new ArrayList();
        arrayList.add(new LanguageItem("System", "system"));
        arrayList.add(new LanguageItem("Chinese", "zh"));
        arrayList.add(new LanguageItem("Spanish", "es"));
        arrayList.add(new LanguageItem("English", "en"));
        arrayList.add(new LanguageItem("Hindi", "hi"));
        arrayList.add(new LanguageItem("Portuguese", "pt"));
        arrayList.add(new LanguageItem("Russian", "ru"));
        arrayList.add(new LanguageItem("Japanese", "ja"));
        arrayList.add(new LanguageItem("Indonesian", "in"));
        arrayList.add(new LanguageItem("French", "fr"));
        arrayList.add(new LanguageItem("Turkish", "tr"));
        LanguageBinding languageBinding3 = this.binding;
        if (languageBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        RecyclerView recyclerView2 = languageBinding3.recyclerView;
        LanguageActivity languageActivity = this;
        LanguageBinding languageBinding4 = this.binding;
        if (languageBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        RecyclerView recyclerView3 = languageBinding4.recyclerView;
        // The activity is passed in so that a row click can both save the setting and finish the
        // screen.
        recyclerView2.setAdapter(new LanguageAdapter(languageActivity, recyclerView3, arrayList));
    }

    @Override
    public View findCachedView(int i) {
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

    static final class LanguageAdapter extends RecyclerView.Adapter {
        private final BaseActivity activity;
        private ArrayList<LanguageItem> itemList;
        private final RecyclerView recyclerView;
        /**
         * Filled once in the constructor and not refreshed afterwards, so the check mark shows the
         * language that was stored when the screen opened.
         */
        private String currentLang = "";

        public LanguageAdapter(BaseActivity baseActivity, RecyclerView recyclerView, ArrayList<LanguageItem> arrayList) {
            this.activity = baseActivity;
            this.recyclerView = recyclerView;
            this.itemList = arrayList;
            // AppConfig is looked up through the activity as its context.
            this.currentLang = AppConfig.getInstance(this.activity).getLanguage();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Every row uses the same layout; the view type argument is passed along but does not
            // change the result.
            return createHolder(viewGroup, i);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            // The cast holds because createHolder only returns LanguageViewHolder instances.
            bindViewHolder((LanguageViewHolder) viewHolder, i);
        }

        public final BaseActivity getActivity() {
            return this.activity;
        }

        public final ArrayList<LanguageItem> getItems() {
            return this.itemList;
        }

        public LanguageViewHolder createHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131492975, viewGroup, false);
            return new LanguageViewHolder(view);
        }

        public void bindViewHolder(LanguageViewHolder languageViewHolder, int i) {
            // The position argument is ignored; bindItem reads the holder's own adapter position
            // instead.
            languageViewHolder.bindItem();
        }

        @Override
        public int getItemCount() {
            // The row count is the size of the list passed in, which is eleven as built by the
            // activity.
            return this.itemList.size();
        }

        public final class LanguageViewHolder extends RecyclerView.ViewHolder {
            private final LinearLayout clickLayout;
            private final AppCompatImageView selectedIcon;
            private final TextView nameView;

            /**
             * The three child views are looked up once per holder and reused each time the holder
             * is rebound.
             */
            public LanguageViewHolder(View view) {
                super(view);
                View viewFindViewById = view.findViewById(R.id.llClick);
                this.clickLayout = (LinearLayout) viewFindViewById;
                View viewFindViewById2 = view.findViewById(R.id.ivSelected);
                this.selectedIcon = (AppCompatImageView) viewFindViewById2;
                View viewFindViewById3 = view.findViewById(R.id.txtName);
                this.nameView = (TextView) viewFindViewById3;
            }

            public final void bindItem() {
                int position = getAdapterPosition();
                // Reads through getItems(), so rows reflect the adapter's current list.
                final LanguageItem languageItem = LanguageAdapter.this.getItems().get(position);
                // The comparison ignores case, so a stored value of "EN" still marks the "en" row.
                final boolean isCurrent = StringsKt.equals(languageItem.getCode(), LanguageAdapter.this.currentLang, true);
                this.nameView.setText(languageItem.getName());
                // Visibility is set in both directions because recycled holders may still show the
                // mark from an earlier row.
                ViewUtils.setVisible(this.selectedIcon, isCurrent);
                // A new listener is set on each bind, so it captures this row's item and isCurrent
                // rather than a recycled row's.
                this.clickLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Tapping the row that is already current does nothing. Tapping any other
                        // row saves its code and closes the screen.
                        if (!isCurrent) {
                            AppConfig.getInstance(LanguageActivity.LanguageAdapter.this.getActivity()).setLanguage(languageItem.getCode());
                            LanguageActivity.LanguageAdapter.this.getActivity().finish();
                        }
                    }
                });
            }
        }
    }
}
