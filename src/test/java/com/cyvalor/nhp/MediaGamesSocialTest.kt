/*
 * Drives MainActivity under Robolectric from Home's second tile grid into the Media, Social and
 * Games screens, and checks what each screen shows and what it starts. Before each test, Backend
 * is reset with answers keyed by request path, and Picasso's shared instance is replaced by one
 * whose downloads fail. open() taps a tile and returns the activity, and every action is followed
 * by Backend.idle() before any view is read. The Media tests expect the first "main" video to be
 * cued and the "rest" to fill the grid. The Games tests go through play(), which accepts the
 * instructions dialog, and the Social test switches the two tab pages and closes a loading dialog.
 */
package com.cyvalor.nhp

import android.app.ProgressDialog
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.GridView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvalor.nhp.fragment.GamePlayListFragment
import com.cyvalor.nhp.fragment.LandcapeWebActivity
import com.cyvalor.nhp.fragment.MediaJingleFragment
import com.cyvalor.nhp.fragment.SocialFragment
import com.cyvalor.nhp.fragment.WebGameFragment
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView
import com.squareup.picasso.Downloader
import com.squareup.picasso.Picasso
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class MediaGamesSocialTest {
    /**
     * The "main" array holds one video, whose link is the id the player cues and the share text
     * uses; the two "rest" entries are what the grid lists.
     */
    private val video = """{"main":[{"id":"1","name":"Main jingle","description":"About the jingle","link":"abc123"}],
        "rest":[{"id":"2","name":"Second video","link":"def"},{"id":"3","name":"Third video","link":"ghi"}]}"""
    /**
     * Only the URL handed to a WebView is checked, so these links are never fetched by the tests.
     */
    private val games = """[{"id":"1","name":"Bottle shoot","description":"d1","link":"http://127.0.0.1:1/bottle"},
        {"id":"2","name":"Memory match","description":"d2","link":"http://127.0.0.1:1/snail"}]"""

    @Before fun setUp() {
        // A test can still change Backend.answers after this and before it opens a screen.
        Backend.reset(mapOf("/naco/video" to video, "/naco/game" to games))
        // The grid's thumbnails come from img.youtube.com: Picasso is kept off the network.
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null,
            Picasso.Builder(RuntimeEnvironment.getApplication()).downloader(object : Downloader {
                // Every image request throws IOException, so the grid never gets thumbnail bytes.
                override fun load(uri: Uri, networkPolicy: Int): Downloader.Response = throw IOException("offline")
                override fun shutdown() {}
            }).build())
    }

    /** Starts the app and taps tile [position] of Home's second grid (FAQ, Media, Social, Games). */
    private fun open(position: Int, offline: Boolean = false): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Backend.idle()
        // The network is removed only after Home has finished loading, so only the tapped screen
        // finds it missing.
        if (offline) shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // findViewHolderForAdapterPosition returns null for a tile that is not laid out, and the
        // !! then fails the test; position 1 is Media, 2 Social, 3 Games.
        activity.findViewById<RecyclerView>(R.id.recyclerView2).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        Backend.idle()
        return activity
    }

    /**
     * The screen on show is whichever fragment R.id.container holds; !! fails if the container is
     * empty.
     */
    private fun shown(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.container)!!

    @Test @Config(qualifiers = "w360dp-h640dp") // a phone's screen: the default 470dp leaves the grid no height
    fun mediaCuesTheMainVideoAndGridsTheRest() {
        val activity = open(1)
        val media = shown(activity) as MediaJingleFragment
        val v = media.requireView()
        val texts = Backend.texts(v)
        assertTrue(texts.toString(), texts.containsAll(listOf("Media Jingle", "Main jingle", "About the jingle", "Second video", "Third video")))
        // The count is two, the "rest" entries: the main video is not repeated in the grid.
        assertEquals(2, v.findViewById<GridView>(R.id.gvMediaJungle).adapter.count)
        assertEquals("abc123", v.findViewById<YouTubePlayerView>(R.id.youtube_player_view).videoId)
        assertEquals(View.INVISIBLE, v.findViewById<View>(R.id.progressBar1).visibility)

        v.findViewById<View>(R.id.ivShare).performClick()
        // The share button starts a chooser, and the share intent itself rides in its
        // EXTRA_INTENT; nextStartedActivity hands out started intents in order.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The watch link is built from the main video's link, abc123.
        assertEquals("http://www.youtube.com/watch?v=abc123", share.getStringExtra(Intent.EXTRA_TEXT))
        v.findViewById<View>(R.id.btnSeeMoreVideos).performClick()
        // See-more starts an intent whose data points to a YouTube channel.
        assertTrue(shadowOf(activity).nextStartedActivity.data.toString().contains("youtube.com/channel/"))
    }

    @Test
    fun mediaErrorAnswerHidesTheSpinnerAndCuesNothing() {
        Backend.answers.remove("/naco/video")
        val v = shown(open(1)).requireView()
        assertEquals(View.INVISIBLE, v.findViewById<View>(R.id.progressBar1).visibility)
        // A null videoId means the player was never cued.
        assertEquals(null, v.findViewById<YouTubePlayerView>(R.id.youtube_player_view).videoId)
    }

    /** Taps game [position] in the list and Play in its instructions dialog. */
    private fun play(activity: MainActivity, position: Int, name: String) {
        val list = (shown(activity) as GamePlayListFragment).requireView().findViewById<ListView>(R.id.lvGamePlaylist)
        // performItemClick returns true only when an item click listener ran, and getChildAt needs
        // the row to be laid out.
        assertTrue(list.performItemClick(list.getChildAt(position), position, position.toLong()))
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog's title names the tapped game, which ties the row position to the order of
        // the JSON.
        assertTrue(Backend.texts(dialog.window!!.decorView).contains("Instructions for $name"))
        assertTrue(dialog.findViewById<TextView>(R.id.tvDialogInformation).text.isNotBlank())
        // btnOk plays the game, and the dialog must be closed afterwards.
        dialog.findViewById<View>(R.id.btnOk).performClick()
        Backend.idle()
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun firstGamePlaysInTheLandscapeActivity() {
        val activity = open(3)
        play(activity, 0, "Bottle shoot")
        val started = shadowOf(activity).nextStartedActivity
        // Game 0 leaves MainActivity: the started intent names LandcapeWebActivity.
        assertEquals(LandcapeWebActivity::class.java.name, started.component!!.className)
        // The activity is built from the very intent MainActivity started, so what that intent
        // carries reaches it, and its WebView must load game 0's link.
        val web = Robolectric.buildActivity(LandcapeWebActivity::class.java, started).setup().get()
        assertEquals("http://127.0.0.1:1/bottle", shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun otherGamesPlayInWebGameFragmentAndBackReturnsToTheList() {
        val activity = open(3)
        play(activity, 1, "Memory match")
        // Game 1 instead replaces the list in the container with WebGameFragment.
        val game = shown(activity) as WebGameFragment
        assertEquals("http://127.0.0.1:1/snail", shadowOf(game.requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        // popBackStack is asynchronous, so the container is read only after Backend.idle().
        activity.supportFragmentManager.popBackStack()
        Backend.idle()
        assertTrue(shown(activity) is GamePlayListFragment)
    }

    @Test
    fun gamesOfflineHideTheSpinner() {
        val v = shown(open(3, offline = true)).requireView()
        assertEquals(View.INVISIBLE, v.findViewById<View>(R.id.progressBar1).visibility)
    }

    @Test
    fun socialTabsSwitchBetweenTheTwoPages() {
        val activity = open(2)
        val v = shown(activity).also { assertTrue(it is SocialFragment) }.requireView()
        // The code puts the Facebook page in llVideoView and the Twitter page in llAudioView, and
        // the tvVideo and tvAudio tabs switch between them.
        val fb = v.findViewById<View>(R.id.llVideoView)
        val tw = v.findViewById<View>(R.id.llAudioView)
        // The Facebook page shows first, and its WebView has already been handed a Facebook
        // address.
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), listOf(fb.visibility, tw.visibility))
        assertTrue(shadowOf(v.findViewById<WebView>(R.id.wVFacebook)).lastLoadedUrl.contains("facebook.com"))

        v.findViewById<View>(R.id.tvAudio).performClick()
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE), listOf(fb.visibility, tw.visibility))
        assertTrue(shadowOf(v.findViewById<WebView>(R.id.wVTwitter)).lastLoadedUrl.contains("twitter.com"))

        v.findViewById<View>(R.id.tvVideo).performClick()
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), listOf(fb.visibility, tw.visibility))

        // Leaving with the system back while a page loads closes its loading dialog.
        val page = v.findViewById<WebView>(R.id.wVFacebook)
        // The page's WebViewClient gets onPageStarted directly, as a real load would call it, and
        // that must show a ProgressDialog.
        shadowOf(page).webViewClient.onPageStarted(page, "https://www.facebook.com/", null)
        assertTrue(ShadowDialog.getShownDialogs().any { it is ProgressDialog && it.isShowing })
        activity.onBackPressed()
        Backend.idle()
        assertTrue(ShadowDialog.getShownDialogs().none { it is ProgressDialog && it.isShowing })
    }
}
