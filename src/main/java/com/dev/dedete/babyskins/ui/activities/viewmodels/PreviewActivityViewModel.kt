/*
 * Builds its repository from the application, so it does not hold an activity context, and passes
 * skin updates straight to it, returning the repository's Job so callers can wait on or cancel the
 * update.
 */
package com.dev.dedete.babyskins.ui.activities.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.dev.dedete.babyskins.data.SkinEntity
import com.dev.dedete.babyskins.data.repositories.SkinsRepository
import kotlinx.coroutines.Job

class PreviewActivityViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = SkinsRepository(application)

    fun update(skinEntity: SkinEntity): Job = repository.update(skinEntity)
}
