/*
 * Four screen edges, each with a fixed ref from 1 to 4 that is its ordinal plus one.
 */
package ir.tapsell.mediation.billboard.internal;

public enum Edge {
    LEFT(1),
    RIGHT(2),
    TOP(3),
    BOTTOM(4);

    private final int ref;

    Edge(int ref) {
        this.ref = ref;
    }

    public final int getRef() {
        return ref;
    }
}
