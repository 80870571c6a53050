/*
 * Inflates a data-binding layout chosen by the subclass, then lets the subclass wire up the
 * binding before the root view is returned.
 */
package com.dev.dedete.babyskins.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dev.dedete.babyskins.ui.activities.MainActivity
import com.dev.dedete.babyskins.ui.fragments.viewmodels.BaseFragmentViewModel

abstract class BaseFragment<T : ViewDataBinding>(val layout: Int) : Fragment() {
    /**
     * Scoped to this fragment, so each fragment instance gets its own view model rather than
     * sharing one with the activity.
     */
    protected val viewModel: BaseFragmentViewModel by lazy { ViewModelProvider(this).get(BaseFragmentViewModel::class.java) }
    protected lateinit var binding: T

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; the fragment manager attaches the returned root.
        binding = DataBindingUtil.inflate(inflater, layout, container, false)
        onCreateView()
        return binding.root
    }

    // Called once the binding has been inflated, before the root view is returned
    abstract fun onCreateView()

    /**
     * The cast fails when the fragment is detached or hosted by another activity.
     */
    protected val mainActivity: MainActivity
        get() = activity as MainActivity
}
