package com.dev.dedete.babyskins

import android.os.Looper
import androidx.fragment.app.Fragment
import com.dev.dedete.babyskins.ads.AdmobManager
import com.dev.dedete.babyskins.ui.activities.MainActivity
import com.dev.dedete.babyskins.ui.fragments.FavoritesFragment
import com.dev.dedete.babyskins.ui.fragments.SkinsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.onesignal.OneSignal
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the app as its launcher does: MainApplication, then MainActivity. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @After
    fun tearDown() = resetApp()

    @Test
    fun startsWithSkinsTabAndSwitchesToFavorites() {
        val application = RuntimeEnvironment.getApplication()
        assertTrue(application is MainApplication)
        assertNotNull(OneSignal::class.java.getDeclaredField("appContext").apply { isAccessible = true }.get(null))

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AdmobManager.isInitialized)
        assertNotNull(MainApplication.appOpenManager)

        assertTrue(currentTab(activity) is SkinsFragment)
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_favorites
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(currentTab(activity) is FavoritesFragment)
    }

    private fun currentTab(activity: MainActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment
}
