/*
 * Binds the settings screen's root view. mapBindings fills nineteen slots in one pass: the root,
 * the included toolbar, sixteen setting rows and the ad card. The constructor casts each slot into
 * a field named after the row, and those names do not always follow the view ids. Rebinding
 * reaches only the toolbar, because the layout binds no values.
 */
package com.pelledex.gallery.pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.view.my.SettingLayout;

import unnamed.BindingBase;
import unnamed.ToolbarBinding;

/**
 * Binding for b_activity_settings, the newer settings screen (unnamed.ActivitySettingsBinding is
 * the older screen's). Each row carries the id that the screen's handlers match, which it
 * registers its listeners with.
 */
public class ActivitySettingsBinding extends BindingBase {
    /**
     * Nineteen slots: 0 is the root, 1 is the toolbar, and 2 to 18 are the seventeen views found
     * by id. This number must equal the 19 passed to mapBindings.
     */
    private static final IncludedLayouts includes = new IncludedLayouts(19);
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // The included toolbar fills slot 1 as a ToolbarBinding of R.layout.toolbar.
        includes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        // The slot number joins an id to its field, whatever their names. For example,
        // setting_brightness goes to slot 7, which is cast into slHighBrightness, and exoplayer
        // goes to slot 15, which is cast into slVideoPlayer.
        viewsWithIds.put(R.id.setting_theme, 2);
        viewsWithIds.put(R.id.setting_password, 3);
        viewsWithIds.put(R.id.setting_cloumm, 4);
        viewsWithIds.put(R.id.setting_openlanguage, 5);
        viewsWithIds.put(R.id.setting_tab, 6);
        viewsWithIds.put(R.id.setting_brightness, 7);
        viewsWithIds.put(R.id.sl_slideshow_timeout, 8);
        viewsWithIds.put(R.id.sl_navigation_bar, 9);
        viewsWithIds.put(R.id.fastscroll, 10);
        viewsWithIds.put(R.id.action_scroll, 11);
        viewsWithIds.put(R.id.fullscreen, 12);
        viewsWithIds.put(R.id.animation, 13);
        viewsWithIds.put(R.id.crop, 14);
        viewsWithIds.put(R.id.exoplayer, 15);
        viewsWithIds.put(R.id.recycle_bin, 16);
        viewsWithIds.put(R.id.imagequality, 17);
        // card_adview is a CardView, unlike the SettingLayout rows in slots 2 to 17.
        viewsWithIds.put(R.id.card_adview, 18);
    }

    public final ToolbarBinding toolbarLayout;
    public final SettingLayout slTheme;
    public final SettingLayout slPassword;
    public final SettingLayout slCloumm;
    public final SettingLayout slLanguage;
    public final SettingLayout slTab;
    public final SettingLayout slHighBrightness;
    public final SettingLayout slSlideshowTimeout;
    public final SettingLayout slNavigationBar;
    public final SettingLayout slFastscroll;
    public final SettingLayout slActionScroll;
    public final SettingLayout slFullscreen;
    public final SettingLayout slStartAnim;
    public final SettingLayout slCrop;
    public final SettingLayout slVideoPlayer;
    public final SettingLayout slRecycleBin;
    public final SettingLayout slImageQulity;
    public final CardView cardAdview;

    public ActivitySettingsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the tree once, putting each view with an id above into its slot and the toolbar's
        // binding into slot 1.
        Object[] bindings = mapBindings(bindingComponent, root, 19, includes, viewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.toolbarLayout = (ToolbarBinding) bindings[1];
        // The toolbar becomes a contained binding, so its rebinds run through this one.
        setContainedBinding(this.toolbarLayout);
        this.slTheme = (SettingLayout) bindings[2];
        this.slPassword = (SettingLayout) bindings[3];
        this.slCloumm = (SettingLayout) bindings[4];
        this.slLanguage = (SettingLayout) bindings[5];
        this.slTab = (SettingLayout) bindings[6];
        this.slHighBrightness = (SettingLayout) bindings[7];
        this.slSlideshowTimeout = (SettingLayout) bindings[8];
        this.slNavigationBar = (SettingLayout) bindings[9];
        this.slFastscroll = (SettingLayout) bindings[10];
        this.slActionScroll = (SettingLayout) bindings[11];
        this.slFullscreen = (SettingLayout) bindings[12];
        this.slStartAnim = (SettingLayout) bindings[13];
        this.slCrop = (SettingLayout) bindings[14];
        this.slVideoPlayer = (SettingLayout) bindings[15];
        this.slRecycleBin = (SettingLayout) bindings[16];
        this.slImageQulity = (SettingLayout) bindings[17];
        this.cardAdview = (CardView) bindings[18];
        setRootTag(root);
        // Schedules the first rebind, which only the toolbar's bindings take part in.
        invalidateAll();
    }

    public static ActivitySettingsBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root inflated from any other layout, or without a tag, throws before any cast is
        // tried.
        if (!"layout/b_activity_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySettingsBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        // This layout has no expressions, so the toolbar is the only thing rebound.
        executeBindingsOn(toolbarLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        return toolbarLayout.hasPendingBindings();
    }

    public void invalidateAll() {
        toolbarLayout.invalidateAll();
        requestRebind();
    }
}
