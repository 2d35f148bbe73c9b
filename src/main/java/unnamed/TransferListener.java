package unnamed;

/**
 * Told when a copy or move run has ended.
 */
public interface TransferListener {
    void onTransferFinished();
}
