/*
 * Extension properties that turn the Unix timestamp fields of BondInfoResponse into Date values
 * through convertUnixToTimeMillis. A timestamp of zero or less counts as absent and yields null.
 */
package bond

import com.quabenor.solvera.bondcommon.helpers.convertUnixToTimeMillis
import java.util.Date

val BondInfoResponse.dashboardMessageInfo: BondDashboardMessage get() {
    return BondDashboardMessage(
        dashboardMessage,
        Date(dashboardMessageModified.convertUnixToTimeMillis())
    )
}

val BondInfoResponse.encounterInfo: BondEncounterInfo? get() {
    // Only encounterDateTimestamp is checked here; encounterDateModified is converted whatever its
    // value.
    if (encounterDateTimestamp <= 0) return null

    return BondEncounterInfo(
        Date(encounterDateTimestamp.convertUnixToTimeMillis()),
        Date(encounterDateModified.convertUnixToTimeMillis())
    )
}

val BondInfoResponse.invitationDate: Date? get() {
    if (invitationTimestamp <= 0) return null

    return Date(invitationTimestamp.convertUnixToTimeMillis())
}
