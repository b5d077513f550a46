/*
 * Declares the view-scoped component, which adds nothing beyond Hilt's ViewComponent; its builder
 * must be given a View before build.
 */
package com.quabenor.solvera;

import android.view.View;

public abstract class ViewComponent implements dagger.hilt.android.components.ViewComponent, dagger.hilt.internal.GeneratedComponent {

    /**
     * view() returns the builder for chaining, and build yields dagger.hilt.android.components.ViewComponent.
     */
    public interface ViewComponentBuilder extends dagger.hilt.android.internal.builders.ViewComponentBuilder {
        dagger.hilt.android.internal.builders.ViewComponentBuilder view(View view);

        dagger.hilt.android.components.ViewComponent build();
    }
}
