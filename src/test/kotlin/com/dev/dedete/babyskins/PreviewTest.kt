/*
 * Robolectric tests of PreviewActivity, each opened the way the app does, through
 * PreviewActivity.open from another activity. They check the bound skin and the back button, and
 * the favourite heart against the skins table read through LiveData. They also check gallery
 * export, which goes through runtime permissions and a MediaStore insert. Game export is tested
 * both ways: below API 30 it writes custom.png under external storage. Otherwise it shows an
 * instruction screen once, then shares an .mcpack to the game by content URI.
 */
package com.dev.dedete.babyskins

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.dev.dedete.babyskins.data.AppDatabase
import com.dev.dedete.babyskins.data.SkinEntity
import com.dev.dedete.babyskins.databinding.ActivityPreviewBinding
import com.dev.dedete.babyskins.ui.activities.InstructionActivity
import com.dev.dedete.babyskins.ui.activities.PreviewActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipFile

/** The preview screen: showing a skin, the favourite heart, and the exports to gallery and game. */
@RunWith(RobolectricTestRunner::class)
class PreviewTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = resetApp()

    @Test
    fun showsSkinAndBackArrowFinishes() {
        val activity = open(SkinEntity("2.png"))
        val image = activity.view(R.id.image_preview) as ImageView
        // The binding found from the image carries the skin as its data variable.
        assertEquals("2.png", DataBindingUtil.findBinding<ActivityPreviewBinding>(image)!!.data!!.fileName)
        // The image loads asynchronously, so the test polls for the drawable.
        waitFor { image.drawable != null }

        // The back arrow finishes the activity.
        activity.view(R.id.button_back).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun heartTogglesFavouriteOnScreenAndInDatabase() {
        // The skin comes from the database, so the screen starts from its stored favourite flag.
        val activity = open(catalogue().single { it.fileName == "2.png" })
        val heart = activity.view(R.id.button_favorite)
        // The heart shows its state through its background: none when not favourite, set once
        // marked.
        assertNull(heart.background)

        heart.performClick()
        assertNotNull(heart.background)
        // The database write is asynchronous, so catalogue re-reads the table until it agrees.
        waitFor { catalogue().single { it.fileName == "2.png" }.isFavorite }

        heart.performClick()
        assertNull(heart.background)
        waitFor { !catalogue().single { it.fileName == "2.png" }.isFavorite }
    }

    @Test
    fun exportToGalleryAsksPermissionsThenSavesPng() {
        val activity = open(SkinEntity("2.png"))
        val resolver = shadowOf(activity.contentResolver)
        val button = activity.view(R.id.button_export_gallery)

        // Without permissions, the click requests them and saves nothing yet.
        button.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(10293, request.requestCode)
        // After a rotation the answer reaches a new screen that never asked: nothing is saved.
        open(SkinEntity("2.png")).onRequestPermissionsResult(10293, request.requestedPermissions, IntArray(2) { PERMISSION_GRANTED })
        assertTrue(resolver.inserts().isEmpty())
        // A denial on the screen that asked shows the permissions error toast and still saves
        // nothing.
        activity.onRequestPermissionsResult(10293, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PERMISSION_DENIED })
        assertEquals(app.getString(R.string.permissions_error), ShadowToast.getTextOfLatestToast())
        assertTrue(resolver.inserts().isEmpty())

        // With both permissions granted, the click saves directly without a request.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        val png = ByteArrayOutputStream()
        // Registers a sink at the first row URI under the images table. The bytes the app writes
        // after its insert can then be decoded below.
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), png)
        button.performClick()
        val insert = resolver.inserts().single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
        // The row is placed under Pictures/ through the relative path column.
        assertEquals("Pictures/", insert.contentValues.getAsString(MediaStore.Images.ImageColumns.RELATIVE_PATH))
        val saved = BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size())
        assertEquals(64, saved.width)
        // The saved file is the raw skin, pixel for pixel the asset, not the rendered preview.
        assertTrue(saved.sameAs(BitmapFactory.decodeStream(app.assets.open("files/2.png"))))
        assertEquals(app.getString(R.string.success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun exportToGameBelowApi30WritesCustomPng() {
        val activity = open(SkinEntity("2.png"))
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        val sdk = Build.VERSION.SDK_INT
        // ReflectionHelpers overrides SDK_INT only for the click. The finally restores it so later
        // tests see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 29)
        try {
            activity.view(R.id.button_export_game).performClick()
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        // This path is where the export writes below API 30. The file must decode as a skin image.
        val file = File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftpe/custom.png")
        assertEquals(64, BitmapFactory.decodeFile(file.path).height)
        assertEquals(app.getString(R.string.successg), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun exportToGameFromApi30ShowsInstructionOnceThenSharesMcpack() {
        val preview = open(SkinEntity("2.png"))
        // Without the override, the export first opens InstructionActivity for a result instead of
        // sharing.
        preview.view(R.id.button_export_game).performClick()
        val started = shadowOf(preview).nextStartedActivityForResult
        assertEquals(InstructionActivity::class.java.name, started.intent.component!!.className)

        val instruction = Robolectric.buildActivity(InstructionActivity::class.java, started.intent).setup().get()
        // Continue answers RESULT_OK and closes the instruction screen.
        instruction.view(R.id.button_continue).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(instruction).resultCode)
        assertTrue(instruction.isFinishing)

        // Clearing the queue makes the next started intent the share rather than anything started
        // earlier.
        shadowOf(app).clearNextStartedActivities()
        // Feeding the OK result back to the preview builds the pack and starts the share.
        shadowOf(preview).receiveResult(started.intent, Activity.RESULT_OK, null)
        // 2.png is slim, so the pack names the slim humanoid geometry.
        assertPack(File(preview.getExternalFilesDir(null), "2.mcpack"), "2.png", "geometry.humanoid.customSlim")
        val view = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The share targets the game package with a content URI from the app's FileProvider
        // authority and a read grant. This lets the game open a file in the app's own external
        // files directory.
        assertEquals("com.mojang.minecraftpe", view.`package`)
        assertEquals("content", view.data!!.scheme)
        assertEquals("com.dev.dedete.babyskins.FileProvider", view.data!!.authority)
        assertTrue(view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)

        // A classic skin, with no Minecraft to take the pack: no instruction this time.
        val classic = open(SkinEntity("1.png"))
        // With activity checks on, a start that no activity resolves fails, as on a device without
        // the game.
        shadowOf(app).checkActivities(true)
        classic.view(R.id.button_export_game).performClick()
        // Drains every started intent, so none of them may be the instruction screen, which was
        // already shown once.
        val startedAfter = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertTrue(startedAfter.none { it.component?.className == InstructionActivity::class.java.name })
        // The pack is still written, with the classic geometry, and a toast reports that the game
        // is missing.
        assertPack(File(classic.getExternalFilesDir(null), "1.mcpack"), "1.png", "geometry.humanoid.custom")
        assertEquals(app.getString(R.string.minecraft_not_installed), ShadowToast.getTextOfLatestToast())
    }

    private fun Activity.view(id: Int): View = findViewById(id)!!

    @Suppress("DEPRECATION") // Robolectric would rather see a real provider; MediaStore has none here.
    private fun ShadowContentResolver.inserts() = insertStatements

    /** Opens the preview as the catalogue does, from an activity. */
    private fun open(skin: SkinEntity): PreviewActivity {
        // A plain activity acts as caller. Its next started intent is the one that open built,
        // which then launches the preview.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        PreviewActivity.open(caller, skin)
        val intent = shadowOf(caller).nextStartedActivity
        return Robolectric.buildActivity(PreviewActivity::class.java, intent).setup().get()
    }

    /** A fresh read of the skins table. */
    private fun catalogue(): List<SkinEntity> {
        // observeForever needs no lifecycle owner. The observer is removed once a value arrives,
        // so later changes do not reach it.
        val live = AppDatabase.getInstance(app).skins().getAll()
        var skins: List<SkinEntity>? = null
        val observer = Observer<List<SkinEntity>> { skins = it }
        live.observeForever(observer)
        waitFor { skins != null }
        live.removeObserver(observer)
        return skins!!
    }

    /**
     * Opens the pack as a zip. manifest.json must parse as JSON, and the first language listed
     * must be ru_RU, with a lang file starting with skinpack. The first skin in skins.json must
     * name the given geometry and a texture whose bytes equal the asset's. A missing entry fails
     * with its name and the pack path rather than a null error.
     */
    private fun assertPack(pack: File, asset: String, geometry: String) = ZipFile(pack).use { zip ->
        fun read(name: String) = zip.getInputStream(zip.getEntry(name) ?: throw AssertionError("no $name in $pack")).readBytes()
        JSONObject(String(read("manifest.json")))
        assertEquals("ru_RU", JSONArray(String(read("texts/languages.json"))).getString(0))
        assertTrue(String(read("texts/ru_RU.lang")).startsWith("skinpack."))
        val skin = JSONObject(String(read("skins.json"))).getJSONArray("skins").getJSONObject(0)
        assertEquals(geometry, skin.getString("geometry"))
        assertArrayEquals(app.assets.open("files/$asset").readBytes(), read(skin.getString("texture")))
    }
}
