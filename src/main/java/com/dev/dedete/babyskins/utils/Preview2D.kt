/*
 * Renders a flat 2D preview of a skin texture laid out on a grid 64 texels wide. front and back
 * each copy head, body, arms and legs from fixed texel rectangles into a figure 16 by 32 texels,
 * optionally painting the outer layer on top. create scales both figures to one size and places
 * them side by side. The texel size is the skin width divided by 64. Arm rectangles switch between
 * classic and slim widths through selectValue, which consults isAlexSkin.
 */
package com.dev.dedete.babyskins.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect

class Preview2D {
    companion object {
        
        /**
         * With the defaults, each figure is scaled from 16×32 texels to 128×256 without filtering,
         * so texels stay as sharp blocks. The canvas is 264 wide: the front fills x 0–128, then
         * comes an 8-pixel gap, and the back fills x 136–264. height is always twice width to keep
         * the figure's 1:2 shape.
         */
        fun create(skin: Bitmap, width: Int = 128, overlay: Boolean = true, offset: Int = 8): Bitmap {
            val paint = Paint()

            val height = width * 2
            val spacedWidth = height + offset

            val front = Bitmap.createScaledBitmap(front(skin, overlay), width, height, false)
            val back = Bitmap.createScaledBitmap(back(skin, overlay), width, height, false)

            // A freshly created ARGB_8888 bitmap is fully transparent, so the gap between the two
            // figures stays see-through.
            val image = Bitmap.createBitmap(spacedWidth, height, Bitmap.Config.ARGB_8888)
            val g = Canvas(image)
            g.drawBitmap(front, Rect(0, 0, width, height), Rect(0, 0, width, height), paint)
            g.drawBitmap(back, Rect(0, 0, width, height), Rect(width + offset, 0, spacedWidth, height), paint)
            return image

        }

        private fun front(skin: Bitmap, secondLayer: Boolean): Bitmap {
            // Integer division gives 1 for a 64-pixel skin and 2 for a 128-pixel one. A skin
            // narrower than 64 gives 0, the zero-size createBitmap below then throws, and the
            // fetcher reports a failed load.
            val texelSize = skin.width / 64

            // The output is always 16×32 texels at the skin's own scale; create rescales it
            // afterwards.
            val image = Bitmap.createBitmap(texelSize * 16, texelSize * 32, Bitmap.Config.ARGB_8888)
            val paint = Paint()
            val g = Canvas(image)

            // Each rN is texel N in skin pixels, so every rectangle scales with texelSize; with
            // texelSize 2, for example, r44 is 88.
            val r8 = texelSize * 8
            val r4 = texelSize * 4
            val r12 = texelSize * 12
            val r20 = texelSize * 20
            val r44 = texelSize * 44
            val r36 = texelSize * 36
            val r40 = texelSize * 40
            val r48 = texelSize * 48
            val r28 = texelSize * 28
            val r16 = texelSize * 16
            val r32 = texelSize * 32
            val r52 = texelSize * 52
            val r24 = texelSize * 24
            val r64 = texelSize * 64

            // Head
            g.drawBitmap(skin, Rect(r8, r8, r16, r16), Rect(r4, 0, r12, r8), paint)
            // Body
            g.drawBitmap(skin, Rect(r20, r20, r28, r32), Rect(r4, r8, r12, r20), paint)
            // Right arm
            g.drawBitmap(
                skin, Rect(r44, r20, selectValue(skin, 48, 47) * texelSize, r32), Rect(
                    selectValue(skin, 0, 1) * texelSize,
                    r8, r4, r20
                ), paint
            )
            // Left arm
            g.drawBitmap(
                skin, Rect(r36, r52, selectValue(skin, 40, 39) * texelSize, r64), Rect(
                    r12, r8,
                    selectValue(skin, 16, 15) * texelSize, r20
                ), paint
            )
            // Left leg
            g.drawBitmap(skin, Rect(r20, r52, r24, r64), Rect(r8, r20, r12, r32), paint)
            // Right leg
            g.drawBitmap(skin, Rect(r4, r20, r8, r32), Rect(r4, r20, r8, r32), paint)

            // The overlay rectangles below paint over the same destinations with the default
            // paint. Their transparent pixels therefore leave the base layer visible.
            if (!secondLayer) return image

            // Second layer of head
            g.drawBitmap(skin, Rect(r40, r8, r48, r16), Rect(r4, 0, r12, r8), paint)
            // Second layer of body
            g.drawBitmap(skin, Rect(r20, r36, r28, r48), Rect(r4, r8, r12, r20), paint)
            // Right Sleeve
            g.drawBitmap(
                skin,
                Rect(r44, r36, selectValue(skin, 48, 47) * texelSize, r48),
                Rect(selectValue(skin, 0, 1) * texelSize, r8, r4, r20),
                paint
            )
            // Left Sleeve
            g.drawBitmap(
                skin, Rect(r52, r52, selectValue(skin, 56, 55) * texelSize, r64), Rect(
                    r12, r8,
                    selectValue(skin, 16, 15) * texelSize, r20
                ), paint
            )
            // Left Pants
            g.drawBitmap(
                skin,
                Rect(r4, r52, r8, r64),
                Rect(r8, r20, r12, r32),
                paint
            )
            // Right Pants
            g.drawBitmap(
                skin, Rect(r4, r36, r8, r48), Rect(r4, r20, r8, r32),
                paint
            )

            return image
        }

        private fun back(skin: Bitmap, secondLayer: Boolean): Bitmap {
            val texelSize = skin.width / 64

            // Same grid and output size as front, so create can scale both figures into equal
            // boxes.
            val image = Bitmap.createBitmap(texelSize * 16, texelSize * 32, Bitmap.Config.ARGB_8888)
            val paint = Paint()
            val g = Canvas(image)

            val r4 = texelSize * 4
            val r8 = texelSize * 8
            val r12 = texelSize * 12
            val r16 = texelSize * 16
            val r20 = texelSize * 20
            val r24 = texelSize * 24
            val r28 = texelSize * 28
            val r32 = texelSize * 32
            val r36 = texelSize * 36
            val r40 = texelSize * 40
            val r48 = texelSize * 48
            val r52 = texelSize * 52
            val r56 = texelSize * 56
            val r64 = texelSize * 64

            // Head
            g.drawBitmap(skin, Rect(r24, r8, r32, r16), Rect(r4, 0, r12, r8), paint)
            // Body
            g.drawBitmap(skin, Rect(r32, r20, r40, r32), Rect(r4, r8, r12, r20), paint)
            // Left Arm
            g.drawBitmap(
                skin, Rect(selectValue(skin, 44, 43) * texelSize, r52, selectValue(skin, 48, 46) * texelSize, r64), Rect(
                    selectValue(skin, 0, 1) * texelSize,
                    r8, r4, r20
                ), paint
            )
            // Right Arm
            g.drawBitmap(
                skin, Rect(selectValue(skin, 52, 51) * texelSize, r20, selectValue(skin, 56, 54) * texelSize, r32), Rect(
                    r12, r8,
                    selectValue(skin, 16, 15) * texelSize, r20
                ), paint
            )

            // Right leg
            g.drawBitmap(
                skin,
                Rect(r12, r20, r16, r32),
                Rect(r8, r20, r12, r32),
                paint
            )
            // Left leg
            g.drawBitmap(
                skin, Rect(r28, r52, r32, r64), Rect(
                    r4, r20,
                    r8, r32
                ), paint
            )

            // Like front, the back figure stops here when no overlay is wanted.
            if (!secondLayer) return image

            // Second layer of head
            g.drawBitmap(skin, Rect(r56, r8, r64, r16), Rect(r4, 0, r12, r8), paint)
            // Second layer of body
            g.drawBitmap(skin, Rect(r32, r36, r40, r48), Rect(r4, r8, r12, r20), paint)
            // Left arm sleeve
            g.drawBitmap(
                skin, Rect(selectValue(skin, 60, 59) * texelSize, r52, selectValue(skin, 64, 62) * texelSize, r64), Rect(
                    selectValue(
                        skin, 0,
                        1
                    ) * texelSize, r8, r4, r20
                ), paint
            )
            // Right arm sleeve
            g.drawBitmap(
                skin, Rect(selectValue(skin, 52, 51) * texelSize, r36, selectValue(skin, 56, 54) * texelSize, r48), Rect(
                    r12, r8,
                    selectValue(skin, 16, 15) * texelSize, r20
                ), paint
            )
            // Right leg sleeve
            g.drawBitmap(
                skin,
                Rect(r12, r36, r16, r48),
                Rect(r8, r20, r12, r32),
                paint
            )
            // Left leg sleeve
            g.drawBitmap(
                skin, Rect(r12, r52, r16, r64), Rect(
                    r4, r20,
                    r8, r32
                ), paint
            )

            return image
        }
        /**
         * Classic arms are 4 texels wide and slim ones 3. For the front right arm, the source
         * spans x 44–48 or 44–47, and the destination spans x 0–4 or 1–4, so a slim arm still
         * touches the body. Every call samples the skin again through isAlexSkin.
         */
        private fun selectValue(skin: Bitmap, classic: Int, slim: Int): Int {
            return if (isAlexSkin(skin)) {
                slim
            } else {
                classic
            }
        }
        fun isAlexSkin(skin: Bitmap): Boolean {
            // Only exactly 0x00000000 counts as slim; a transparent pixel with non-zero colour
            // bits is treated as classic. getPixel throws if the skin is too small to contain this
            // coordinate.
            val texelSize = skin.width / 64
            // Slim-armed skins leave this pixel of the arm area transparent
            return skin.getPixel(54 * texelSize, 22 * texelSize) == 0x00000000
        }
    }
}
