/*
 * Binds a PartnerDaoImpl and a list of partners into a Function1 that takes a SQLiteConnection. It
 * updates the partners when variant is 0 and deletes them for any other variant.
 */
package com.quabenor.solvera.database;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListQueryCall implements Function1 {
    public final int variant;
    public final PartnerDaoImpl dao;
    public final List partners;

    /**
     * The list comes before the variant in this constructor, so the same dao and list can back
     * both operations through two instances with different variants.
     */
    public ListQueryCall(PartnerDaoImpl dao, List partners, int variant) {
        this.variant = variant;
        this.dao = dao;
        this.partners = partners;
    }

    @Override
    public final Object invoke(Object o) {
        switch (variant) {
            case 0:
                {
                    List partners = this.partners;
                    SQLiteConnection connection = (SQLiteConnection) o;
                    return PartnerDaoImpl.updatePartners$lambda$12(dao, partners, connection);
                }
            // Any variant other than 0 deletes, so only exactly 0 selects the update path.
            default:
                {
                    List partners = this.partners;
                    SQLiteConnection connection = (SQLiteConnection) o;
                    return PartnerDaoImpl.deletePartners$lambda(dao, partners, connection);
                }
        }
    }
}
