/*
 * Handler that calls its listener about once a second with the milliseconds elapsed since start,
 * re-posting message 0 to itself while running is true. A listener must be set before start. stop
 * only clears the flag, so the next pending message ends the chain.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public class PositionTimer extends Handler {

    private TickListener listener;
    private boolean running = false;
    private long startTime;

    private void resetStartTime() {
        startTime = System.currentTimeMillis();
    }

    public void start() {
        resetStartTime();
        running = true;
        handleMessage(new Message());
    }

    public void setListener(TickListener listener) {
        this.listener = listener;
    }

    public void stop() {
        running = false;
    }

    @Override
    public void handleMessage(Message msg) {
        // Dropping queued ticks first keeps the direct call from start from running a second chain
        // beside an old one.
        removeMessages(0);
        if (running) {
            // Re-arm for the next tick, then report elapsed time since start
            sendMessageDelayed(obtainMessage(0), 1000);
            listener.onTick(System.currentTimeMillis() - startTime);
        }
    }

    public interface TickListener {

        void onTick(long duration);
    }
}
