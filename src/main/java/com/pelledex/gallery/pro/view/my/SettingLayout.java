/*
 * Builds a settings row by inflating a fixed layout of icon, title, caption, switch and click area
 * into this frame, then styles those children from XML attributes when any are given. Clicks on
 * the inner click area go to the registered click listener and, when toggling is enabled and the
 * switch is visible, also flip the switch. Switch changes reach the checked listener through a
 * wrapper that first stamps the button with the shared viewId, so click and checked callbacks
 * report the same id. applyTheme later replaces the XML colors with the activity's theme colors
 * and tints the switch.
 */
package com.pelledex.gallery.pro.view.my;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import unnamed.AppLogger;
import unnamed.BaseActivity;
import androidx.core.graphics.ColorUtils;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import unnamed.ImageLoader;
import unnamed.ResourceIds;
import com.pelledex.gallery.pro.R;
import unnamed.ThemeAware;
import unnamed.ThemeColors;

public class SettingLayout extends FrameLayout implements ThemeAware {

    /**
     * Called from the click area's listener; while null, clicks on the row do nothing, not even
     * the switch toggle.
     */
    private View.OnClickListener clickListener;

    @IdRes
    private int viewId = -1;

    @Nullable
    private CompoundButton.OnCheckedChangeListener checkedListener;

    @Nullable
    private LinearLayout clickArea;

    @Nullable
    private AppCompatImageView imageView;

    @Nullable
    private AppCompatTextView titleView;

    @Nullable
    private AppCompatTextView captionView;

    @Nullable
    private SwitchCompat switchView;

    /**
     * Copied from the XML attribute in init; stays false when no attributes are given.
     */
    private boolean switchVisible;
    /**
     * When true, row clicks also flip a visible switch; setSwitchToggle(false) leaves the switch
     * to change only when set directly.
     */
    private boolean switchToggle = true;

    public SettingLayout(@NonNull Context context,
                         @Nullable AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public SettingLayout(@NonNull Context context,
                         @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public final void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Clears any children first, so running init again replaces the row instead of stacking a
        // second copy.
        removeAllViews();
        // Inflates the row layout with this frame as parent, so its views become children that the
        // findViewById lookups below can reach.
        View.inflate(getContext(), 2131493026, this);

        // A lookup returns null when the inflated layout lacks that id, so these fields are
        // nullable.
        imageView = findViewById(2131296603);
        titleView = findViewById(2131296909);
        captionView = findViewById(2131296430);
        switchView = findViewById(2131296879);

        clickArea = findViewById(2131296681);

        if (clickArea != null) {
            clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(@NonNull View view) {
                    // The clicked view takes viewId, so one listener shared by several rows can
                    // tell them apart by getId(). viewId stays -1 until setClickListener or
                    // setCheckedListener sets it (setOnClickListener takes the row's own id).
                    view.setId(viewId);

                    if (clickListener != null) {
                        if (clickListener != null) {
                            clickListener.onClick(view);
                        }
                        // Toggling happens after the listener returns and only when a click
                        // listener exists; toggle then fires the switch's checked listener, so one
                        // click can produce both callbacks.
                        if (switchToggle && switchView != null && switchView.getVisibility() == VISIBLE) {
                            if (switchView != null) {
                                switchView.toggle();
                            }
                        }
                    }
                }
            });
        }

