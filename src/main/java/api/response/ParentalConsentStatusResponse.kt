/*
 * Carries a single Boolean, consented, reporting whether consent holds.
 */
package api.response

data class ParentalConsentStatusResponse(
    val consented: Boolean
)
