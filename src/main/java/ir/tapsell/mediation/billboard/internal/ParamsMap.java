package ir.tapsell.mediation.billboard.internal;

import java.util.LinkedHashMap;

/**
 * Insertion-ordered map, so iteration follows the order parameters were added.
 */
public final class ParamsMap {
    public final LinkedHashMap params = new LinkedHashMap<>();
}
