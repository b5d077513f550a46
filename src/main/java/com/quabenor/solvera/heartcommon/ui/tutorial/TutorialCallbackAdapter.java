/*
 * Adapts one Kotlin Function1 callback to one of four static handlers, picked by the index fixed
 * at construction. invoke passes the stored target and its own argument to that handler, each cast
 * to the types the branch expects, and returns the handler's result unchanged.
 */
package com.quabenor.solvera.heartcommon.ui.tutorial;

import app.heart.ui.PendingItemsAdapter;
import com.quabenor.heart.entities.HeartbeatItemDaoImpl;
import com.quabenor.heart.entities.Request;
import com.quabenor.heart.ui.count.HeartbeatCountShareFragment;

/**
 * Forwards a single-argument callback to one of several targets, chosen by {@code index}.
 */
public final class TutorialCallbackAdapter implements kotlin.jvm.functions.Function1 {
    /**
     * Only 0, 1 and 2 select their own handlers; any other value, negatives included, falls
     * through to the default branch.
     */
    public final int index;
    /**
     * Must match the class the chosen branch casts to, as must the invoke argument, or the cast
     * throws ClassCastException.
     */
    public final Object target;

    public TutorialCallbackAdapter(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (index) {
            case 0:
                return TutorialOverviewFragment.handleOverviewDestination(
                        ((TutorialOverviewFragment) target), (TutorialOverviewFragment.OverviewDestination) value);
            case 1:
                return HeartbeatItemDaoImpl.runInConnection((HeartbeatItemDaoImpl) target, (J1.a_2) value);
            case 2:
                return HeartbeatCountShareFragment.handleShareText((HeartbeatCountShareFragment) target, (String) value);
            default:
                return PendingItemsAdapter.handleItem((PendingItemsAdapter) target, (Request) value);
        }
    }

  }
