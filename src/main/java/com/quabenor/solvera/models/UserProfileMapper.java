package com.quabenor.solvera.models;

public final class UserProfileMapper {

    public static final int OOBE_VERSION = 0;

    /**
     * A null record gives a default profile, never null, unlike the sibling mappers.
     */
    public static final UserProfile toUserProfile(w6.UserProfileRecord profileRecord) {
        // The (int) cast truncates a version beyond int range.
        return profileRecord == null ? new UserProfile(null, 0, false, 0, 15, null) : new UserProfile(profileRecord.getName(), profileRecord.getColor(), profileRecord.getHasImage(), (int) profileRecord.getVersion());
    }
}
