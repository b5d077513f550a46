/*
 * Returns the serializer for Chat, MyPeopleGraph, Unlock or WakeUpGraph, picked by the kind fixed
 * at construction.
 */
package com.quabenor.solvera;

// Shared supplier; kind selects which value is produced.
public final class ProvidersSupplierB implements T7.a_2 {
    public final int kind;

    public ProvidersSupplierB(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Every kind outside 0 to 2, negatives included, yields the WakeUpGraph serializer.
        switch (kind) {
            case 0:
                return Destination.Chat.createSerializer();
            case 1:
                return Destination.MyPeopleGraph.createSerializer();
            case 2:
                return Destination.Unlock.createSerializer();
            default:
                return TutorialsActivity.WakeUpGraph.createSerializer();
        }
    }
}
