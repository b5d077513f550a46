package com.quabenor.solvera;

import java.util.Map;

/**
 * Subclasses must supply both the assisted and the plain view-model maps.
 */
public abstract class HiltViewModelComponent implements t7.f_2, x7.b_2.d_2, B7.a_2 {
    @Override
    public abstract Map getHiltViewModelAssistedMap();

    @Override
    public abstract Map getHiltViewModelMap();

    /**
     * Takes the saved-state handle and view-model lifecycle before build().
     */
    public interface HiltViewModelComponentBuilder extends w7.f_2 {
        @Override
        t7.f_2 build();

        @Override
        w7.f_2 savedStateHandle(androidx.lifecycle.SavedStateHandle handle);

        @Override
        w7.f_2 viewModelLifecycle(s7.b_2 lifecycle);
    }
}
