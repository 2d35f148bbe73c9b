package unnamed;

/**
 * The settings store as the newer security screen types it; AppConfig is the one store.
 */
public interface Config {

    void setFingerprintEnabled(boolean enabled);

    void setVaultFingerprintEnabled(boolean enabled);
}
