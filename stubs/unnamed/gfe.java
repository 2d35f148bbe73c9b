package unnamed;

/**
 * Stand-in for the PIN-lock library (not served), under the name its callers use: what a
 * PinLockView reports. a(pin) the PIN is complete, a() it was emptied, a(length, pin) it changed.
 */
public interface gfe {
    void a(String pin);

    void a();

    void a(int pinLength, String intermediatePin);
}
