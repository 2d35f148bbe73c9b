/*
 * Stateless click listener shared through one static instance, used as the negative button of the
 * fingerprint-enrollment dialog so that a press only closes it.
 */
package com.pelledex.gallery.pro.ui.activity.b.setting;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    // Closes the dialog without further action.
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

    DismissDialogListener() {
    }
}
