/*
 * Holds one token string; equality, hash code and text form all come from that single field. Two
 * instances with equal tokens, or both null, are equal and hash alike.
 */
package app.auth2;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class AuthToken {

    /**
     * Public and mutable: changing it changes equals and hashCode, so it must stay fixed while the
     * object is a hash key.
     */
    public String token;

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof AuthToken)) {
            return false;
        } else {
            AuthToken other = (AuthToken) object;
            return Objects.equal(this.token, other.token);
        }
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.token});
    }

    @Override
    public final String toString() {
        Objects.ToStringHelper helper = Objects.toStringHelper(this);
        helper.add("token", this.token);
        return helper.toString();
    }
}
