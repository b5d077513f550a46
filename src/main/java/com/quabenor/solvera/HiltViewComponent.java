/*
 * Declares the Hilt component for views inside fragments, whose builder takes the View before
 * build creates the component.
 */
package com.quabenor.solvera;

import android.view.View;

public abstract class HiltViewComponent implements dagger.hilt.android.components.ViewWithFragmentComponent, dagger.hilt.internal.GeneratedComponent {
    public interface HiltViewComponentBuilder extends dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder {
        dagger.hilt.android.components.ViewWithFragmentComponent build();

        dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder view(View view);
    }
}
