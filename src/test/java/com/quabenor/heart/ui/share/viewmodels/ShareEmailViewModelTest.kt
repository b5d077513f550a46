/*
 * Checks that ShareEmailViewModel.setEmail keeps the address lowercased in uiStateFlow.
 */
package com.quabenor.heart.ui.share.viewmodels

import org.junit.Assert.assertEquals
import org.junit.Test

class ShareEmailViewModelTest {

    @Test
    fun anEnteredAddressIsKeptLowercased() {
        val viewModel = ShareEmailViewModel()

        viewModel.setEmail("Ana.Silva@Example.COM")

        assertEquals("ana.silva@example.com", viewModel.uiStateFlow.value.email)
    }
}
