/*
 * Covers the timestamp camera screen, the photo stamp editor, the home carousel that opens it, and
 * saving a stamped photo, each opened through the edit activity with the extras its callers use.
 * The Geocoder shadow answers every lookup from a shared list that the setup clears before each
 * test and that placeKnown() fills. Robolectric's location shadow supplies the position. The
 * helpers open a screen, run the main looper in 50 ms steps, click list items and drag stamps.
 * Tests then check the stamp's text, the views' visibility and the saved file's white pixels. Most
 * steps idle 600 ms so that posted work and debounces finish before the next assertion.
 */
package app.timestamp

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import app.address.AddressCardView
import app.address.AddressNoteSimpleView
import app.address.AddressNoteView2
import app.address.CompactAddressView
import app.address.ServiceNoteView
import app.adjust.SaveFragment
import app.binding.adapters.AppPreferences
import app.gallery.GalleryFragment
import com.torvaren.photosquare.AppResources
import com.torvaren.photosquare.R
import dialogs.ConfirmDialog2
import dialogs.ExitConfirmDialog
import com.torvaren.photosquare.TestMedia
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.android.billingclient.api.BillingClient
import com.torvaren.photosquare.AdsItemGalleryBindingModel
import com.torvaren.photosquare.ui.activity.EditActivity
import com.torvaren.photosquare.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.util.Locale

/** The geocoder answers with [places] (Robolectric's own answers nothing for a new Geocoder). */
@Implements(Geocoder::class)
class PlacesGeocoder {
    /**
     * Ignores the coordinates and the result limit and returns the whole shared list, so an empty
     * list stands for a place with no address.
     */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = places

