/*
 * Supplies view-model creation extras. It returns the producer's result when a producer exists and
 * gives non-null extras. Otherwise it returns the owner activity's default extras.
 */
package com.quabenor.solvera

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasGetter(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val owner: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        if (extras != null) return extras
        return owner.defaultViewModelCreationExtras
    }
}
