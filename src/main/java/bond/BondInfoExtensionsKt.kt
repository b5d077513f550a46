package bond

import com.quabenor.solvera.bondcommon.helpers.convertUnixToTimeMillis
import models.BondDashboardMessage
import models.BondEncounterInfo
import java.util.Date

fun BondInfoResponse.getDashboardMessageInfo(): BondDashboardMessage {
    return BondDashboardMessage(
        dashboardMessage,
        Date(dashboardMessageModified.convertUnixToTimeMillis())
    )
}

fun BondInfoResponse.getEncounterInfo(): BondEncounterInfo? {
    // A zero or negative timestamp means there is no encounter date, so null is returned instead
    // of a Date.
    if (encounterDateTimestamp <= 0) return null

    return BondEncounterInfo(
        Date(encounterDateTimestamp.convertUnixToTimeMillis()),
        Date(encounterDateModified.convertUnixToTimeMillis())
    )
}

fun BondInfoResponse.getInvitationDate(): Date? {
    // Same zero-or-negative rule as the encounter date.
    if (invitationTimestamp <= 0) return null

    return Date(invitationTimestamp.convertUnixToTimeMillis())
}
