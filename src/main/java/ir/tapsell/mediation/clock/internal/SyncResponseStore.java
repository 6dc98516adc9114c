package ir.tapsell.mediation.clock.internal;

/**
 * Where SyncResponseCache keeps its values; get gives -1 for a key never saved.
 */
public interface SyncResponseStore {
    void save(String key, long value);

    /**
     * -1 marks a key never saved, so a saved -1 reads as missing.
     */
    long get(String key);
}
