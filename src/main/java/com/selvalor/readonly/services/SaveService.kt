package com.selvalor.readonly.services

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.selvalor.readonly.MyApplication
import com.selvalor.readonly.libs.Environment
import com.selvalor.readonly.libs.isNetworkAvailable
import org.jsoup.Jsoup
import timber.log.Timber
import java.io.File
import java.io.IOException

/**
 * Keeps an offline copy of one link: fetches the page of the link named by intent_link_id, writes
 * it as an HTML file in the app's files directory, and records that file's path as the link's
 * location, through the repository, so the mirror brings it back into Room.
 */
class SaveService : JobIntentService() {

    lateinit var environment: Environment

    ////// life-cycle ///////

    override fun onCreate() {
        super.onCreate()
        Timber.d("onCreate: " + toString())

        (application as MyApplication).appComponent.inject(this)
    }

    override fun onHandleWork(intent: Intent) {
        Timber.d("onHandleWork: " + toString())
        // Work without a link id is dropped without trace.
        val linkId = intent.getStringExtra("com.selvalor.readonly.intent_link_id") ?: return

        // The page can only be fetched online; the link stays without a copy until a later sync.
        if (isNetworkAvailable().not()) return

        // A link missing from Room gets no copy.
        val link = environment.getAppDatabase().linkDao().findById(linkId) ?: return

        // Runs on the service's own worker thread, so the blocking fetch and write are allowed
        // here.
        val document = try {
            Jsoup.connect(link.url).get()
        } catch (e: IOException) {
            // A page that cannot be fetched is left without a copy, as when offline.
            Timber.e(e, "onHandleWork: " + link.url)
            return
        }
        // For link id "abc" the copy goes to filesDir/pages/abc.html; saving the link again
        // overwrites it.
        val file = File(File(filesDir, PAGES_DIRECTORY), "${link.id}.html")
        // The result is ignored, since mkdirs also returns false when the directory already
        // exists.
        file.parentFile?.mkdirs()
        file.writeText(document.outerHtml())

        // Without a signed-in user the file stays on disk but its path is not recorded.
        val user = environment.getCurrentUser().user ?: return
        environment.getFirebaseDatabase()
            .updateLink(user.id, link.id, mapOf(LOCATION to file.absolutePath))
    }

    ////// components ///////

    companion object {
        /**
         * JobIntentService needs the same job id for every enqueueWork call for this service.
         */
        private const val JOB_ID = 1001
        private const val PAGES_DIRECTORY = "pages"
        private const val LOCATION = "location"

        /**
         * Work items queued here run one at a time on the service's worker thread.
         */
        fun enqueue(context: Context, work: Intent) {
            JobIntentService
                .enqueueWork(context, SaveService::class.java, JOB_ID, work)
        }
    }

}
