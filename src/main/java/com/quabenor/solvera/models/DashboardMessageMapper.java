/*
 * Converts a bond dashboard message record into a DashboardMessageInfo holding its message and
 * modification date; a null record yields null.
 */
package com.quabenor.solvera.models;

public final class DashboardMessageMapper {

    public static final DashboardMessageInfo toDashboardMessageInfo(bond.BondDashboardMessage messageRecord) {
        if (messageRecord == null) {
            return null;
        }
        return new DashboardMessageInfo(messageRecord.getBondMessage(), messageRecord.getBondMessageDateModified());
    }
}
