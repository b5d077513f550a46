/*
 * Declares access to stored HeartbeatItem records, looked up by request status, selection, server
 * id or local id, plus save, update and delete. Each query has a one-shot form taking a
 * Continuation and a Flow form for observing results over time.
 */
package com.quabenor.heart.entities;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import heartbeat.items.RequestStatus;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface DeviceRecordDao {
   /**
    * Each Object return follows the Kotlin suspend convention: it is either the result itself or
    * the coroutine suspension marker, in which case the result arrives through the continuation.
    */
   Object getByPendingStatus(RequestStatus status, Continuation<? super List<HeartbeatItem>> continuation);

   Flow<List<HeartbeatItem>> getByPendingStatusFlow(RequestStatus status);

   Object getAll(Continuation<? super List<HeartbeatItem>> continuation);

   Flow<List<HeartbeatItem>> getAllFlow();

   Object getInUse(Continuation<? super HeartbeatItem> continuation);

   Flow<HeartbeatItem> getSelectedFlow();

   /**
    * Records are reachable by a String server id here and by an int local id below.
    */
   Object getByServerId(String sid, Continuation<? super HeartbeatItem> continuation);

   Flow<HeartbeatItem> getByServerIdFlow(String sid);

   Object getByLocalId(int id, Continuation<? super HeartbeatItem> continuation);

   Flow<HeartbeatItem> getByLocalIdFlow(int id);

   /**
    * save yields a Long, while saveAll and both update forms yield Unit.
    */
   Object save(HeartbeatItem item, Continuation<? super Long> continuation);

   Object saveAll(List<HeartbeatItem> items, Continuation<? super Unit> continuation);

   Object update(HeartbeatItem item, Continuation<? super Unit> continuation);

   Object update(List<HeartbeatItem> items, Continuation<? super Unit> continuation);

   Object delete(HeartbeatItem item, Continuation<? super Unit> continuation);

   Object deleteNotSynced(List<HeartbeatItem> items, Continuation<? super Unit> continuation);
}
