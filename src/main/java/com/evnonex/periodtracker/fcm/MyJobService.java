/*
 * Firebase JobDispatcher job that does nothing but log when it starts.
 */
package com.evnonex.periodtracker.fcm;

import android.util.Log;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

public class MyJobService extends JobService {
    private static final String TAG = "MyJobService";

    @Override
    public boolean onStartJob(JobParameters job) {
        Log.d(TAG, "Performing long running task in scheduled job");
        // False reports the job finished, with no work still running.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        // False asks that a stopped job not be retried.
        return false;
    }
}
