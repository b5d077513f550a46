/*
 * Sets RequestConsentActivity.userRepo from a stored provider. injectMembers fetches one
 * repository per call and passes it to the static injectUserRepo setter.
 */
package com.quabenor.solvera;

import com.quabenor.solvera.repository.UserRepository;
import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RequestConsentActivityMembersInjector implements MembersInjector<RequestConsentActivity> {
    private final Provider<UserRepository> userRepoProvider;

    public RequestConsentActivityMembersInjector(Provider<UserRepository> userRepoProvider) {
        this.userRepoProvider = userRepoProvider;
    }

    /**
     * Calls the provider on every run, so the field is replaced each time; if the provider throws,
     * the field is left unchanged.
     */
    public void injectMembers(RequestConsentActivity instance) {
        injectUserRepo(instance, userRepoProvider.get());
    }

    public static MembersInjector<RequestConsentActivity> create(Provider<UserRepository> userRepoProvider) {
        return new RequestConsentActivityMembersInjector(userRepoProvider);
    }

    public static void injectUserRepo(RequestConsentActivity instance, UserRepository userRepo) {
        instance.userRepo = userRepo;
    }
}
