/*
 * Background work that deletes links from the Firebase database once they have been removed
 * locally for more than seven days, and, when a network is available, starts SaveService once for
 * each link the DAO reports as still to be saved. Both Rx subscriptions live in one
 * CompositeDisposable that onDestroy disposes. While the service exists, a connectivity receiver
 * enqueues another run whenever connectivity changes and a network is available. On Android O and
 * later, work reaches the service through enqueue.
 */
package com.selvalor.readonly.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import androidx.core.app.JobIntentService
import com.selvalor.readonly.MyApplication
import com.selvalor.readonly.libs.Environment
import com.selvalor.readonly.libs.isNetworkAvailable
import com.selvalor.readonly.models.Link
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import org.joda.time.DateTime
import org.joda.time.Days
import timber.log.Timber

class SyncService : JobIntentService() {

    /**
     * Injected in onCreate through the application component, so it is set before onHandleWork
     * reads it.
     */
    lateinit var environment: Environment

    private val syncDisposables = CompositeDisposable()

    ////// life-cycle ///////

    override fun onCreate() {
        super.onCreate()
        Timber.d("onCreate: " + toString())

        (application as MyApplication).appComponent.inject(this)

        // Registered here and unregistered in onDestroy, so connectivity changes are only heard
        // while the service exists.
        registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy: " + toString())
        this.syncDisposables.dispose()
        unregisterReceiver(connectivityReceiver)
    }

    override fun onHandleWork(intent: Intent) {
        Timber.d("onHandleWork: " + toString())
        // Captured once, so every list in this run is measured against the same moment.
        val now = DateTime.now()

        // For each current-user emission, this subscribes to the removed-links stream and deletes
        // each old link remotely under the current user's id.
        this.syncDisposables.add(
            this.environment.getCurrentUser().observe()
                .flatMap({ _ -> this.environment.getAppDatabase().linkDao().observeRemoved() })
                .flatMap(OldLinkFilter(now))
                .subscribe({ link ->
                    this.environment.getFirebaseDatabase()
                        .removeLink(this.environment.getCurrentUser().user!!.id, link.id)
                })
        )

        // The removal pipeline above is set up even when offline, but the save pipeline is not.
        if (isNetworkAvailable().not()) return

        this.syncDisposables.add(
            this.environment.getAppDatabase().linkDao().getLinksToSave()
                .flatMap(LinkFlattener)
                .subscribe({ link ->
                    val intent = Intent().apply {
                        putExtra("com.selvalor.readonly.intent_link_id", link.id)
                    }

                    // Android O restricts starting background services, so newer versions enqueue
                    // through JobIntentService and older ones start SaveService directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        SaveService.enqueue(this, intent)
                    else {
                        intent.setClass(this, SaveService::class.java)
                        startService(intent)
                    }
                })
        )
    }

    ////// helpers ///////

    private val connectivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Timber.d("onReceive: " + intent.action)

            // Connectivity changes that leave no network available do not trigger a sync.
            if (this@SyncService.isNetworkAvailable().not()) return

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                SyncService.enqueue(context, Intent())
            else
                startService(Intent(context, SyncService::class.java))
        }
    }

    /**
     * Turns each list emission into one emission per link.
     */
    private object LinkFlattener : Function<List<Link>, Flowable<Link>> {
        override fun apply(links: List<Link>): Flowable<Link> =
            Flowable.fromIterable(links)
    }

    // Emits only the links that were removed more than seven days before now.
    private class OldLinkFilter(private val now: DateTime) : Function<List<Link>, Flowable<Link>> {
        override fun apply(links: List<Link>): Flowable<Link> =
            Flowable.fromIterable(links).filter {
                // daysBetween counts whole days, so a link removed 7 days and 23 hours ago gives 7
                // and is skipped by the strict comparison, while one removed 8 days ago passes.
                val days = Days.daysBetween(DateTime(it.removed), now)
                days.days > 7
            }
    }

    ////// components ///////

    companion object {
        /**
         * The job id 1000 ties this work to SyncService in the JobIntentService queue.
         */
        fun enqueue(context: Context, work: Intent) {
            JobIntentService
                .enqueueWork(context, SyncService::class.java, 1000, work)
        }
    }

}
