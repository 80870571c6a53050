package com.dev.dedete.babyskins.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * A skin of the catalogue: its PNG lies in assets/files under fileName.
 */
@Entity(tableName = "skins")
class SkinEntity(
    @PrimaryKey val fileName: String,
    var isFavorite: Boolean = false
) : Serializable
