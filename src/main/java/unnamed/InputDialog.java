/*
 * Shows a modal text-input dialog and hands the typed text to a callback. The constructor builds
 * the layout into an AlertDialog.Builder, so setCancelable and setText may be called before show.
 * show creates the dialog, sizes it to full width and binds the buttons and field. setupViews,
 * dismiss and onClick rely on the dialog that show creates, so show must come first.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.pelledex.gallery.pro.R;

public class InputDialog implements View.OnClickListener {


    private Context context;
    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    private InputCallback inputListener;
    private EditText editText;
    private CancelCallback cancelListener;
    private String text = "";

    public InputDialog(Context context, int themeResId) {
        this.context = context;
        builder = new AlertDialog.Builder(context, themeResId);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.dialog_input, null);
        builder.setView(root);
        // Not cancelable by default: the dialog closes only through its buttons unless
        // setCancelable(true) is called before show.
        builder.setCancelable(false);
    }

    private void setupViews() {
        dialog.findViewById(R.id.btncancel).setOnClickListener(this);
        dialog.findViewById(R.id.btnok).setOnClickListener(this);
        editText = dialog.findViewById(R.id.ed_input);
        editText.setText(text);
        // Puts the cursor after any preset text.
        editText.setSelection(text.length());
        // The keyboard request is deferred by 300 ms instead of being made while the dialog is
        // still being bound.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(context, editText);
            }
        }, 300);
    }

    public void show() {
        dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        setupViews();

    }

    public void setInputListener(InputCallback inputListener) {
        this.inputListener = inputListener;
    }

    public void setCancelable(Boolean cancelable) {
        builder.setCancelable(cancelable);
    }

    public void setText(final String text) {
        this.text = text;
        // Before show the field does not exist yet, so the text is only stored here and applied
        // later in setupViews.
        if (editText != null) {
            editText.setText(text);
        }
    }

    public void dismiss() {
        KeyboardUtils.hideKeyboard(context, editText);
        dialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btncancel:
                // With a cancel listener set, the dialog stays open and the listener decides
                // whether to dismiss it.
                if (this.cancelListener == null)
                    dismiss();
                else
                    cancelListener.onCancel();
                break;
            case R.id.btnok:
                if (this.inputListener == null) {
                    dismiss();
                    return;
                }
                // The input is delivered before the dialog is dismissed. Without an input
                // listener, the OK button just closes the dialog.
                if (editText != null) {
                    inputListener.onInput(editText.getText().toString());
                }
                dismiss();
                break;
        }
    }

    public interface InputCallback {
        void onInput(String input);
    }

    interface CancelCallback {
        void onCancel();
    }
}
