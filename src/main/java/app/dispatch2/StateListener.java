/*
 * Responds to a session-config callback by rebuilding the owner's capture pipeline. Kind picks the
 * owner's concrete type: 0 means PartnerMenuItem, and any other value means CaptureUseCase. Each
 * branch does nothing unless the owner currently has a camera. Otherwise the old pipeline state is
 * torn down and a new one is built from the owner's current config and stream spec. The owner is
 * then told it was reset.
 */
package app.dispatch2;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.w_2;

import threads.ThreadChecks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

// Rebuilds the owner's session when notified; kind selects the owner type.
public final class StateListener implements w_2.d_2 {
    public final int kind;

    public StateListener(v0_2 owner, int type) {
        this.kind = type;
        this.owner = owner;
    }

    public final v0_2 owner;

    @Override
    public final void a(w_2 sessionConfig) {
        int kind = this.kind;
        v0_2 owner = this.owner;
        switch (kind) {
            case 0:
                PartnerMenuItem owner2 = (PartnerMenuItem) owner;
                if (owner2.getCamera() != null) {
                    // Fails unless called on the main thread, before any listener, surface or
                    // pipeline state is touched.
                    ThreadChecks.checkMainThread();
                    // The old error listener and surface are released and their fields nulled, so
                    // the null checks skip them on a later rebuild.
                    w_2.c_2 errorListener = owner2.errorListener;
                    if (errorListener != null) {
                        errorListener.b();
                        owner2.errorListener = null;
                    }
                    DeferrableSurface deferrableSurface = owner2.surface;
                    if (deferrableSurface != null) {
                        deferrableSurface.a();
                        owner2.surface = null;
                    }
                    owner2.processor.clear();
                    owner2.clearPipeline();
                    // The new builder is stored on the owner before it is built. The single
                    // resulting config is then wrapped in an unmodifiable list for
                    // updateSessionConfigs.
                    Object config = (owner2.sessionBuilder = owner2.createPipeline((androidx.camera.core.impl.n_2) owner2.currentConfig, Objects.requireNonNull(owner2.streamSpec))).build();
                    owner2.updateSessionConfigs(Collections.unmodifiableList(new ArrayList(Collections.singletonList(Objects.requireNonNull(config)))));
                    owner2.notifyReset();
                    return;
                }
                return;
            default:
                CaptureUseCase owner3 = (CaptureUseCase) owner;
                if (owner3.getCamera() != null) {
                    owner3.rebuildPipeline((androidx.camera.core.impl.u_2) owner3.currentConfig, owner3.streamSpec);
                    owner3.notifyReset();
                    return;
                }
                return;
        }
    }
}
