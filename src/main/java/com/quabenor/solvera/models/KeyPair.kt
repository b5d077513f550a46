/*
 * Holds a public and private key string under a keyId; the constructor leaves id at zero.
 */
package com.quabenor.solvera.models

class KeyPair {
    var id = 0
    var keyId = 0
    var publicKey: String
    var privateKey: String

    constructor(keyId: Int, publicKey: String, privateKey: String) {
        this.keyId = keyId
        this.publicKey = publicKey
        this.privateKey = privateKey
    }
}
