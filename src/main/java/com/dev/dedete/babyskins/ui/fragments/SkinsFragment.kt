/*
 * Lists every skin in a three-column grid and hides the splash once a list arrives. Item taps
 * follow the same handler path as the favorites screen: open starts the preview, and favorite
 * flips the flag and saves through the view model.
 */
package com.dev.dedete.babyskins.ui.fragments

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.dev.dedete.babyskins.R
import com.dev.dedete.babyskins.adapters.SkinsAdapter
import com.dev.dedete.babyskins.data.SkinEntity
import com.dev.dedete.babyskins.databinding.FragmentContentBinding
import com.dev.dedete.babyskins.ui.activities.PreviewActivity
import com.dev.dedete.babyskins.ui.fragments.handlers.SkinItemActionHandler
import com.dev.dedete.babyskins.utils.GridSpacingItemDecoration

class SkinsFragment : BaseFragment<FragmentContentBinding>(R.layout.fragment_content), SkinItemActionHandler {
    private val skinsAdapter: SkinsAdapter by lazy { SkinsAdapter(this) }

    override fun onCreateView() {
        binding.list.apply {
            adapter = skinsAdapter

            addItemDecoration(
                GridSpacingItemDecoration(
                    3, resources.getDimensionPixelSize(R.dimen.default_spacing), true, 0
                )
            )
            layoutManager = GridLayoutManager(context, 3)
        }

        viewModel.all.observe(viewLifecycleOwner, {
            binding.textEmpty.visibility = if (it.isNotEmpty()) View.GONE else View.VISIBLE
            // Runs on every emission, including an empty list, so the splash is hidden even when
            // no skins exist, and it is called again on each later update.
            mainActivity.hideSplash()
            skinsAdapter.update(it)
        })
    }

    override fun onOpenSkinClick(skinEntity: SkinEntity) {
        PreviewActivity.open(mainActivity, skinEntity)
    }

    override fun onFavoritesClick(skinEntity: SkinEntity) {
        // Flips the flag on the passed entity itself, then saves that same object.
        viewModel.run { update(skinEntity.apply { isFavorite = !isFavorite }) }
    }
}
