/*
 * Room data access for the skins table: writes by entity, plus observable reads of all skins or of
 * favourites only.
 */
package com.dev.dedete.babyskins.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface SkinsDao {
    /**
     * A skin whose fileName already exists is left as it is, favourite flag included.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(skinEntity: SkinEntity)

    @Update
    fun update(skinEntity: SkinEntity)

    @Delete
    fun delete(skinEntity: SkinEntity)

    @Query("SELECT * FROM skins")
    fun getAll(): LiveData<List<SkinEntity>>

    @Query("SELECT * FROM skins WHERE isFavorite")
    fun getOnlyFavorites(): LiveData<List<SkinEntity>>
}
