/*
 * Message kinds, each with an integer code; through @SerializedName, Gson uses the code's text for
 * each constant.
 */
package api.response

import com.google.gson.annotations.SerializedName

enum class ChatMessageType(val value: Int) {
    @SerializedName("1") Text(1),
    @SerializedName("2") Img(2),
    @SerializedName("3") ImgSecret(3),
    @SerializedName("4") Deletion(4),
    @SerializedName("5") Screenshot(5),
    @SerializedName("6") NewSession(6),
    @SerializedName("99") Extra(99);

    companion object {
        /**
         * Unknown codes fall back to Text, so from(7) returns Text.
         */
        fun from(value: Int): ChatMessageType =
            entries.find { it.value == value } ?: Text
    }
}
