/*
 * Returns the serializer for one of five navigation types, Dashboard, PersonalDetails,
 * UserColorV1, AddPartnersIntro or WakeUpIntro, picked by kind.
 */
package com.quabenor.solvera;

// Shared supplier; kind selects which value is produced.
public final class ProvidersSupplierC implements T7.a_2 {
    public final int kind;

    public ProvidersSupplierC(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 are explicit, and any other value, negatives included, yields the
        // WakeUpIntro serializer.
        switch (kind) {
            case 0:
                return Destination.Dashboard.createSerializer();
            case 1:
                return Destination.PersonalDetails.createSerializer();
            case 2:
                return Destination.UserColorV1.createSerializer();
            case 3:
                return TutorialsActivity.AddPartnersIntro.createSerializer();
            default:
                return TutorialsActivity.WakeUpIntro.createSerializer();
        }
    }
}
