package com.quabenor.solvera.fragments.v3.tutorial

/**
 * Named by the fragment component and its injector; no tutorial graph or screen opens it, so it
 * has no view of its own.
 */
class TutorialV3SelectNumberUsersFragment : TutorialV3SelectNumberUsersFragmentBase()
