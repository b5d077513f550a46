/*
 * Declares operations on the stored user: most are suspend-style, taking a Continuation and
 * returning Object, while loadUser exposes the user as a Flow.
 */
package com.quabenor.solvera.database;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import com.quabenor.solvera.models.User;

public interface UserDao {
    Object delete(Continuation<? super Integer> continuation);

    /**
     * Overload of delete that takes the user to remove; the other takes no user.
     */
    Object delete(User user, Continuation<? super Integer> continuation);

    Object findByPhoneNumber(String phoneNumber, Continuation<? super User> continuation);

    Object get(Continuation<? super User> continuation);

    /**
     * The Continuation carries a Long result.
     */
    Object insert(User user, Continuation<? super Long> continuation);

    Flow<User> loadUser();

    Object resetDirty(Continuation<? super Integer> continuation);

    /**
     * The int comes before the flag, as in UserDao_Impl's query method.
     */
    Object resetPhotoUri(int version, boolean hasImage, Continuation<? super Integer> continuation);

    Object updateEmail(String email, Continuation<? super Integer> continuation);

    Object updateUser(User user, Continuation<? super Integer> continuation);

    /**
     * Overload taking a balance level as well as the vibration value; the one below takes only the
     * vibration.
     */
    Object updateVibration(int vibration, int vibrationBalanceLevel, Continuation<? super Integer> continuation);

    Object updateVibration(int vibration, Continuation<? super Integer> continuation);
}
