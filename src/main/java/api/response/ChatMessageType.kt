package api.response

import o6.b_2

enum class ChatMessageType(val value: Int) {
    @b_2("1") Text(1),
    @b_2("2") Img(2),
    @b_2("3") ImgSecret(3),
    @b_2("4") Deletion(4),
    @b_2("5") Screenshot(5),
    @b_2("6") NewSession(6),
    @b_2("99") Extra(99);

    companion object {
        /**
         * Unknown numbers fall back to Text rather than failing, e.g. from(7) gives Text.
         */
        fun from(value: Int): ChatMessageType =
            entries.find { it.value == value } ?: Text
    }
}
