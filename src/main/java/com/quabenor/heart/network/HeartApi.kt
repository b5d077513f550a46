/*
 * Declares the Retrofit service for the heart backend as suspend functions, covering requests, the
 * user's heartbeats and their sharing and counts, and deletion of the user. Each call returns the
 * decoded body or Unit, and a non-success HTTP status surfaces as an exception from the suspended
 * call. The companion gives the base URL the Retrofit instance is built with.
 */
package com.quabenor.heart.network

import api.SendRequestBody
import heartbeats.HeartbeatCountResponse
import heartbeats.HeartbeatResponse
import heartbeats.HeartbeatsResponse
import requests.RemoteRequest
import requests.ShareCountRequest
import requests.ShareHeartbeatRequest
import requests.ShareRequest
import requests.ShareTotalCountRequest
import requests.UpdateHeartbeatRequest
import requests.UploadHeartbeatRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Every path begins with a slash, so Retrofit resolves it from the host root and the path part of
 * BASE_URL is replaced rather than doubled.
 */
public interface HeartApi {

  @POST("/heart/api/v2/requests")
  public suspend fun sendRequest(@Body data: SendRequestBody): RemoteRequest

  @DELETE("/heart/api/v2/requests/{id}")
  public suspend fun rejectRequest(@Path("id") id: String)

  @GET("/heart/api/v2/requests")
  public suspend fun requests(): List<RemoteRequest>

  @DELETE("/heart/api/v2/user")
  public suspend fun deleteUser()

  @GET("/heart/api/v2/user/heartbeats")
  public suspend fun heartbeats(): HeartbeatsResponse

  @POST("/heart/api/v2/user/heartbeats")
  public suspend fun upload(@Body data: UploadHeartbeatRequest): HeartbeatResponse

  @POST("/heart/api/v2/heartbeats/requests")
  public suspend fun shareHeartbeat(@Body data: ShareHeartbeatRequest)

  @PUT("/heart/api/v2/heartbeats/{id}/requests")
  public suspend fun shareHeartbeatById(@Path("id") id: String, @Body data: ShareRequest)

  @POST("/heart/api/v2/user/heartbeats/{id}/count")
  public suspend fun shareHeartbeatCount(@Path("id") id: String, @Body data: ShareCountRequest): HeartbeatCountResponse

  @POST("/heart/api/v2/user/heartbeats/{id}/total_count")
  public suspend fun shareHeartbeatTotalCount(@Path("id") id: String, @Body data: ShareTotalCountRequest)

  /**
   * Both accept overloads hit the same PUT; this one carries no body, so Retrofit sends an empty
   * one, while the next sends an UpdateHeartbeatRequest.
   */
  @PUT("/heart/api/v2/user/heartbeats/{id}")
  public suspend fun accept(@Path("id") id: String): HeartbeatResponse

  @PUT("/heart/api/v2/user/heartbeats/{id}")
  public suspend fun accept(@Path("id") id: String, @Body data: UpdateHeartbeatRequest): HeartbeatResponse

  /**
   * Same path and body type as the second accept, but sent as PATCH.
   */
  @PATCH("/heart/api/v2/user/heartbeats/{id}")
  public suspend fun update(@Path("id") id: String, @Body data: UpdateHeartbeatRequest): HeartbeatResponse

  @DELETE("/heart/api/v2/user/heartbeats/{id}")
  public suspend fun delete(@Path("id") id: String)

  /**
   * BASE_URL is a getter, so the system property is read again on every access and a value set
   * after start-up still applies; when it is unset, DEBUG chooses between the debug server and the
   * regular one.
   */
  public companion object {
    public const val DEBUG: Boolean = false

    private const val DEBUG_SERVER_URL: String = "https://debug-api.example/"
    // The system property solvera.heartApiUrl, when set, points the app at another server (the
    // replacement server in stubs/ for tests and the start).
    public val BASE_URL: String
      get() = System.getProperty("solvera.heartApiUrl") ?: if (DEBUG) DEBUG_SERVER_URL else "https://api.example/heart/api/"
  }
}
