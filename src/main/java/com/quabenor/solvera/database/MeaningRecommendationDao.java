/*
 * Declares access to stored touch-meaning recommendations: suspend-style methods take a
 * Continuation and return Object, the full list is observed as a Flow, and isEmpty answers
 * synchronously.
 */
package com.quabenor.solvera.database;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import com.quabenor.solvera.models.TouchMeaningRecommendation;

public interface MeaningRecommendationDao {
    /**
     * Rows whose timestamp is strictly below this cutoff are counted.
     */
    Object countOutdatedRecommendations(long timestamp, Continuation<? super Integer> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);

    Flow<List<TouchMeaningRecommendation>> getMeaningRecommendations();

    Object insertRecommendations(List<TouchMeaningRecommendation> list, Continuation<? super Unit> continuation);

    boolean isEmpty();
}
