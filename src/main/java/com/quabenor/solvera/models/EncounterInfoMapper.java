/*
 * Converts a bond encounter record into an EncounterInfo holding its encounter date and
 * modification date; a null record yields null.
 */
package com.quabenor.solvera.models;

public final class EncounterInfoMapper {

    public static final EncounterInfo toEncounterInfo(bond.BondEncounterInfo encounterRecord) {
        if (encounterRecord == null) {
            return null;
        }
        return new EncounterInfo(encounterRecord.getEncounterDate(), encounterRecord.getEncounterDateModified());
    }
}
