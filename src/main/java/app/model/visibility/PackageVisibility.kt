package app.model.visibility

import app.model.core.Visibility
import app.model.jvm.Visibilities.PRIVATE
import app.model.jvm.Visibilities.PROTECTED
import app.model.jvm.Visibilities.PUBLIC

public class PackageVisibility public constructor(
    name: String,
    flag: Boolean,
) : Visibility(name, flag) {

    public override val displayName: String get() = "public/*package*/"

    override fun normalize(): Visibility = PROTECTED

    /**
     * Ranks above PRIVATE and below everything else; returns 0 only for this same
     * instance, compared by identity.
     */
    override fun compareVisibility(visibility: Visibility): Int? = when {
        visibility === this -> 0
        visibility === PRIVATE -> 1
        else -> -1
    }

    public companion object {
        @JvmField
        public val PACKAGE: PackageVisibility = PackageVisibility("package", false)
    }
}
