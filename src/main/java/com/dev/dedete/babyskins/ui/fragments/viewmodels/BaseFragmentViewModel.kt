/*
 * Thin layer over the skins repository: each write returns the repository's coroutine Job, and the
 * lists are exposed as LiveData.
 */
package com.dev.dedete.babyskins.ui.fragments.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.dev.dedete.babyskins.data.SkinEntity
import com.dev.dedete.babyskins.data.repositories.SkinsRepository
import kotlinx.coroutines.Job

class BaseFragmentViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = SkinsRepository(application)

    fun insert(skinEntity: SkinEntity): Job {
        return repository.insert(skinEntity)
    }

    fun update(skinEntity: SkinEntity): Job {
        return repository.update(skinEntity)
    }

    fun delete(skinEntity: SkinEntity): Job {
        return repository.delete(skinEntity)
    }

    /**
     * Each read runs the getter and calls the repository again, so read it once per observer.
     */
    val all: LiveData<List<SkinEntity>>
        get() = repository.getAll()

    val onlyFavorites: LiveData<List<SkinEntity>>
        get() = repository.getOnlyFavorites()
}
