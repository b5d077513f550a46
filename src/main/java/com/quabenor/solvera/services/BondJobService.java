/*
 * Runs the app's background JobScheduler work: onStartJob switches on the job id and hands the job
 * to one handler per job kind. Each handler reads its inputs from the job's PersistableBundle
 * extras, starts a repository call, and hands the resulting chain to the container field kept for
 * that job id. The outcome lambdas end the job through jobFinished: true asks for a retry under
 * the job's backoff policy when the remote call failed, and false when the work is done or a retry
 * could not succeed. onStopJob calls c() on the container of the stopped job's id only.
 * InstanceIDService schedules UPDATE_TOKEN_JOB_ID with an empty bundle.
 */
package com.quabenor.solvera.services;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.PersistableBundle;
import android.text.TextUtils;

import b.b.o;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.iid.FirebaseInstanceId;
import com.quabenor.solvera.c.k;
import com.quabenor.solvera.c.n;

import java.io.File;
import java.io.FileNotFoundException;

public class BondJobService extends JobService {

    /**
     * These ids are the JobScheduler identity of each job kind, and scheduling a new JobInfo under
     * an id that is still pending replaces that job, so each kind has at most one pending
     * instance.
     */
    public static final int UPLOAD_PROFILE_JOB_ID = 1;
    public static final int RESET_PROFILE_JOB_ID = 2;
    public static final int UPDATE_TOKEN_JOB_ID = 3;
    public static final int ACK_MSGS_JOB_ID = 4;
    public static final int FULL_SYNC_JOB_ID = 5;
    public static final int FULL_SYNC_PERIODIC_JOB_ID = 6;
    public static final int UPLOAD_PARENTAL_CONSENT_JOB_ID = 7;
    public static final int UPLOAD_LOG_FILES_JOB_ID = 8;
    public static final int UPDATE_LOCATION_JOB_ID = 9;
    public static final int UPDATE_WEATHER_JOB_ID = 10;

    // key for job params, used to retrieve user profile version etc.
    public static final String PHONE_NUMBER_KEY = "PHONE_NUMBER_KEY";
    /**
     * Read with getInt, so a missing version arrives as 0 in resetProfile, uploadUserProfile and
     * cancelUploadAndReset.
     */
    public static final String PROFILE_VERSION_KEY = "PROFILE_VERSION_KEY";
    /**
     * Path handed to uploadUserProfile as is; a missing entry yields null.
     */
    public static final String COMPRESSED_FILE_PATH_KEY = "COMPRESSED_FILE_PATH_KEY";

    /**
     * String array passed unchanged to ackTouchMessages; when absent it is null.
     */
    public static final String MSGS_ACK_KEY = "MSGS_ACK_KEY";
    /**
     * Optional int; uploadLogFiles defaults it to 0.
     */
    public static final String LOG_TYPE_KEY = "LOG_TYPE_KEY";
    /**
     * Read as doubles, so absent coordinates become 0.0, and updateLocation sends them on without
     * a check.
     */
    public static final String LAT_KEY = "LAT_KEY";
    public static final String LNG_KEY = "LNG_KEY";
    public static final String TIMEZONE_KEY = "TIMEZONE_KEY";
    public static final String PAIRED_PHONE_NUMBER_KEY = "PAIRED_PHONE_NUMBER_KEY";
    private static final String TAG = "BondJobService";

    k jobSchedulerHelper;
    com.quabenor.solvera.e.e_2 mUserRepository;
    com.quabenor.solvera.e.b_2 mMessageRepository;
    com.quabenor.solvera.e.a_2 mBondRepository;
    n mMixpanelHelper;


