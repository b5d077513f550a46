/*
 * Declares suspending and Flow access to stored Request records, with single lookups and deletes
 * keyed by either a String id or an int id, plus batch save, update and delete.
 */
package com.quabenor.heart.entities;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface PairingRequestDao {
   Object getAll(Continuation<? super List<Request>> continuation);

   Flow<List<Request>> getAllFlow();

   Object getRequest(String id, Continuation<? super Request> continuation);

   Object getRequest(int id, Continuation<? super Request> continuation);

   Flow<Request> getRequestFlow(String id);

   Object save(Request request, Continuation<? super Long> continuation);

   Object save(List<Request> requests, Continuation<? super Unit> continuation);

   Object update(Request request, Continuation<? super Unit> continuation);

   Object update(List<Request> requests, Continuation<? super Unit> continuation);

   Object delete(List<Request> requests, Continuation<? super Unit> continuation);

   /**
    * The int and String delete forms and deleteFromUser yield an Integer, while the list-based
    * delete yields Unit.
    */
   Object delete(int id, Continuation<? super Integer> continuation);

   Object delete(String id, Continuation<? super Integer> continuation);

   Object deleteFromUser(String uid, Continuation<? super Integer> continuation);
}
