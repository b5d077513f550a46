package com.quabenor.heart.entities;

import F7.y_2;

import heartbeat.items.RequestStatus;

import java.util.List;

import u9.g_2;

/**
 * Methods returning Object carry their real result type only in the continuation's type argument.
 */
public interface DeviceRecordDao {
   Object getByPendingStatus(RequestStatus status, J7.e_2<? super List<HeartbeatItem>> continuation);

   g_2<List<HeartbeatItem>> getByPendingStatusFlow(RequestStatus status);

   Object getAll(J7.e_2<? super List<HeartbeatItem>> continuation);

   g_2<List<HeartbeatItem>> getAllFlow();

   Object getInUse(J7.e_2<? super HeartbeatItem> continuation);

   g_2<HeartbeatItem> getSelectedFlow();

   Object getByServerId(String sid, J7.e_2<? super HeartbeatItem> continuation);

   g_2<HeartbeatItem> getByServerIdFlow(String sid);

   /**
    * Looks up by an int id, while getByServerId takes a String.
    */
   Object getByLocalId(int id, J7.e_2<? super HeartbeatItem> continuation);

   g_2<HeartbeatItem> getByLocalIdFlow(int id);

   /**
    * save yields a Long, while saveAll and both update forms yield y_2.
    */
   Object save(HeartbeatItem item, J7.e_2<? super Long> continuation);

   Object saveAll(List<HeartbeatItem> items, J7.e_2<? super y_2> continuation);

   Object update(HeartbeatItem item, J7.e_2<? super y_2> continuation);

   /**
    * Java picks between the two update forms from the argument's static type.
    */
   Object update(List<HeartbeatItem> items, J7.e_2<? super y_2> continuation);

   Object delete(HeartbeatItem item, J7.e_2<? super y_2> continuation);

   Object deleteNotSynced(List<HeartbeatItem> items, J7.e_2<? super y_2> continuation);
}
