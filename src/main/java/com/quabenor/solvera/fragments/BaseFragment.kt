package com.quabenor.solvera.fragments

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Common base of the app's plain fragments; a layout id given here is inflated as the view.
 */
abstract class BaseFragment : Fragment {
    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)
}
