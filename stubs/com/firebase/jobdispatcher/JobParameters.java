// Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), which is not served here: see README.md.
package com.firebase.jobdispatcher;

/** The job that the dispatcher hands to a JobService. */
public interface JobParameters {
}
