/*
 * Turns a C_2 keyset description into a D_2 value using protobuf-lite builders. One outer builder
 * receives the primary key id. For each key, a fresh inner builder receives four values, and its
 * result is appended to the outer builder. The class keeps no state apart from a constant, so
 * calls do not depend on one another.
 */
package app.crypto.proto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

import java.nio.charset.Charset;

import k5.C_2;
import k5.D_2;
import k5.I_2;
import k5.z_2;

public final class KeysetProtoMapper {
    public static final int DEFAULT_VERSION;

    static {
        DEFAULT_VERSION = 0;
        // The looked-up charset is not kept.
        Charset.forName("UTF-8");
    }

    // Copies the primary key id and, per key, its type name, status, output prefix type and id.
    public static D_2 toProto(C_2 keysetSpec) {
        GeneratedMessageLite.Builder builder
                = D_2.z();
        int primaryKeyId = keysetSpec.B();

        builder.g();
        D_2.w((D_2) builder.b, primaryKeyId);

        // Keys are appended in the order that A() yields them. If that iterable is empty, the loop
        // is skipped and only the primary key id is passed on.
        for (C_2.b_2 keyToAdd : keysetSpec.A()) {
            GeneratedMessageLite.Builder keyBuilder
                    = D_2.b_2.B();

            String keyMaterialTypeName = keyToAdd.A().B();

            keyBuilder.g();
            D_2.b_2.w((D_2.b_2) keyBuilder.b, keyMaterialTypeName);

            z_2 status = keyToAdd.D();
            keyBuilder.g();
            D_2.b_2.y((D_2.b_2) keyBuilder.b, status);

            I_2 outputPrefixType = keyToAdd.C();
            keyBuilder.g();
            D_2.b_2.x((D_2.b_2) keyBuilder.b, outputPrefixType);

            int keyId = keyToAdd.B();
            keyBuilder.g();
            D_2.b_2.z((D_2.b_2) keyBuilder.b, keyId);

            D_2.b_2 key = (D_2.b_2) keyBuilder.d();
            builder.g();
            D_2.x((D_2) builder.b, key);
        }

        return (D_2) builder.d();
    }

}
