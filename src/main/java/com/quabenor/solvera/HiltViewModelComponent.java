/*
 * Declares the Hilt component that serves view models. It exposes the maps of plain and assisted
 * view model factories that Hilt's view model factory reads.
 */
package com.quabenor.solvera;

import java.util.Map;

public abstract class HiltViewModelComponent implements dagger.hilt.android.components.ViewModelComponent, dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {
    /**
     * Holds the view model factories that need assisted injection, kept apart from the plain map
     * below.
     */
    @Override
    public abstract Map getHiltViewModelAssistedMap();

    @Override
    public abstract Map getHiltViewModelMap();

    public interface HiltViewModelComponentBuilder extends dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
        @Override
        dagger.hilt.android.components.ViewModelComponent build();

        /**
         * The builder must receive the SavedStateHandle and ViewModelLifecycle before build, so
         * each view model's component is tied to its own state and lifecycle.
         */
        @Override
        dagger.hilt.android.internal.builders.ViewModelComponentBuilder savedStateHandle(androidx.lifecycle.SavedStateHandle handle);

        @Override
        dagger.hilt.android.internal.builders.ViewModelComponentBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle lifecycle);
    }
}
