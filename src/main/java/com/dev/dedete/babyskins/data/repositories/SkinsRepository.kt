/*
 * Wraps the skin DAO taken from the shared database instance. Each write is a coroutine started on
 * the main dispatcher that switches to IO for the DAO call. Reads hand back the DAO's LiveData
 * directly.
 */
package com.dev.dedete.babyskins.data.repositories

import android.app.Application

import androidx.lifecycle.LiveData

import com.dev.dedete.babyskins.data.AppDatabase
import com.dev.dedete.babyskins.data.SkinEntity
import com.dev.dedete.babyskins.data.SkinsDao

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SkinsRepository(application: Application) : CoroutineScope {

    private val skins: SkinsDao

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    init {
        val db = AppDatabase.getInstance(application)
        skins = db.skins()
    }

    // Database writes run on the IO dispatcher, launched from the main scope
    fun insert(skinEntity: SkinEntity) = launch {
        withContext(Dispatchers.IO) {skins.insert(skinEntity)}
    }

    /**
     * Like insert, this returns the launched Job at once, so callers need not wait for the write
     * to finish.
     */
    fun update(skinEntity: SkinEntity) = launch {
        withContext(Dispatchers.IO){skins.update(skinEntity)}
    }

    fun delete(skinEntity: SkinEntity) = launch {
        withContext(Dispatchers.IO){skins.delete(skinEntity)}
    }

    /**
     * Passes the DAO's LiveData through unchanged, so observers receive whatever updates that
     * LiveData emits.
     */
    fun getAll() : LiveData<List<SkinEntity>>{
        return skins.getAll()
    }

    fun getOnlyFavorites() : LiveData<List<SkinEntity>>{
        return skins.getOnlyFavorites()
    }

}
