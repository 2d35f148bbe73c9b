/*
 * Builds a settings screen in which each row maps to one stored preference in app.prefs. onCreate
 * finds the rows, copies the stored values into them, and only then attaches listeners. Tapping a
 * switch row toggles its switch, and that switch's change listener writes the new value at once.
 * The other rows open dialogs for theme, language, animation, slideshow timeout, column counts and
 * navigation bar color; these dialogs save only when confirmed. A task posted on app.handler loads
 * the banner a second later and is keyed to this activity so that onDestroy can cancel it.
 */
package com.pelledex.gallery.pro.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.ui.activity.setting.SecurityActivity;
import com.pelledex.gallery.pro.view.custome.SetLayout;

import androidx.appcompat.app.AlertDialog;
import unnamed.BaseActivity;
import unnamed.ColorChangeListener;
import unnamed.ColorConfirmListener;
import unnamed.ColorPalette;
import unnamed.ColorPickerBuilder;
import unnamed.PrefsManager;
import unnamed.ThemePickerDialog;
import unnamed.TimeoutOptions;
import unnamed.ViewFinder;

/**
 * A single onClick, which dispatches on the view id, serves every row registered in setListeners.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The row fields below are assigned in initViews and stay null until then, so restoreSettings
     * and setListeners must run after it.
     */
    SetLayout themeLayout;
    SetLayout passwordLayout;
    SetLayout cameraFabLayout;
    SetLayout notificationLayout;
    SetLayout vibrateLayout;
    SetLayout navigationBarLayout;
    SetLayout highBrightnessLayout;
    SetLayout accelerometerLayout;
    SetLayout columnLayout;
    SetLayout languageLayout;
    SetLayout fastScrollLayout;
    SetLayout actionScrollLayout;
    SetLayout animationLayout;
    SetLayout slideshowTimeoutLayout;
    SetLayout fullscreenLayout;
    /**
     * This row is shown only while the navigation bar switch is on, and tapping it opens the color
     * picker.
     */
    LinearLayout navColorLayout;
    /**
     * This swatch is painted with the stored navigation bar color and repainted whenever that
     * color changes.
     */
    View navColorView;


    /**
     * These are reassigned each time the column dialog opens and are read by its OK button, so
     * they always refer to the views of the most recently built dialog.
     */
    private TextView mediaColumnText, albumColumnText;
    private AppCompatSeekBar mediaSeekBar, albumSeekBar;


    /**
     * Load the banner ad unless ads were removed
     */
    private void initReceiver() {

        //init banner
        if (!app.removeAdsPurchased()) {
            // This runs from the task that onCreate posts for one second after creation, so the ad
            // request is not part of building the screen.
            RelativeLayout bannerView = (RelativeLayout) findViewById(R.id.adview);
            app.adManager.loadBanner(bannerView, null);
        }

    }


    /**
     * Initialize views
     */
    private void initViews() {
        navColorView = ViewFinder.find(this, R.id.view_nav_color);
        themeLayout = (SetLayout) ViewFinder.find(this, R.id.sl_theme);
        navColorLayout = (LinearLayout) ViewFinder.find(this, R.id.ll_nav_color);
        passwordLayout = (SetLayout) ViewFinder.find(this, R.id.sl_password);
        cameraFabLayout = (SetLayout) ViewFinder.find(this, R.id.sl_camerafab);
        notificationLayout = (SetLayout) ViewFinder.find(this, R.id.sl_notification);
        vibrateLayout = (SetLayout) ViewFinder.find(this, R.id.sl_vibrate);
        navigationBarLayout = (SetLayout) ViewFinder.find(this, R.id.sl_navigation_bar);
        highBrightnessLayout = (SetLayout) ViewFinder.find(this, R.id.sl_high_brightness);
        accelerometerLayout = (SetLayout) ViewFinder.find(this, R.id.sl_accelerometer);
        columnLayout = (SetLayout) ViewFinder.find(this, R.id.sl_cloumm);
        languageLayout = (SetLayout) ViewFinder.find(this, R.id.sl_language);
        fastScrollLayout = (SetLayout) ViewFinder.find(this, R.id.sl_fastscroll);
        actionScrollLayout = (SetLayout) ViewFinder.find(this, R.id.sl_action_scroll);
        animationLayout = (SetLayout) ViewFinder.find(this, R.id.sl_animation);
        slideshowTimeoutLayout = (SetLayout) ViewFinder.find(this, R.id.sl_slideshow_timeout);
        fullscreenLayout = (SetLayout) ViewFinder.find(this, R.id.sl_fullscreen);
    }


    /**
     * Initialize values
     */
    private void restoreSettings() {

        // Each switch falls back to its own default when its key was never saved: camera FAB,
        // notification, vibrate, accelerometer and fast scroll default to on, and the rest default
        // to off.
        cameraFabLayout.setChecked(app.prefs.getBoolean(PrefsManager.PrefKeys.CAMERA_FAB_KEY, true));
        notificationLayout.setChecked(app.prefs.getBoolean(PrefsManager.PrefKeys.NOTIFICATION_KEY, true));
        vibrateLayout.setChecked(app.prefs.getBoolean(PrefsManager.PrefKeys.VIBRATE_KEY, true));
        navigationBarLayout.setChecked(app.prefs.getBoolean(PrefsManager.PrefKeys.NAVIGATION_BAR_KEY, false));
        highBrightnessLayout.setChecked(app.prefs.getBoolean(PrefsManager.PrefKeys.HIGH_BRIGHTNESS_KEY, false));
        accelerometerLayout.setChecked(app.prefs.getBoolean(PrefsManager.PrefKeys.ACCELEROMETER_KEY, true));
        fastScrollLayout.setChecked(app.prefs.getBoolean(PrefsManager.PrefKeys.FAST_SCROLL_KEY, true));
        actionScrollLayout.setChecked(app.prefs.getBoolean(PrefsManager.PrefKeys.ACTION_SCROLL_KEY, false));
        fullscreenLayout.setChecked(app.prefs.getBoolean(PrefsManager.PrefKeys.FULLSCREEN_MODE_KEY, false));

        // The color row is visible only when the navigation bar switch is stored as on, which
        // matches what that switch's listener does later.
        navColorLayout.setVisibility(app.prefs.getBoolean(PrefsManager.PrefKeys.NAVIGATION_BAR_KEY, false) ? View.VISIBLE : View.GONE);
        // With no stored color the swatch shows colorPrimary, which is the same default the picker
        // starts from.
        navColorView.setBackgroundColor(app.prefs.getInt(PrefsManager.PrefKeys.NAVIGATION_BAR_COLOR_KEY, getColorCompat(R.color.colorPrimary)));

    }


    /**
     * Setup listeners
     */
    private void setListeners() {


        // Switch rows listen for clicks as well as check changes: a click only toggles the switch
        // in onClick, and the check change that follows is what saves the value.
        themeLayout.setOnClickListener(this);
        passwordLayout.setOnClickListener(this);
        cameraFabLayout.setOnClickListener(this);
        notificationLayout.setOnClickListener(this);
        vibrateLayout.setOnClickListener(this);
        navigationBarLayout.setOnClickListener(this);
        highBrightnessLayout.setOnClickListener(this);
        accelerometerLayout.setOnClickListener(this);
        columnLayout.setOnClickListener(this);
        navColorLayout.setOnClickListener(this);
        languageLayout.setOnClickListener(this);
        fastScrollLayout.setOnClickListener(this);
        actionScrollLayout.setOnClickListener(this);
        animationLayout.setOnClickListener(this);
        slideshowTimeoutLayout.setOnClickListener(this);
        fullscreenLayout.setOnClickListener(this);

        // Each check listener writes its key immediately, and the screen has no separate save
        // step.
        cameraFabLayout.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                app.prefs.setBoolean(PrefsManager.PrefKeys.CAMERA_FAB_KEY, isChecked);
            }
        });


        notificationLayout.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                app.prefs.setBoolean(PrefsManager.PrefKeys.NOTIFICATION_KEY, isChecked);
            }
        });


        vibrateLayout.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                app.prefs.setBoolean(PrefsManager.PrefKeys.VIBRATE_KEY, isChecked);
            }
        });


        navigationBarLayout.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is saved before the row visibility and the bar update, so both see the
                // new state.
                app.prefs.setBoolean(PrefsManager.PrefKeys.NAVIGATION_BAR_KEY, isChecked);
                navColorLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                // Turning the bar on always resets the stored color and the swatch to
                // colorPrimary, replacing any color picked earlier. Turning it off keeps the
                // stored color and only hides the row.
                if (isChecked) {
                    app.prefs.setInt(PrefsManager.PrefKeys.NAVIGATION_BAR_COLOR_KEY, getColorCompat(R.color.colorPrimary));
                    navColorView.setBackgroundColor(getColorCompat(R.color.colorPrimary));
                }
                // This runs after the preferences are written, whether the switch went on or off.
                updateNavigationBarColor();
            }
        });


        highBrightnessLayout.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                app.prefs.setBoolean(PrefsManager.PrefKeys.HIGH_BRIGHTNESS_KEY, isChecked);
            }
        });


        accelerometerLayout.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                app.prefs.setBoolean(PrefsManager.PrefKeys.ACCELEROMETER_KEY, isChecked);
            }
        });

        fastScrollLayout.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                app.prefs.setBoolean(PrefsManager.PrefKeys.FAST_SCROLL_KEY, isChecked);
            }
        });


        actionScrollLayout.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                app.prefs.setBoolean(PrefsManager.PrefKeys.ACTION_SCROLL_KEY, isChecked);
            }
        });

        fullscreenLayout.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                app.prefs.setBoolean(PrefsManager.PrefKeys.FULLSCREEN_MODE_KEY, isChecked);
                try {
                    // The flag is read back from prefs straight after being written, so the window
                    // follows the stored value and FLAG_FULLSCREEN is set or cleared on this
                    // activity's window.
                    if (app.prefs.getBoolean(PrefsManager.PrefKeys.FULLSCREEN_MODE_KEY, false)) {
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    } else {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                } catch (Exception e) {
                    // A failure while changing window flags is printed and ignored, and the
                    // preference stays saved.
                    e.printStackTrace();
                }
            }
        });


    }


    /**
     * Show Language Dialog
     */
    private void showLanguageDialog() {

        // Entry 0 of the static LANGUAGE_OPTIONS array is overwritten each time the dialog opens
        // so that it names the current app.locale language. The change persists for every other
        // reader of that array.
        TimeoutOptions.LANGUAGE_OPTIONS[0] = "Phone Default (" + app.locale.getDisplayLanguage() + ")";
        // The stored index preselects a row, with 0 as the default. The item listener is null, so
        // clicking a row only moves the check and nothing is saved until OK.
        new AlertDialog.Builder(SettingActivity.this)
                .setTitle(R.string.Select_Language)
                .setSingleChoiceItems(TimeoutOptions.LANGUAGE_OPTIONS, app.prefs.getInt(PrefsManager.PrefKeys.LANGUAGE_KEY, 0), null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // The checked row is read from the dialog's own list, so the cast relies
                        // on this being the AlertDialog built here.
                        int selected = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                        app.prefs.setInt(PrefsManager.PrefKeys.LANGUAGE_KEY, selected);
                        // getLanguageCode is called after the new index is saved. A null or empty
                        // code makes the app fall back to app.locale instead of a specific
                        // language.
                        if (getLanguageCode() != null && getLanguageCode().length() > 0) {
                            setLanguage(getLanguageCode());
                        } else {
                            setLocale(app.locale);
                        }
                        // The activity restarts after the locale change in either branch.
                        restartActivity();
                    }
                })
                .setNegativeButton(R.string.CANCEL, null)
                .show();

    }


    @Override
    public void onConnectivityChanged(Boolean isConnected) {
    }

    public void onBackPressed() {
        // The parent handles the back press first, and then the exit animation override replaces
        // the default transition. Any failure there is printed and ignored.
        super.onBackPressed();
        try {
            overridePendingTransition(R.anim.paint_push_up, R.anim.hold);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {


            case R.id.sl_theme:
                // The listener only stores the chosen theme id under THEME_KEY and does nothing
                // else here.
                new ThemePickerDialog(this, R.style.MaterialDialogSheet, new ThemePickerDialog.ThemeSelectListener() {
                    @Override
                    public void onThemeSelected(int theme) {
                        app.prefs.setInt(PrefsManager.PrefKeys.THEME_KEY, theme);
                    }
                }).show();
                break;
            case R.id.sl_password:
                // This opens the security screen with a fade-in and leaves this activity on the
                // back stack.
                Intent intent = new Intent(SettingActivity.this, SecurityActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.act_fade_in, R.anim.hold);
            break;

            case R.id.ll_nav_color:
                // The picker starts from the stored color, or colorPrimary if none is stored. Live
                // changes are ignored, and only the positive button saves the color, repaints the
                // swatch and updates the bar. Cancel does nothing.
                ColorPickerBuilder.with(SettingActivity.this)
                        .setTitle("Choose color")
                        .setInitialColor(app.prefs.getInt(PrefsManager.PrefKeys.NAVIGATION_BAR_COLOR_KEY, getColorCompat(R.color.colorPrimary)))
                        .setPalette(ColorPalette.Style.FLOWER)
                        .setColumns(12)
                        .setColorChangedListener(new ColorChangeListener() {
                            @Override
                            public void onColorChanged(int color) {
                            }
                        })
                        .setPositiveButton("ok", new ColorConfirmListener() {
                            @Override
                            public void onColorSelected(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                app.prefs.setInt(PrefsManager.PrefKeys.NAVIGATION_BAR_COLOR_KEY, selectedColor);
                                navColorView.setBackgroundColor(selectedColor);
                                updateNavigationBarColor();
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .build()
                        .show();
                break;


            case R.id.sl_camerafab:
                // Toggling the switch fires its check listener, which saves the value. Every other
                // switch case below follows the same route.
                cameraFabLayout.switchView.toggle();
                break;


            case R.id.sl_notification:
                notificationLayout.switchView.toggle();
                break;


            case R.id.sl_vibrate:
                vibrateLayout.switchView.toggle();
                break;


            case R.id.sl_navigation_bar:
                navigationBarLayout.switchView.toggle();
                break;


            case R.id.sl_high_brightness:
                highBrightnessLayout.switchView.toggle();
                break;


            case R.id.sl_accelerometer:
                accelerometerLayout.switchView.toggle();
                break;


            case R.id.sl_cloumm:
                // A fresh dialog view is inflated on each tap, and its child views are looked up
                // only after show().
                View view = getLayoutInflater().inflate(R.layout.dialog_columm, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
                builder.setView(view);
                builder.setTitle("Media Column");
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Seek bar progress is zero-based but the stored count is one-based, so a
                        // progress of 2 saves 3 columns.
                        app.prefs.setInt(PrefsManager.PrefKeys.MEDIA_COLUMN_KEY, mediaSeekBar.getProgress() + 1);
                        app.prefs.setInt(PrefsManager.PrefKeys.ALBUM_COLUMN_KEY, albumSeekBar.getProgress() + 1);
                    }
                });

                builder.setNegativeButton(R.string.CANCEL, null);
                builder.show();

                mediaColumnText = (TextView) view.findViewById(R.id.txtmediacol);
                albumColumnText = (TextView) view.findViewById(R.id.txtalbumcol);
                mediaSeekBar = (AppCompatSeekBar) view.findViewById(R.id.bsb_media);
                albumSeekBar = (AppCompatSeekBar) view.findViewById(R.id.bsb_album);


                // Stored counts are mapped back by subtracting one. The defaults are 3 media
                // columns and 2 album columns, which is progress 2 and progress 1.
                mediaSeekBar.setProgress(app.prefs.getInt(PrefsManager.PrefKeys.MEDIA_COLUMN_KEY, 3) - 1);
                albumSeekBar.setProgress(app.prefs.getInt(PrefsManager.PrefKeys.ALBUM_COLUMN_KEY, 2) - 1);

                // The labels are filled here because the listeners below are attached after the
                // progress has been set, so they did not fire for the initial values.
                mediaColumnText.setText(String.valueOf(mediaSeekBar.getProgress() + 1));
                albumColumnText.setText(String.valueOf(albumSeekBar.getProgress() + 1));
                mediaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean
                            fromUser) {
                        // Only the label follows the bar, and the count is saved by OK.
                        mediaColumnText.setText(String.valueOf(progress + 1));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });

                albumSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean
                            fromUser) {
                        // This keeps the album label one above the progress, the same way as the
                        // media bar.
                        albumColumnText.setText(String.valueOf(progress + 1));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });

                break;

            case R.id.sl_language:
                showLanguageDialog();
                break;


            case R.id.sl_fastscroll:
                fastScrollLayout.switchView.toggle();
                break;


            case R.id.sl_action_scroll:
                actionScrollLayout.switchView.toggle();
                break;


            case R.id.sl_fullscreen:
                fullscreenLayout.switchView.toggle();
                break;

            case R.id.sl_animation:
                // Index 13 is preselected when no animation has been stored, and OK saves the
                // checked position in ANIMATION_OPTIONS as-is.
                new AlertDialog.Builder(SettingActivity.this)
                        .setTitle(R.string.Select_Animation)
                        .setSingleChoiceItems(TimeoutOptions.ANIMATION_OPTIONS, app.prefs.getInt(PrefsManager.PrefKeys.ANIMATION_KEY, 13), null)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                // This uses the same read-on-OK pattern as the language dialog.
                                // Clicking a row alone saves nothing.
                                int selected = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                                app.prefs.setInt(PrefsManager.PrefKeys.ANIMATION_KEY, selected);
                            }
                        })
                        .setNegativeButton(R.string.CANCEL, null)
                        .show();
                break;


            case R.id.sl_slideshow_timeout:
                // The default index is 0, and the stored value is the checked position in
                // TIMEOUT_OPTIONS, not a duration.
                new AlertDialog.Builder(SettingActivity.this)
                        .setTitle(R.string.Select_Slideshow_Timeout)
                        .setSingleChoiceItems(TimeoutOptions.TIMEOUT_OPTIONS, app.prefs.getInt(PrefsManager.PrefKeys.SLIDESHOW_TIMEOUT_KEY, 0), null)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                int selected = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                                app.prefs.setInt(PrefsManager.PrefKeys.SLIDESHOW_TIMEOUT_KEY, selected);
                            }
                        })
                        .setNegativeButton(R.string.CANCEL, null)
                        .show();
                break;

            // Clicks from any view id without a case here are ignored.
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up the rows inside it.
        setContentView(R.layout.activity_settings);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.Settings));
        // The toolbar becomes the support action bar, so its home arrow reaches
        // onOptionsItemSelected.
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        initViews();
        restoreSettings();
        setListeners();
        // The banner is loaded one second after creation, on app.handler rather than during
        // onCreate.
        // This activity is the task's token, so onDestroy removes it if it has not run.
        app.handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                initReceiver();
            }
        }, this, SystemClock.uptimeMillis() + 1000);

    }

    @Override
    protected void onDestroy() {
        // This runs before super.onDestroy so that no task posted with this activity as its token
        // runs afterwards.
        app.handler.removeCallbacksAndMessages(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home arrow behaves like the back key, including its exit animation, and the item
            // is still passed to the parent afterwards.
            case android.R.id.home:
                onBackPressed();
                break;

            default:
                break;

        }
        return super.onOptionsItemSelected(item);
    }


}
