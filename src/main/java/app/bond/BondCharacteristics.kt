package app.bond

import java.util.UUID

/**
 * BT4 characteristics beyond the v2 set, in the user application service.
 */
object BondCharacteristics {
    val CHARACTERISTIC_0xFFA8: UUID = UUID.fromString("d3c0ffa8-add3-1d4b-0001-0000b5006bb1")
}
