/*
 * Shared test helpers: resetApp undoes static state between tests, and waitFor polls a condition
 * while the main looper advances.
 */
package com.dev.dedete.babyskins

import com.bumptech.glide.Glide
import com.dev.dedete.babyskins.ads.AdmobManager
import com.dev.dedete.babyskins.data.AppDatabase
import com.google.ads.consent.ConsentForm

/** Clears the app's singletons, which would otherwise outlive the test's Application. */
fun resetApp() {
    for ((owner, field) in listOf(AdmobManager::class.java to "instance", AppDatabase::class.java to "instance")) {
        owner.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
    }
    // The static counter is not part of the instance, so it is zeroed separately.
    AdmobManager::class.java.getDeclaredField("counter").apply { isAccessible = true }.setInt(null, 0)
    ConsentForm.setUserChoice(null)
    Glide.tearDown()
}

/**
 * Runs the main looper, a frame at a time, until [what] gives a value other than null or false;
 * background work (Room, Glide) goes on meanwhile.
 */
fun <T> waitFor(what: () -> T?): T {
    // Up to 1500 rounds: 24 s of looper time (1500 times 16 ms) and at least 15 s of real sleep
    // before it fails.
    repeat(1500) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
        what()?.takeIf { it != false }?.let { return it }
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}
