package com.quabenor.solvera;

import android.view.View;

public abstract class HiltViewComponent implements t7.g_2, B7.a_2 {
    public interface HiltViewComponentBuilder extends w7.g_2 {
        t7.g_2 build();

        w7.g_2 view(View view);
    }
}
