package com.quabenor.solvera;

import android.view.View;

public abstract class ViewComponent implements t7.e_2, B7.a_2 {

    /**
     * view() returns the builder for chaining, and build yields t7.e_2.
     */
    public interface ViewComponentBuilder extends w7.e_2 {
        w7.e_2 view(View view);

        t7.e_2 build();
    }
}
