/*
 * Hosts the bottom navigation and a splash overlay, and watches connectivity so that a blocking
 * dialog appears whenever the internet is missing. The network callback is registered in onCreate
 * and unregistered in onDestroy, and onResume also checks the current state itself, calling
 * onUnavailable directly when offline. The dialog is kept inside the callback and reshown rather
 * than rebuilt. hideSplash is public so other code can call it once content is ready; it fades the
 * overlay out after a delay.
 */
package com.dev.dedete.babyskins.ui.activities

import android.animation.Animator
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import com.dev.dedete.babyskins.R
import com.dev.dedete.babyskins.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity() {

    private lateinit var _binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        with(window.decorView) {
            // Asks for dark status-bar icons, which suits a light status-bar background; this is
            // set before super.onCreate.
            systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        super.onCreate(savedInstanceState)
        _binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        val navController = findNavController(R.id.nav_host_fragment)
        with(_binding) {
            navView.setupWithNavController(navController)
        }
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // On API 24 and up the callback follows the system default network; older versions
        // register a request for any network with internet capability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cm.registerDefaultNetworkCallback(connecting)
        } else {
            cm.registerNetworkCallback(
                NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .build(), connecting
            )
        }
    }

    override fun onResume() {
        super.onResume()
        if (!checkInternetConnection(this)) connecting.onUnavailable()
    }

    override fun onDestroy() {
        (getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(
            connecting
        )
        super.onDestroy()
    }

    fun hideSplash() {
        // Returns early once the splash is gone, so repeated calls do not start another fade.
        if (_binding.layoutSplash.visibility == View.GONE) return
        // Waits 1500 ms, then fades the overlay to fully transparent over 500 ms; only when the
        // fade ends is it set to GONE, taking it out of the layout.
        Handler(Looper.getMainLooper()).postDelayed(
            object : Runnable {
                override fun run() {
                    _binding.layoutSplash.animate().apply {
                        duration = 500
                        alpha(0F)
                        setListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator?) {
                            }

                            override fun onAnimationEnd(animation: Animator?) {
                                _binding.layoutSplash.visibility = View.GONE
                            }

                            override fun onAnimationCancel(animation: Animator?) {
                            }

                            override fun onAnimationRepeat(animation: Animator?) {
                            }
                        })
                    }
                }
            },
            1500
        )
    }

    @Suppress("DEPRECATION")
    private fun checkInternetConnection(context: Context): Boolean {
        val cm = context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.activeNetworkInfo?.run {
            // Counts as online only when the active network is both connected and available;
            // having no active network at all yields false.
            isConnected and isAvailable
        } ?: false
    }

    /**
     * One callback instance is shared by both register calls and the unregister in onDestroy, and
     * unregistering needs that same instance.
     */
    private val connecting = object : ConnectivityManager.NetworkCallback() {
        private var alert: AlertDialog? = null
        override fun onAvailable(network: Network) {
            // Hides the offline dialog, if one was ever built, once a network becomes available.
            alert?.dismiss()
        }

        override fun onUnavailable() {
            showAlert()
        }

        override fun onLost(network: Network) {
            showAlert()
        }

        // Network callbacks arrive on a background thread; the dialog is built and shown on the
        // main one.
        private fun showAlert() = runOnUiThread {
            // Reuses an existing dialog: it is shown again and the block returns, so a second
            // dialog is never built.
            alert?.also {
                it.show()
                return@runOnUiThread
            }
            alert = AlertDialog.Builder(this@MainActivity).apply {
                setMessage(R.string.internet_connection_required)
                // Back and outside taps cannot dismiss it, so the only way out while offline is
                // the exit button, which finishes the activity.
                setCancelable(false)
                setNegativeButton(R.string.btn_exit) { di, id ->
                    di.dismiss()
                    finish()
                }
            }.show()
        }
    }
}