    companion object {
        /**
         * Shared by every Geocoder in the process, and cleared before each test so that one test's
         * place does not carry into the next.
         */
        var places: List<Address> = emptyList()
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The screens' own clock reads (debounces, the countdown) follow Robolectric's clock.
@Config(shadows = [PlacesGeocoder::class], instrumentedPackages = ["app.timestamp"], qualifiers = "w360dp-h640dp-xhdpi")
class TimestampTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: EditActivity

    /** No place, no purchase (the stamp editor's strip has its ad cell), no stored stamp or timer. */
    @Before
    fun reset() {
        PlacesGeocoder.places = emptyList()
        BillingClient.resetForTest()
        AppPreferences.instance = null
    }

    /** Runs the main looper for [ms] of clock time, letting other threads post back meanwhile. */
    private fun idle(ms: Long = 50) {
        // Advances the looper clock 50 ms at a time. For example idle(600) runs 12 steps and
        // sleeps about 60 ms of real time. Any value under 50, including 0, still runs one step.
        repeat((ms / 50).toInt().coerceAtLeast(1)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    /** Location allowed and on; the location stand-in knows the place and the geocoder names it. */
    private fun placeKnown() {
        // Both the fine and coarse location permissions are granted, so code that checks either
        // one finds it allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The last known location is set before a screen opens, so a screen that reads it on start
        // finds the place at once.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, paris())
        // One address with a street line, region and country, so stamps showing any of these have
        // text to show.
        PlacesGeocoder.places = listOf(Address(Locale.US).apply {
            setAddressLine(0, "5 Avenue Anatole France, Paris"); adminArea = "Ile-de-France"; countryName = "France"
        })
    }

    private fun paris() = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = 48.8584; longitude = 2.2945; time = System.currentTimeMillis()
    }

    private inline fun <reified T : Fragment> shown(): T =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().last()

    private fun openCamera(vararg extras: Pair<String, Boolean>): CameraTimestampFragment {
        // Type 8 opens the camera stamp screen, the fragment that shown() returns here.
        val intent = Intent(app, EditActivity::class.java).putExtra("EXTRA_TYPE", 8)
        extras.forEach { intent.putExtra(it.first, it.second) }
        activity = Robolectric.buildActivity(EditActivity::class.java, intent).setup().get()
        // 600 ms lets the permission check and the camera setup that the activity posts run before
        // the test uses the fragment.
        idle(600)
        return shown()
    }

    private fun grantedCamera(vararg extras: Pair<String, Boolean>): CameraTimestampFragment {
        // The permission and the camera feature are both in place before the activity is built,
        // since the screen checks them as it starts.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        return openCamera(*extras)
    }

    /** A 400x300 photo, as the gallery hands it over. */
    private fun photo(): Uri {
        val file = File(app.cacheDir, "photo.png")
        // A solid blue photo has red 0, so none of its pixels pass the red > 200 test in
        // whitePixels(), and every white pixel counted later belongs to the stamp.
        val bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** The photo editor as the gallery opens it for the carousel's stamp [position]. */
    private fun openEditor(position: Int): EditTimestampFragment {
        val intent = Intent(app, EditActivity::class.java).putExtra("EXTRA_TYPE", 7)
            .putExtra("EXTRA_TIMESTAMP_TEMPLATE_POSITION", position)
        activity = Robolectric.buildActivity(EditActivity::class.java, intent).setup().get()
        activity.replaceFragment(EditTimestampFragment.newInstance(photo(), position, false))
        // Polls up to 100 idle steps until exactly one editor exists and its bitmap has loaded.
        // firstNotNullOf throws if that never happens.
        val editor = (0 until 100).firstNotNullOf { idle(); activity.supportFragmentManager.fragments.filterIsInstance<EditTimestampFragment>().singleOrNull()?.takeIf { it.bitmap != null } }
        idle(600)
        return editor
    }

    /** The positions of the stamps in the photo editor's strip, which also holds an ad cell. */
    private fun stampPositions(strip: RecyclerView): List<Int> {
        // The list is read from the adapter's models, not from bound views, so stamps scrolled out
        // of sight count too.
        val models = (strip.adapter as EpoxyControllerAdapter).copyOfModels
        // For example 13 models with one ad give 12 positions, each an adapter position that
        // clickItem() can use.
        return models.indices.filter { models[it] !is AdsItemGalleryBindingModel }
    }

    /** Clicks the list's item at [position], or with [edit] the edit button the selected item shows. */
    private fun clickItem(list: RecyclerView, position: Int, edit: Boolean = false) {
        list.scrollToPosition(position)
        // Scrolling binds the holder only after the looper runs, and the lookup below fails on
        // null.
        idle(600)
        val item = list.findViewHolderForAdapterPosition(position)!!.itemView as ViewGroup
        // In edit mode the one child that is both shown and clickable is the edit button. single()
        // throws if there is none or more than one.
        val view = if (!edit) item else (0 until item.childCount).map { item.getChildAt(it) }.single { it.isShown && it.hasOnClickListeners() }
        view.performClick()
        idle(600)
    }

    /** Pixels of the stamps' white text, sampled on a [step] px grid. */
    private fun whitePixels(photo: Bitmap, step: Int = 4) = (0 until photo.width step step).sumOf { x ->
        (0 until photo.height step step).count { y -> Color.red(photo.getPixel(x, y)) > 200 && Color.blue(photo.getPixel(x, y)) > 200 }
    }

    /**
     * The file [save] writes holds the whole [stamp], left where the screen put it: as many white pixels
     * as the stamp's text has when scaled from [photo] (the photo's view) to the [width] px photo, as the
     * save scales it. A stamp partly off the photo loses the pixels that fall outside.
     */
    private fun assertWholeStampSaved(save: SaveFragment, stamp: View, photo: View, width: Int) {
        // The save screen writes the file on other threads, so this polls up to 100 idle steps
        // until its uri is set.
        val file = (0 until 100).firstNotNullOf { idle(); save.fileUri }
        val saved = app.contentResolver.openInputStream(file)!!.use { BitmapFactory.decodeStream(it) }
        assertEquals(width, saved.width)
        // The ratio of the saved width to the photo view's width. A 1080 px photo shown 360 px
        // wide gives 3, so a 100 by 40 stamp view becomes 300 by 120.
        val scale = width.toFloat() / photo.width
        val scaled = Bitmap.createScaledBitmap(EditTimestampFragment.captureViewBitmap(stamp)!!,
            (stamp.width * scale).toInt(), (stamp.height * scale).toInt(), false)
        // On black, as on the photo, only the text's near-opaque pixels come out white.
        val drawn = Bitmap.createBitmap(scaled.width, scaled.height, Bitmap.Config.ARGB_8888)
        Canvas(drawn.apply { eraseColor(Color.BLACK) }).drawBitmap(scaled, 0f, 0f, null)
        val stampPixels = whitePixels(drawn, 1)
        // Over 100 white pixels ensures the stamp really drew text, so the comparison below cannot
        // pass on two zeros.
        assertTrue("$stampPixels", stampPixels > 100)
        // The 5% slack absorbs resampling differences between this scaled capture and the save's
        // own drawing.
        assertTrue("${whitePixels(saved, 1)} of $stampPixels", whitePixels(saved, 1) >= stampPixels * 0.95)
    }

    /** Drags the stamp whose top-left corner is at [from] (on screen) to ([x], [y]). */
    private fun dragStamp(area: View, from: IntArray, x: Int, y: Int) {
        // All events share one down time, so the view sees one gesture from down to up.
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Int, y: Int) =
            area.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x.toFloat(), y.toFloat(), 0))
        // Presses 5 px inside the stamp's top-left corner so the touch lands on the stamp. The
        // area must take the down event, or the move and up would not reach the stamp.
        assertTrue(touch(MotionEvent.ACTION_DOWN, from[0] + 5, from[1] + 5))
        // Offsets the target by the same 5 px, so the stamp's corner ends at (x, y).
        touch(MotionEvent.ACTION_MOVE, x + 5, y + 5)
        touch(MotionEvent.ACTION_UP, x + 5, y + 5)
        idle()
    }

