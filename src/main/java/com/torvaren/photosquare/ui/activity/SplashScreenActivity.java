package com.torvaren.photosquare.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.tech.libAds.AdsSDK;
import com.torvaren.photosquare.R;
import com.torvaren.photosquare.epoxy.controller.Anim1Controller;
import com.torvaren.photosquare.epoxy.controller.Anim2Controller;

import java.util.ArrayList;

import app.binding.adapters.AppPreferences;
import app.binding.adapters.EventTracker;
import app.binding.adapters.PermissionHelper;
import app.binding.adapters.RemoteConfigHelper;
import app.binding.adapters.RemoteConfigHelper2;
import app.gallery2.ConfirmActivity;
import kotlin.Unit;

/**
 * The launcher. Two rows of sample images slide while the ad SDK fetches remote config, asks for
 * consent and shows its splash ad, with the progress below. Then it opens the language screen on
 * the first launch, the permission screen while that is due, and home otherwise.
 */
public class SplashScreenActivity extends ConfirmActivity {
    public static final String EXTRA_COME_FROM_SPLASH = "EXTRA_COME_FROM_SPLASH";
    public static final String EXTRA_COME_TO_CAMERA_FROM_SPLASH = "EXTRA_COME_TO_CAMERA_FROM_SPLASH";
    /**
     * How many images each row holds: recycleview/splash_list_ROW_item_1.webp and on.
     */
    public static final int ROW_SIZE = 6;
    private static final long SLIDE_STEP_MS = 16L;

    public ProgressBar progressBar;
    public TextView progressText;
    public final RecyclerView[] rows = new RecyclerView[2];
    /**
     * Each row slides one way until it reaches its end, then back.
     */
    public final int[] slideSteps = {2, -2};
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set once the next screen is opened, so a late second onNext opens nothing.
     */
    public boolean hasMovedOn = false;

    public final Runnable slider = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < rows.length; i++) {
                if (!rows[i].canScrollHorizontally(slideSteps[i])) {
                    slideSteps[i] = -slideSteps[i];
                }
                rows[i].scrollBy(slideSteps[i], 0);
            }
            handler.postDelayed(this, SLIDE_STEP_MS);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        EventTracker.logEvent("screen_splash");

        progressBar = findViewById(R.id.splash_progress);
        progressText = findViewById(R.id.splash_progress_text);
        // The second row starts at its far end, so the two rows slide in opposite directions.
        rows[0] = setupRow(R.id.splash_list_1, new Anim1Controller(assetPaths(1)), false);
        rows[1] = setupRow(R.id.splash_list_2, new Anim2Controller(assetPaths(2)), true);
        handler.post(slider);

        AppPreferences preferences = AppPreferences.getInstance(this);
        preferences.setOpenAppCount(preferences.getOpenAppCount() + 1);

        // The app's own defaults, so the flags read below have values before any fetch is done.
        RemoteConfigHelper2.fetchRemoteConfig(this);
        AdsSDK.loadSplash(this, false, null, this::onProgressUpdate, SplashScreenActivity::noOp, this::onNext);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(slider);
        super.onDestroy();
    }

    public final RecyclerView setupRow(int id, EpoxyController controller, boolean fromEnd) {
        EpoxyRecyclerView row = findViewById(id);
        row.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, fromEnd));
        row.setController(controller);
        controller.requestModelBuild();
        return row;
    }

    public static ArrayList<String> assetPaths(int row) {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 1; i <= ROW_SIZE; i++) {
            paths.add("recycleview/splash_list_" + row + "_item_" + i + ".webp");
        }
        return paths;
    }

    /**
     * Progress of the splash, from 0 to 1.
     */
    public final Unit onProgressUpdate(Float progress) {
        int percent = Math.round(Math.max(0f, Math.min(1f, progress)) * 100);
        progressBar.setProgress(percent);
        progressText.setText(percent + "%");
        return Unit.INSTANCE;
    }

    /**
     * Runs once the splash ad is done (or none could show): opens the next screen.
     */
    public final Unit onNext() {
        if (hasMovedOn || isFinishing()) return Unit.INSTANCE;
        hasMovedOn = true;
        startActivity(nextScreen());
        finish();
        return Unit.INSTANCE;
    }

    /**
     * First launch with the language screen on: the language screen, which then goes on by
     * itself. Else the permission screen until it is done or turned off. Else home, straight to
     * the camera when the remote flag asks for it and the camera may be used.
     */
    public final Intent nextScreen() {
        AppPreferences preferences = AppPreferences.getInstance(this);
        if (preferences.isFirstTimeLaunch() && RemoteConfigHelper2.isShowLanguageScreenFirstTime()) {
            Intent intent = new Intent(this, LanguageActivity.class);
            intent.putExtra(LanguageActivity.IS_FROM_SPLASH_KEY, true);
            return intent;
        }
        if (preferences.isShowAskPermission() && RemoteConfigHelper.INSTANCE.getShowAskPermissionScreen()) {
            return new Intent(this, AskPermissionActivity.class);
        }
        Intent intent = new Intent(this, MainActivity.class);
        if (RemoteConfigHelper2.isComeToCamera() && PermissionHelper.hasCameraPermission(this)) {
            intent.putExtra(EXTRA_COME_TO_CAMERA_FROM_SPLASH, true);
        } else {
            intent.putExtra(EXTRA_COME_FROM_SPLASH, true);
        }
        return intent;
    }

    /**
     * What the splash does once remote config is in: nothing more, the splash goes on.
     */
    public static Unit noOp() {
        return Unit.INSTANCE;
    }

    /**
     * A progress callback that ignores the progress.
     */
    public static Unit noOpFloat(Float progress) {
        return Unit.INSTANCE;
    }
}
