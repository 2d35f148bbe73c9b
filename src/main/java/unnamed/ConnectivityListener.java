/*
 * Takes a boxed connectivity flag, which the type lets be null.
 */
package unnamed;

public interface ConnectivityListener {
    void onConnectivityChanged(Boolean connected);
}
