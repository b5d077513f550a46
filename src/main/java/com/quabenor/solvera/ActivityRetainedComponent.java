/*
 * Declares the component that outlives an activity's configuration changes, as an abstract class
 * whose members all come from Hilt interfaces. It is built from a SavedStateHandleHolder, exposes
 * its lifecycle, and hands out the builder from which each ActivityInjectorComponent is made.
 */
package com.quabenor.solvera;

public abstract class ActivityRetainedComponent

implements dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint
        , dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {

    /**
     * savedStateHandleHolder returns the builder for chaining. build yields the dagger.hilt.android.components.ActivityRetainedComponent component.
     */
    public interface ActivityRetainedComponentBuilder extends
            dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
        /**
         * The holder must be set before build(), or Dagger's builder rejects the build.
         */
        @Override
        dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
        savedStateHandleHolder(dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder);

        @Override
        dagger.hilt.android.components.ActivityRetainedComponent build();
    }

    @Override
    public abstract dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle();

    /**
     * Each activity builds its own ActivityInjectorComponent from this builder, under this
     * retained component.
     */
    @Override
    public abstract dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder();
}