    /**
     * Each job id has its own container, so onStopJob can act on the stopped job alone. The fields
     * are final, so repeated runs of the same job add to the same container.
     */
    private final b.b.b.b_2 mCompositeUploadDisposable = new b.b.b.b_2();
    private final b.b.b.b_2 mCompositeResetDisposable = new b.b.b.b_2();
    private final b.b.b.b_2 mCompositeTokenDisposable = new b.b.b.b_2();
    private final b.b.b.b_2 mCompositeMsgAckDisposable = new b.b.b.b_2();
    private final b.b.b.b_2 mCompositeFullSyncDisposable = new b.b.b.b_2();
    private final b.b.b.b_2 mCompositeFullSyncPeriodicDisposable = new b.b.b.b_2();
    private final b.b.b.b_2 mCompositeParentalConsentDisposable = new b.b.b.b_2();
    private final b.b.b.b_2 mCompositeLogFilesDisposable = new b.b.b.b_2();
    private final b.b.b.b_2 mCompositeLocationDisposable = new b.b.b.b_2();
    private final b.b.b.b_2 mCompositeWeatherDisposable = new b.b.b.b_2();

    @Override
    public void onCreate() {
        super.onCreate();
        a.a.a_2.a(this);
    }

    /**
     * Returning true tells JobScheduler that the work continues asynchronously and that the job
     * stays active until a handler calls jobFinished. An unknown id returns false, so the system
     * treats that job as already finished.
     */
    @Override
    public boolean onStartJob(final JobParameters params) {
        int jobId = params.getJobId();
        e.a.a_2.c("on start job: %d", jobId);
        switch (jobId) {

            case UPLOAD_PROFILE_JOB_ID:
                uploadUserProfile(params);
                break;

            case RESET_PROFILE_JOB_ID:
                resetProfile(params);
                break;
            case UPDATE_TOKEN_JOB_ID:
                updateToken(params);
                break;
            case ACK_MSGS_JOB_ID:
                ackMessages(params);
                break;
            // The periodic and one-off full syncs share one handler but keep separate fields, so
            // stopping one leaves the other running.
            case FULL_SYNC_PERIODIC_JOB_ID:
            case FULL_SYNC_JOB_ID:
                doFullSync(params);
                break;
            case UPLOAD_PARENTAL_CONSENT_JOB_ID:
                uploadParentalConsent(params);
                break;
            case UPLOAD_LOG_FILES_JOB_ID:
                uploadLogFiles(params);
                break;
            case UPDATE_LOCATION_JOB_ID:
                updateLocation(params);
                break;
            case UPDATE_WEATHER_JOB_ID:
                updateWeather(params);
                break;
            default:
                e.a.a_2.e("Invalid job Id received.");
                return false;
        }

        return true;
    }

    /**
     * Requires a signed-in user with a non-empty uid; without one it finishes with no retry, since
     * a retry could not supply a user. It then checks the current device token with
     * validateCurrentDeviceToken and passes the boolean through unchanged. After that it refreshes
     * the user, bond and message repositories in that order, each step started from the previous
     * one's result. The first final lambda finishes with no retry, and the error lambda finishes
     * with retry.
     */
    private void doFullSync(final JobParameters params) {
        e.a.a_2.b("doFullSync() called with: params = [" + params + "]");
        final FirebaseUser fmUser = FirebaseAuth.getInstance().getCurrentUser();
        if (fmUser == null || TextUtils.isEmpty(fmUser.getUid())) {
            e.a.a_2.e("Update Token job, firebase user is null!, stoping job");
            jobFinished(params, false);
            return;
        }
        final String userId = fmUser.getUid();
        String deviceToken = FirebaseInstanceId.a().d();
        (params.getJobId() == FULL_SYNC_PERIODIC_JOB_ID ? mCompositeFullSyncPeriodicDisposable
                : mCompositeFullSyncDisposable).a(mUserRepository.validateCurrentDeviceToken(deviceToken)
                .a(isCurrentTokenValid -> isCurrentTokenValid)
                .b(isCurrentTokenValid -> mUserRepository.forceRefresh(userId))
                .b(userLifeCares -> mBondRepository.forceRefresh(userId))
                .c(result -> mMessageRepository
                        .forceRefresh())
                .a(() -> jobFinished(params, false), throwable -> {
                    e.a.a_2.c(throwable, "Error doing full sync");
                    jobFinished(params, true);
                }));
    }

