/*
 * Runs a fingerprint scan tied to an AES key held in the Android key store. startListening first
 * checks for hardware, permission, enrolled fingerprints and a secure lock screen. It then
 * generates the "Gallery" key and initialises a CBC/PKCS7 cipher in encrypt mode with it. Finally
 * it hands that cipher, wrapped in a CryptoObject, to FingerprintManager.authenticate with the
 * callback from setAuthCallback. createKey and initCipher share the keyStore and cipher fields, so
 * key creation must come first, and stopListening cancels through the stored CancellationSignal.
 */
package unnamed;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;

/**
 * The type Finger print handler.
 */
@TargetApi(Build.VERSION_CODES.M)
public class FingerprintHandler {

    /**
     * The activity used to get system services and to check the fingerprint permission.
     */
    private final BaseActivity context;

    private KeyguardManager keyguardManager;
    private FingerprintManager fingerprintManager;
    /**
     * Receives the scan results. While it is null, authenticate still builds the key and cipher
     * but never starts a scan, so setAuthCallback must be called before startListening.
     */
    private android.hardware.fingerprint.FingerprintManager.AuthenticationCallback authCallback;

    /**
     * Set by createKey and read by initCipher. If getting the instance fails it stays null, and
     * the later load calls throw into each method's catch-all, so initCipher returns false.
     */
    private KeyStore keyStore;

    /**
     * Built by initCipher and wrapped in the CryptoObject passed to authenticate.
     */
    private Cipher cipher;

    /** Cancels the scan that startListening began. */
    private CancellationSignal cancellationSignal;

    /**
     * Instantiates a new Finger print handler.
     *
     * @param context the context
     */
    public FingerprintHandler(BaseActivity context) {
        this.context = context;
        // Both services are fetched once here and reused by every check.
        keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    /**
     * Authenticate.
     */
    private void authenticate() {
        // All four conditions must hold; if any fails, the method returns silently without
        // creating a key or starting a scan.
        if (fingerprintManager.isHardwareDetected() &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT)
                        == PackageManager.PERMISSION_GRANTED &&
                fingerprintManager.hasEnrolledFingerprints() &&
                keyguardManager.isKeyguardSecure()) {

            // The key is created under the "Gallery" alias each time a scan starts, before the
            // cipher is set up with it.
            createKey();

            if (initCipher()) {
                android.hardware.fingerprint.FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(cipher);
                // A new signal is made for each scan and kept so that stopListening can cancel
                // this scan.
                cancellationSignal = new CancellationSignal();

                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED &&
                        authCallback != null) {
                    // Passing a null handler means the callback events arrive on the main thread's
                    // looper.
                    fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, authCallback, null);
                }
            }
        }
    }

    /**
     * Create key.
     */
    private void createKey() {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (Exception e) {
            e.printStackTrace();
        }

        KeyGenerator keyGenerator;
        try {
            // If the key store provider can't make AES keys, no key is created, and initCipher
            // then fails to find one.
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            return;
        }

        try {
            // The Android key store is loaded with a null parameter, which it requires before keys
            // can be generated or read.
            keyStore.load(null);
            // Requiring user authentication means the key can only be used through an
            // authenticated CryptoObject. Any failure here is ignored, and whatever key already
            // existed under the alias is left in place.
            keyGenerator.init(new KeyGenParameterSpec.Builder("Gallery", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            keyGenerator.generateKey();
        } catch (Exception e) {
        }
    }

    /**
     * Init cipher boolean.
     *
     * @return the boolean
     */
    private boolean initCipher() {
        try {
            // The transformation string must match the block mode and padding the key was
            // generated with; otherwise cipher.init throws and this method returns false.
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            return false;
        }

        try {
            keyStore.load(null);
            Key key =
                    keyStore.getKey("Gallery", null);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return true;
        } catch (KeyPermanentlyInvalidatedException e) {
            return false;
        } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException
                | NoSuchAlgorithmException | InvalidKeyException e) {
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Sets auth callback.
     *
     * @param callback the callback
     */
    public void setAuthCallback(FingerprintManager.AuthenticationCallback callback) {
        // Stored for the next startListening; it does not affect a scan already running.
        authCallback = callback;
    }

    /**
     * Is hardware available boolean.
     *
     * @return the boolean
     */
    public boolean isHardwareAvailable() {
        try {
            // The permission is checked before the hardware is queried, and any exception counts
            // as unavailable.
            return ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT)
                    == PackageManager.PERMISSION_GRANTED && fingerprintManager.isHardwareDetected();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Has enrolled fingerprints boolean.
     *
     * @return the boolean
     */
    public boolean hasEnrolledFingerprints() {
        try {
            // Enrollment is reported only when the permission is granted; any exception counts as
            // not enrolled.
            return ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT)
                    == PackageManager.PERMISSION_GRANTED && fingerprintManager.hasEnrolledFingerprints();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Start listening.
     */
    public void startListening() {
        // Each call rebuilds the key, the cipher and the signal, and replaces the stored signal,
        // so stopListening can only cancel the newest scan.
        authenticate();
    }

    /** Stops the scan, if one runs. */
    public void stopListening() {
        // The null check makes repeated calls harmless, and clearing the field records that no
        // scan is running.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    /** Makes the key anew, so a fingerprint enrolled since it was made can unlock it. */
    public void refresh() {
        createKey();
    }
}
