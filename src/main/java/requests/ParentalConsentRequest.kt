package requests

/**
 * Body of the parental consent upload: the parent's name, whether they live in Europe, and the
 * parent's email.
 */
data class ParentalConsentRequest(
    val firstName: String,
    val lastName: String,
    val europe: Boolean,
    val email: String
)