    /**
     * A failure goes through reScheduleJob, so the acknowledgement is retried with the same
     * extras; success finishes with no retry.
     */
    private void ackMessages(final JobParameters params) {
        PersistableBundle extras = params.getExtras();
        final String[] msgsAck = extras.getStringArray(MSGS_ACK_KEY);
        mCompositeMsgAckDisposable.a(mMessageRepository.ackTouchMessages(msgsAck)
                .a(() -> {
                    e.a.a_2.b("Messages Ack sent!");
                    jobFinished(params, false);
                }, throwable -> {
                    e.a.a_2.b("Error on ack message.");
                    reScheduleJob(params);
                }
        ));
    }

    /**
     * Reads no extras, which is why InstanceIDService can schedule this job with an empty bundle.
     * The first lambda only reports success, an error reschedules, and the job is finished with no
     * retry in the third lambda.
     */
    private void updateToken(final JobParameters params) {
        final FirebaseUser fmUser = FirebaseAuth.getInstance().getCurrentUser();
        if (fmUser == null || TextUtils.isEmpty(fmUser.getUid())) {
            e.a.a_2.e("Update Token job, firebase user is null!, stoping job");
            jobFinished(params, false);
            return;
        }
        mCompositeTokenDisposable.a(mUserRepository.updateUserToken(fmUser.getUid())
                .a(b.b.a.b.a_2.a())
                .a(result -> e.a.a_2.b("Token updated."), throwable -> {
                            reScheduleJob(params);
                            e.a.a_2.b("Error updating token");
                        },
                        () -> jobFinished(params, false)
                ));
    }

    /**
     * The result lambda never calls jobFinished, so a 0 result (the case its message calls out of
     * sync) causes no retry; only the third lambda finishes the job. Every error reschedules, and
     * an error of type c_2 also has its getErrorMsg() text passed along first.
     */
    private void resetProfile(final JobParameters params) {
        PersistableBundle extras = params.getExtras();
        final String userToken = extras.getString(PHONE_NUMBER_KEY);
        final int profileVersion = extras.getInt(PROFILE_VERSION_KEY);
        mCompositeResetDisposable.a(mUserRepository.resetProfile(userToken, profileVersion)
                .a(b.b.a.b.a_2.a())
                .a(updateResult -> {
                    if (updateResult == 0) {
                        e.a.a_2.d("resetProfile: Not overriding database user profile, probably out of sync");
                    }
                }, throwable -> {
                    if (throwable instanceof com.quabenor.solvera.models.c_2) {
                        e.a.a_2.e("resetProfile: Error Received:" + (((com.quabenor.solvera.models.c_2) throwable).getErrorMsg()));
                    }
                    e.a.a_2.c(throwable, "resetProfile: Error:");
                    reScheduleJob(params);
                }, () -> jobFinished(params, false)));
    }

