package unnamed;

/**
 * Stand-in for the background-task library: the work run off the main thread.
 */
public interface BackgroundTask<T> {
    T doInBackground() throws Exception;
}
