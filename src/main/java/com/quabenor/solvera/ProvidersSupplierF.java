/*
 * Returns the serializer for Help, PrivateSpaceSetupGraph, Username or LetsTrainIntro, picked by
 * the kind fixed at construction.
 */
package com.quabenor.solvera;

// Shared supplier; kind selects which value is produced.
public final class ProvidersSupplierF implements T7.a_2 {
    public final int kind;

    public ProvidersSupplierF(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Every kind outside 0 to 2, negatives included, yields the LetsTrainIntro serializer.
        switch (kind) {
            case 0:
                return Destination.Help.createSerializer();
            case 1:
                return Destination.PrivateSpaceSetupGraph.createSerializer();
            case 2:
                return Destination.Username.createSerializer();
            default:
                return TutorialsActivity.LetsTrainIntro.createSerializer();
        }
    }
}
