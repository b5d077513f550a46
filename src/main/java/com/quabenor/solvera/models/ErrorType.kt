/*
 * Enumerates numeric error codes grouped by leading digit: token, user, bond, JSON and bookmark
 * errors. Each constant keeps its code in errorId and again in its Gson serialized name.
 */
package com.quabenor.solvera.models

import com.google.gson.annotations.SerializedName

enum class ErrorType(val errorId: Int) {
    /**
     * Gson maps the JSON value "1001" to this constant. The serialized name and errorId are
     * written separately, so changing a code means updating both.
     */
    @SerializedName("1001")
    TOKEN_NOT_VALID(1001),

    @SerializedName("1002")
    TOKEN_IS_NULL(1002),

    @SerializedName("2001")
    USER_NOT_FOUND(2001),

    @SerializedName("2002")
    USER_PROFILE_VERSION_MISMATCH(2002),

    @SerializedName("3001")
    BOND_FAILED(3001),

    @SerializedName("3002")
    ALREADY_BONDED(3002),

    @SerializedName("3003")
    NOT_BONDED(3003),

    @SerializedName("3004")
    ALREADY_REQUESTED(3004),

    @SerializedName("4001")
    INVALID_JSON(4001),

    @SerializedName("5001")
    BOOKMARK_LIMIT_REACHED(5001)
}