    /**
     * Walks the tree depth first and collects the text of every TextView, including edit fields,
     * in child order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The camera with its template panel open, stamp [position] picked and its options open. */
    private fun cameraWithOptions(position: Int): CameraTimestampFragment {
        val camera = grantedCamera()
        // This button opens the template panel whose list clickItem() uses.
        camera.binding.histogramButton.performClick()
        idle(600)
        clickItem(camera.binding.controlsBinding.templateList, position)
        // The first click selects the stamp, and the second presses the edit button that the
        // selected item shows, which opens the options panel.
        clickItem(camera.binding.controlsBinding.templateList, position, edit = true)
        return camera
    }

    @Test
    fun permissionGrantedShowsThePreview() {
        val camera = grantedCamera()
        // The capture use case is bound to the camera provider once permission is granted.
        assertTrue(camera.cameraProvider.isBound(camera.imageCapture))
        assertNotNull(camera.binding.cameraPreview.background)
    }

    @Test
    fun permissionDeniedShowsTheMessageAndCloses() {
        openCamera()
        val request = shadowOf(activity).lastRequestedPermission
        // Opening the screen without the camera permission requests it, and the request's code and
        // permissions are fed back below.
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0])
        // A first denial: the system could still ask again.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        // All results are denied, and the rationale flag set above marks a denial that may be
        // asked again.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(app.getString(AppResources.Strings.permissionDeniedMessage), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun permissionDeniedForGoodOpensTheAppSettings() {
        openCamera()
        val request = shadowOf(activity).lastRequestedPermission
        // No rationale flag is set here, so this denial counts as permanent.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // The app details settings screen is started for a result while the activity stays open.
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivityForResult.intent.action)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun torchAndLens() {
        val camera = grantedCamera()
        // The first press sets flashOn and the second clears it.
        camera.binding.switchCameraButton.performClick()
        idle()
        assertTrue(camera.flashOn)
        camera.binding.switchCameraButton.performClick()
        idle()
        assertFalse(camera.flashOn)
        camera.binding.shutterButton.performClick()
        idle()
        // After the shutter button is pressed the lens facing value reads 0, and the switch button
        // is hidden.
        assertEquals(0, camera.camera.cameraInfo.lensFacing)
        assertEquals(View.GONE, camera.binding.switchCameraButton.visibility)
    }

    @Test
    fun selfTimerCountsDownThenShoots() {
        TestMedia.install(app, 0)
        val camera = grantedCamera()
        camera.binding.closeButton.performClick()
        // The close button shows the mode bar that holds the timer choice.
        assertEquals(View.VISIBLE, camera.binding.modeBar.visibility)
        camera.binding.levelButton.performClick()
        // The level button stores a 5-second timer in the preferences.
        assertEquals(5, AppPreferences.getInstance(app).timeCamera)
        camera.binding.timerButton.performClick()
        idle()
        assertEquals("5", camera.binding.statusText.text.toString())
        // The countdown text starts at the stored 5, and the timer button hides while it runs.
        assertEquals(View.INVISIBLE, camera.binding.timerButton.visibility)
        idle(4000)
        // After 4000 ms, which is 80 steps, no save screen exists yet, so the shot is not taken
        // early.
        assertTrue(activity.supportFragmentManager.fragments.none { it is SaveFragment })
        // By 5.5 seconds in total the countdown has ended and its text is gone.
        idle(1500)
        assertEquals(View.GONE, camera.binding.statusText.visibility)
        // The shot is taken and stamped on other threads, which a loaded machine may slow.
        val save = (0 until 200).firstNotNullOf { idle(); activity.supportFragmentManager.fragments.filterIsInstance<SaveFragment>().lastOrNull() }
        // The save screen records type 8, the same type that opened the camera.
        assertEquals(8, save.saveMode)
    }

    // Camera: the stamp, where the screen first puts it, is saved on the photo
    @Test
    fun photoIsStampedAndSaved() {
        TestMedia.install(app, 0)
        placeKnown()
        val camera = grantedCamera()
        camera.binding.timerButton.performClick()
        // Preferences are cleared before each test, so this press shoots without the countdown,
        // and 1000 ms is enough for the shot.
        idle(1000)
        val save = shown<SaveFragment>()
        assertEquals(8, save.saveMode)
        // The save screen receives a bitmap as wide as the captured one, so the stamp's scale is
        // worked out against that width.
        assertEquals(camera.mBitmap.width, save.bitmap.width)
        // The captured photo has no white pixels, so all the white in the saved file comes from
        // the stamp.
        assertEquals(0, whitePixels(camera.mBitmap))
        assertWholeStampSaved(save, camera.binding.overlayFrame, camera.binding.imgCaptured, camera.mBitmap.width)
    }

    @Test
    fun templatesListTheTwelveStampsAndPickOne() {
        placeKnown()
        val camera = grantedCamera()
        camera.binding.histogramButton.performClick()
        idle(600)
        val list = camera.binding.controlsBinding.templateList
        assertEquals(View.VISIBLE, camera.binding.controlsBinding.root.visibility)
        // The panel lists 12 stamps and no ad cell, unlike the editor's strip.
        assertEquals(12, list.adapter!!.itemCount)
        clickItem(list, 4)
        val stamp = camera.binding.overlayFrame.getChildAt(0)
        assertTrue(stamp is AddressNoteSimpleView)
        val shown = texts(stamp)
        // The stamp fills in the latitude from the known location and the country from the
        // geocoder's address.
        assertTrue(shown.toString(), shown.any { "48.8584" in it } && shown.any { "France" in it })
        // Also shows a time in two-digit HH:MM form.
        assertTrue(shown.toString(), shown.any { Regex("\\d{2}:\\d{2}").containsMatchIn(it) })
    }

    // Camera: switches
    @Test
    fun optionSwitchesShowAndHideTheirRows() {
        val camera = cameraWithOptions(1)
        val options = camera.binding.overlayBinding
        // Stamp 1 is a ServiceNoteView with a service row that follows the sv1 switch.
        val stamp = camera.binding.overlayFrame.getChildAt(0) as ServiceNoteView
        assertEquals(View.VISIBLE, options.root.visibility)
        assertEquals(View.VISIBLE, options.service1Row.visibility)
        val serviceRow = stamp.findViewById<View>(R.id.service_note_service1_row)!!
        options.sv1Toggle.performClick()
        assertEquals(View.GONE, serviceRow.visibility)
        // Turning the sv1 switch off also leaves the lat/long flag off.
        assertFalse(camera.optionState.isSelectedSv1)
        assertFalse(camera.optionState.isSelectedLatLog)
        options.sv1Toggle.performClick()
        assertEquals(View.VISIBLE, serviceRow.visibility)
    }

    @Test
    fun mapSwitchStoresTheMapFlag() {
        val camera = cameraWithOptions(3)
        assertEquals(View.VISIBLE, camera.binding.overlayBinding.mapRow.visibility)
        val address = camera.optionState.isSelectedAddress
        camera.binding.overlayBinding.mapToggle.performClick()
        assertFalse(camera.optionState.isSelectedMap)
        // Turning off the map leaves the address flag as it was.
        assertEquals(address, camera.optionState.isSelectedAddress)
    }

    // Camera: texts
    @Test
    fun editTheTitle() {
        val camera = cameraWithOptions(0)
        camera.binding.overlayBinding.titleText.text = "Old"
        camera.binding.overlayBinding.titleText.performClick()
        idle(600)
        val sheet = camera.binding.shutterBinding
        assertEquals(View.VISIBLE, sheet.root.visibility)
        // The input sheet opens with the title's current text.
        assertEquals("Old", sheet.etInput.text.toString())
        sheet.etInput.setText("  Site A ")
        sheet.ivBackHide.performClick()
        idle(600)
        // Closing the sheet with the back-hide button applies the text with its spaces trimmed.
        assertEquals("Site A", camera.binding.overlayBinding.titleText.text.toString())
        assertTrue(texts(camera.binding.overlayFrame).contains("Site A"))
    }

    // Camera: notes
    @Test
    fun addANoteAndTickItOffAndOn() {
        val camera = cameraWithOptions(0)
        val sheet = camera.binding.bottomBarBinding
        camera.binding.overlayBinding.addNoteButton.performClick()
        idle(600)
        assertEquals(View.VISIBLE, sheet.root.visibility)
        sheet.etAddress.setText("Site")
        sheet.saveNoteButton.performClick()
        // A note with only its title filled in is refused with a toast, and the sheet stays open.
        assertEquals(app.getString(AppResources.Strings.fillAllFieldsMessage), ShadowToast.getTextOfLatestToast())
        sheet.etName.setText("north gate")
        sheet.saveNoteButton.performClick()
        idle(600)
        assertEquals(View.GONE, sheet.root.visibility)
        // The stamp's row for the note is tagged with the note's id, and its text is the title and
        // content joined by ": ".
        val stampRow = camera.binding.overlayFrame.findViewWithTag<View>(camera.notes.single().id)!!
        assertEquals("Site: north gate", (stampRow as TextView).text.toString())
        // The note's check box is the first child of the first child of the first note row.
        val check = ((camera.binding.overlayBinding.notesContainer.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0)
        // The check box hides and shows only this note's row on the stamp.
        check.performClick()
        assertEquals(View.GONE, stampRow.visibility)
        check.performClick()
        assertEquals(View.VISIBLE, stampRow.visibility)
    }

    @Test
    fun dragTheStamp() {
        val camera = grantedCamera()
        val frame = camera.binding.overlayFrame
        val at = IntArray(2).also { frame.getLocationOnScreen(it) }
        val left = frame.left
        val top = frame.top
        // The hint frame receives the touches but moves the overlay frame.
        dragStamp(camera.binding.hintFrame, at, at[0] + 40, at[1] - 60)
        val params = frame.layoutParams as FrameLayout.LayoutParams
        assertEquals(left + 40, params.leftMargin)
        assertEquals(top - 60, params.topMargin)
        // The drag clears the gravity to 0, so the margins alone place the stamp, each shifted by
        // the drag offset.
        assertEquals(0, params.gravity)
    }

    @Test
    fun thumbnailOpensTheGallery() {
        TestMedia.install(app, 2)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val camera = grantedCamera()
        (0 until 100).first { idle(); camera.binding.thumbnailView.drawable != null }
        camera.binding.previewFrame.performClick()
        idle()
        // The gallery opens with type 7, the photo stamp type.
        assertEquals(7, shown<GalleryFragment>().type)
    }

    @Test
    fun backStepsDownThePanelsThenClosesWithTheRatingRequest() {
        val camera = cameraWithOptions(0)
        camera.binding.overlayBinding.addNoteButton.performClick()
        idle(600)
        // Each back press is followed by 600 ms of idling so that the panel's hiding finishes.
        val back = { activity.onBackPressedDispatcher.onBackPressed(); idle(600) }
        // The first back press closes the note sheet, the second the options panel, the third the
        // template panel, and the fourth ends the activity.
        back()
        assertEquals(View.GONE, camera.binding.bottomBarBinding.root.visibility)
        back()
        assertEquals(View.GONE, camera.binding.overlayBinding.root.visibility)
        assertEquals(View.VISIBLE, camera.binding.controlsBinding.root.visibility)
        back()
        assertEquals(View.GONE, camera.binding.controlsBinding.root.visibility)
        back()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The activity finishes with RESULT_OK and asks its caller to show the rating dialog.
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("EXTRA_REQUEST_SHOW_DIALOG_RATING", false))
    }

    @Test
    fun fromTheSplashTheHomeButtonReplacesClose() {
        val camera = grantedCamera("EXTRA_COME_FROM_SPLASH" to true)
        // Opened from the splash screen, the screen hides the flash button and its gallery button
        // goes home.
        assertEquals(View.GONE, camera.binding.flashButton.visibility)
        camera.binding.galleryButton.performClick()
        assertEquals("com.torvaren.photosquare.ui.activity.MainActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    // Home's timestamp carousel: the stamps from assets, an item opens type 7 at it
    @Test
    fun homeCarouselShowsTheStampsAndOpensThePhotoStamp() {
        // Runs the startup initializers that the home activity relies on, since Robolectric does
        // not start content providers on its own.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.torvaren.photosquare.androidx-startup")
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val carousel = home.binding.timeStampList
        (0 until 100).first { idle(); carousel.adapter!!.itemCount == 12 }
        clickItem(carousel, 4)
        assertNotNull(carousel.findViewHolderForAdapterPosition(4)!!.itemView.findViewById<ImageView>(R.id.img_thumb)!!.drawable)
        // The editor is started for a result after the click. Polls 50 times at 100 ms each.
        val editor = (0 until 50).firstNotNullOf { idle(100); shadowOf(home).nextStartedActivityForResult }.intent
        assertEquals(EditActivity::class.java.name, editor.component!!.className)
        assertEquals(7, editor.getIntExtra("EXTRA_TYPE", 0))
        // The intent carries the clicked adapter position, here 4.
        assertEquals(4, editor.getIntExtra("EXTRA_TIMESTAMP_TEMPLATE_POSITION", -1))
    }

    @Test
    fun photoShownWithTheCarouselsStampFilledIn() {
        placeKnown()
        val editor = openEditor(3)
        assertNotNull(editor.binding.iconView.drawable)
        // Position 3 from the carousel opens the editor with an AddressNoteView2 stamp.
        assertTrue(editor.templateView is AddressNoteView2)
        val shown = texts(editor.binding.overlayFrame)
        assertTrue(shown.toString(), shown.any { "48.8584" in it } && shown.any { "Paris" in it })
    }

    // Each stamp, filled in, is as large as its words: it neither fills the photo nor shrinks to nothing
    @Test
    fun everyStampIsSmallerThanThePhoto() {
        placeKnown()
        val editor = openEditor(0)
        val strip = editor.binding.recyclerView
        for (position in stampPositions(strip)) {
            clickItem(strip, position)
            val stamp = editor.binding.overlayFrame
            val photo = editor.binding.iconView
            assertTrue("${editor.templateView.javaClass.simpleName}: ${stamp.width}x${stamp.height} on ${photo.width}x${photo.height}",
                stamp.width in 1 until photo.width && stamp.height in 1 until photo.height)
        }
    }

    @Test
    fun withNoAddressForThePlaceTheStampStillShowsItsCoordinates() {
        placeKnown()
        // A known location with no geocoder address.
        PlacesGeocoder.places = emptyList()
        val editor = openEditor(9)
        // Sends back the result with request code 222, which the location tests use before the
        // position arrives.
        activity.onActivityResult(222, Activity.RESULT_OK, null)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(paris())
        idle(600)
        assertTrue(editor.templateView is CompactAddressView)
        // Without an address the stamp still shows the latitude.
        assertTrue(texts(editor.binding.overlayFrame).any { "48.8584" in it })
    }

    @Test
    fun withoutPermissionTheDialogAsksThenThePlaceComes() {
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, paris())
        val editor = openEditor(0)
        // With no location permission, opening the editor shows a confirm dialog before asking for
        // it.
        val dialog = ShadowDialog.getLatestDialog() as ConfirmDialog2
        dialog.findViewById<View>(R.id.confirm_button)!!.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in request.requestedPermissions)
        placeKnown()
        // An all-zero result array means every requested permission is granted, because
        // PERMISSION_GRANTED is 0.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        idle(600)
        assertTrue(texts(editor.binding.overlayFrame).any { "48.8584" in it })
    }

    @Test
    fun locationOffAsksForTheSettingThenFollowsTheFix() {
        placeKnown()
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        val editor = openEditor(2)
        // With both providers off, no coordinates are shown yet, and a settings screen is started
        // for a result.
        assertFalse(texts(editor.binding.overlayFrame).any { "48.8584" in it })
        assertNotNull(shadowOf(activity).nextStartedActivityForResult)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // GPS is turned back on before the result comes back, and the simulated position that
        // follows fills in the stamp.
        activity.onActivityResult(222, Activity.RESULT_OK, null)
        shadowOf(manager).simulateLocation(paris())
        idle(600)
        assertTrue(texts(editor.binding.overlayFrame).any { "48.8584" in it })
    }

    @Test
    fun aNoteStaysWhenTheNextFixComes() {
        placeKnown()
        val editor = openEditor(0)
        val strip = editor.binding.recyclerView
        // The seventh stamp in the strip, found by skipping the ad cell.
        val stamp = stampPositions(strip)[6]
        clickItem(strip, stamp)
        clickItem(strip, stamp, edit = true)
        editor.binding.includedPanel.addNoteButton.performClick()
        idle(600)
        editor.binding.includedHeader.noteTitleInput.setText("Gate")
        editor.binding.includedHeader.noteContentInput.setText("B")
        editor.binding.includedHeader.addButton.performClick()
        activity.onActivityResult(222, Activity.RESULT_OK, null)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(paris())
        idle(600)
        // A note added before the location update is still on the stamp after the update.
        assertTrue(texts(editor.binding.overlayFrame).contains("Gate: B"))
    }

    @Test
    fun pickAStampThenEditItsOptions() {
        val editor = openEditor(0)
        val strip = editor.binding.recyclerView
        // The 12 stamps and one ad cell (where the remote config puts it).
        val stamps = stampPositions(strip)
        // 13 adapter items, of which 12 are stamps, so exactly one ad cell.
        assertEquals(listOf(13, 12), listOf(strip.adapter!!.itemCount, stamps.size))
        clickItem(strip, stamps[6])
        // The seventh stamp is an AddressCardView.
        assertTrue(editor.templateView is AddressCardView)
        clickItem(strip, stamps[6], edit = true)
        val options = editor.binding.includedPanel
        assertEquals(View.VISIBLE, options.rootLayout.visibility)
        val stampTitle = editor.templateView.findViewById<View>(R.id.note)!!
        options.titleToggle.performClick()
        // The title switch leaves the title row on the stamp visible.
        assertEquals(View.VISIBLE, stampTitle.visibility)
        options.titleText.performClick()
        idle(600)
        editor.binding.includedFooter.textInput.setText("Depot")
        editor.binding.includedFooter.applyButton.performClick()
        // The text entered in the footer is applied to the stamp's title at once.
        assertEquals("Depot", (stampTitle as TextView).text.toString())
        options.addNoteButton.performClick()
        idle(600)
        editor.binding.includedHeader.noteTitleInput.setText("Gate")
        editor.binding.includedHeader.noteContentInput.setText("B")
        editor.binding.includedHeader.addButton.performClick()
        assertTrue(texts(editor.binding.overlayFrame).contains("Gate: B"))
    }

    @Test
    fun dragTheStampOnThePhoto() {
        val editor = openEditor(0)
        val frame = editor.binding.overlayFrame
        val left = frame.left
        val top = frame.top
        // The overlay's on-screen location from the editor, so the press lands inside the stamp.
        val at = editor.overlayLocation
        dragStamp(editor.binding.canvasContainer, at, at[0] + 20, at[1] - 40)
        assertEquals(left + 20, (frame.layoutParams as FrameLayout.LayoutParams).leftMargin)
        assertEquals(top - 40, (frame.layoutParams as FrameLayout.LayoutParams).topMargin)
        // Moving the stamp marks the photo as changed.
        assertTrue(editor.hasUnsavedChanges)
    }

    // Editor: the stamp, where the screen first puts it, is saved on the photo
    @Test
    fun saveOpensTheSaveScreenWithTheStampedPhoto() {
        TestMedia.install(app, 0)
        val editor = openEditor(0)
        editor.binding.saveButton.performClick()
        idle(600)
        val save = shown<SaveFragment>()
        // The save screen records type 7, the type the editor was opened with.
        assertEquals(7, save.saveMode)
        assertEquals(editor.bitmap.width, save.bitmap.width)
        assertEquals(0, whitePixels(editor.bitmap))
        assertWholeStampSaved(save, editor.binding.overlayFrame, editor.binding.iconView, editor.bitmap.width)
    }

    @Test
    fun backAsksBeforeLeavingAnEditedPhoto() {
        val editor = openEditor(0)
        // Picking another strip item counts as an edit, so pressing back asks for confirmation
        // instead of leaving.
        clickItem(editor.binding.recyclerView, 5)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(ShadowDialog.getLatestDialog() is ExitConfirmDialog)
    }
}
