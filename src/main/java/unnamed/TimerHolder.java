/*
 * Holds a CountDownTimer field and cancels it only when one is set.
 */
package unnamed;

import android.os.CountDownTimer;

public class TimerHolder {

    private CountDownTimer timer;

    /**
     * Cancel.
     */
    public void cancel() {
        if (timer != null) {
            timer.cancel();
        }
    }
}