        // Without attributes, none of the styling below runs and the views keep the inflated
        // layout's defaults.
        if (attrs != null) {
            TypedArray array = getContext()
                    .obtainStyledAttributes(attrs, ResourceIds.Styleable.SettingLayout);

            try {
                // Index 3 holds the icon drawable resource; a default resource id is used when it
                // is absent.
                int icon = array.getResourceId(3, 2131623938);

                // In the layout editor preview the image is set directly; at runtime it is loaded
                // through ImageLoader.
                if (isInEditMode()) {
                    if (imageView != null) {
                        imageView.setImageResource(icon);
                    }
                } else {
                    ImageLoader.with(imageView)
                            .load(Integer.valueOf(icon))
                            .into(imageView);
                }
            } catch (Exception e) {
                // A failing icon load is logged and styling continues with the title and caption.
                AppLogger.instance.logError(e);
            }

            if (titleView != null) {
                titleView.setText(array.getString(7));
            }

            if (captionView != null) {
                captionView.setText(array.getString(0));
            }

            if (captionView != null) {
                // An empty or missing caption is hidden with GONE so it takes no space in the row.
                captionView.setVisibility(
                        captionView.getText() != null &&
                                captionView.getText().length() > 0
                                ? VISIBLE
                                : GONE
                );
            }

            // Without a caption, the spacers keep the title vertically centered
            if (captionView.getText().length() == 0) {
                findViewById(2131296847).setVisibility(VISIBLE);
                findViewById(2131296848).setVisibility(VISIBLE);
            }

            // getDimension returns pixels as a float and the cast truncates, e.g. 12.7f becomes
            // 12; zero keeps the layout's own padding.
            int padding = (int) array.getDimension(5, 0f);
            if (padding != 0 && imageView != null) {
                imageView.setPadding(padding, padding, padding, padding);
            }

            // Index 4 must reference a color resource, which ContextCompat resolves to a color
            // below; a default resource id is used when it is absent.
            int iconColor = array.getResourceId(
                    4,
                    2131099692
            );

            if (imageView != null) {
                imageView.setColorFilter(
                        ContextCompat.getColor(getContext(), iconColor)
                );
            }

            if (titleView != null) {
                // Title color falls back to black when index 8 is unset.
                titleView.setTextColor(
                        array.getColor(8, Color.BLACK)
                );
            }

            // The switch is shown only when index 6 is true.
            switchVisible = array.getBoolean(6, false);
            if (switchView != null) {
                switchView.setVisibility(
                        switchVisible ? VISIBLE : GONE
                );
            }

            // setTextAppearance(int) exists from API 23; older releases need the variant that also
            // takes a Context. Both branches read the same indexes and defaults.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (titleView != null) {
                    titleView.setTextAppearance(
                            array.getResourceId(9, 2131820916)
                    );
                }
                if (captionView != null) {
                    captionView.setTextAppearance(
                            array.getResourceId(2, 2131820896)
                    );
                }
            } else {
                if (titleView != null) {
                    titleView.setTextAppearance(
                            getContext(),
                            array.getResourceId(9, 2131820916)
                    );
                }
                if (captionView != null) {
                    captionView.setTextAppearance(
                            getContext(),
                            array.getResourceId(2, 2131820896)
                    );
                }
            }

            // Recycling returns the TypedArray for reuse, so it must not be read after this.
            array.recycle();
        }
    }

    public final void setSwitchToggle(boolean switchToggle) {
        this.switchToggle = switchToggle;
    }

    public final boolean isChecked() {
        // A failure reading the switch, such as a null switch, is logged and reported as
        // unchecked.
        try {
            return switchView.isChecked();
        } catch (Exception e) {
            AppLogger.instance.logError(e);
            return false;
        }
    }

    public final void setChecked(boolean isChecked) {
        // CompoundButton fires the checked listener only when the state actually changes.
        if (switchView != null) {
            switchView.setChecked(isChecked);
        }
    }

    @Override
    public void applyTheme(@NonNull BaseActivity activity) {
        // Theme colors replace the icon and title colors set from XML in init; an exception is
        // logged and skips the remaining steps.
        try {
            if (imageView != null) {
                imageView.setColorFilter(
                        ThemeColors.INSTANCE.getThemeColor(activity, R.attr.colorPrimary)
                );
            }

            if (titleView != null) {
                titleView.setTextColor(
                        ThemeColors.INSTANCE.getThemeColor(activity, R.attr.colorPrimary)
                );
            }

            if (captionView != null) {
                captionView.setTextColor(
                        ThemeColors.INSTANCE.getThemeColor(activity, R.attr.colorPrimaryDark)
                );
            }

            int accent =
                    ThemeColors.INSTANCE.getThemeColor(activity, R.attr.colorAccent);

            // ColorStateList matches states in order and takes the color at the same index: the
            // first entry covers unchecked, the second checked.
            int[][] states = new int[][]{
                    new int[]{-android.R.attr.state_checked},
                    new int[]{android.R.attr.state_checked}
            };

            int[] thumbColors = new int[]{
                    ContextCompat.getColor(activity, 2131099863),
                    accent
            };

            // The checked track uses the accent at alpha 100 of 255, e.g. accent 0xFF2196F3
            // becomes 0x642196F3.
            int[] trackColors = new int[]{
                    ContextCompat.getColor(activity, 2131099866),
                    ColorUtils.setAlphaComponent(accent, 100)
            };

            DrawableCompat.setTintList(
                    DrawableCompat.wrap(switchView.getThumbDrawable()),
                    new ColorStateList(states, thumbColors));

            DrawableCompat.setTintList(
                    DrawableCompat.wrap(switchView.getTrackDrawable()),
                    new ColorStateList(states, trackColors));

        } catch (Exception e) {
            AppLogger.instance.logError(e);
        }
    }

    public final void setCheckedListener(@NonNull CompoundButton.OnCheckedChangeListener listener,
                                         @IdRes int id) {
        // viewId is shared with the click path, so the last of setClickListener,
        // setOnClickListener or setCheckedListener decides the id both callbacks report.
        checkedListener = listener;
        viewId = id;

        // Each call installs a new wrapper, replacing the previous one on the switch.
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(@NonNull CompoundButton button, boolean checked) {
                // The switch takes viewId before forwarding, matching what the click path does to
                // the clicked view.
                button.setId(viewId);

                if (checkedListener != null) {
                    checkedListener.onCheckedChanged(button, checked);
                }
            }
        });
    }

    @Override
    public void setOnClickListener(@NonNull View.OnClickListener listener) {
        clickListener = listener;
        viewId = getId();
    }

    public final void setClickListener(@NonNull View.OnClickListener listener,
                                       @IdRes int id) {
        // Same as setOnClickListener but with an explicit id instead of the row's own.
        clickListener = listener;
        viewId = id;
    }

    /** The security screen's names for setCheckedListener and isChecked. */
    public final void setCheckedChangeListener(@NonNull CompoundButton.OnCheckedChangeListener listener,
                                               @IdRes int id) {
        setCheckedListener(listener, id);
    }

    /**
     * Same result as isChecked, including false when reading the switch fails.
     */
    public final boolean isSwitchChecked() {
        return isChecked();
    }

    /** Unchecks the switch without telling the checked listener. */
    public final void resetSwitch() {
        CompoundButton.OnCheckedChangeListener listener = checkedListener;
        // The wrapper from setCheckedListener reads this field on each change, so clearing it
        // mutes the callback during setChecked, and restoring it keeps later changes reported.
        checkedListener = null;
        setChecked(false);
        checkedListener = listener;
    }

    public final void toggle() {
        // toggle always flips the state, so the checked listener fires through the wrapper.
        switchView.toggle();
    }
}
