// Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), which is not served here: see README.md.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service that the dispatcher starts to run a scheduled job. */
public abstract class JobService extends Service {
    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
