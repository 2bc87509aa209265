/*
 * Drives the app's shell screens under Robolectric the way a user and the system reach them,
 * asserting which activity each screen starts next and what the preferences hold afterward. setUp
 * gives each test cleared preferences and billing state and runs the startup initializers, and
 * screens built through start are recorded so tearDown closes them newest first. The polling
 * helpers nextStarted, nextStartedForResult and waitFor advance the main looper in 100 ms steps,
 * some with real sleeps for background work, until an expected start or condition appears. launch
 * follows the package manager's launcher intent through the splash and returns what it opens, so
 * repeated calls act as successive app launches.
 */
package com.torvaren.photosquare;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.BillingClient;
import com.tech.libAds.AdsSDK;
import com.torvaren.photosquare.application.MyApplication;
import com.torvaren.photosquare.model.ListTemplate;

import com.torvaren.photosquare.ui.activity.AskPermissionActivity;
import com.torvaren.photosquare.ui.activity.EditActivity;
import com.torvaren.photosquare.ui.activity.LanguageActivity;
import com.torvaren.photosquare.ui.activity.ListTemplateActivity;
import com.torvaren.photosquare.ui.activity.MainActivity;
import com.torvaren.photosquare.ui.activity.MenuActivity;
import com.torvaren.photosquare.ui.activity.PremiumActivity;
import com.torvaren.photosquare.ui.activity.SplashScreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.binding.adapters.AppPreferences;
import app.gallery.GalleryFragment;
import app.timestamp.CameraTimestampFragment;
import dialogs.ExitConfirmDialog;
import dialogs.RatingDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shell's jobs, each reached as the app reaches it: launcher, language, permissions, home, menu, rating, editor host. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    private Application app;
    /**
     * Controllers created through start, closed in reverse by tearDown; activities built directly
     * with Robolectric.buildActivity are not recorded here and so are not closed.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The preferences singleton outlives a test; each test starts from a fresh install.
        AppPreferences.instance = null;
        // No purchase in the billing stand-in's store: the app starts unpaid.
        BillingClient.resetForTest();
        // Runs the androidx.startup initializers before any activity is built, as process start
        // would.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
    }

    /** Closes the screens a test started (home's banner timer, loads still running), as leaving them does. */
    @After
    public void tearDown() {
        // Newest first, matching the back stack; close drives each activity through pause, stop
        // and destroy so its timers and loads stop.
        for (int i = started.size() - 1; i >= 0; i--) started.get(i).close();
        // Reset again so a purchase granted during a test through givePurchaseForTest does not
        // carry into the next one.
        BillingClient.resetForTest();
    }

    /**
     * setup() takes the activity through create, start, resume and visible; the controller is kept
     * so tearDown can close it.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Runs the main looper, and real time for other threads, until done holds. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 150 rounds, each advancing 100 ms of looper time and sleeping 50 ms of real
        // time, so up to 15 s of looper time for work on other threads to finish.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // Checked once more so that running out of rounds fails the test rather than returning
        // quietly.
        assertTrue(done.getAsBoolean());
    }

    /** Runs the main looper (and the time the splash waits) until the activity starts another one. */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent next = null;
        // At most 300 rounds of 100 ms, up to 30 s of looper time, enough for the splash's delay;
        // the 5 ms sleep is skipped once an intent appears.
        for (int i = 0; i < 300 && next == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // getNextStartedActivity removes the intent it returns, so each call sees only starts
            // not yet consumed.
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) Thread.sleep(5);
        }
        // Null when nothing was started within the rounds.
        return next;
    }

    /** Starts the launcher the package manager names, checks its two image rows, returns the screen it opens. */
    private Intent launch() throws InterruptedException {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreenActivity.class.getName(), intent.getComponent().getClassName());
        // Built directly, not through start, so this splash is not closed in tearDown.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, intent).setup().get();
        Intent next = nextStarted(splash);
        // The rows are checked after nextStarted has run the looper, so layout and image loading
        // have had time to happen.
        for (RecyclerView row : splash.rows) {
            assertEquals(SplashScreenActivity.ROW_SIZE, row.getAdapter().getItemCount());
            // Several images side by side, each showing its asset.
            assertTrue(row.getChildAt(1).getWidth() < row.getWidth() / 2);
            assertNotNull(((ImageView) row.getChildAt(1)).getDrawable());
        }
        return next;
    }

    private static void clickRow(RecyclerView list, int position) {
        // A measure spec of 0 is UNSPECIFIED; the layout at 1080 by 2000 px then binds view
        // holders, so the holder for position is found as long as it falls within that area.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static int shownResource(ImageView view) {
        // The resource id the drawable was created from, so tests can compare it with drawable
        // resource constants.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startGoesThroughLanguageThenPermissionsThenHome() throws Exception {
        Intent next = launch();
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        // The splash flags the intent so the language screen knows it was reached on first launch.
        assertTrue(next.getBooleanExtra(LanguageActivity.IS_FROM_SPLASH_KEY, false));

        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, next).setup().get();
        // Row 0 picks the first language, and primaryBar confirms the pick.
        clickRow(language.binding.recyclerView, 0);
        language.binding.primaryBar.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(language).getComponent().getClassName());
        // Confirming the language clears the first-launch flag, which is what moves the next
        // launch past this screen.
        assertFalse(AppPreferences.getInstance(app).isFirstTimeLaunch());

        // Second launch: CAMERA is not granted here, so the permission screen comes next.
        next = launch();
        assertEquals(AskPermissionActivity.class.getName(), next.getComponent().getClassName());
        AskPermissionActivity permissions = Robolectric.buildActivity(AskPermissionActivity.class, next).setup().get();
        // title_text acts as Continue and goes home.
        permissions.findViewById(R.id.title_text).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(permissions).getComponent().getClassName());

        // Third launch: Continue on the permission screen cleared its flag, as
        // permissionRowsAskAndShowGranted checks, so home opens directly.
        next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(SplashScreenActivity.EXTRA_COME_FROM_SPLASH, false));
        // Each of the three launch() calls passed through the splash, and each counted one app
        // open.
        assertEquals(3, AppPreferences.getInstance(app).getOpenAppCount());
    }

    @Test
    public void languagePickIsSavedAndApplied() throws Exception {
        // A saved language the list lacks leaves nothing picked (else the saved one, English at first, is).
        AppPreferences.getInstance(app).setLanguage("ru");
        // Built without an intent, as when reached from the menu rather than from the splash.
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // With nothing picked, Done only shows a toast and starts nothing.
        language.binding.primaryBar.performClick();
        assertEquals(app.getString(R.string.select_language_message), ShadowToast.getTextOfLatestToast());

        // Row 1 is the list's German entry, as the assertions below on "de" show.
        clickRow(language.binding.recyclerView, 1);
        language.binding.primaryBar.performClick();
        Intent home = nextStarted(language);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // CLEAR_TASK makes home replace the whole task, so no screen in the old language stays
        // behind it.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("de", AppPreferences.getInstance(app).getLanguage());
        // The pick updates both the JVM default locale and the activity's resource configuration.
        assertEquals("de", Locale.getDefault().getLanguage());
        assertEquals("de", language.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Home then shows its texts in German (values-de), not in English.
        TextView templates = start(MainActivity.class, home).findViewById(R.id.template_button);
        assertEquals("Vorlagen", templates.getText().toString());

        // Also built without an intent; here back just finishes the screen instead of going home.
        LanguageActivity fromMenu = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        fromMenu.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(fromMenu.isFinishing());
    }

    @Test
    public void permissionRowsAskAndShowGranted() throws Exception {
        // Built without an intent, as from the menu; no permission is granted yet.
        AskPermissionActivity permissions = Robolectric.buildActivity(AskPermissionActivity.class).setup().get();
        ImageView cameraIcon = permissions.findViewById(R.id.icon5);
        // main_layout is the camera row's touch target, which requests CAMERA.
        permissions.findViewById(R.id.main_layout).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(permissions).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The poller sees the grant, marks the row and reopens the screen with every row checked again.
        assertEquals(AskPermissionActivity.class.getName(), nextStarted(permissions).getComponent().getClassName());
        // cameraIcon belongs to the first instance of the screen, which shows the granted icon
        // before reopening.
        assertEquals(AppResources.DrawableResources.ic_granted, shownResource(cameraIcon));

        // left_panel asks for photo access; it is not granted here, so that row stays unmarked.
        permissions.findViewById(R.id.left_panel).performClick();
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(permissions).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // With location already granted, touching right_panel marks icon6 at once.
        permissions.findViewById(R.id.right_panel).performClick();
        assertEquals(AppResources.DrawableResources.ic_granted, shownResource(permissions.findViewById(R.id.icon6)));

        permissions.findViewById(R.id.title_text).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(permissions).getComponent().getClassName());
        // Continue clears the ask-permission flag, so later launches skip this screen.
        assertFalse(AppPreferences.getInstance(app).isShowAskPermission());
    }

    @Test
    public void menuOpensItsTargets() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.binding.tabA.performClick();
        // Each getNextStartedActivity takes the intent from the click just before it, so the
        // assertions follow the clicks one to one.
        assertEquals(LanguageActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        menu.binding.tabB.performClick();
        Intent share = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text carries a store listing path built from the package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + app.getPackageName()));

        menu.binding.tabC.performClick();
        // tabC and tabD open view intents whose data are the privacy and terms pages.
        assertEquals("https://policies.example/privacy", shadowOf(menu).getNextStartedActivity().getDataString());
        menu.binding.tabD.performClick();
        assertEquals("https://policies.example/terms", shadowOf(menu).getNextStartedActivity().getDataString());

        menu.binding.badge.performClick();
        assertEquals(PremiumActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.binding.icon.performClick();
        assertTrue(menu.isFinishing());
    }

    /** The type of the EditActivity that home opens next (for a result, as the rating needs). */
    private static int openedType(Activity home) throws InterruptedException {
        // Home starts the editor for a result, so the intent is read from the for-result queue;
        // the type is 0 when the extra is missing.
        Intent editor = nextStartedForResult(home);
        assertEquals(EditActivity.class.getName(), editor.getComponent().getClassName());
        return editor.getIntExtra(EditActivity.EXTRA_TYPE_KEY, 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // images at their real sizes
    public void homeButtonsOpenTheirToolsAfterThePermission() throws Exception {
        // CAMERA is granted up front so that photo access is the only permission the collage
        // button still needs.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity home = start(MainActivity.class, null);
        // Without photo access the button asks for it, and the tool opens once it is granted.
        home.binding.collageButton.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, asked.requestedPermissions[0]);
        // The permission prompt is also recorded as a start for a result with this action; taking
        // it here keeps openedType from reading it in place of the editor.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStartedForResult(home).getAction());
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // A grant through the shadow calls no callback, so the result is delivered by hand with
        // the same request code, letting home open the tool it held back.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, openedType(home));

        View[] buttons = {home.binding.editButton, home.binding.removeButton, home.binding.blurButton,
                home.binding.splashButton, home.binding.galleryButton, home.binding.cameraButton};
        // Matched by index with buttons: edit 2, remove 3, blur 4, splash 5, gallery 7, camera 8;
        // collage was 1 above and templates give 6 below.
        int[] types = {2, 3, 4, 5, 7, 8};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            assertEquals(types[i], openedType(home));
        }

        // The Templates heading opens the template list; the home row shows templates side by side, and one
        // opens type 6 with it.
        home.binding.templateButton.performClick();
        assertEquals(ListTemplateActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        RecyclerView templates = home.binding.templateList;
        // Thumbnails load off the main thread, so this waits with real time until a second item
        // exists and its image is set.
        waitFor(() -> templates.getChildCount() > 1
                && ((ImageView) templates.getChildAt(1).findViewById(R.id.img_thumb)).getDrawable() != null);
        // Child 1 opens the template named "trio", as asserted below.
        templates.getChildAt(1).performClick();
        Intent template = nextStartedForResult(home);
        assertEquals(6, template.getIntExtra(EditActivity.EXTRA_TYPE_KEY, 0));
        assertEquals("trio", template.<ListTemplate>getParcelableExtra(EditActivity.EXTRA_TEMPLATE_ITEM_KEY).name);
    }

    @Test
    public void bannerSlidesAndOpensTheCameraProShowsUntilPremiumBackAsksBeforeLeaving() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity home = start(MainActivity.class, null);
        ViewPager2 pager = home.binding.carouselPager;
        // Four banners in the carousel.
        assertEquals(4, pager.getAdapter().getItemCount());
        // The first tick (after 0.5 s) shows the first banner, the next (4 s on) slides to the second.
        waitFor(() -> pager.getCurrentItem() == 1);
        ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // The banner at position 1 opens the camera tool, type 8.
        assertEquals(8, openedType(home));

        home.binding.proButton.performClick();
        assertEquals(PremiumActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.getOnBackPressedDispatcher().onBackPressed();
        ExitConfirmDialog exit = (ExitConfirmDialog) ShadowDialog.getLatestDialog();
        // label_view dismisses the exit dialog and keeps home open.
        exit.findViewById(R.id.label_view).performClick();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());
        home.getOnBackPressedDispatcher().onBackPressed();
        // value_view in the new dialog finishes home.
        ShadowDialog.getLatestDialog().findViewById(R.id.value_view).performClick();
        assertTrue(home.isFinishing());

        // The store has the purchase when the app starts: home has no pro button.
        BillingClient.givePurchaseForTest(MyApplication.TIMESTAMP_KEY);
        ((MyApplication) app).initPurchase();
        // The purchase check completes asynchronously, so this waits with real time until AdsSDK
        // reports premium.
        waitFor(AdsSDK.INSTANCE::isPremium);
        MainActivity premium = start(MainActivity.class, null);
        assertEquals(View.GONE, premium.binding.proButton.getVisibility());
    }

    /** The fragment EditActivity shows in its container. */
    private static Fragment shown(EditActivity editor) {
        // Idles 600 ms so pending fragment transactions, including delayed ones, have run before
        // the container is read.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        return editor.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    @Test
    public void editorHostsTheToolByTypeAndBackGoesToTheShowingScreen() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        // Both permissions and a camera feature are set so the camera fragment can be shown.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        // Home passes the splash's camera extra on: type 8, the camera, with auto-capture on.
        MainActivity home = start(MainActivity.class, new Intent(app, MainActivity.class)
                .putExtra(SplashScreenActivity.EXTRA_COME_TO_CAMERA_FROM_SPLASH, true));
        // Home forwards to the camera on create, with a plain start, not one for a result.
        Intent toCamera = shadowOf(home).getNextStartedActivity();
        assertEquals(8, toCamera.getIntExtra(EditActivity.EXTRA_TYPE_KEY, 0));
        EditActivity camera = start(EditActivity.class, toCamera);
        assertTrue(((CameraTimestampFragment) shown(camera)).autoCaptureEnabled);

        // Any other type: the gallery, which picks for that tool.
        TestMedia.install(app, 1);
        EditActivity editor = start(EditActivity.class,
                new Intent(app, EditActivity.class).putExtra(EditActivity.EXTRA_TYPE_KEY, 3));
        GalleryFragment gallery = (GalleryFragment) shown(editor);
        assertEquals(3, gallery.type);
        // The gallery loads photos off the main thread, so this waits with real time until the
        // count reaches 1.
        waitFor(() -> gallery.photoAdapter.getItemCount() == 1);
        // Back goes to the screen on top (added as the gallery adds a tool): one with no handler of its own is
        // popped, then the gallery closes the editor.
        Fragment top = new Fragment();
        // addFragment puts top into main_frame above the gallery.
        editor.addFragment(top);
        assertSame(top, shown(editor));
        // The top fragment has no back handler, so back pops it and leaves the gallery showing.
        editor.getOnBackPressedDispatcher().onBackPressed();
        assertSame(gallery, shown(editor));
        assertFalse(editor.isFinishing());
        // Back from the gallery finishes the editor.
        editor.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void ratingAfterTheCameraSendsFeedbackOrOpensTheStore() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity home = start(MainActivity.class, null);
        home.binding.cameraButton.performClick();
        Intent camera = nextStartedForResult(home);
        assertEquals(EditActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals(8, camera.getIntExtra("EXTRA_TYPE", 0));
        // The camera's result carries the rating extra, which is what makes home show the rating
        // dialog.
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("EXTRA_REQUEST_SHOW_DIALOG_RATING", true));

        RatingDialog rating = (RatingDialog) ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        // Submit with no star picked keeps the dialog open.
        rating.binding.submitButton.performClick();
        assertTrue(rating.isShowing());

        rating.binding.star2.performClick();
        // Two stars show the RATING_2 image and the MESSAGE_2_3 text.
        assertEquals(AppResources.DrawableResources.RATING_2, shownResource(rating.binding.ratingImage));
        assertEquals(app.getString(AppResources.StringResources.MESSAGE_2_3), rating.binding.messageText.getText().toString());
        rating.binding.feedbackInput.setText("more stamps");
        rating.binding.submitButton.performClick();
        // The mail intent is started after a delay, hence the 600 ms idle before reading it.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString().startsWith("mailto:feedback@app.example"));
        // Sending feedback sets the pre-rate flag in the preferences.
        assertTrue(AppPreferences.getInstance(app).isPreRateApp());

        // A second dialog, built directly on home, to check the five-star path.
        RatingDialog again = new RatingDialog(home);
        again.show();
        again.binding.star5.performClick();
        again.binding.submitButton.performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // Five stars open the store app, matched by the intent's package.
        assertEquals("com.android.vending", shadowOf(home).getNextStartedActivity().getPackage());
    }

    private static Intent nextStartedForResult(Activity activity) throws InterruptedException {
        // At most 50 rounds of 100 ms, 5 s of looper time, with no real sleep; the result is null
        // if no start for a result appears.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            if (next != null) return next.intent;
        }
        return null;
    }
}
