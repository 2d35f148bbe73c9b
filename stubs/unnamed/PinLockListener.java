package unnamed;

/**
 * Stand-in for the PIN-lock library (not served): what a PinLockView reports. The PIN is
 * complete, it was emptied, or it changed.
 */
public interface PinLockListener {
    void onComplete(String pin);

    void onEmpty();

    void onPinChange(int pinLength, String intermediatePin);
}
