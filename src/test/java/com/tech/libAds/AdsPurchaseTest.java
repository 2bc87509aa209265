/*
 * Robolectric tests that drive the app's real screens through the ad library (via AdManager and
 * the SDK singletons) and the purchase library, from the launcher start to purchases and restores.
 * setUp puts back the static state a fresh process would have: androidx.startup,
 * ProcessLifecycleOwner's counters, the ad timestamps and PurchaseSDK's billing client. It then
 * reruns MyApplication.initPurchase and waits until MMKV holds premium as false. Tests open
 * screens through start(), which records each controller so tearDown can close them, and make the
 * network usable with online(). They then check results through the "AdsSDK" log count in shown(),
 * Robolectric's dialog and intent shadows, and the events list that record() callbacks fill in
 * order.
 */
package com.tech.libAds;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.tech.libAds.ad.IProvideRequestBuilder;
import com.tech.libAds.ad.bannerNative.BannerAd;
import com.tech.libAds.ad.bannerNative.BannerNativeAD;
import com.tech.libAds.ad.inter.InterAds;
import com.tech.libAds.ad.openAd.OpenResume;
import com.tech.libAds.ad.reward.RewardAds;
import com.tech.libAds.config.data.BannerNativeType;
import com.tech.libAds.config.data.enums.AdType;
import com.tech.libAds.dialog.PrepareLoadingAdsDialog;
import com.tech.libPurchase.PurchaseSDK;
import com.tencent.mmkv.MMKV;
import com.torvaren.photosquare.R;
import com.torvaren.photosquare.application.MyApplication;
import com.torvaren.photosquare.ui.activity.EditActivity;
import com.torvaren.photosquare.ui.activity.MainActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.binding.adapters.AdManager;
import app.binding.adapters.AppPreferences;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ads (com.tech.libAds through AdManager) and the purchase (com.tech.libPurchase), from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AdsPurchaseTest {
    /**
     * MMKV key the premium flag is read under: setUp waits for it to read false, and the purchase
     * and restore tests wait for true.
     */
    private static final String PREMIUM = "key.premium";
    private Application app;
    /**
     * Controllers opened through start(), in opening order; tearDown walks this list backwards.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * Filled by record() callbacks and the rewarded request hook; tests compare it with an exact
     * list, so both order and repeats count.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Clears the static AppPreferences instance an earlier test left behind.
        AppPreferences.instance = null;
        // The host's part: a device has an ANDROID_ID (CMP hashes it) and runs androidx.startup. Robolectric keeps
        // static state from test to test where a device starts a new process: startup's AppInitializer would not
        // run again, and ProcessLifecycleOwner would keep the activity counts earlier tests left.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5d1f3a9c7b2e4680");
        // With sInstance null, the provider set up below builds a new AppInitializer, so the
        // startup initializers run again in this test.
        field(AppInitializer.class, "sInstance").set(null, null);
        Object process = ProcessLifecycleOwner.get();
        // Zero counts with pause and stop marked as sent is the state before any activity starts,
        // so the first screen a test starts counts as the app coming to the foreground.
        field(ProcessLifecycleOwner.class, "startedCounter").set(process, 0);
        field(ProcessLifecycleOwner.class, "resumedCounter").set(process, 0);
        field(ProcessLifecycleOwner.class, "pauseSent").set(process, true);
        field(ProcessLifecycleOwner.class, "stopSent").set(process, true);
        // Creating the startup provider under the package's androidx-startup authority runs the
        // initializers, as a device does at process start.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        // The same for the libraries' objects: no ad shown yet, and PurchaseSDK's billing client built on this
        // Application by MyApplication's start. Billing's answer (not premium) lands before the test's purchases.
        InterAds.INSTANCE.setMLastTimeInterShown$photosquare(0);
        OpenResume.INSTANCE.setLastTimeShowOpenResume$photosquare(0);
        // With the static billingClient nulled, initPurchase builds a new client on this
        // Application instead of reusing one from an earlier test.
        field(PurchaseSDK.class, "billingClient").set(null, null);
        ((MyApplication) app).initPurchase();
        // Default true: a key that is not written yet reads as premium, so the wait passes only
        // once billing's not-premium answer is stored.
        idleUntil(() -> !MMKV.defaultMMKV().decodeBool(PREMIUM, true));
        // Ten rounds of a 10 ms real sleep and a main-looper idle give callbacks posted from
        // background threads time to run before the test starts.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @After
    public void tearDown() {
        // Pending ad answers land, then the screens close and ProcessLifecycleOwner sees the app stop.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Last opened closes first, so each screen closes before the one under it.
        for (int i = started.size() - 1; i >= 0; i--) started.get(i).close();
        // Runs the callbacks the closes queued, including ProcessLifecycleOwner's delayed stop.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Clears the billing client's test purchases and listener, so the next test starts with an
        // empty store.
        BillingClient.resetForTest();
    }

    /**
     * getDeclaredField finds only fields declared on owner itself; a renamed field throws
     * NoSuchFieldException and fails setUp.
     */
    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** The host's part: Robolectric's default network lacks the internet capability, so libAds would skip ads. */
    private void online() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // A fresh capabilities object with only internet added, set on the active network, which
        // is where libAds checks connectivity.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    private <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start, resume and visible, so it is in the
        // foreground on return.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller;
    }

    /** Runs the main looper, and real time for the coroutines' IO threads, until done holds. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds of 100 ms looper time, up to 40 s of simulated time, with 5 ms real
        // sleeps so IO threads can finish; the assert below fails the test if done still does not
        // hold.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (!done.getAsBoolean()) Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Full-screen ads of the type shown so far, from AdsSDK's log of ad events. */
    private static int shown(AdType type) {
        // Counts log lines that start with the type's string form in brackets and end with
        // onAdShowedFullScreenContent; a show logged under another tag or worded differently is
        // not counted.
        return (int) ShadowLog.getLogsForTag("AdsSDK").stream().filter(item -> item.msg.startsWith("[" + type + "]")
                && item.msg.endsWith("onAdShowedFullScreenContent")).count();
    }

    /**
     * Each invocation appends one entry, so a callback the library runs twice shows up as two
     * entries.
     */
    private Function0<Unit> record(String event) {
        return () -> {
            events.add(event);
            return Unit.INSTANCE;
        };
    }

    private static boolean premium() {
        // Reads AdsSDK's in-memory flag, not MMKV; the restore tests wait on both because they are
        // set at different moments.
        return AdsSDK.INSTANCE.isPremium();
    }

    /** Starts the launcher the package manager names and runs it until its onNext opens the next screen. */
    private ActivityController<SplashScreenActivity> runSplash() throws InterruptedException {
        // The manifest's launcher intent, so the test checks that SplashScreenActivity is what the
        // package launches.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<SplashScreenActivity> splash = start(SplashScreenActivity.class, launcher);
        // Done once the splash has started anything; peek leaves the intent queued for the caller.
        idleUntil(() -> shadowOf(splash.get()).peekNextStartedActivity() != null);
        return splash;
    }

    /** The online start, up to the screen after the splash (the remote config is in then). */
    private ActivityController<? extends Activity> startOnline() throws Exception {
        online();
        ActivityController<SplashScreenActivity> splash = runSplash();
        // getNextStartedActivity takes the intent off the queue that runSplash only peeked at.
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        ActivityController<? extends Activity> screen =
                start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        splash.close();
        // Removed from started so tearDown does not close the splash a second time.
        started.remove(splash);
        return screen;
    }

    /** The user leaves the app and comes back to the screen. */
    private static void backgroundAndBack(ActivityController<? extends Activity> screen) {
        // Pause before stop, the order the framework uses when the user leaves.
        screen.pause().stop();
        // ProcessLifecycleOwner reports the stop 700 ms later; the resume ad loads then.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // restart and resume start the screen again, so ProcessLifecycleOwner sees the app return.
        screen.restart().resume();
    }

    // AdsSDK.init from MyApplication, loadSplash from the splash through to onNext.
    @Test
    public void startInitsAdsAndTheSplashShowsItsAdThenGoesOn() throws Exception {
        // MyApplication's start has already handed this Application to AdsSDK before the test body
        // runs.
        assertSame(app, AdsSDK.mApp);
        online();
        SplashScreenActivity splash = runSplash().get();
        assertEquals(1, shown(AdType.Open));
        // The progress label reached its end before onNext ran.
        assertEquals("100%", splash.progressText.getText().toString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineSplashSkipsTheAdAndGoesOnAfterThreeSeconds() throws Exception {
        // Robolectric's clock moves as idleUntil idles the looper, so the 3000 ms gap is simulated
        // time, not real time.
        long begin = SystemClock.uptimeMillis();
        SplashScreenActivity splash = runSplash().get();
        assertTrue(SystemClock.uptimeMillis() - begin >= 3000);
        // No online() here, so the network lacks internet and no Open ad is shown.
        assertEquals(0, shown(AdType.Open));
        assertEquals("100%", splash.progressText.getText().toString());
    }

    // An interstitial before an action, which runs after the dismiss, or at once when no ad can show.
    @Test
    public void interstitialShowsBeforeTheActionWhichRunsAfterDismiss() {
        online();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        MainActivity home = start(MainActivity.class, null).get();
        // Without this preload no interstitial would be ready for the tap.
        AdManager.preloadAds(); // as the permission screen does on the way home
        ShadowLooper.idleMainLooper();

        home.binding.galleryButton.performClick();
        // The loading dialog is up right after the tap, before any ad shows.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrepareLoadingAdsDialog);
        // Task by task: the editor opens only once the ad has shown and gone.
        for (int i = 0; i < 500 && shadowOf(home).peekNextStartedActivityForResult() == null; i++) {
            // One task at a time, so the loop stops at the first task that starts the editor, and
            // the ad count can be checked at that moment.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(1, shown(AdType.Inter));
        // The dismiss has cleared the full-screen flag before the action ran.
        assertFalse(AdsSDK.isFullAdsShowing());
        Intent editor = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(EditActivity.class.getName(), editor.getComponent().getClassName());
        // Two seconds of looper time for the loading dialog to close.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Within the interval the next tap opens at once, with no ad.
        home.binding.galleryButton.performClick();
        assertNotNull(shadowOf(home).getNextStartedActivityForResult());
        ShadowLooper.idleMainLooper();
        // The second tap added no show: the count is still the single earlier one.
        assertEquals(1, shown(AdType.Inter));
    }

    @Test
    public void interstitialActionRunsAtOnceForAPlacementTheConfigLacks() {
        online();
        AdManager.preloadAds();
        ShadowLooper.idleMainLooper();
        // A placement the remote config lacks runs the action synchronously: events holds it on
        // the next line without any looper idle.
        AdManager.showInterstitial("inter_screen_not_in_config", record("next"));
        assertEquals(List.of("next"), events);
        assertFalse(AdsSDK.isFullAdsShowing());
    }

    // Banner and native ads in a screen's frames; a frame no ad may fill is hidden.
    @Test
    public void bannerAndNativeFillTheHomeFrames() {
        online();
        MainActivity home = start(MainActivity.class, null).get();
        ShadowLooper.idleMainLooper();
        // One idle is enough for the top frame to get a banner.
        assertEquals(View.VISIBLE, home.binding.bannerTop.getVisibility());
        assertTrue(home.binding.bannerTop.getChildAt(0) instanceof AdView);
        View nativeAd = home.binding.bannerBottom.getChildAt(0);
        assertTrue(nativeAd instanceof NativeAdView);
        // In MyApplication's colours: the action button in the action colour, the card in the background colour.
        assertEquals(app.getColor(R.color.native_action),
                nativeAd.findViewById(R.id.ad_call_to_action).getBackgroundTintList().getDefaultColor());
        assertEquals(app.getColor(R.color.native_background),
                nativeAd.findViewById(R.id.background).getBackgroundTintList().getDefaultColor());

        // Asking for a space the config lacks hides the frame at once, even though it was showing
        // a banner.
        AdManager.showBanner("space_screen_not_in_config", home.binding.bannerTop);
        assertEquals(View.GONE, home.binding.bannerTop.getVisibility());
    }

    @Test
    public void forceReloadBannerKeepsItsAdShownWhileTheNextLoads() {
        online();
        PremiumActivity screen = start(PremiumActivity.class, null).get();
        FrameLayout frame = new FrameLayout(screen);
        // A new frame is added to the screen's content, so the banner goes into a view that is
        // attached to the window.
        screen.addContentView(frame, new ViewGroup.LayoutParams(-1, -2));
        // One space named space_reload; the second showAd on that same space is the reload under
        // test.
        BannerAd banner = new BannerAd("ca-app-pub-3940256099942544/6300978111",
                List.of(new BannerNativeAD.AdSpace("space_reload", BannerNativeType.BannerAdaptive, true, true)));
        banner.showAd(frame, "space_reload", null);
        ShadowLooper.idleMainLooper(); // loaded and seen
        View first = frame.getChildAt(0);
        assertTrue(first instanceof AdView);

        banner.showAd(frame, "space_reload", null);
        // Straight after the second call the loaded banner still fills the frame; the next one
        // replaces it only once the looper runs.
        assertSame(first, frame.getChildAt(0));
        ShadowLooper.idleMainLooper();
        assertTrue(frame.getChildAt(0) instanceof AdView);
        // A different AdView instance, so the frame really holds a newly loaded banner.
        assertNotSame(first, frame.getChildAt(0));
    }

    // The app-open ad on return to the foreground, once the splash has the remote config in.
    @Test
    public void appOpenAdShowsOnReturnToTheForeground() throws Exception {
        ActivityController<? extends Activity> screen = startOnline();
        // Baseline, because the splash in startOnline already showed one Open ad.
        int before = shown(AdType.Open);
        backgroundAndBack(screen);
        // The loading dialog comes before the resume ad.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrepareLoadingAdsDialog);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(before + 1, shown(AdType.Open));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // The Premium screen.
    @Test
    public void buyWithNoProductSaysPurchaseUnavailable() {
        // Offline, and no product loaded from billing.
        PremiumActivity screen = start(PremiumActivity.class, null).get();
        screen.binding.buyButton.performClick();
        assertEquals(app.getString(R.string.purchase_unavailable), ShadowToast.getTextOfLatestToast());
        // With a null product the price is the empty string.
        assertEquals("", PurchaseSDK.INSTANCE.getPrice(null));
        assertFalse(premium());
    }

    @Test
    public void purchaseStoresPremiumStopsAdsAndRestartsHome() {
        online();
        PremiumActivity screen = start(PremiumActivity.class, null).get();
        // Hands the billing client a purchase of the product MyApplication names by TIMESTAMP_KEY;
        // the app's purchase listener gets it when the looper runs.
        BillingClient.givePurchaseForTest(MyApplication.TIMESTAMP_KEY);
        ShadowLooper.idleMainLooper();
        assertTrue(premium());
        assertTrue(MMKV.defaultMMKV().decodeBool(PREMIUM));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Exact equality: any extra flag on the intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
        assertTrue(screen.isFinishing());

        // Home is rebuilt from that intent to check the premium state of the new task.
        MainActivity home = start(MainActivity.class, next).get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, home.binding.proButton.getVisibility());
        assertEquals(View.GONE, home.binding.bannerTop.getVisibility());
        assertEquals(View.GONE, home.binding.bannerBottom.getVisibility());
        // Once premium, the interstitial placement runs its action at once, with no ad.
        AdManager.showInterstitial("inter_screen_home_btn_gallery", record("next"));
        assertEquals(List.of("next"), events);
        assertFalse(AdsSDK.isFullAdsShowing());
    }

    @Test
    public void restoreAnswersFromTheStoresPurchases() throws Exception {
        PremiumActivity screen = start(PremiumActivity.class, null).get();
        // resetForTest also drops the app's purchase listener: the purchase below is one the app did not hear of,
        // as one made on another device.
        BillingClient.resetForTest();
        BillingClient.givePurchaseForTest(MyApplication.TIMESTAMP_KEY);
        ShadowLooper.idleMainLooper();
        // The app's listener was dropped, so the flag stays false until restore asks the store.
        assertFalse(premium());
        screen.binding.restoreButton.performClick();
        // PurchaseSDK writes MMKV on a background thread after it sets the flag.
        idleUntil(() -> premium() && MMKV.defaultMMKV().decodeBool(PREMIUM));

        BillingClient.resetForTest(); // the store no longer has it (refunded)
        screen.binding.restoreButton.performClick();
        // Default true again, so a missing key does not pass the wait.
        idleUntil(() -> !premium() && !MMKV.defaultMMKV().decodeBool(PREMIUM, true));
    }

    // The libraries' other public calls, which the app does not call yet.
    @Test
    public void rewardedAdIsRequestedThroughTheHookRewardsThenDismissesOnce() {
        online();
        PremiumActivity screen = start(PremiumActivity.class, null).get();
        // The hook adds "request" when the rewarded request is built, which must come before
        // "load".
        AdsSDK.registerReceiveAdRequestBuilder(new IProvideRequestBuilder() {
            @Override
            public void provideRewardedRequestAd(AdRequest.Builder builder) {
                events.add("request");
            }
        });
        try {
            RewardAds.INSTANCE.loadAndShow(screen, null, record("load"), record("failed"),
                    item -> record("reward").invoke(), record("dismiss"));
            // Running past the timeout checks that it adds no "failed" and no second "dismiss"
            // after the ad has loaded.
            ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS); // past the 30 s load timeout
            assertEquals(List.of("request", "load", "reward", "dismiss"), events);
        } finally {
            // An anonymous class that overrides nothing compiles only if every method has a
            // default, so this puts the default hook back for later tests.
            AdsSDK.registerReceiveAdRequestBuilder(new IProvideRequestBuilder() {});
        }
    }

    @Test
    public void inAppUpdateIsOffUnlessRemoteConfigEnablesItAndFindsNoUpdate() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Auto-flush is on, so the observer's prints reach printed before each check reads it.
        System.setOut(new PrintStream(printed, true));
        try {
            for (boolean enabled : new boolean[]{false, true}) {
                // Each round sets this key's default to that round's value before the screen
                // resumes.
                FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.<String, Object>of("isEnableInAppUpdate", enabled));
                // Create only, so the observer is registered before start and resume reach it.
                ActivityController<PremiumActivity> controller = Robolectric.buildActivity(PremiumActivity.class).create();
                started.add(controller);
                controller.get().getLifecycle().addObserver(
                        new InAppUpdateObserver(controller.get(), observer -> events.add("confirm")));
                controller.start().resume();
                ShadowLooper.idleMainLooper();
                // Equality checks both sides: the check is logged when enabled and absent when
                // disabled.
                assertEquals(enabled, printed.toString().contains("InAppUpdateObserver - startCheckUpdateApp"));
            }
        } finally {
            System.setOut(out);
        }
        // Checked on the whole capture after both rounds; only the enabled round logs the check.
        assertTrue(printed.toString().contains("UpdateAvailability = 1")); // UPDATE_NOT_AVAILABLE
        assertFalse(printed.toString().contains("runUpdateApp"));
        // The confirm callback never ran, since no update was found.
        assertTrue(events.isEmpty());
    }

    @Test
    public void consentCheckAllowsAdsWhenNoConsentFormLoads() {
        PremiumActivity screen = start(PremiumActivity.class, null).get();
        // Each answer builds a new record function and runs it at once, so events holds one entry
        // per answer.
        CMP.INSTANCE.checkConsent(screen, false, ok -> record("ads allowed: " + ok).invoke());
        ShadowLooper.idleMainLooper();
        // Exactly one answer, and it allows ads.
        assertEquals(List.of("ads allowed: true"), events);
    }

    @Test
    public void preventShowNextInterSkipsOnlyTheNextInterstitial() {
        online();
        start(MainActivity.class, null);
        AdManager.preloadAds();
        ShadowLooper.idleMainLooper();
        // Sets a one-shot skip for the next interstitial.
        InterAds.preventShowNextInter();
        AdManager.showInterstitial("inter_screen_language_btn_accept", record("first"));
        // The skipped request ran its action synchronously.
        assertEquals(List.of("first"), events);
        assertFalse(AdsSDK.isFullAdsShowing());

        AdManager.showInterstitial("inter_screen_language_btn_accept", record("second"));
        // The second request shows the ad: the full-ads flag is set before the call returns, and
        // the action has not run yet.
        assertTrue(AdsSDK.isFullAdsShowing());
        ShadowLooper.idleMainLooper();
        // The dismiss, run by the idle, then ran the second action.
        assertEquals(List.of("first", "second"), events);
    }

    @Test
    public void preventShowNextOpenResumeSkipsOnlyTheNextReturn() throws Exception {
        ActivityController<? extends Activity> screen = startOnline();
        int before = shown(AdType.Open);
        // Sets a one-shot skip for the next return to the foreground.
        AdsSDK.preventShowNextOpenResume();
        backgroundAndBack(screen);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(before, shown(AdType.Open));

        backgroundAndBack(screen);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The skip is used up: the second return shows exactly one more Open ad.
        assertEquals(before + 1, shown(AdType.Open));
    }

    @Test
    public void resetIapConsumesThePurchase() throws Exception {
        PremiumActivity screen = start(PremiumActivity.class, null).get();
        BillingClient.givePurchaseForTest(MyApplication.TIMESTAMP_KEY);
        ShadowLooper.idleMainLooper();
        assertTrue(premium());
        // The toast appears synchronously, while the flag clears later on another thread, hence
        // the wait below.
        PurchaseSDK.INSTANCE.resetIAP(screen, true);
        assertEquals("If package is sub please remove it in ChPlay.", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> !premium() && !MMKV.defaultMMKV().decodeBool(PREMIUM, true));
        assertFalse(MMKV.defaultMMKV().decodeBool(PREMIUM, true));
    }
}
