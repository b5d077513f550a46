/*
 * Dagger members injector that fills the tutorialPreferencesRepository field of a
 * TutorialLetsTrainIntroFragment from a provider. The constructor and create only store the
 * provider. Each injectMembers call fetches a value with get() and writes it through the static
 * setter, which can also be called directly with a repository already in hand.
 */
package com.quabenor.solvera.fragments;

import com.quabenor.solvera.repository.TutorialPreferencesRepository;
import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TutorialLetsTrainIntroFragmentMembersInjector implements MembersInjector<TutorialLetsTrainIntroFragment> {
    private final Provider<TutorialPreferencesRepository> tutorialPreferencesRepositoryProvider;

    public TutorialLetsTrainIntroFragmentMembersInjector(Provider<TutorialPreferencesRepository> tutorialPreferencesRepositoryProvider) {
        this.tutorialPreferencesRepositoryProvider = tutorialPreferencesRepositoryProvider;
    }

    public static MembersInjector<TutorialLetsTrainIntroFragment> create(Provider<TutorialPreferencesRepository> tutorialPreferencesRepositoryProvider) {
        return new TutorialLetsTrainIntroFragmentMembersInjector(tutorialPreferencesRepositoryProvider);
    }

    public static void injectTutorialPreferencesRepository(TutorialLetsTrainIntroFragment tutorialLetsTrainIntroFragment, TutorialPreferencesRepository tutorialPreferencesRepository) {
        // Direct field assignment, so the field must be reachable from this package, and any
        // earlier value is overwritten.
        tutorialLetsTrainIntroFragment.tutorialPreferencesRepository = tutorialPreferencesRepository;
    }

    public void injectMembers(TutorialLetsTrainIntroFragment tutorialLetsTrainIntroFragment) {
        // The provider is asked for a value on every call, so whether each fragment gets the same
        // repository depends on the provider.
        injectTutorialPreferencesRepository(tutorialLetsTrainIntroFragment, tutorialPreferencesRepositoryProvider.get());
    }
}
