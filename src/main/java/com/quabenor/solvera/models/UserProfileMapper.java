/*
 * Builds the app's UserProfile from a stored profile record, copying name, color, image flag and
 * version; a null record gives a default-constructed profile rather than null.
 */
package com.quabenor.solvera.models;

public final class UserProfileMapper {

    public static final int OOBE_VERSION = 0;

    public static final UserProfile toUserProfile(app.profile.UserProfile profileRecord) {
        return profileRecord == null ? new UserProfile() : new UserProfile(profileRecord.getName(), profileRecord.getColor(), profileRecord.getHasImage(), profileRecord.getVersion());
    }
}
