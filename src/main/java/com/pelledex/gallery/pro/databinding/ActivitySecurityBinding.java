/*
 * Binds the security screen's root view. mapBindings fills ten slots in one walk of the tree: the
 * root, the included toolbar, and eight views by id. The constructor casts each slot to its field,
 * and every rebind goes to the toolbar alone, because the layout carries no values of its own.
 * Only a root tagged for b_activity_security is accepted.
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
 * Binding for b_activity_security, the newer security screen (unnamed.ActivitySecurityBinding is
 * the older screen's): the lock rows, and the card of what the lock guards.
 */
public class ActivitySecurityBinding extends BindingBase {
    /**
     * Ten is the root (0), the toolbar (1) and the eight ids in slots 2 to 9. Adding a view by id
     * means raising this number and the one passed to mapBindings together.
     */
    private static final IncludedLayouts includes = new IncludedLayouts(10);
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // The toolbar included under the root lands in slot 1 as a ToolbarBinding.
        includes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        viewsWithIds.put(R.id.pin_lock, 2);
        viewsWithIds.put(R.id.pattern_lock, 3);
        viewsWithIds.put(R.id.fingerprint_lock, 4);
        viewsWithIds.put(R.id.change_pass, 5);
        // extra_card is a CardView in slot 6, between the four lock rows in slots 2 to 5 and the
        // three rows in slots 7 to 9.
        viewsWithIds.put(R.id.extra_card, 6);
        viewsWithIds.put(R.id.accessbypassword, 7);
        viewsWithIds.put(R.id.filedeletebypassword, 8);
        viewsWithIds.put(R.id.recyclebinpassword, 9);
    }

    public final ToolbarBinding toolbarLayout;
    public final SettingLayout pinLock;
    public final SettingLayout patternLock;
    public final SettingLayout fingerprintLock;
    public final SettingLayout changePass;
    public final CardView extraCard;
    public final SettingLayout accessbypassword;
    public final SettingLayout filedeletebypassword;
    public final SettingLayout recyclebinpassword;

    public ActivitySecurityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 10, includes, viewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.toolbarLayout = (ToolbarBinding) bindings[1];
        // As the contained binding, the toolbar's rebind requests go up to this binding.
        setContainedBinding(this.toolbarLayout);
        this.pinLock = (SettingLayout) bindings[2];
        this.patternLock = (SettingLayout) bindings[3];
        this.fingerprintLock = (SettingLayout) bindings[4];
        this.changePass = (SettingLayout) bindings[5];
        this.extraCard = (CardView) bindings[6];
        this.accessbypassword = (SettingLayout) bindings[7];
        this.filedeletebypassword = (SettingLayout) bindings[8];
        this.recyclebinpassword = (SettingLayout) bindings[9];
        setRootTag(root);
        // Requests the first rebind, which reaches only the toolbar.
        invalidateAll();
    }

    public static ActivitySecurityBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag must be exactly "layout/b_activity_security_0"; any other tag, or none,
        // throws.
        if (!"layout/b_activity_security_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySecurityBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        executeBindingsOn(toolbarLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work can only be the toolbar's.
        return toolbarLayout.hasPendingBindings();
    }

    public void invalidateAll() {
        toolbarLayout.invalidateAll();
        requestRebind();
    }
}
