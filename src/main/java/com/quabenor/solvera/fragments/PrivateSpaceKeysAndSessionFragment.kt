/*
 * Passes the placeholder_fragment layout to its base class and adds no behavior of its own.
 */
package com.quabenor.solvera.fragments

import com.quabenor.solvera.R

class PrivateSpaceKeysAndSessionFragment : HiltPrivateSpaceKeysAndSessionFragment(R.layout.placeholder_fragment)
