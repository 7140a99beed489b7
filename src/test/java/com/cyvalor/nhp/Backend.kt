/*
 * Runs one local MockWebServer for the whole test process and gives the Robolectric tests helpers
 * around it. The init block starts the server on a free loopback port and puts its root URL in the
 * nhp.base_url system property. The dispatcher records each request in requests and answers it
 * from the answers map. A test calls reset, may then change answers, drives the UI, calls idle,
 * and finally reads form() or texts() to check what was sent and what is shown.
 */
package com.cyvalor.nhp

import android.app.Activity
import com.cyvalor.nhp.remote.RetrofitClient
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Test backend: one MockWebServer on 127.0.0.1 for the whole run, answering each path from
 * [answers]; RetrofitClient is pointed at it through the nhp.base_url setting.
 */
object Backend {
    /**
     * Thirteen names joined into the "more" array of the /naco/menu answer, with ids 1 to 13 in
     * list order; the "menu" array stays empty.
     */
    private val names = listOf("About Us", "HIV Risk Evaluator", "HIV Service Centers", "Myths & Facts",
        "Frequently Asked Questions", "Media Jingle", "Social Outreach", "Contact Us", "Games",
        "Social Protection", "HIV/AIDS Act", "NACO Toll free Helpline", "Notification")
    /**
     * The entry at index i gets id i+1 and dec/info "d(i+1)"/"i(i+1)", so ICTC at index 1 becomes
     * id 2 with d2 and i2, which is what CentresMapTest checks.
     */
    private val centres = listOf("Blood Bank", "ICTC", "Suraksha Clinic", "ART Center", "OST Center", "DMC Center")
    /**
     * Default answers for the loads Home makes on start; the "[" and "]" prefix and postfix wrap
     * each generated list as a JSON array, here twelve languages with ids 1 to 12.
     */
    val home = mapOf(
        "/naco/language" to (1..12).joinToString(",", "[", "]") { """{"id":"$it","name":"L$it","native_name":"N$it"}""" },
        "/naco/slider" to """[{"id":"1","name":"s","image":"http://127.0.0.1:1/s.png"}]""",
        "/naco/menu" to names.withIndex().joinToString(",", """{"menu":[],"more":[""", "]}") { """{"id":"${it.index + 1}","name":"${it.value}"}""" },
        "/naco/center" to centres.withIndex().joinToString(",", "[", "]") { """{"id":"${it.index + 1}","name":"${it.value}","dec":"d${it.index + 1}","info":"i${it.index + 1}"}""" },
        "/naco/faq" to """[{"id":"1","question":"What is HIV?","answer":"A virus."}]""")
    /**
     * Keyed by path without its query string; a path with no entry is answered with 404.
     */
    val answers = HashMap<String, String>()
    /**
     * Copy-on-write, because the dispatcher adds from the server's thread while tests read on
     * theirs; holds arrival order since the last reset.
     */
    val requests = CopyOnWriteArrayList<RecordedRequest>()
    private val server = MockWebServer()

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                // The query is cut off before the lookup, so a request to place?input=... matches
                // the plain place key.
                val body = answers[request.path.substringBefore('?')] ?: return MockResponse().setResponseCode(404)
                return MockResponse().setBody(body)
            }
        }
        // Port 0 lets the system choose a free port.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0)
        // url("/") gives the root with the chosen port and a trailing slash.
        System.setProperty("nhp.base_url", server.url("/").toString())
    }

    /** Fresh answers (Home's data plus [extra]) and app state for a test. */
    fun reset(extra: Map<String, String> = emptyMap()) {
        // Order matters: defaults go in before extra, so a test's entry for the same path wins;
        // clearing requests keeps form() and the counts limited to this test.
        answers.clear(); answers.putAll(home); answers.putAll(extra); requests.clear()
        // These RetrofitClient values are shared across the process, so without this they would
        // carry over from one test to the next.
        RetrofitClient.languageId = "1"; RetrofitClient.colorId = 1; RetrofitClient.fontId = 0
        // Drops lists cached by earlier tests so each screen's data comes from this test's
        // answers.
        RetrofitClient.moreData = null; RetrofitClient.centerData = null; RetrofitClient.FAQData = null
    }

    /** Runs the main looper until the backend's answers have been handled. */
    fun idle() = repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(15) }

    /** Form fields of the last request to [path]. */
    fun form(path: String): String = requests.last { it.path.startsWith(path) }.body.clone().readUtf8()

    /** The texts of the visible views under [view]. */
    fun texts(view: View): List<String> = when {
        // An invisible view hides its whole subtree, so the walk stops before recursing.
        view.visibility != View.VISIBLE -> emptyList()
        // Children are visited in index order, depth first, so texts come out in child order.
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    /**
     * Covers the activity's window only; dialogs have their own windows and are read separately.
     */
    fun texts(activity: Activity) = texts(activity.window.decorView)
}
