/*
 * Fills the tutorialPreferencesRepository field of a TutorialSendTouchIntroPage2Fragment.
 * injectMembers takes a repository from the Provider and passes it to the static setter, which
 * callers can also use with a repository they already hold.
 */
package com.quabenor.solvera.fragments;

import com.quabenor.solvera.repository.TutorialPreferencesRepository;
import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TutorialPreferencesMembersInjector implements MembersInjector<TutorialSendTouchIntroPage2Fragment> {
    /**
     * Asked for a repository on each injectMembers call; nothing is cached here.
     */
    private final Provider<TutorialPreferencesRepository> tutorialPreferencesRepositoryProvider;

    public TutorialPreferencesMembersInjector(Provider<TutorialPreferencesRepository> tutorialPreferencesRepository) {
        this.tutorialPreferencesRepositoryProvider = tutorialPreferencesRepository;
    }

    public static MembersInjector<TutorialSendTouchIntroPage2Fragment> create(
            Provider<TutorialPreferencesRepository> repository) {
        return new TutorialPreferencesMembersInjector(repository);
    }

    @Override
    public void injectMembers(TutorialSendTouchIntroPage2Fragment instance) {
        injectTutorialPreferencesRepository(instance, tutorialPreferencesRepositoryProvider.get());
    }

    public static void injectTutorialPreferencesRepository(TutorialSendTouchIntroPage2Fragment instance,
                                                           TutorialPreferencesRepository repository) {
        // A plain field write with no null check, so a null repository is stored as given.
        instance.tutorialPreferencesRepository = repository;
    }

}
