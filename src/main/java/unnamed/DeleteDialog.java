/*
 * Shows a delete confirmation dialog that cannot be cancelled and can switch in place to a
 * progress view. The constructor inflates the layout into an AlertDialog.Builder and binds the
 * views. show() then builds the dialog and only after that wires the three buttons to onClick.
 * onClick sends each press to its optional listener or to a default action. The order of calls is:
 * set the total count and listeners, call show(), then on confirmation drive showProgress and
 * updateProgress, and close with finishDeletion.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.view.CFTextView;
import com.daimajia.numberprogressbar.NumberProgressBar;

public class DeleteDialog implements View.OnClickListener {
    private AlertDialog dialog;
    private AlertDialog.Builder builder;
    private final Context context;

    private CancelListener cancelListener;
    private ConfirmListener okListener;
    private DeleteFinishListener deleteFinishListener;
    private RelativeLayout actionLayout;
    private LinearLayout deleteLayout;
    private LinearLayout finishLayout;
    private LinearLayout contentLayout;
    private LinearLayout actionContainer;
    private NumberProgressBar progressBar;
    private CFTextView percentageText;
    private CFTextView progressText;
    private CFTextView finishSubText;
    private AppCompatButton cancelButton;
    private AppCompatButton okButton;
    private AppCompatButton deleteFinishButton;
    private Long timestamp;
    private long startTimeMillis;
    private String totalCount = "0";
    private double progressValue = 0;

    public DeleteDialog(Context context, int themeResId) {
        this.builder = new AlertDialog.Builder(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_delete, null);
        builder.setView(dialogView);
        // Back presses and outside touches do not close the dialog, so it closes only through
        // dismiss() or through code in a listener.
        builder.setCancelable(false);
        bindViews(dialogView);
    }


    /**
     * Each view is looked up by id once and kept in a field for later updates; the title and body
     * are fixed to the delete strings.
     */
    private void bindViews(View view) {
        CFTextView title = (CFTextView) view.findViewById(R.id.txt_title);
        TextView content = (TextView) view.findViewById(R.id.md_content);
        cancelButton = (AppCompatButton) view.findViewById(R.id.btn_cancel);
        okButton = (AppCompatButton) view.findViewById(R.id.btn_ok);
        deleteFinishButton = (AppCompatButton) view.findViewById(R.id.btn_delete_finish);
        actionLayout = (RelativeLayout) view.findViewById(R.id.rl_action);
        deleteLayout = (LinearLayout) view.findViewById(R.id.rl_delete);
        finishLayout = (LinearLayout) view.findViewById(R.id.ll_finish);
        actionContainer = (LinearLayout) view.findViewById(R.id.ll_action);
        contentLayout = (LinearLayout) view.findViewById(R.id.ll_content);
        progressBar = view.findViewById(R.id.number_progress_bar);
        percentageText = view.findViewById(R.id.txt_percentage);
        progressText = view.findViewById(R.id.txt_progress);
        finishSubText = view.findViewById(R.id.txt_delete_finish_sub);

        title.setText(context.getString(R.string.Delete));
        content.setText(context.getString(R.string.Delete_Description));
    }

    public void show() {
        // dialog is assigned only here, so dismiss(), finishDeletion() and the button defaults
        // need show() to have run first.
        dialog = builder.create();
        dialog.show();
        // Buttons are wired after the dialog is shown. All three share this object as listener and
        // are told apart by view id in onClick.
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        deleteFinishButton.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    public void updateProgress(int value, String currValue){
        // With value 40, currValue "4" and totalCount "10", the texts become "40%" and "4/10" plus
        // a space and the Files string, and the bar moves to 40. value is used as given, with no
        // clamping here.
        percentageText.setText(value + "%");
        progressText.setText(currValue + "/" + totalCount + " " + context.getString(R.string.Files));
        progressBar.setProgress(value);
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setDeleteFinishListener(DeleteFinishListener deleteFinishListener) {
        this.deleteFinishListener = deleteFinishListener;
    }

    public void setOkListener(ConfirmListener listener) {
        this.okListener = listener;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * This value is the denominator text in updateProgress. It stays "0" until set, so set it
     * before the first update.
     */
    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Hides the prompt text and the action buttons, shows the progress area, and records the time
     * the progress view appeared.
     */
    public void showProgress() {
        deleteLayout.setVisibility(View.VISIBLE);
        actionLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        startTimeMillis = System.currentTimeMillis();
    }

    /**
     * Makes the same choice as the finish button: it calls the listener if one is set, and
     * otherwise just closes the dialog.
     */
    public void finishDeletion() {
        if (deleteFinishListener == null) {
            dismiss();
        } else {
            deleteFinishListener.onDeleteFinish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // A cancelListener replaces the default close, so the listener must dismiss the dialog
            // itself if it should close.
            case R.id.btn_cancel:
                if (cancelListener == null) {
                    dismiss();
                } else {
                    cancelListener.onCancel();
                }
                break;
            case R.id.btn_ok:
                // Without an okListener the dialog only switches to the progress view and deletes
                // nothing itself. With one, the listener gets this dialog so it can call
                // showProgress, updateProgress and finishDeletion.
                if (okListener == null) {
                    showProgress();
                } else {
                    okListener.onConfirm(this);
                }
                break;
            case R.id.btn_delete_finish:
                if (deleteFinishListener == null) {
                    dismiss();
                } else {
                    deleteFinishListener.onDeleteFinish();
                }
                break;
            default:
                break;
        }
    }

    public interface CancelListener {
        void onCancel();
    }

    public interface DeleteFinishListener {
        void onDeleteFinish();
    }

    public interface ConfirmListener {
        /**
         * Passes the dialog itself, so the code doing the work can report progress on the same
         * instance.
         */
        void onConfirm(DeleteDialog dialog);
    }
}
