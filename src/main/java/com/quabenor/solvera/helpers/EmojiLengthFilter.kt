package com.quabenor.solvera.helpers

import android.icu.text.BreakIterator
import android.text.InputFilter
import android.text.Spanned

/**
 * Caps a text at maxLength characters as the user sees them, so an emoji made of several code
 * units counts once. An edit that would pass the cap is rejected whole.
 */
class EmojiLengthFilter(private val maxLength: Int) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        val result = StringBuilder(dest)
            .replace(dstart, dend, source.subSequence(start, end).toString())
            .toString()
        // null keeps the edit as typed, an empty text drops it
        return if (countCharacters(result) <= maxLength) null else ""
    }

    private fun countCharacters(text: String): Int {
        val iterator = BreakIterator.getCharacterInstance()
        iterator.setText(text)
        var count = 0
        while (iterator.next() != BreakIterator.DONE) {
            count++
        }
        return count
    }
}
