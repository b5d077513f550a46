/*
 * Produces one of four navigation serializers or a default dialog confirm action, chosen by kind
 * at construction. Each invoke call gets the value from the named static factory.
 */
package com.quabenor.solvera;

import com.quabenor.heart.extensions.DialogOptions;

// Shared supplier; kind selects which value is produced.
public final class ProvidersSupplierA implements T7.a_2 {
    public final int kind;

    public ProvidersSupplierA(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 pick serializers; 4 and any other value, negatives included, yield
        // DialogOptions.defaultConfirmAction().
        switch (kind) {
            case 0:
                return Destination.BraceletNotifications.createSerializer();
            case 1:
                return Destination.MyPeople.createSerializer();
            case 2:
                return Destination.TouchLibrary.createSerializer();
            case 3:
                return TutorialsActivity.WakeUpCompleted.createSerializer();
            default:
                return DialogOptions.defaultConfirmAction();
        }
    }
}