    /**
     * The phone number, profile version, compressed file path and application context all go to
     * uploadUserProfile. As in resetProfile, a 0 result only produces a message and does not
     * reschedule.
     */
    private void uploadUserProfile(final JobParameters params) {
        PersistableBundle extras = params.getExtras();
        final String userToken = extras.getString(PHONE_NUMBER_KEY);
        final int profileVersion = extras.getInt(PROFILE_VERSION_KEY);
        String mCompressedFilePath = extras.getString(COMPRESSED_FILE_PATH_KEY);
        e.a.a_2.b("uploadUserProfile() called with: params = [" + userToken + "][" + profileVersion + "]");
        mCompositeUploadDisposable.a(mUserRepository.uploadUserProfile(userToken, profileVersion, mCompressedFilePath, getApplicationContext())
                .a(b.b.a.b.a_2.a())
                .a(updateResult -> {
                    if (updateResult == 0) {
                        e.a.a_2.d("uploadUserProfile: Not overriding database user profile, probably out of sync");
                    } else {
                        e.a.a_2.b("uploadUserProfile done!");
                    }
                }, throwable -> {
                    if (throwable instanceof com.quabenor.solvera.models.c_2) {
                        com.quabenor.solvera.models.c_2 serverError = (com.quabenor.solvera.models.c_2) throwable;
                        if (serverError.getErrorType() == com.quabenor.solvera.models.d_2.USER_PROFILE_VERSION_MISMATCH) {
                            e.a.a_2.d("uploadUserProfile: User profile version mismatch.");
                            // Retrying this upload with the same version would hit the same
                            // mismatch, so the job hands over to cancelUploadAndReset, and the
                            // return keeps jobFinished from being called a second time.
                            cancelUploadAndReset(params);
                            return;
                        }
                        // Other c_2 errors fall through to the checks below and, unless they also
                        // match one of them, end in a reschedule.
                        e.a.a_2.e("uploadUserProfile: Error Received:" + serverError.getErrorMsg());
                    }
                    if (throwable instanceof com.quabenor.solvera.c.i.a_2) {
                        e.a.a_2.d("uploadProfilePicture: User profile version mismatch on Firebase:" + throwable.getMessage());
                        cancelUploadAndReset(params);
                        return;
                    }
                    // A retry cannot help while the picture file is missing, so the job ends with
                    // no retry.
                    if (throwable instanceof FileNotFoundException) {
                        e.a.a_2.d("uploadProfilePicture: Profile picture wasn't found: " + throwable.getMessage());
                        jobFinished(params, false);
                        return;
                    }
                    e.a.a_2.c(throwable, "uploadProfilePicture: Error:");
                    reScheduleJob(params);
                }, () -> jobFinished(params, false)));
    }

    /**
     * Reads only the phone number; success is finished in the third lambda, and any error
     * reschedules.
     */
    private void uploadParentalConsent(final JobParameters params) {
        PersistableBundle extras = params.getExtras();
        final String userToken = extras.getString(PHONE_NUMBER_KEY);
        e.a.a_2.b("uploadParentalConsent() called with: params = [" + userToken + "]");
        mCompositeParentalConsentDisposable.a(mUserRepository.uploadUserParentalConsent(userToken)
                .a(b.b.a.b.a_2.a())
                .a(updateResult -> e.a.a_2.b("uploadParentalConsent done!"),
                        throwable -> {
                            e.a.a_2.c(throwable, "uploadParentalConsent: Error:");
                            reScheduleJob(params);
                        },
                        () -> jobFinished(params, false)));
    }

    /**
     * An empty log list finishes with no retry, since there is nothing to upload. Each run calls
     * getLogfileUris afresh, so a rescheduled run uploads whatever files exist at that point. The
     * progress lambda only reports c() of each item; completion finishes the job, and an error
     * reschedules it.
     */
    private void uploadLogFiles(final JobParameters params) {
        PersistableBundle extras = params.getExtras();
        final String userToken = extras.getString(PHONE_NUMBER_KEY);
        final int logType = extras.getInt(LOG_TYPE_KEY, 0);
        e.a.a_2.b("uploadLogFiles() called with: params = [" + userToken + "]");
        File[] src = com.quabenor.solvera.c.g.getLogfileUris(getApplicationContext());
        if (src.length == 0) {
            e.a.a_2.e("Log files not found!");
            jobFinished(params, false);
            return;
        }
        mCompositeLogFilesDisposable.a(o.a(com.quabenor.solvera.c.i.uploadLogs(logType, userToken, src)).b(b.b.i.a_2.b())
                .a(progress -> e.a.a_2.b("Bytes Transferred:%s",
                        progress.c()),
                        throwable -> {
                            e.a.a_2.c(throwable, "uploadLogFiles failed!");
                            reScheduleJob(params);
                        }, () -> {
                            e.a.a_2.b("Uploading log files done");
                            jobFinished(params, false);
                        }
                ));
    }


