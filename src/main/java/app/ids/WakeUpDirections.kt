/*
 * Builds the navigation action for the global wake-up destination: actionGlobalWakeUp wraps the
 * flag in ActionGlobalWakeUp, and each read of its arguments builds a fresh Bundle that holds the
 * flag under the key "retryAfterDfu".
 */
package app.ids

import android.os.Bundle
import androidx.navigation.NavDirections

class WakeUpDirections private constructor() {
  public companion object {
    public fun actionGlobalWakeUp(retryAfterDfu: Boolean): NavDirections =
        ActionGlobalWakeUp(retryAfterDfu)
  }

  data class ActionGlobalWakeUp(
    public val retryAfterDfu: Boolean,
  ) : NavDirections {
    public override val actionId: Int = ViewIds.action_global_wake_up

    public override val arguments: Bundle
      get() {
        val bundle = Bundle()
        bundle.putBoolean(
            "retryAfterDfu",  this.retryAfterDfu
          )
        return bundle
      }
  }
}
