/*
 * Opens one Room database file for the skin catalogue and seeds its skins table from the asset
 * file names the first time the file is created.
 */
package com.dev.dedete.babyskins.data

import android.app.Application
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dev.dedete.babyskins.data.converters.BooleanConverter

@Database(entities = [SkinEntity::class], version = 1, exportSchema = false)
@TypeConverters(BooleanConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun skins(): SkinsDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        fun getInstance(application: Application): AppDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(application, AppDatabase::class.java, "skins.db")
                    .addCallback(object : Callback() {
                        // The catalogue is the skin files in assets/files, read once when the
                        // database is first created.
                        override fun onCreate(db: SupportSQLiteDatabase) {
                            // Sorted names give a stable insert order, and every row starts with
                            // isFavorite 0, which the favourites query filters out. onCreate
                            // doesn't run for an existing file, so assets added later don't reach
                            // an installed database.
                            application.assets.list("files")?.sorted()?.forEach {
                                db.execSQL(
                                    "INSERT INTO skins (fileName, isFavorite) VALUES (?, ?)",
                                    arrayOf<Any>(it, 0)
                                )
                            }
                        }
                    })
                    .build().also { instance = it }
            }
    }
}
