package ir.tapsell.mediation.core.internal.log;

/**
 * Log tags are plain strings; this names one.
 */
public final class Tag {
    private Tag() {
    }

    /**
     * Returns the name unchanged, because a tag is just its string.
     */
    public static String constructor_impl(String name) {
        return name;
    }
}
