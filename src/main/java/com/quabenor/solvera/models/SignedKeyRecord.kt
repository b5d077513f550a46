/*
 * Mutable key pair with key id, signature, timestamp and id.
 */
package com.quabenor.solvera.models

class SignedKeyRecord(
    var keyId: Int,

    var publicKey: String,

    var privateKey: String,

    var signature: String,

    var timestamp: Long,
) {
    var id: Int = 0
}
