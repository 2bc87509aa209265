package com.torvaren.photosquare;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.torvaren.photosquare.ui.activity.AskPermissionActivity;
import com.torvaren.photosquare.ui.activity.EditActivity;
import com.torvaren.photosquare.ui.activity.LanguageActivity;
import com.torvaren.photosquare.ui.activity.MainActivity;
import com.torvaren.photosquare.ui.activity.MenuActivity;
import com.torvaren.photosquare.ui.activity.PremiumActivity;
import com.torvaren.photosquare.ui.activity.SplashScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.binding.adapters.AppPreferences;
import dialogs.RatingDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shell's jobs, each reached as the app reaches it: launcher, language, permissions, menu, rating. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The preferences singleton outlives a test; each test starts from a fresh install.
        AppPreferences.instance = null;
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
    }

    /** Runs the main looper (and the time the splash waits) until the activity starts another one. */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) Thread.sleep(5);
        }
        return next;
    }

    /** Starts the launcher the package manager names, checks its two image rows, returns the screen it opens. */
    private Intent launch() throws InterruptedException {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreenActivity.class.getName(), intent.getComponent().getClassName());
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, intent).setup().get();
        for (RecyclerView row : splash.rows) {
            assertEquals(SplashScreenActivity.ROW_SIZE, row.getAdapter().getItemCount());
        }
        return nextStarted(splash);
    }

    private static void clickRow(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static int shownResource(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startGoesThroughLanguageThenPermissionsThenHome() throws Exception {
        Intent next = launch();
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(LanguageActivity.IS_FROM_SPLASH_KEY, false));

        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, next).setup().get();
        clickRow(language.binding.recyclerView, 0);
        language.binding.primaryBar.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(language).getComponent().getClassName());
        assertFalse(AppPreferences.getInstance(app).isFirstTimeLaunch());

        next = launch();
        assertEquals(AskPermissionActivity.class.getName(), next.getComponent().getClassName());
        AskPermissionActivity permissions = Robolectric.buildActivity(AskPermissionActivity.class, next).setup().get();
        permissions.findViewById(R.id.title_text).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(permissions).getComponent().getClassName());

        next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(SplashScreenActivity.EXTRA_COME_FROM_SPLASH, false));
        assertEquals(3, AppPreferences.getInstance(app).getOpenAppCount());
    }

    @Test
    public void languagePickIsSavedAndApplied() throws Exception {
        // A saved language the list lacks leaves nothing picked (else the saved one, English at first, is).
        AppPreferences.getInstance(app).setLanguage("ru");
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        language.binding.primaryBar.performClick();
        assertEquals(app.getString(R.string.select_language_message), ShadowToast.getTextOfLatestToast());

        clickRow(language.binding.recyclerView, 1);
        language.binding.primaryBar.performClick();
        Intent home = nextStarted(language);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("de", AppPreferences.getInstance(app).getLanguage());
        assertEquals("de", Locale.getDefault().getLanguage());
        assertEquals("de", language.getResources().getConfiguration().getLocales().get(0).getLanguage());

        LanguageActivity fromMenu = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        fromMenu.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(fromMenu.isFinishing());
    }

    @Test
    public void permissionRowsAskAndShowGranted() throws Exception {
        AskPermissionActivity permissions = Robolectric.buildActivity(AskPermissionActivity.class).setup().get();
        ImageView cameraIcon = permissions.findViewById(R.id.icon5);
        permissions.findViewById(R.id.main_layout).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(permissions).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The poller sees the grant, marks the row and reopens the screen with every row checked again.
        assertEquals(AskPermissionActivity.class.getName(), nextStarted(permissions).getComponent().getClassName());
        assertEquals(AppResources.DrawableResources.ic_granted, shownResource(cameraIcon));

        permissions.findViewById(R.id.left_panel).performClick();
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(permissions).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        permissions.findViewById(R.id.right_panel).performClick();
        assertEquals(AppResources.DrawableResources.ic_granted, shownResource(permissions.findViewById(R.id.icon6)));

        permissions.findViewById(R.id.title_text).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(permissions).getComponent().getClassName());
        assertFalse(AppPreferences.getInstance(app).isShowAskPermission());
    }

    @Test
    public void menuOpensItsTargets() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.binding.tabA.performClick();
        assertEquals(LanguageActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        menu.binding.tabB.performClick();
        Intent share = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + app.getPackageName()));

        menu.binding.tabC.performClick();
        assertEquals("https://policies.example/privacy", shadowOf(menu).getNextStartedActivity().getDataString());
        menu.binding.tabD.performClick();
        assertEquals("https://policies.example/terms", shadowOf(menu).getNextStartedActivity().getDataString());

        menu.binding.badge.performClick();
        assertEquals(PremiumActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.binding.icon.performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void ratingAfterTheCameraSendsFeedbackOrOpensTheStore() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.binding.cameraButton.performClick();
        Intent camera = nextStartedForResult(home);
        assertEquals(EditActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals(8, camera.getIntExtra("EXTRA_TYPE", 0));
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("EXTRA_REQUEST_SHOW_DIALOG_RATING", true));

        RatingDialog rating = (RatingDialog) ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        rating.binding.submitButton.performClick();
        assertTrue(rating.isShowing());

        rating.binding.star2.performClick();
        assertEquals(AppResources.DrawableResources.RATING_2, shownResource(rating.binding.ratingImage));
        assertEquals(app.getString(AppResources.StringResources.MESSAGE_2_3), rating.binding.messageText.getText().toString());
        rating.binding.feedbackInput.setText("more stamps");
        rating.binding.submitButton.performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString().startsWith("mailto:feedback@app.example"));
        assertTrue(AppPreferences.getInstance(app).isPreRateApp());

        RatingDialog again = new RatingDialog(home);
        again.show();
        again.binding.star5.performClick();
        again.binding.submitButton.performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals("com.android.vending", shadowOf(home).getNextStartedActivity().getPackage());
    }

    private static Intent nextStartedForResult(Activity activity) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            if (next != null) return next.intent;
        }
        return null;
    }
}
