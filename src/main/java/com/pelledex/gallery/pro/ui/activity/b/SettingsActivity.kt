/*
 * Shows the app's settings screen. onCreate inflates the binding and toolbar. onPostCreate copies
 * stored flags from AppConfig into the setting rows, registers this activity as the check and
 * click listener for each row, and then requests a native ad unless the app is ad-free. Toggles
 * come back through onCheckedChanged, which writes each flag to AppConfig, and row clicks reach
 * onClick, which opens dialogs or other screens. Each dialog preselects the current AppConfig
 * value and writes the chosen value back on confirm, while nativeAd holds the loaded ad so
 * onDestroy can release it.
 */
package com.pelledex.gallery.pro.ui.activity.b

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.pelledex.gallery.pro.R
import com.pelledex.gallery.pro.ui.activity.b.language.LanguageActivity
import com.pelledex.gallery.pro.ui.activity.b.setting.SecurityActivity
import com.pelledex.gallery.pro.view.bsbar.BSBar
import com.pelledex.gallery.pro.databinding.ActivitySettingsBinding
import unnamed.AdConfig
import unnamed.AppConfig
import unnamed.AppLogger
import unnamed.AppUtils
import unnamed.BaseActivity
import unnamed.ActivityUtils
import unnamed.NumberPickerDialog
import unnamed.ViewUtils

/**
 * ⚙️ SettingsActivity - App Settings with SettingLayout UI
 */
