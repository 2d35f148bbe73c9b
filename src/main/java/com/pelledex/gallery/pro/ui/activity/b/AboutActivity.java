/*
 * About screen that inflates a data-binding layout, titles the toolbar, registers itself as click
 * listener for five setting rows, slides two cards into view, shows a version line and flattens
 * the action bar. Clicks are dispatched by view id to a developer page, a web page, a store page,
 * the report screen or the what's-new display. The binding acts as a late-initialised property:
 * every read checks it for null and throws, so onCreate assigns it before calling any helper.
 */
package com.pelledex.gallery.pro.ui.activity.b;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.view.my.SettingLayout;

import java.util.HashMap;

import com.pelledex.gallery.pro.databinding.ActivityAboutBinding;
import unnamed.AppUtils;
import unnamed.WhatsNewHelper;
import unnamed.AppLogger;
import unnamed.BaseActivity;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBindingUtil;
import androidx.appcompat.app.ActionBar;

public final class AboutActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Lazily created map from view id to view, filled by findCachedViewById.
     */
    private HashMap viewCache;
    /**
     * Assigned once in onCreate; null before that.
     */
    private ActivityAboutBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView both inflates the layout and returns its binding, which is then cast to
        // the generated type.
        ViewDataBinding contentBinding = DataBindingUtil.setContentView((Activity) this, R.layout.activity_about);
        Intrinsics.checkExpressionValueIsNotNull(contentBinding, "DataBindingUtil.setConte\u2026 R.layout.activity_about)");
        this.binding = (ActivityAboutBinding) contentBinding;
        ActivityAboutBinding binding = this.binding;
        // Late-init guard repeated by every helper: a null binding throws
        // UninitializedPropertyAccessException rather than a plain NullPointerException.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        Toolbar toolbar = binding.toolbarLayout.toolbar;
        String string = getString(R.string.about);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.about)");
        setupToolbar(toolbar, string);
        // These helpers run only after binding is assigned, since each one reads this.binding.
        setClickListeners();
        animateCards();
        showVersion();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Zero elevation removes the action bar's shadow.
            actionBar.setElevation(0.0f);
        }
    }

    @SuppressLint({"SetTextI18n"})
    private final void showVersion() {
        ActivityAboutBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        TextView textView = binding.aboutVersionItemSub;
        Intrinsics.checkExpressionValueIsNotNull(textView, "binding.aboutVersionItemSub");
        textView.setText((CharSequence) "ver. 1.0.6");
    }

    /**
     * Each card starts transparent and 50 px below its place, then animates back to offset 0 and
     * full opacity. The delays stagger them: the first card starts after 250 ms and the second
     * after 450 ms, 200 ms later. No start() call is needed, because a ViewPropertyAnimator starts
     * on the next frame, which is also why the delay can be set after the chain is built.
     */
    private final void animateCards() {
        ActivityAboutBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        CardView cardView = binding.cardView1;
        Intrinsics.checkExpressionValueIsNotNull(cardView, "binding.cardView1");
        cardView.setAlpha(0.0f);
        ActivityAboutBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        CardView cardView2 = binding2.cardView1;
        Intrinsics.checkExpressionValueIsNotNull(cardView2, "binding.cardView1");
        cardView2.setTranslationY(50.0f);
        ActivityAboutBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        ViewPropertyAnimator alpha = binding3.cardView1.animate().translationY(0.0f).alpha(1.0f);
        Intrinsics.checkExpressionValueIsNotNull(alpha, "binding.cardView1.animat\u2026ranslationY(0f).alpha(1f)");
        alpha.setStartDelay(250);
        ActivityAboutBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        CardView cardView3 = binding4.cardView2;
        Intrinsics.checkExpressionValueIsNotNull(cardView3, "binding.cardView2");
        cardView3.setAlpha(0.0f);
        ActivityAboutBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        CardView cardView4 = binding5.cardView2;
        Intrinsics.checkExpressionValueIsNotNull(cardView4, "binding.cardView2");
        cardView4.setTranslationY(50.0f);
        ActivityAboutBinding binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        ViewPropertyAnimator alpha2 = binding6.cardView2.animate().translationY(0.0f).alpha(1.0f);
        Intrinsics.checkExpressionValueIsNotNull(alpha2, "binding.cardView2.animat\u2026ranslationY(0f).alpha(1f)");
        alpha2.setStartDelay(450);
    }

    /**
     * Each of the five rows gets this activity as listener together with its own view id, so
     * onClick can tell them apart by id.
     */
    private final void setClickListeners() {
        ActivityAboutBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        SettingLayout settingLayout = binding.slRate;
        View.OnClickListener onClickListener = this;
        ActivityAboutBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        SettingLayout settingLayout2 = binding2.slRate;
        Intrinsics.checkExpressionValueIsNotNull(settingLayout2, "binding.slRate");
        settingLayout.setClickListener(onClickListener, settingLayout2.getId());
        ActivityAboutBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        SettingLayout settingLayout3 = binding3.slReportBug;
        ActivityAboutBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        SettingLayout settingLayout4 = binding4.slReportBug;
        Intrinsics.checkExpressionValueIsNotNull(settingLayout4, "binding.slReportBug");
        settingLayout3.setClickListener(onClickListener, settingLayout4.getId());
        ActivityAboutBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        SettingLayout settingLayout5 = binding5.slMoreApp;
        ActivityAboutBinding binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        SettingLayout settingLayout6 = binding6.slMoreApp;
        Intrinsics.checkExpressionValueIsNotNull(settingLayout6, "binding.slMoreApp");
        settingLayout5.setClickListener(onClickListener, settingLayout6.getId());
        ActivityAboutBinding binding7 = this.binding;
        if (binding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        SettingLayout settingLayout7 = binding7.slWhatsNew;
        ActivityAboutBinding binding8 = this.binding;
        if (binding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        SettingLayout settingLayout8 = binding8.slWhatsNew;
        Intrinsics.checkExpressionValueIsNotNull(settingLayout8, "binding.slWhatsNew");
        settingLayout7.setClickListener(onClickListener, settingLayout8.getId());
        ActivityAboutBinding binding9 = this.binding;
        if (binding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        SettingLayout settingLayout9 = binding9.slPrivacyPolicy;
        ActivityAboutBinding binding10 = this.binding;
        if (binding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        SettingLayout settingLayout10 = binding10.slPrivacyPolicy;
        Intrinsics.checkExpressionValueIsNotNull(settingLayout10, "binding.slPrivacyPolicy");
        settingLayout9.setClickListener(onClickListener, settingLayout10.getId());
    }

    /**
     * Dispatches on the clicked view's id across five cases; any other id does nothing. A null
     * view fails checkParameterIsNotNull before the switch.
     */
    @Override
    public void onClick(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Ids of the setting rows registered in setClickListeners()
        switch (view.getId()) {
            case 2131296826:
                AppUtils.openDeveloperPage(this);
                return;
            case 2131296829: {
                // Opens the web page in whatever app handles ACTION_VIEW; if none does,
                // startActivity throws and the error is logged instead of crashing the screen.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://developer.example/"));
                try {
                    startActivity(intent);
                    return;
                } catch (Exception e) {
                    AppLogger.Companion.logException(e);
                    return;
                }
            }
            case 2131296830:
                AppUtils.openPlayStore(this);
                return;
            case 2131296832:
                launchActivity(ReportActivity.class);
                return;
            case 2131296838:
                WhatsNewHelper.show(this);
                return;
            default:
                return;
        }
    }

    /**
     * Creates the map on first use. A found view is served from the map afterwards; an id not in
     * the layout stores null, so it is searched again on every call.
     */
    @Override
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
