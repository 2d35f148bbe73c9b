/*
 * Stateless click listener shared through one static instance, used as the negative button of the
 * no-lock dialog, which the button press simply closes.
 */
package com.pelledex.gallery.pro.ui.activity.b.setting;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    // Closes the dialog without further action.
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

    CancelDialogListener() {
    }
}