    /**
     * Sends both phone numbers, the coordinates and the time zone string to
     * updateLocationAndWeather in one call. Missing string extras arrive as null and missing
     * coordinates as 0.0.
     */
    private void updateLocation(final JobParameters params) {
        PersistableBundle extras = params.getExtras();
        final double lat = extras.getDouble(LAT_KEY);
        final double lng = extras.getDouble(LNG_KEY);
        final String phoneNumber = extras.getString(PHONE_NUMBER_KEY);
        final String phoneNumberPaired = extras.getString(PAIRED_PHONE_NUMBER_KEY);
        final String timezoneStr = extras.getString(TIMEZONE_KEY);
        e.a.a_2.b("updateLocation() called with: params = [" + "lat:" + lat + "lng:" + lng + "]");
        mCompositeLocationDisposable.a(mBondRepository.updateLocationAndWeather(phoneNumber, phoneNumberPaired, lat, lng, timezoneStr)
                .a(() -> {
                            e.a.a_2.b("Update location done");
                            jobFinished(params, false);
                        },
                        throwable -> {
                            e.a.a_2.c(throwable, "updateLocation failed!");
                            reScheduleJob(params);
                        }));
    }

    /**
     * Follows the same pattern as updateLocation but needs only the phone number; success
     * finishes, and failure reschedules.
     */
    private void updateWeather(final JobParameters params) {
        PersistableBundle extras = params.getExtras();
        final String phoneNumber = extras.getString(PHONE_NUMBER_KEY);
        e.a.a_2.b("updateWeather() called");
        mCompositeWeatherDisposable.a(mBondRepository.updateWeatherInfo(phoneNumber)
                .a(() -> {
                            e.a.a_2.b("Weather update done");
                            jobFinished(params, false);
                        },
                        throwable -> {
                            e.a.a_2.c(throwable, "updateWeather failed!");
                            reScheduleJob(params);
                        }));
    }

    /**
     * Passing true to jobFinished asks JobScheduler to run the job again after its backoff delay,
     * with the same id and extras.
     */
    private void reScheduleJob(JobParameters params) {
        e.a.a_2.b("Rescheduling job with id: " + params.getJobId());
        jobFinished(params, true); // Reschedule the job
    }

    /**
     * Reads the phone number and profile version that the failed upload used and passes them to
     * triggerResetUserProfile. It then finishes with no retry right away, without waiting for any
     * result of the reset call.
     */
    private void cancelUploadAndReset(JobParameters params) {
        String userToken = params.getExtras().getString(PHONE_NUMBER_KEY);
        int currVersion = params.getExtras().getInt(PROFILE_VERSION_KEY);
        mUserRepository.triggerResetUserProfile(userToken, currVersion);
        jobFinished(params, false);
    }

    /**
     * Runs when the system stops a job before jobFinished was called. Returning true asks
     * JobScheduler to reschedule the stopped job, and the method returns true even for an unknown
     * id.
     */
    @Override
    public boolean onStopJob(JobParameters params) {
        // called if it's cancelled
        int jobId = params.getJobId();
        e.a.a_2.c("on stop job: " + jobId);

        switch (jobId) {
            case UPLOAD_PROFILE_JOB_ID:
                mCompositeUploadDisposable.c();
                break;
            case RESET_PROFILE_JOB_ID:
                mCompositeResetDisposable.c();
                break;
            case UPDATE_TOKEN_JOB_ID:
                mCompositeTokenDisposable.c();
                break;
            case ACK_MSGS_JOB_ID:
                mCompositeMsgAckDisposable.c();
                break;
            case FULL_SYNC_PERIODIC_JOB_ID:
                mCompositeFullSyncPeriodicDisposable.c();
                break;
            case FULL_SYNC_JOB_ID:
                mCompositeFullSyncDisposable.c();
                break;
            case UPLOAD_PARENTAL_CONSENT_JOB_ID:
                mCompositeParentalConsentDisposable.c();
                break;
            case UPLOAD_LOG_FILES_JOB_ID:
                mCompositeLogFilesDisposable.c();
                break;
            case UPDATE_LOCATION_JOB_ID:
                mCompositeLocationDisposable.c();
                break;
            case UPDATE_WEATHER_JOB_ID:
                mCompositeWeatherDisposable.c();
                break;
            default:
                e.a.a_2.e("Invalid job Id received on stop job.");
        }
        return true;
    }
}
