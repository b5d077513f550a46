package com.quabenor.solvera;

public abstract class ActivityRetainedComponent

implements t7.b_2, y7.a_2.a_3
        , y7.c_2.c_3, B7.a_2 {

    /**
     * savedStateHandleHolder returns the builder for chaining. build yields the t7.b_2 component.
     */
    public interface ActivityRetainedComponentBuilder extends
            w7.b_2 {
        @Override
        w7.b_2
        savedStateHandleHolder(y7.g_2 savedStateHandleHolder);

        @Override
        t7.b_2 build();
    }

    @Override
    public abstract s7.a_2 getActivityRetainedLifecycle();

    /**
     * Returns the type that ActivityInjectorComponent's builder extends.
     */
    @Override
    public abstract w7.a_2 activityComponentBuilder();
}
