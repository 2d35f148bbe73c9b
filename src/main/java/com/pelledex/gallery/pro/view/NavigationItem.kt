/*
 * A compound navigation row inflates its own layout into itself and fills it from XML attributes:
 * icon, title, colors, a "new" badge and a color view. Every child lookup goes through
 * findCachedView, which keeps found views in a map so repeated lookups skip the view tree. The
 * constructor runs initAttributes, so the row is filled before any other call. Later calls such as
 * applyTheme and setIsNew change the same cached children.
 */
package com.pelledex.gallery.pro.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.pelledex.gallery.pro.R
import unnamed.AppLogger
import unnamed.BaseActivity
import unnamed.ImageLoader
import unnamed.ResourceIds
import unnamed.ThemeAware
import unnamed.ThemeColors
import unnamed.getAttrColor
import unnamed.setVisible

class NavigationItem(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs), ThemeAware {

    /**
     * Starts as null and is created by the first findCachedView call. It maps view ids to child
     * views.
     */
    private var viewCache: MutableMap<Int, View>? = null

    private var itemSelected: Boolean = false

    init {
        initAttributes(context, attrs)
    }

    fun setItemSelected(selected: Boolean) {
        itemSelected = selected
    }

    fun initAttributes(context: Context, attrs: AttributeSet?) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing true attaches the inflated views as children of this layout, which findViewById
        // needs to find them.
        inflater.inflate(2131492999, this, true)
        // With null attrs, only the layout is inflated and no attribute values are applied.
        if (attrs != null) {
            // Indices refer to the NavigationItem styleable attributes
            val attributes = this.context.obtainStyledAttributes(
                attrs,
                ResourceIds.Styleable.NavigationItem
            )

            findCachedView(ResourceIds.Ids.view_color)?.setVisible(
                attributes.getBoolean(
                    7,
                    false
                )
            )
            (findCachedView(ResourceIds.Ids.txt_new) as AppCompatTextView?)?.setVisible(
                attributes.getBoolean(
                    2,
                    false
                )
            )
            (findCachedView(ResourceIds.Ids.txt_title) as AppCompatTextView?)?.setText(
                attributes.getString(
                    5
                )
            )

            // An error while loading the icon is logged, and the remaining attributes are still
            // applied.
            try {
                val iconResId = attributes.getResourceId(
                    0,
                    2131230920
                )
                // In the layout editor, the icon resource is set directly instead of going through
                // ImageLoader.
                if (isInEditMode) {
                    setImageResource(iconResId)
                } else {
                    // The !! throws if iv_icon is not found, and the catch below logs that error.
                    ImageLoader.with((findCachedView(ResourceIds.Ids.iv_icon) as AppCompatImageView?)!!)
                        .load(iconResId).into((findCachedView(ResourceIds.Ids.iv_icon) as AppCompatImageView?)!!)
                }
            } catch (ex: Exception) {
                AppLogger.logError(ex)
            }

            (findCachedView(ResourceIds.Ids.iv_icon) as AppCompatImageView?)?.setColorFilter(
                attributes.getColor(
                    1,
                    Color.BLACK
                )
            )

            (findCachedView(ResourceIds.Ids.txt_title) as AppCompatTextView?)?.setTextColor(
                attributes.getColor(
                    6,
                    Color.BLACK
                )
            )

            // If attribute 3 is not set, the badge keeps its current background.
            attributes.getDrawable(3)?.let {
                (findCachedView(ResourceIds.Ids.txt_new) as AppCompatTextView?)?.setBackgroundDrawable(
                    it
                )
            }

            itemSelected =
                attributes.getBoolean(4, false)

            // Recycle comes after the last read, since a TypedArray must not be used once
            // recycled.
            attributes.recycle()
        }
    }

    fun setImageResource(resId: Int) {
        (findCachedView(ResourceIds.Ids.iv_icon) as AppCompatImageView?)?.setImageResource(resId)
    }

    fun setIsNew(value: Boolean) {
        (findCachedView(ResourceIds.Ids.txt_new) as AppCompatTextView?)?.setVisible(value)
    }

    // Clicks are handled by the inner layout rather than this view itself
    override fun setOnClickListener(listener: View.OnClickListener?) {
        (findCachedView(ResourceIds.Ids.rl_main) as RelativeLayout?)?.setOnClickListener(listener)
    }

    /**
     * The theme colors set here replace the row background and the badge background set from XML.
     * For example, a badge drawable from attribute 3 is replaced by a plain primary color.
     */
    override fun applyTheme(activity: BaseActivity) {
        setBackgroundColor(activity.getAttrColor(android.R.attr.colorBackground))
        (findCachedView(ResourceIds.Ids.txt_new) as AppCompatTextView?)?.setBackgroundColor(
            ThemeColors.resolveColor(activity, R.attr.colorPrimary)
        )
        findCachedView(ResourceIds.Ids.view_color)?.setBackgroundColor(Color.WHITE)
    }

    // Looks up child views once and keeps them for later calls
    fun findCachedView(viewId: Int): View? {
        // Creates the map on first use and stores it, so later calls share the same map.
        val map = viewCache ?: HashMap<Int, View>().also { viewCache = it }
        // Only non-null results are cached, so an id that is not found is searched again on each
        // call.
        return map[viewId] ?: findViewById<View?>(viewId)?.also { map[viewId] = it }
    }
}
