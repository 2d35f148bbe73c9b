/*
 * Wraps AlertDialog.Builder in a fluent chain where each setter returns this. show builds and
 * displays the dialog, then wires the action button. The action listener is kept in a field rather
 * than handed to the builder, so show can attach it to the displayed button itself.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * A message dialog with a dismiss button and an action button; both close the dialog, the action
 * then tells its listener.
 */
public class DialogBuilder {

    public interface DismissListener {
        void onDismiss();
    }

    public interface ButtonListener {
        void onClick(View view);
    }

    private final AlertDialog.Builder builder;
    private ButtonListener actionListener;

    public DialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public DialogBuilder setTitle(int title) {
        builder.setTitle(title);
        return this;
    }

    public DialogBuilder setMessage(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    public DialogBuilder setDismissButton(int text, final DismissListener listener) {
        builder.setNegativeButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        return this;
    }

    public DialogBuilder setActionButton(int text, ButtonListener listener) {
        actionListener = listener;
        // With a null listener the button is still added, and a tap on it closes the dialog even
        // when no action listener is set.
        builder.setPositiveButton(text, null);
        return this;
    }

    public AlertDialog show() {
        // getButton returns the button only once the dialog is shown, so the listener is attached
        // after builder.show.
        final AlertDialog dialog = builder.show();
        if (actionListener != null) {
            // Replacing the button's click listener takes over the platform's automatic close, so
            // the dialog is dismissed here by hand before the listener runs.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    actionListener.onClick(view);
                }
            });
        }
        return dialog;
    }
}