class SettingsActivity : BaseActivity(), View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Assigned in onCreate and read by every other method, so none of them may run before onCreate
     * has set it.
     */
    lateinit var binding: ActivitySettingsBinding
    /**
     * Last native ad delivered by the loader, kept only so onDestroy can destroy it; it stays null
     * when no ad has loaded or the app is ad-free.
     */
    private var nativeAd: UnifiedNativeAd? = null

    /**
     * @param savedInstanceState Bundle (nullable)
     * Lifecycle: Called when activity is first created
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast requires this layout resource to produce an ActivitySettingsBinding; any other
        // binding type throws ClassCastException here.
        binding = ActivityUtils.setContentView(this, 2131492907) as ActivitySettingsBinding
        setupToolbar(binding.toolbarLayout.toolbar, getString(R.string.settings))
    }

    /**
     * @param savedInstanceState Bundle (nullable)
     * Lifecycle: Called after onCreate
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // When the activity is already finishing, setup stops here, so no listeners are bound and
        // no ad request is sent.
        if (isFinishing) return
        
        // States are restored before listeners are bound, so the setChecked calls made here cannot
        // reach onCheckedChanged through the listeners bound below and write the same values back.
        restoreCheckStates()
        bindCheckListeners()
        loadAdIfNeeded()
    }

    /**
     * Each row is given this activity plus its own view id, so onCheckedChanged and onClick can
     * tell rows apart by id. Nine rows get check listeners, and the rows that have toggles also
     * get click listeners.
     */
    private fun bindCheckListeners() {
        // Checkbox listeners
        binding.slHighBrightness.setCheckedListener(this, binding.slHighBrightness.id)
        binding.slFastscroll.setCheckedListener(this, binding.slFastscroll.id)
        binding.slActionScroll.setCheckedListener(this, binding.slActionScroll.id)
        binding.slFullscreen.setCheckedListener(this, binding.slFullscreen.id)
        binding.slStartAnim.setCheckedListener(this, binding.slStartAnim.id)
        binding.slCrop.setCheckedListener(this, binding.slCrop.id)
        binding.slVideoPlayer.setCheckedListener(this, binding.slVideoPlayer.id)
        binding.slRecycleBin.setCheckedListener(this, binding.slRecycleBin.id)
        binding.slImageQulity.setCheckedListener(this, binding.slImageQulity.id)

        // Click listeners
        binding.slTheme.setClickListener(this, binding.slTheme.id)
        binding.slPassword.setClickListener(this, binding.slPassword.id)
        binding.slCloumm.setClickListener(this, binding.slCloumm.id)
        binding.slLanguage.setClickListener(this, binding.slLanguage.id)
        binding.slSlideshowTimeout.setClickListener(this, binding.slSlideshowTimeout.id)
        binding.slNavigationBar.setClickListener(this, binding.slNavigationBar.id)
        binding.slHighBrightness.setClickListener(this, binding.slHighBrightness.id)
        binding.slFastscroll.setClickListener(this, binding.slFastscroll.id)
        binding.slActionScroll.setClickListener(this, binding.slActionScroll.id)
        binding.slFullscreen.setClickListener(this, binding.slFullscreen.id)
        binding.slStartAnim.setClickListener(this, binding.slStartAnim.id)
        binding.slCrop.setClickListener(this, binding.slCrop.id)
        binding.slVideoPlayer.setClickListener(this, binding.slVideoPlayer.id)
        binding.slTab.setClickListener(this, binding.slTab.id)
        binding.slImageQulity.setClickListener(this, binding.slImageQulity.id)
        binding.slRecycleBin.setClickListener(this, binding.slRecycleBin.id)
    }

    /**
     * Each flag is read fresh from AppConfig, so every run of onPostCreate shows the values
     * currently stored.
     */
    private fun restoreCheckStates() {
        binding.slHighBrightness.setChecked(AppConfig.getConfig(this).isHighBrightness())
        binding.slFastscroll.setChecked(AppConfig.getConfig(this).isFastScroll())
        binding.slActionScroll.setChecked(AppConfig.getConfig(this).isActionScroll())
        binding.slFullscreen.setChecked(AppConfig.getConfig(this).isFullscreen())
        binding.slStartAnim.setChecked(AppConfig.getConfig(this).isStartAnimation())
        binding.slCrop.setChecked(AppConfig.getConfig(this).isCrop())
        binding.slVideoPlayer.setChecked(AppConfig.getConfig(this).isVideoPlayer())
        binding.slRecycleBin.setChecked(AppConfig.getConfig(this).isRecycleBin())
        binding.slImageQulity.setChecked(AppConfig.getConfig(this).isImageQuality())
    }

    /**
     * The picked number is saved first and then applied, so applyColumnCount runs with a value
     * that is already stored; the callback's second flag is not used here.
     */
    private fun showNumberPickerDialog() {
        val dialog = NumberPickerDialog(this, 2131820828,
            object : NumberPickerDialog.OnNumberPickListener {
                override fun onNumberPicked(number: Int, onDaySkip: Boolean) {
                    AppConfig.getConfig(this@SettingsActivity).setColumnCount(number)
                    applyColumnCount(number)
                }
            })
        dialog.show()
    }

    private fun showDefaultTabDialog() {
        // The order of these labels defines the stored value: albums is 0, photos is 1 and videos
        // is 2.
        val tabs = arrayOf(getString(R.string.albums), getString(R.string.photos), getString(R.string.videos))
        val currentTab = AppConfig.getConfig(this).getDefaultTab()
        
        currentDialog = AlertDialog.Builder(this)
            .setTitle(2131755470)
            .setSingleChoiceItems(tabs, currentTab, null)
            .setPositiveButton(2131755379) { dialog, _ ->
                dialog.dismiss()
                // Read after dismiss from the list's own check state, because the items listener
                // is null; if no row is checked the list reports -1, and that value is what gets
                // stored.
                val selectedTab = (dialog as AlertDialog).listView.checkedItemPosition
                AppConfig.getConfig(this).setDefaultTab(selectedTab)
            }
            .setNegativeButton(2131755084, null)
            .show()
    }

    private fun showBrightnessDialog() {
        // The bars are declared before the dialog but looked up only after show(). The
        // positive-button lambda captures these vars and reads them only when clicked, by which
        // point both have been assigned.
        var barHigh: BSBar? = null
        var barNormal: BSBar? = null
        
        val view = layoutInflater.inflate(2131492946, null)
        AlertDialog.Builder(this)
            .setView(view)
            .setPositiveButton(2131755379) { _, _ ->
                val high = barHigh?.getProgress()
                val normal = barNormal?.getProgress()
                // If either bar was not found in the inflated view, neither level is saved.
                if (high != null && normal != null) {
                    // The foreground state at confirm time chooses which pair of slots is written.
                    // For example, confirming in the foreground with high 80 and normal 40 stores
                    // both as foreground levels and leaves the background levels unchanged.
                    if (AppConfig.isAppOnForeground(this)) {
                        AppConfig.getConfig(this).setForegroundHighLevel(high)
                        AppConfig.getConfig(this).setForegroundNormalLevel(normal)
                    } else {
                        AppConfig.getConfig(this).setBackgroundHighLevel(high)
                        AppConfig.getConfig(this).setBackgroundNormalLevel(normal)
                    }
                }
            }
            .setNegativeButton(2131755084, null)
            .show()

        barHigh = view.findViewById(R.id.bar_high)
        barNormal = view.findViewById(R.id.bar_normal)
        
        // The initial progress uses the same foreground or background choice as the save path, so
        // the dialog edits the pair it will later write.
        barHigh.setProgress(if (AppConfig.isAppOnForeground(this)) AppConfig.getConfig(this).getForegroundHighLevel() else AppConfig.getConfig(this).getBackgroundHighLevel())
        barNormal.setProgress(if (AppConfig.isAppOnForeground(this)) AppConfig.getConfig(this).getForegroundNormalLevel() else AppConfig.getConfig(this).getBackgroundNormalLevel())
    }

    private fun openLanguage() {
        openActivity(LanguageActivity::class.java)
    }

    private fun showThemeDialog() {
        // An item's position in this array is the stored theme mode; for example, choosing
        // Transparent saves 2.
        val modes = arrayOf("Black Color", "Theme Color", "Transparent")
        val currentValue = AppConfig.getConfig(this).getThemeMode()

        currentDialog = AlertDialog.Builder(this)
            .setTitle(getString(2131755469))
            .setSingleChoiceItems(modes, currentValue, null)
            .setPositiveButton(2131755379) { dialog, _ ->
                dialog.dismiss()
                val selectedPosition = (dialog as AlertDialog).listView.checkedItemPosition
                AppConfig.getConfig(this).setThemeMode(selectedPosition)
                // Runs after the mode is saved, so applyThemeMode sees the new value.
                applyThemeMode()
            }
            .setNegativeButton(2131755084, null)
            .show()
    }

    /**
     * @param view The view that was clicked
     */
    override fun onClick(view: View?) {
        // Dispatches by view id; a null view or an id not listed here does nothing.
        when (view?.id) {
            R.id.setting_cloumm -> showNumberPickerDialog()
            R.id.setting_password -> openActivity(SecurityActivity::class.java)
            R.id.setting_language -> AppUtils.showThemeSelector(this)
            R.id.setting_brightness -> showBrightnessDialog()
            R.id.setting_openlanguage -> openLanguage()
            R.id.setting_tab -> showDefaultTabDialog()
            R.id.setting_theme -> showThemeDialog()
        }
    }

    /**
     * @param button The compound button
     * @param checked Whether it is checked
     */
    override fun onCheckedChanged(button: CompoundButton?, checked: Boolean) {
        // Each matching id writes the new checked state straight to AppConfig, and only the
        // action_scroll case also applies it at once. A null button or an unmatched id is ignored.
        when (button?.id) {
            R.id.block_list -> AppConfig.getConfig(this).setBlockList(checked)
            R.id.fastscroll -> AppConfig.getConfig(this).setFastScroll(checked)
            R.id.action_scroll -> {
                AppConfig.getConfig(this).setActionScroll(checked)
                applyActionScroll()
            }
            R.id.exoplayer -> AppConfig.getConfig(this).setExoPlayer(checked)
            R.id.recycle_bin -> AppConfig.getConfig(this).setRecycleBin(checked)
            R.id.imagequality -> AppConfig.getConfig(this).setImageQuality(checked)
            R.id.fullscreen -> AppConfig.getConfig(this).setFullscreen(checked)
            R.id.animation -> AppConfig.getConfig(this).setAnimation(checked)
            R.id.setting_brightness -> AppConfig.getConfig(this).setHighBrightness(checked)
            R.id.crop -> AppConfig.getConfig(this).setCrop(checked)
        }
    }

    private fun loadAdIfNeeded() {
        // A native ad is requested only when AppConfig does not report the app as ad-free.
        if (!AppConfig.getConfig(this).isAdFree()) {
            loadNativeAd()
        }
    }

    private fun loadNativeAd() {
        val builder = AdLoader.Builder(this, AdConfig.AD_UNIT_ID)
            .forUnifiedNativeAd(object : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
                override fun onUnifiedNativeAdLoaded(unifiedNativeAd: UnifiedNativeAd) {
                    // Stored before binding starts, so onDestroy still destroys the ad even if a
                    // step below throws.
                    nativeAd = unifiedNativeAd
                    try {
                        val adView = layoutInflater.inflate(2131492985, null) as UnifiedNativeAdView
                        // Each asset view is registered on the ad view before setNativeAd, so the
                        // ad library knows which child shows which asset.
                        adView.headlineView = adView.findViewById(R.id.ad_headline)
                        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
                        adView.iconView = adView.findViewById(R.id.ad_icon)
                        adView.priceView = adView.findViewById(R.id.ad_price)
                        adView.starRatingView = adView.findViewById(R.id.ad_stars)
                        adView.storeView = adView.findViewById(R.id.ad_store)

                        (adView.headlineView as TextView).text = unifiedNativeAd.headline

                        if (unifiedNativeAd.callToAction == null) {
                            // A missing optional asset is hidden with INVISIBLE, which keeps its
                            // space; only the icon uses GONE and collapses its space.
                            adView.callToActionView.visibility = View.INVISIBLE
                        } else {
                            adView.callToActionView.visibility = View.VISIBLE
                            (adView.callToActionView as Button).text = unifiedNativeAd.callToAction
                        }

                        if (unifiedNativeAd.icon == null) {
                            adView.iconView.visibility = View.GONE
                        } else {
                            (adView.iconView as ImageView).setImageDrawable(unifiedNativeAd.icon!!.drawable)
                            adView.iconView.visibility = View.VISIBLE
                        }

                        if (unifiedNativeAd.price == null) {
                            adView.priceView.visibility = View.INVISIBLE
                        } else {
                            adView.priceView.visibility = View.VISIBLE
                            (adView.priceView as TextView).text = unifiedNativeAd.price
                        }

                        if (unifiedNativeAd.store == null) {
                            adView.storeView.visibility = View.INVISIBLE
                        } else {
                            adView.storeView.visibility = View.VISIBLE
                            (adView.storeView as TextView).text = unifiedNativeAd.store
                        }

                        if (unifiedNativeAd.starRating == null) {
                            adView.starRatingView.visibility = View.INVISIBLE
                        } else {
                            (adView.starRatingView as RatingBar).rating = unifiedNativeAd.starRating!!.toFloat()
                            adView.starRatingView.visibility = View.VISIBLE
                        }

                        // Called after all assets are filled in; the ad view is then added to the
                        // card, and the card is shown as the last step.
                        adView.setNativeAd(unifiedNativeAd)
                        binding.cardAdview.addView(adView)
                        ViewUtils.show(binding.cardAdview)
                    } catch (e: Exception) {
                        // A failure while inflating, casting or filling the view is logged and
                        // skips the remaining steps, so the screen carries on without showing the
                        // ad card.
                        AppLogger.logError(e)
                    }
                }
            })
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(errorCode: Int) {
                    onAdFailure()
                }
            })

        // Default native ad options are built with no settings changed.
        val adOptions = NativeAdOptions.Builder().build()
        builder.withNativeAdOptions(adOptions)

        val adLoader = builder.build()
        // The request comes from the app's ad config; loading is asynchronous, and results arrive
        // in the listeners above.
        adLoader.loadAd(getApp()?.getAdConfig()?.getAdRequest())
    }

    private fun onAdFailure() {
        // Ad failed to load
    }

    override fun onDestroy() {
        // Releases the held ad before the activity is torn down; the call is skipped when no ad
        // was loaded.
        nativeAd?.destroy()
        super.onDestroy()
    }
}
