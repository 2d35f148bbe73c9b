package unnamed

import android.view.View

/** Shows the view, or takes it out of the layout. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** The colour the activity's theme gives the attribute. */
fun BaseActivity.getAttrColor(attr: Int): Int = ThemeColors.resolveColor(this, attr)
