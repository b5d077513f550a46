/*
 * Api options type that stores no values. Every instance equals every other and hashes to the same
 * fixed value, so the shared INSTANCE can stand for any of them.
 */
package app.signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class EmptyApiOptions implements Api.ApiOptions {
    /**
     * Built through the int constructor, which ignores its argument just as the no-argument one
     * does.
     */
    public static final EmptyApiOptions INSTANCE = new EmptyApiOptions(0);

    public EmptyApiOptions() {
    }

    public EmptyApiOptions(int i) {
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof EmptyApiOptions)) {
            return false;
        }
        // No option holds a value, so every compared pair is null.
        return Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null)
                && Objects.equal(null, null) && Objects.equal(null, null);
    }

    @Override
    public final int hashCode() {
        // The array is the same for every instance, so this value is constant.
        return Arrays.hashCode(new Object[]{false, false, null, false, false, null, null, null, null});
    }
}
