/*
 * A one-argument function that uses kind to pick a branch, casts target and value to the types
 * that branch expects and passes them to a static handler. A value of the wrong type throws
 * ClassCastException.
 */
package com.quabenor.solvera

import android.os.Bundle
import com.quabenor.solvera.fragments.EditPartnerIconFragment
import com.quabenor.heart.ui.count.HeartbeatCountChooseFragment

class ForwardingFunction(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> RequestConsentActivity.onConsentResult(target as RequestConsentActivity, value as Boolean)
            1 -> EditPartnerIconFragment.onIconSelected(
                target as EditPartnerIconFragment,
                value as BondConstants.BondIcon
            )
            2 -> HeartbeatCountChooseFragment.setSecondEmail(target as HeartbeatCountChooseFragment, value as String)
            3 -> (target as Function0<*>).invoke()
            else -> {
                val bundle = target as Bundle
                val key = value as String
                // For any kind other than 0 to 3, this returns true when the bundle has no entry
                // for the given key, and false if that key was put earlier.
                bundle.containsKey(key).not()
            }
        }
    }
}
