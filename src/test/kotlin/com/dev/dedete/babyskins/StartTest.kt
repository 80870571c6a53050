/*
 * Robolectric tests that boot the app through MainApplication and MainActivity, then check
 * start-up initialization, bottom-navigation tab switching and the offline dialog on two screens.
 * Posted main-thread work runs only when a test idles the main looper, so every check on such work
 * follows an idle. Network changes are made by calling the callbacks the app registered with the
 * shadow ConnectivityManager.
 */
package com.dev.dedete.babyskins

import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.dev.dedete.babyskins.ads.AdmobManager
import com.dev.dedete.babyskins.data.SkinEntity
import com.dev.dedete.babyskins.ui.activities.MainActivity
import com.dev.dedete.babyskins.ui.activities.PreviewActivity
import com.dev.dedete.babyskins.ui.fragments.FavoritesFragment
import com.dev.dedete.babyskins.ui.fragments.SkinsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.onesignal.OneSignal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowConnectivityManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import kotlin.concurrent.thread

/** Starts the app as its launcher does: MainApplication, then MainActivity. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Runs after every test, so neither test sees singletons left over from the other test's
     * Application.
     */
    @After
    fun tearDown() = resetApp()

    @Test
    fun startsWithSkinsTabAndSwitchesToFavorites() {
        val application = RuntimeEnvironment.getApplication()
        assertTrue(application is MainApplication)
        // OneSignal holds its context in a private static field; reading it by reflection shows
        // OneSignal was initialized during application start-up, before any activity exists.
        assertNotNull(OneSignal::class.java.getDeclaredField("appContext").apply { isAccessible = true }.get(null))

        // setup() takes the activity through create, start, postCreate, resume and visible.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Lets posted initialization callbacks run before AdmobManager and appOpenManager are
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AdmobManager.isInitialized)
        assertNotNull(MainApplication.appOpenManager)

        assertTrue(currentTab(activity) is SkinsFragment)
        // Setting selectedItemId acts as a tap on the item; the navigation it starts is committed
        // later, hence the idle before the check.
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_favorites
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(currentTab(activity) is FavoritesFragment)
    }

    @Test
    fun offlineDialogExitsAndGoesWhenTheNetworkReturns() {
        val connectivity = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))
        // With no active network info, the app sees itself as offline.
        connectivity.setActiveNetworkInfo(null)
        for (screen in listOf(MainActivity::class.java, PreviewActivity::class.java)) {
            val intent = Intent(RuntimeEnvironment.getApplication(), screen).putExtra("serialized_skin", SkinEntity("1.png"))
            val controller = Robolectric.buildActivity(screen, intent).setup()
            val activity = controller.get()
            // MainActivity must show the dialog from setup alone; PreviewActivity is first sent a
            // lost network and only then checked.
            if (screen == PreviewActivity::class.java) loseNetwork(connectivity)
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(dialog.isShowing)
            assertFalse(shadowOf(dialog).isCancelable)
            assertEquals(activity.getString(R.string.internet_connection_required),
                dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())

            // No idle follows, so the dialog must hide within the callback call itself.
            connectivity.networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
            assertFalse(dialog.isShowing)
            // The same dialog object must show again, so a second loss reuses it rather than
            // making a new one.
            loseNetwork(connectivity)
            assertTrue(dialog.isShowing)
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(activity.isFinishing)
            controller.pause().stop().destroy()
        }
    }

    /** The system reports a lost network on its own thread, not the main one. */
    private fun loseNetwork(connectivity: ShadowConnectivityManager) {
        // join waits until the callbacks finish on the worker thread; any UI work they post to the
        // main looper runs in the idle that follows.
        thread { connectivity.networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) } }.join()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The nav host's child fragment manager marks the shown destination as its primary navigation
     * fragment; !! fails the test if the layout has no nav host.
     */
    private fun currentTab(activity: MainActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment
}
