/*
 * Shows favorite skins in a three-column grid, with an empty-state text when the list is empty.
 * Item taps come back through the handler interface: opening starts the preview, and the favorite
 * action flips the entity's flag and writes it back through the view model.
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

class FavoritesFragment : BaseFragment<FragmentContentBinding>(R.layout.fragment_content), SkinItemActionHandler {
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

        // Observed with the view's lifecycle, so updates stop when the view is destroyed even
        // while the fragment itself survives.
        viewModel.onlyFavorites.observe(viewLifecycleOwner, {
            binding.textEmpty.visibility = if (it.isNotEmpty()) View.GONE else View.VISIBLE
            skinsAdapter.update(it)
        })
    }

    override fun onOpenSkinClick(skinEntity: SkinEntity) {
        PreviewActivity.open(mainActivity, skinEntity)
    }

    override fun onFavoritesClick(skinEntity: SkinEntity) {
        // Changes the passed entity in place before saving it.
        viewModel.run { update(skinEntity.apply { isFavorite = !isFavorite }) }
    }
}
