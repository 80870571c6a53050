/*
 * Shows one skin passed in through the intent and lets the user toggle its favorite state, save
 * its PNG to the pictures folder, or export it for the game. On API 30 and above, export builds a
 * zipped pack file in app-specific external storage and opens it through a FileProvider URI; the
 * instruction screen is shown first until it has returned RESULT_OK once. Below API 30, export
 * writes the PNG straight into the game's folder once storage permissions are granted. A network
 * callback registered in onCreate and removed in onDestroy blocks the screen with a dialog while
 * connectivity is lost.
 */
package com.dev.dedete.babyskins.ui.activities

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.dev.dedete.babyskins.R
import com.dev.dedete.babyskins.ads.AdmobManager
import com.dev.dedete.babyskins.data.SkinEntity
import com.dev.dedete.babyskins.databinding.ActivityPreviewBinding
import com.dev.dedete.babyskins.ui.activities.handlers.PreviewActivityActionHandler
import com.dev.dedete.babyskins.ui.activities.viewmodels.PreviewActivityViewModel
import com.dev.dedete.babyskins.utils.Preview2D
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class PreviewActivity : AppCompatActivity(), PreviewActivityActionHandler {

    companion object {

        /**
         * Only results carrying this code reach permissionCallback; onRequestPermissionsResult
         * ignores every other code.
         */
        private const val REQUEST_PERMISSIONS = 10293
        /**
         * Shared by open and onCreate; onCreate reads the extra with getSerializableExtra and
         * casts it back to SkinEntity.
         */
        private const val KEY_SKIN_DATA = "serialized_skin"

        @JvmStatic
        fun open(context: Context, skinEntity: SkinEntity) {
            val intent = Intent(context, PreviewActivity::class.java)
            intent.putExtra(KEY_SKIN_DATA, skinEntity)
            context.startActivity(intent)
        }
    }

    /**
     * Bound in onCreate; getSkinFile, createSkinFile, generateSkinsJson and getSkinNumber read
     * data with !!, so they need a skin to have been bound.
     */
    private lateinit var _binding: ActivityPreviewBinding

    /**
     * Set only by checkPermissions. A result that reaches a recreated activity, as after a
     * rotation, finds it unset and is dropped.
     */
    private lateinit var permissionCallback: (Boolean) -> Unit

    /**
     * Fetched on first use, which is the first favorite toggle.
     */
    private val viewModel: PreviewActivityViewModel by lazy {
        ViewModelProvider(this).get(PreviewActivityViewModel::class.java)
    }

    private val connecting = object : ConnectivityManager.NetworkCallback() {

        // A single dialog is kept for the activity's lifetime; onAvailable only dismisses it, so a
        // later loss shows the same instance again.
        private var alert: AlertDialog? = null

        // Does nothing if no loss has been seen yet, because alert is still null.
        override fun onAvailable(network: Network) {
            alert?.dismiss()
        }

        override fun onLost(network: Network) = showAlert()

        override fun onUnavailable() = showAlert()

        // Called on the connectivity thread; the dialog is handled on the main one.
        private fun showAlert() = runOnUiThread {
            // The first loss builds the dialog; it cannot be cancelled, so the exit button, which
            // finishes the activity, is the only way out.
            if (alert == null) {
                val builder = AlertDialog.Builder(this@PreviewActivity)
                builder.setMessage(R.string.internet_connection_required)
                builder.setCancelable(false)
                builder.setNegativeButton(R.string.btn_exit) { dialog, _ ->
                    dialog.dismiss()
                    finish()
                }
                alert = builder.show()
            } else alert?.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigning the flag, rather than OR-ing it in, clears every other system UI flag on the
        // decor view.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        super.onCreate(savedInstanceState)
        _binding = DataBindingUtil.setContentView(this, R.layout.activity_preview)
        AdmobManager.showInterstitialByInterval()

        AdmobManager.loadNativeAdView(_binding.adViewPreview)

        _binding.handler = this
        // The cast requires the extra to be a SkinEntity; without the extra, data stays unset.
        intent?.let { startIntent ->
            startIntent.getSerializableExtra(KEY_SKIN_DATA)?.also { skin ->
                _binding.data = skin as SkinEntity
            }
        }
        (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).apply {
            // From API 24 the callback follows the default network only; earlier it hears about
            // every network with internet capability, so onLost can fire for one network while
            // another is still up.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                registerDefaultNetworkCallback(connecting)
            } else {
                registerNetworkCallback(
                    NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
                    connecting
                )
            }
        }
    }

    override fun onDestroy() {
        (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).apply {
            // Pairs with the registration in onCreate; the callback holds this activity through
            // its dialog and runOnUiThread.
            unregisterNetworkCallback(connecting)
        }
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Any entry that is not granted gives false: results [GRANTED, DENIED] fail on the second
        // element. An empty array, as after an interrupted request, also gives false.
        when (requestCode) {
            REQUEST_PERMISSIONS -> {
                // Guards against a result arriving before checkPermissions has stored a callback
                // in this instance.
                if (!::permissionCallback.isInitialized) return
                if (grantResults.isNotEmpty()) {
                    for (result in grantResults) {
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            permissionCallback.invoke(false)
                            return
                        }
                    }
                    permissionCallback.invoke(true)
                } else {
                    permissionCallback.invoke(false)
                }
                return
            }
            else -> return
        }
    }

    override fun onBackArrowClick() {
        finish()
    }

    override fun onFavoritesClick(skinEntity: SkinEntity) {
        // The flag is flipped on the passed instance, so the binding and the ViewModel both
        // receive the same changed object.
        skinEntity.isFavorite = !skinEntity.isFavorite

        run {
            _binding.data = skinEntity
            // Applies the new favorite state at once instead of on the next frame.
            _binding.executePendingBindings()
        }

        viewModel.update(skinEntity)
    }

    override fun onExportToGalleryClick(skinEntity: SkinEntity) {
        AdmobManager.showInterstitial()
        // The callback runs at once when both permissions are already held, or later from
        // onRequestPermissionsResult.
        checkPermissions(this) { isGranted ->
            if (isGranted) {
                // Asset path is files/ plus the entity's fileName; for example, "12.png" opens
                // files/12.png.
                assets.open("files/${skinEntity.fileName}").apply {
                    val bmp = BitmapFactory.decodeStream(this)
                    close()
                    // With no fileName, saveImage names the file itself: a millisecond timestamp
                    // below API 30, and whatever MediaStore assigns on API 30 and above.
                    val saved = saveImage(this@PreviewActivity, bmp, Environment.DIRECTORY_PICTURES)
                    Toast.makeText(this@PreviewActivity, if (saved) R.string.success else R.string.error, Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(this@PreviewActivity, R.string.permissions_error, Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onExportToGameClick(skinEntity: SkinEntity) {
        // API 30 and above never requests storage permissions here and goes through the pack
        // export instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (canShowInstruction()) {
                Intent(this@PreviewActivity, InstructionActivity::class.java).also {
                    // onActivityResult does not check this request code; any RESULT_OK starts the
                    // export.
                    startActivityForResult(it, 1)
                }
            } else {
                exportAndroid11()
            }
        } else {
            AdmobManager.showInterstitial()
            checkPermissions(this) { isGranted ->
                if (isGranted) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        Toast.makeText(this@PreviewActivity, R.string.error, Toast.LENGTH_LONG).show()
                        return@checkPermissions
                    }
                    assets.open("files/${skinEntity.fileName}").apply {
                        val bmp = BitmapFactory.decodeStream(this)
                        close()
                        // Passing a fixed fileName makes each export overwrite custom.png in that
                        // folder and skips the MediaStore insert in saveImage.
                        val saved = saveImage(this@PreviewActivity, bmp, "games/com.mojang/minecraftpe", "custom.png")
                        Toast.makeText(this@PreviewActivity, if (saved) R.string.successg else R.string.error, Toast.LENGTH_LONG).show()
                    }
                } else {
                    Toast.makeText(this@PreviewActivity, R.string.permissions_error, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Builds the pack on the calling thread and then opens it; the callback runs only after the
     * zip stream has been closed, so the file is complete. An I/O exception propagates and nothing
     * is opened.
     */
    private fun exportAndroid11() {
        AdmobManager.showInterstitial()
        createSkinFile {
            // The authority must match a provider declared as packageName + ".FileProvider" whose
            // paths cover the app-specific external files directory.
            val uri = FileProvider.getUriForFile(
                this,
                packageName + ".FileProvider",
                getSkinFile()
            )
            try {
                // setPackage limits the view intent to that single app, so if the app is absent
                // startActivity throws and the catch shows the not-installed message. The
                // read-grant flag lets the app open the content URI.
                startActivity(Intent(Intent.ACTION_VIEW).apply {
                    setPackage("com.mojang.minecraftpe")
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    setDataAndType(uri, "application/octet-stream")
                })
            } catch (e: Exception) {
                Toast.makeText(
                    this,
                    R.string.minecraft_not_installed,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Every "png" substring is replaced, so "12.png" becomes "12.mcpack" in the app-specific
     * external files directory.
     */
    private fun getSkinFile() = File(
        getExternalFilesDir(null),
        _binding.data!!.fileName.replace("png", "mcpack")
    )

    /**
     * Computed once per activity instance, so the texture field in skins.json and the zip entry
     * name always match; a recreated activity gets a new suffix.
     */
    private val textureName = "skin_tmp_${System.currentTimeMillis()}"

    private fun createSkinFile(callback: () -> Unit) {
        val skinFile = getSkinFile()
        // Deleted and recreated so that no entries from an earlier export survive.
        if (skinFile.exists()) skinFile.delete()
        if (!skinFile.parentFile!!.exists()) skinFile.parentFile!!.mkdirs()
        skinFile.createNewFile()


        // Entries are written in order: manifest, skins list, language list, .lang file, then the
        // PNG texture copied from assets in 2048-byte chunks.
        ZipOutputStream(BufferedOutputStream(FileOutputStream(skinFile))).use {
            it.entry("manifest.json", generateManifestJson().toByteArray())
            it.entry("skins.json", generateSkinsJson().toByteArray())
            it.entry("texts/languages.json", generateLanguagesJson().toByteArray())
            it.entry("texts/ru_RU.lang", generateLang().toByteArray())

            it.putNextEntry(ZipEntry("${textureName}.png"))
            assets.open("files/${_binding.data!!.fileName}").use { input ->
                input.copyTo(it, 2048)
            }
            it.closeEntry()
        }
        callback.invoke()
    }


    /**
     * Each entry is closed before the next putNextEntry; ZipOutputStream requires one open entry
     * at a time.
     */
    private fun ZipOutputStream.entry(name: String, fileData: ByteArray) {
        putNextEntry(ZipEntry(name))
        write(fileData)
        closeEntry()
    }

    /**
     * Two new random UUIDs are generated on each call, so every export produces a pack whose
     * header and module ids differ from the previous one.
     */
    private fun generateManifestJson() = """
            {
                "format_version": 1,
                "header": {
                    "name": "${getString(R.string.app_name)}",
                    "uuid": "${UUID.randomUUID()}",
                    "version": [1, 0, 0]
                },
                "modules": [
                    {
                        "type": "skin_pack",
                        "uuid": "${UUID.randomUUID()}",
                        "version": [1, 0, 0]
                    }
                ]
            }
        """.trimIndent()

    /**
     * Lists only the one language whose .lang file createSkinFile writes.
     */
    private fun generateLanguagesJson() = """
[
  "ru_RU"
]""".trimIndent()


    /**
     * Keys are derived from the skin number. For "12.png" they are skinpack.SkinPackWithSkin12 and
     * skin.SkinPackWithSkin12.Skin12, matching serialize_name, localization_name and the skin's
     * localization_name in skins.json.
     */
    private fun generateLang() = """
            skinpack.${getSkinPackLocalization()}=${getString(R.string.app_name)} #${getSkinNumber()}
            skin.${getSkinPackLocalization()}.${getSkinLocalization()}=Скин #${getSkinNumber()}
        """.trimIndent()

    /**
     * Decodes the asset only to choose the geometry, then recycles the bitmap before building the
     * string.
     */
    private fun generateSkinsJson(): String {
        val skin = assets.open("files/${_binding.data!!.fileName}").use {
            BitmapFactory.decodeStream(it)
        }
        // Slim geometry is chosen only when Preview2D.isAlexSkin returns true; otherwise the
        // standard custom humanoid geometry is used.
        val geo =
            if (!Preview2D.isAlexSkin(skin)) "geometry.humanoid.custom" else "geometry.humanoid.customSlim"
        skin.recycle()
        return """
            {
              "geometry": "skinpacks/skins.json",
              "skins": [
            	{
                  "localization_name": "${getSkinLocalization()}",
                  "geometry": "${geo}",
                  "texture": "${textureName}.png",
                  "type": "free"
                }
              ],
              "serialize_name": "${getSkinPackLocalization()}",
              "localization_name": "${getSkinPackLocalization()}"
            }
        """.trimIndent()
    }

    /**
     * Removes every ".png" occurrence, so "12.png" gives "12"; the result feeds every localization
     * key and the display names.
     */
    private fun getSkinNumber(): String {
        val fileName = _binding.data!!.fileName
        return fileName.replace(".png", "")
    }

    private fun getSkinLocalization(): String {
        return "Skin${getSkinNumber()}"
    }

    private fun getSkinPackLocalization(): String {
        return "SkinPackWithSkin${getSkinNumber()}"
    }


    private fun saveImage(
        context: Context,
        bmp: Bitmap,
        folderToSave: String,
        fileName: String? = null
    ): Boolean {
        // On API 30+ the row is inserted as pending so the gallery hides it until the bytes are
        // written and IS_PENDING is cleared; a failed write leaves it pending.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            val contentValues = contentValues().apply {
                put(MediaStore.Images.ImageColumns.RELATIVE_PATH, "$folderToSave/")
                put(MediaStore.Images.ImageColumns.IS_PENDING, true)
            }
            // A null URI from insert makes the method return false before anything is written.
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                ?.let {
                    if (!saveImageToStream(
                        bmp,
                        context.contentResolver.openOutputStream(it)
                    )) return false
                    // Clearing the flag in the same ContentValues also writes the other columns
                    // again through update.
                    contentValues.put(MediaStore.Images.ImageColumns.IS_PENDING, false)
                    context.contentResolver.update(it, contentValues, null, null)
                } ?: return false
        } else {
            // Below API 30 the file goes to a path under the external storage root, so the caller
            // must already hold the storage permissions.
            val imagesDir =
                File(Environment.getExternalStorageDirectory().toString() + File.separator + folderToSave)
            if (!imagesDir.exists()) imagesDir.mkdirs()
            val file =
                File(imagesDir, fileName ?: ("${System.currentTimeMillis()}.png"))
            if (!saveImageToStream(bmp, FileOutputStream(file))) return false
            val values = contentValues().apply {
                put(MediaStore.Images.ImageColumns.DATA, file.absolutePath)
            }
            // Only timestamp-named gallery saves are registered through the DATA column; the
            // fixed-name game export is not.
            if (fileName == null)
                context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        }
        return true
    }

    /**
     * DATE_ADDED is stored in seconds (millis / 1000) and DATE_TAKEN in milliseconds, so the same
     * moment appears as two values that differ by a factor of 1000.
     */
    private fun contentValues() = ContentValues().apply {
        put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png")
        put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) put(
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            System.currentTimeMillis()
        )
    }

    /**
     * The stream is always closed. A null stream, as openOutputStream may return, or a write
     * error gives false, so callers report the failure.
     */
    private fun saveImageToStream(bitmap: Bitmap, outputStream: OutputStream?): Boolean {
        if (outputStream != null) {
            try {
                // PNG compression is lossless, so the quality argument of 100 has no effect;
                // compress returns whether the write succeeded.
                return outputStream.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * The callback is stored before anything else so that onRequestPermissionsResult can reach it;
     * a second call made before the result arrives replaces the first callback. Both permissions
     * are requested whenever either one is missing.
     */
    private fun checkPermissions(activity: AppCompatActivity, callback: (Boolean) -> Unit) {
        permissionCallback = callback
        val writePermission = ContextCompat.checkSelfPermission(activity, WRITE_EXTERNAL_STORAGE)
        val readPermission = ContextCompat.checkSelfPermission(activity, READ_EXTERNAL_STORAGE)
        val permissions = arrayOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        if (writePermission != PackageManager.PERMISSION_GRANTED || readPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_PERMISSIONS)
        } else {
            permissionCallback.invoke(true)
        }
    }


    /**
     * The instruction flag is saved before exporting, so later clicks export directly; a cancelled
     * instruction screen exports nothing and will be shown again next time.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            saveInstructionState()
            exportAndroid11()
        }
    }

    /**
     * apply() writes asynchronously, but the in-memory preferences update at once, so
     * canShowInstruction sees false straight away.
     */
    private fun saveInstructionState() {
        getSharedPreferences("export_instruction", MODE_PRIVATE).apply {
            edit().apply {
                putBoolean("show", false)
                apply()
            }
        }
    }

    /**
     * Defaults to true, so the first export on API 30 and above always shows the instruction
     * screen.
     */
    private fun canShowInstruction(): Boolean {
        return getSharedPreferences("export_instruction", MODE_PRIVATE).getBoolean("show", true)
    }

}
