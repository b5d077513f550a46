/*
 * Combines small static helpers with one listener object whose behavior depends on kind. The
 * instance passes tab setup to WalkthroughPagerFragment and picks a BleManagerHandler log string
 * by kind. The companion reads and writes the ConfigKeys.NAME option on a config, sums a size,
 * wraps a property reference through a factory, and joins strings in StringBuilders.
 */
package callbacks

import androidx.camera.core.impl.z_2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.c_2
import com.google.protobuf.CodedOutputStream
import com.quabenor.heart.ui.dashboard.WalkthroughPagerFragment
import kotlin.jvm.internal.E_2
import kotlin.jvm.internal.p_2
import no.nordicsemi.android.ble.BleManagerHandler
import deferred.Provider
import deferred.Result
import options.ConfigKeys
import reflection.PropertyRef

class MiscHelpers(val kind: Int) : Provider.Listener, c_2.b_2, BleManagerHandler.g_2 {
    override fun handleEvent(result: Result) {
    }

    override fun h(tab: TabLayout.g_2, position: Int) {
        WalkthroughPagerFragment.onTabConfigured(tab, position)
    }

    /**
     * Kinds 5, 6 and 7 each map to their own BleManagerHandler call; any other kind, for example
     * 0, falls through to u().
     */
    override fun log(): String = when (kind) {
        5 -> BleManagerHandler.d0()
        6 -> BleManagerHandler.N()
        7 -> BleManagerHandler.h()
        else -> BleManagerHandler.u()
    }

    companion object {
        @JvmStatic
        fun getStringOption(config: z_2): String? {
            // The stored value is cast to String?, so a value of another type under NAME fails
            // with ClassCastException.
            return config.b(ConfigKeys.NAME) as String?
        }
        @JvmStatic
        fun setStringOption(config: z_2, str: String): String? {
            return config.n(ConfigKeys.NAME, str)
        }
        @JvmStatic
        fun computeSerializedSize(i: Int, i2: Int, i3: Int, i4: Int): Int {
            return CodedOutputStream.l(i) + i2 + i3 + i4
        }
    @JvmStatic
    fun createKotlinClass(jClass: Class<*>, name: String, signature: String, factory: E_2): PropertyRef {
        return factory.d(p_2(jClass, name, signature))
    }
        @JvmStatic
        fun buildMessage(number: Int, prefix: String, suffix: String): StringBuilder {
        // For number 3, prefix "a" and suffix "b" the builder holds "a3b"; the builder is returned
        // so callers can keep appending.
        return StringBuilder(prefix).append(number).append(suffix)
        }
        @JvmStatic
        fun buildLongMessage(part1: String, part2: String, part3: String, part4: String, part5: String): StringBuilder {
            return StringBuilder(part1).append(part2).append(part3).append(part4).append(part5)
        }
    }

}
