package com.quabenor.solvera;

import com.quabenor.solvera.repository.UserRepository;

/**
 * Sets userRepo from its provider on each injectMembers call. create and the constructor only
 * store the provider, so nothing is resolved until injection.
 */
public final class RequestConsentActivityMembersInjector implements q7.b_2<RequestConsentActivity> {
    private final C7.e_2<UserRepository> userRepoProvider;

    public RequestConsentActivityMembersInjector(C7.e_2<UserRepository> userRepoProvider) {
        this.userRepoProvider = userRepoProvider;
    }

    public void injectMembers(RequestConsentActivity instance) {
        injectUserRepo(instance, userRepoProvider.get());
    }

    public static q7.b_2<RequestConsentActivity> create(C7.e_2<UserRepository> userRepoProvider) {
        return new RequestConsentActivityMembersInjector(userRepoProvider);
    }

    public static void injectUserRepo(RequestConsentActivity instance, UserRepository userRepo) {
        instance.userRepo = userRepo;
    }
}
