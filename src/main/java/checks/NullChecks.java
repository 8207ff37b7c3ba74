/*
 * Forwards to Kotlin's Intrinsics, so Java callers get Kotlin's own null failure; a non-null value
 * returns with no effect.
 */
package checks;

import kotlin.jvm.internal.Intrinsics;

/**
 * The adapters' null checks of a looked-up value: a null throws NullPointerException naming the
 * expression, as Kotlin's own check does.
 */
public final class NullChecks {

    private NullChecks() {
    }

    public static void checkNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
