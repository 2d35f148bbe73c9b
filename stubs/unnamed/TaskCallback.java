package unnamed;

import android.content.Context;

/**
 * Stand-in for the background-task library: the outcome, delivered on the main thread.
 */
public interface TaskCallback<T> {
    void onSuccess(Context context, T result);

    void onError(Context context, Exception e);
}
