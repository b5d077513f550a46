/*
 * When Firebase reports a refreshed instance token, schedules BondJobService's token-update job as
 * a persisted job that needs any network, with empty extras and exponential backoff. Because it
 * reuses UPDATE_TOKEN_JOB_ID, a new refresh replaces a token job that is still pending.
 */
package com.quabenor.solvera.services;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.os.PersistableBundle;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class InstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "InstanceIDService";

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.a().d();

        e.a.a_2.b("Refreshed token: " + refreshedToken);

        JobScheduler jobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);

        ComponentName serviceComponent = new ComponentName(this, BondJobService.class);
        JobInfo.Builder builder = new JobInfo.Builder(BondJobService.UPDATE_TOKEN_JOB_ID, serviceComponent);

        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        builder.setPersisted(true);
        PersistableBundle bundle = new PersistableBundle();
        builder.setExtras(bundle);
        builder.setBackoffCriteria(3000, JobInfo.BACKOFF_POLICY_EXPONENTIAL);
        int scheduleResult = jobScheduler.schedule(builder.build());
        // schedule returns RESULT_SUCCESS (1) or RESULT_FAILURE (0), so a result of 0 or less
        // means the job was not scheduled, and nothing here tries again.
        if (scheduleResult <= 0) {
            e.a.a_2.e("Scheduling error while reseting token, scheduling result:" + scheduleResult);
        }
    }
}
