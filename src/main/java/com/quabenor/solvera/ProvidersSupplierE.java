/*
 * Returns the serializer for Encounters, PrivateSpaceSetupFinish, UserColorV3 or LetsTrainGraph,
 * picked by the kind fixed at construction.
 */
package com.quabenor.solvera;

// Shared supplier; kind selects which value is produced.
public final class ProvidersSupplierE implements T7.a_2 {
    public final int kind;

    public ProvidersSupplierE(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Every kind outside 0 to 2, negatives included, yields the LetsTrainGraph serializer.
        switch (kind) {
            case 0:
                return Destination.Encounters.createSerializer();
            case 1:
                return Destination.PrivateSpaceSetupFinish.createSerializer();
            case 2:
                return Destination.UserColorV3.createSerializer();
            default:
                return TutorialsActivity.LetsTrainGraph.createSerializer();
        }
    }
}
