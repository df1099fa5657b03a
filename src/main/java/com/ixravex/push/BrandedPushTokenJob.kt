/*
 * Runs the manager's push token sync on its executor; returning true keeps the job active until
 * jobFinished is called without a reschedule.
 */
package com.ixravex.push

import android.app.job.JobParameters
import android.app.job.JobService

import unnamed.NativePushManager

class BrandedPushTokenJob : JobService() {
    override fun onStartJob(params: JobParameters): Boolean {
        val manager = NativePushManager.getInstance(applicationContext) ?: return false
        manager.executor.execute {
            manager.runPushTokenSync()
            jobFinished(params, false)
        }
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean = true

    companion object {
    }
}
