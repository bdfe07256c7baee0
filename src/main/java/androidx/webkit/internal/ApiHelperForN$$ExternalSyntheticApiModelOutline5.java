/*
 * Creates a fresh platform TracingConfig.Builder on each call and keeps no shared state.
 */
package androidx.webkit.internal;

import android.webkit.TracingConfig;

public final class ApiHelperForN$$ExternalSyntheticApiModelOutline5 {
    public static TracingConfig.Builder m() {
        return new TracingConfig.Builder();
    }
}
