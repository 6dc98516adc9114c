/*
 * Three text truncation modes with values 1 to 3. getTruncateAt maps each mode to the
 * TextUtils.TruncateAt constant of the same name.
 */
package ir.tapsell.mediation.billboard.internal;

import android.text.TextUtils;

import kotlin.NoWhenBranchMatchedException;

public enum TruncateMode {
    START(1),
    END(2),
    MARQUEE(3);

    private final int value;

    TruncateMode(int value) {
        this.value = value;
    }

    public final TextUtils.TruncateAt getTruncateAt() {
        TextUtils.TruncateAt at;
        switch (this) {
            case START:
                at = TextUtils.TruncateAt.START;
                break;
            case END:
                at = TextUtils.TruncateAt.END;
                break;
            case MARQUEE:
                at = TextUtils.TruncateAt.MARQUEE;
                break;
            default:
                // No current constant reaches this branch; a constant added without its own case
                // throws here at runtime.
                throw new NoWhenBranchMatchedException();
        }
        return at;
    }

    public final int getValue() {
        return value;
    }
}
