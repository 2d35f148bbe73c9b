/*
 * Shows a progress dialog for copying or moving media that cannot be cancelled; the description is
 * picked from mode when the dialog is built. The constructor inflates the layout into an
 * AlertDialog.Builder and binds the views. show() creates the dialog and only then wires the
 * single finish button. updateProgress refreshes the percentage, the count text and the bar while
 * the work runs.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.view.CFTextView;
import com.daimajia.numberprogressbar.NumberProgressBar;

public class LoadingDialog implements View.OnClickListener {
    CFTextView description;
    private AlertDialog dialog;
    private AlertDialog.Builder builder;
    private final Context context;
    private NumberProgressBar progressBar;
    private CFTextView percentageText;
    private CFTextView progressText;
    private CFTextView finishSubText;
    private LinearLayout deleteLayout;
    private LinearLayout finishLayout;
    private AppCompatButton finishButton;
    private FinishListener finishListener;

    private String totalCount = "0";
    private final int mode;
    private double progressValue = 0;
    public LoadingDialog(Context context, int themeResId, int mode) {
        this.builder = new AlertDialog.Builder(context);
        this.context = context;
        this.mode = mode;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_loading, null);
        builder.setView(dialogView);
        // Back presses and outside touches are ignored, so only dismiss() or a FinishListener
        // closes the dialog.
        builder.setCancelable(false);
        bindViews(dialogView);
    }


    private void bindViews(View view) {
        finishButton = view.findViewById(R.id.btn_delete_finish);
        deleteLayout = view.findViewById(R.id.rl_delete);
        finishLayout = view.findViewById(R.id.ll_finish);
        progressBar = view.findViewById(R.id.number_progress_bar);
        percentageText = view.findViewById(R.id.txt_percentage);
        description = view.findViewById(R.id.cftvLoadingDesc);
        progressText = view.findViewById(R.id.txt_progress);
        finishSubText = view.findViewById(R.id.txt_delete_finish_sub);

        // mode 0 selects the copy text; every other value, not only 1, selects the move text.
        description.setText(mode == 0 ? R.string.copy_media_please_wait : R.string.move_media_please_wait);
    }

    public void show() {
        // dismiss() relies on dialog, which is set only here, so show() must come before it.
        dialog = builder.create();
        dialog.show();
        finishButton.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    public void updateProgress(int value, String currValue){
        // With value 75, currValue "3" and totalCount "4", the texts become "75%" and "3/4" plus
        // the Files string. totalCount shows "0" unless setTotalCount ran first.
        percentageText.setText(value + "%");
        progressText.setText(currValue + "/" + totalCount + " " + context.getString(R.string.Files));
        progressBar.setProgress(value);
    }

    public void setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // This is the only id handled. When a FinishListener is set, closing the dialog is
            // left to that listener.
            case R.id.btn_delete_finish:
                if (finishListener == null) {
                    dismiss();
                } else {
                    finishListener.onFinish();
                }
                break;
        }
    }

    public interface FinishListener {
        void onFinish();
    }
}
