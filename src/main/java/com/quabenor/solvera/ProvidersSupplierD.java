/*
 * Returns the serializer for one of five navigation types, Dnd, PersonalDetailsGraph, UserColorV2,
 * KeepItClosed or WakeUpTry, picked by kind.
 */
package com.quabenor.solvera;

// Shared supplier; kind selects which value is produced.
public final class ProvidersSupplierD implements T7.a_2 {
    public final int kind;

    public ProvidersSupplierD(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 are explicit, and any other value yields the WakeUpTry serializer.
        switch (kind) {
            case 0:
                return Destination.Dnd.createSerializer();
            case 1:
                return Destination.PersonalDetailsGraph.createSerializer();
            case 2:
                return Destination.UserColorV2.createSerializer();
            case 3:
                return TutorialsActivity.KeepItClosed.createSerializer();
            default:
                return TutorialsActivity.WakeUpTry.createSerializer();
        }
    }
}
