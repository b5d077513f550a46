/*
 * Immutable record for one bond, holding identity and contact fields, a status, Long timestamps,
 * and remote settings, meanings and touches. The bond extension properties derive Date values from
 * its timestamps.
 */
package bond

import bond.BondStatus
import device.TouchDevice
import app.profile.UserProfile

data class BondInfoResponse(
    val firebaseId: String?,
    val bondId: String,
    val phoneNumber: String?,
    val email: String,
    val status: BondStatus,
    val profile: UserProfile?,
    val invitationTimestamp: Long,
    val encounterDateTimestamp: Long,
    val encounterDateModified: Long,
    val dashboardMessage: String?,
    val dashboardMessageModified: Long,
    val lastSeenTouchId: String?,
    val touchDevice: TouchDevice?,
    val settings: RemoteBondSettings?,
    val meanings: List<RemoteMeaning>,
    val touches: List<RemoteTouch>
)
