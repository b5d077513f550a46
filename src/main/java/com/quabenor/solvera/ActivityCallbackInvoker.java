/*
 * Turns one T7.l_2 invoke call into a call to a static handler on one of five classes. It picks
 * the handler by kind and casts both the stored target and the argument to that handler's
 * parameter types, then returns whatever the handler returns.
 */
package com.quabenor.solvera;

import com.quabenor.solvera.components.ChatHeader;
import com.quabenor.heart.ui.count.HeartbeatCountChooseFragment;
import com.quabenor.heart.ui.settings.HeartSettingsUserFragment;

// Shared callback; kind selects which target method handles the value.
public final class ActivityCallbackInvoker implements T7.l_2 {
    /**
     * Set once in the constructor, so an instance routes to the same handler for its whole life.
     */
    public final int kind;
    public final Object target;

    public ActivityCallbackInvoker(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object p) {
        // Kinds 0 to 3 pick the explicit cases; every other value, negatives included, falls to
        // HeartSettingsUserFragment, and a non-null target of another type fails with
        // ClassCastException.
        switch (kind) {
            case 0:
                return DashboardActivity.onChatHeaderEvent((DashboardActivity) target, (ChatHeader.ClickListeners) p);
            case 1:
                return RequestConsentActivity.handleConsentEvent((RequestConsentActivity) target
                        , (com.quabenor.solvera.viewmodels.ParentalConsentViewModel.ParentalConsentEvent)
                                    p);
            case 2:
                return com.quabenor.heart.entities.HeartbeatItemDaoImpl.getSelected(
                        (com.quabenor.heart.entities.HeartbeatItemDaoImpl) target, (J1.a_2) p);
            case 3:
                return HeartbeatCountChooseFragment.setFirstEmail((HeartbeatCountChooseFragment) target, (String) p);
            default:
                return HeartSettingsUserFragment.handlePictureResult((HeartSettingsUserFragment) target
                    , (com.quabenor.solvera.helpers.PickResult)
                    p);
        }
    }
}
