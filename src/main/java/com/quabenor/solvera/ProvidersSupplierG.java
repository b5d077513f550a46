/*
 * Returns one of four navigation serializers, or the child serializers of the imported profile
 * data type, picked by the kind fixed at construction.
 */
package com.quabenor.solvera;

import com.quabenor.solvera.integrations.klaviyo.KlaviyoProfileData;

// Shared supplier; kind selects which value is produced.
public final class ProvidersSupplierG implements T7.a_2 {
    public final int kind;

    public ProvidersSupplierG(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 give navigation serializers; any other value, negatives included, yields
        // the profile data child serializers.
        switch (kind) {
            case 0:
                return Destination.HelpGraph.createSerializer();
            case 1:
                return Destination.PrivateSpaceSetupPasscode.createSerializer();
            case 2:
                return Destination.Vibration.createSerializer();
            case 3:
                return TutorialsActivity.LetsTrainPlayground.createSerializer();
            default:
                return KlaviyoProfileData.createChildSerializers();
        }
    }
}
