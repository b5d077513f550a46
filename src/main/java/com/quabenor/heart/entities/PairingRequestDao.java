package com.quabenor.heart.entities;

import F7.y_2;

import java.util.List;

import u9.g_2;

public interface PairingRequestDao {
   /**
    * Methods returning Object carry their result type only in the continuation's type argument.
    */
   Object getAll(J7.e_2<? super List<Request>> continuation);

   g_2<List<Request>> getAllFlow();

   Object getRequest(String id, J7.e_2<? super Request> continuation);

   /**
    * getRequest and delete are overloaded on String versus int id.
    */
   Object getRequest(int id, J7.e_2<? super Request> continuation);

   g_2<Request> getRequestFlow(String id);

   Object save(Request request, J7.e_2<? super Long> continuation);

   Object save(List<Request> requests, J7.e_2<? super y_2> continuation);

   Object update(Request request, J7.e_2<? super y_2> continuation);

   Object update(List<Request> requests, J7.e_2<? super y_2> continuation);

   Object delete(List<Request> requests, J7.e_2<? super y_2> continuation);

   Object delete(int id, J7.e_2<? super Integer> continuation);

   /**
    * A null literal passed to delete won't compile, because it matches both the String and the
    * List form.
    */
   Object delete(String id, J7.e_2<? super Integer> continuation);

   Object deleteFromUser(String uid, J7.e_2<? super Integer> continuation);
}
