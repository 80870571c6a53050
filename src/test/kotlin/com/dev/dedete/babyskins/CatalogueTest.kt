/*
 * Robolectric tests of the skins catalogue: the main activity's grid, the favourites tab fed by
 * the heart in each cell, and the 2D preview renderer with the Glide fetcher behind it. Views are
 * located by id and polled with waitFor until the asynchronous database and image loads settle.
 * Skin bitmaps come from the app's assets, so the expected pixels are derived from the same files
 * the app reads.
 */
package com.dev.dedete.babyskins

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.data.DataFetcher
import com.dev.dedete.babyskins.data.SkinEntity
import com.dev.dedete.babyskins.ui.activities.MainActivity
import com.dev.dedete.babyskins.ui.activities.PreviewActivity
import com.dev.dedete.babyskins.utils.GlideSkinPreviewFetcher
import com.dev.dedete.babyskins.utils.Preview2D
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CatalogueTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = resetApp()

    /**
     * Skin files sit under files/ in the app's assets.
     */
    private fun asset(name: String): Bitmap = BitmapFactory.decodeStream(app.assets.open("files/$name"))

    /** The grid of the tab shown, once it holds [count] laid-out cells. */
    private fun grid(activity: MainActivity, count: Int): RecyclerView = waitFor {
        // Waits on both counts. The adapter count shows the data arrived, and the child count
        // shows layout placed every cell. The lookup is null while the shown tab's view is absent.
        activity.findViewById<RecyclerView>(R.id.list)?.takeIf { it.adapter!!.itemCount == count && it.childCount == count }
    }

    /**
     * Part 0 of a cell is its image and part 1 its heart, as the tests below use them.
     */
    private fun cell(list: RecyclerView, index: Int, part: Int): View = (list.getChildAt(index) as ViewGroup).getChildAt(part)

    @Test
    fun skinsTabListsTheCatalogueWithPreviewsAndHidesTheSplash() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val splash = activity.findViewById<View>(R.id.layout_splash)
        // The splash covers the screen at start. It must go only after the first preview is drawn.
        assertEquals(View.VISIBLE, splash.visibility)

        // The catalogue holds three skins, so the empty text stays hidden.
        val list = grid(activity, 3)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.text_empty).visibility)
        waitFor { (cell(list, 0, 0) as ImageView).drawable }
        waitFor { splash.takeIf { it.visibility == View.GONE } }

        // The app's Glide draws a skin through the registered loader.
        val target = Glide.with(app).asBitmap().load(SkinEntity("2.png")).submit()
        val preview = waitFor { target.takeIf { it.isDone } }.get()
        assertEquals(264, preview.width)
        assertEquals(256, preview.height)
        // sameAs compares both size and pixels, so the loaded image must equal what
        // Preview2D.create makes from the same asset.
        assertTrue(preview.sameAs(Preview2D.create(asset("2.png"))))
    }

    @Test
    fun gridHeartFillsTheFavoritesTabAndImageOpensTheSkin() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = activity.findViewById<BottomNavigationView>(R.id.nav_view)
        nav.selectedItemId = R.id.navigation_favorites
        // There are no favourites at start, so the grid is empty and the empty text shows.
        grid(activity, 0)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.text_empty).visibility)

        nav.selectedItemId = R.id.navigation_skins
        // Marks the second cell's skin as favourite with its heart. The intent check below
        // confirms that skin is 2.png.
        cell(grid(activity, 3), 1, 1).performClick()
        nav.selectedItemId = R.id.navigation_favorites
        val favorites = grid(activity, 1)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.text_empty).visibility)

        // Tapping the image opens PreviewActivity with the skin serialized under serialized_skin.
        cell(favorites, 0, 0).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PreviewActivity::class.java.name, intent.component!!.className)
        assertEquals("2.png", (intent.getSerializableExtra("serialized_skin") as SkinEntity).fileName)

        // Tapping the heart inside favourites removes the only entry, which brings back the empty
        // text.
        cell(favorites, 0, 1).performClick()
        grid(activity, 0)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.text_empty).visibility)
    }

    @Test
    fun preview2DDrawsEachArmFromItsOwnFaceAndTheFetcherClosesTheSkin() {
        // 1.png is a classic skin and 2.png a slim one.
        assertFalse(Preview2D.isAlexSkin(asset("1.png")))
        assertTrue(Preview2D.isAlexSkin(asset("2.png")))

        // Slim left sleeve texels 52..54 red, the texels beside them blue.
        val skin = asset("2.png").copy(Bitmap.Config.ARGB_8888, true)
        // Paints x 52..54 red and x 55..57 blue, on rows 52..63.
        for (y in 52 until 64) for (x in 52 until 58) skin.setPixel(x, y, if (x < 55) 0xFFFF0000.toInt() else 0xFF0000FF.toInt())
        val front = Preview2D.create(skin, 16, true, 0)
        // The front left arm, x 12..14 on rows 8..19, must be all red. It is three columns wide,
        // so none of the blue texels beside the slim face may leak in.
        for (y in 8 until 20) for (x in 12 until 15) assertEquals(0xFFFF0000.toInt(), front.getPixel(x, y))

        // Back faces (first row, first and end column), red between blue neighbours, must fill
        // the arms of the back half (x 16..32).
        fun back(name: String, overlay: Boolean, vararg faces: Int): Bitmap {
            val art = asset(name).copy(Bitmap.Config.ARGB_8888, true)
            // faces come in triples of first row, first column and end column. For example, 52,
            // 44, 48 paints rows 52..63 with x 43 and x 48 blue and x 44..47 red.
            for (i in faces.indices step 3) for (y in faces[i] until faces[i] + 12) for (x in faces[i + 1] - 1..faces[i + 2])
                art.setPixel(x, y, if (x == faces[i + 1] - 1 || x == faces[i + 2]) 0xFF0000FF.toInt() else 0xFFFF0000.toInt())
            return Preview2D.create(art, 16, overlay, 0)
        }
        val classic = back("1.png", false, 52, 44, 48, 20, 52, 56)
        // Classic arms are four columns wide, at x 16..19 and x 28..31.
        for (y in 8 until 20) for (x in (16 until 20) + (28 until 32)) assertEquals(0xFFFF0000.toInt(), classic.getPixel(x, y))
        val slim = back("2.png", true, 52, 59, 62, 36, 51, 54)
        // Slim arms are three columns wide, at x 17..19 and x 28..30.
        for (y in 8 until 20) for (x in (17 until 20) + (28 until 31)) assertEquals(0xFFFF0000.toInt(), slim.getPixel(x, y))

        // The fetcher gives back the asset stream it opens.
        val openAssets = AssetManager::class.java.getDeclaredField("mNumRefs").apply { isAccessible = true }
        // AssetManager's private mNumRefs must read the same before and after loadData, so the
        // asset stream the fetcher opened is closed by the time it returns.
        val before = openAssets.getInt(app.assets)
        GlideSkinPreviewFetcher(app.assets, "2.png").loadData(Priority.NORMAL, object : DataFetcher.DataCallback<Bitmap> {
            override fun onDataReady(data: Bitmap?) {}
            // A failure is rethrown so the test fails instead of passing silently.
            override fun onLoadFailed(e: Exception) = throw e
        })
        assertEquals(before, openAssets.getInt(app.assets))
    }
}
