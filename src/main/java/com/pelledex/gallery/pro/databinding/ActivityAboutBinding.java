/*
 * Binds the about screen's root view. mapBindings walks the view tree once and fills a ten-slot
 * array, and the constructor casts each slot into a field. Rebinding only passes through to the
 * included toolbar, because this layout binds no values of its own. Call bind with a root inflated
 * from activity_about.
 */
package com.pelledex.gallery.pro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.view.my.SettingLayout;

import unnamed.BindingBase;
import unnamed.ToolbarBinding;

/**
 * Binding for activity_about, the newer about screen (unnamed.ActivityAboutBinding is an older
 * about layout's): two cards of rows and the version line.
 */
public class ActivityAboutBinding extends BindingBase {
    /**
     * Ten slots: 0 is the tagged root, 1 is the included toolbar, and 2 to 9 are the views found
     * by id. This count and the 10 passed to mapBindings must both equal the highest index plus
     * one.
     */
    private static final IncludedLayouts includes = new IncludedLayouts(10);
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // The root, slot 0, includes a layout tagged "toolbar", and that layout's binding fills
        // slot 1 as a ToolbarBinding of R.layout.toolbar.
        includes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        viewsWithIds.put(R.id.card_view1, 2);
        viewsWithIds.put(R.id.card_view2, 3);
        viewsWithIds.put(R.id.sl_rate, 4);
        viewsWithIds.put(R.id.sl_report_bug, 5);
        viewsWithIds.put(R.id.sl_more_app, 6);
        viewsWithIds.put(R.id.sl_whats_new, 7);
        viewsWithIds.put(R.id.sl_privacy_policy, 8);
        viewsWithIds.put(R.id.about_version_item_sub, 9);
    }

    public final ToolbarBinding toolbarLayout;
    public final CardView cardView1;
    public final CardView cardView2;
    public final SettingLayout slRate;
    public final SettingLayout slReportBug;
    public final SettingLayout slMoreApp;
    public final SettingLayout slWhatsNew;
    public final SettingLayout slPrivacyPolicy;
    public final TextView aboutVersionItemSub;

    public ActivityAboutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 10, includes, viewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.toolbarLayout = (ToolbarBinding) bindings[1];
        // Marking the toolbar as contained sends its rebind requests through this binding.
        setContainedBinding(this.toolbarLayout);
        this.cardView1 = (CardView) bindings[2];
        this.cardView2 = (CardView) bindings[3];
        this.slRate = (SettingLayout) bindings[4];
        this.slReportBug = (SettingLayout) bindings[5];
        this.slMoreApp = (SettingLayout) bindings[6];
        this.slWhatsNew = (SettingLayout) bindings[7];
        this.slPrivacyPolicy = (SettingLayout) bindings[8];
        this.aboutVersionItemSub = (TextView) bindings[9];
        // Stores this binding on the root, so it can be found from the view later.
        setRootTag(root);
        // Marks the toolbar dirty and schedules the first rebind.
        invalidateAll();
    }

    public static ActivityAboutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from activity_about, including one with no tag; the
        // message then reads "null".
        if (!"layout/activity_about_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAboutBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        // The only work on a rebind is the toolbar's own bindings.
        executeBindingsOn(toolbarLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing but the toolbar can be pending, since this layout has no expressions.
        return toolbarLayout.hasPendingBindings();
    }

    public void invalidateAll() {
        toolbarLayout.invalidateAll();
        requestRebind();
    }
}
