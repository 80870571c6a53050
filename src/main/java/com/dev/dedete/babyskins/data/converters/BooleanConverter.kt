/*
 * Room type converter that stores Booleans as 1 or 0 integers.
 */
package com.dev.dedete.babyskins.data.converters

import androidx.room.TypeConverter

class BooleanConverter {
    @TypeConverter
    fun fromBoolean(value: Boolean): Int {
        return if (value) {
            1
        } else {
            0
        }
    }

    /**
     * Only exactly 1 reads back as true.
     */
    @TypeConverter
    fun toBoolean(value: Int) = value == 1
}
