/*
 * WorkManager worker whose doWork does nothing and reports success at once; the messaging
 * service's scheduleJob builds a request for it.
 */
package com.cyvalor.nhp.notification

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

class MyWorker(appContext: Context, workerParams: WorkerParameters)
    : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        return Result.success()
    }
    companion object {

        private const val TAG = "MyWorker"
    }
}
