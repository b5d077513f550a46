/*
 * A closed set of overlay and dialog kinds, each a singleton object carrying no data.
 */
package com.quabenor.solvera.viewmodels

sealed class OverlayType {
    data object AddPartnerOverlay : OverlayType()
    data object AddPartnerDialog : OverlayType()
    data object MyPeopleOverlay : OverlayType()
    data object CampaignDialog : OverlayType()
}
