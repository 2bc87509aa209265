/*
 * Starts saving in setupScreen as soon as the view exists and shows the relativeMiddle overlay
 * until PhotoSaver calls back. onSaved records the path and Uri that preview and sharing use, and
 * onSaveFailed returns to the editor. The remove-ads row and the tool shortcuts go through an
 * AdManager interstitial with a callback; the tool callbacks reach openMain, which starts
 * MainActivity with a tool type and finishes the editor. Sharing first checks that the target
 * package is installed and prefers the Uri over the file path.
 */
package app.adjust;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvaren.photosquare.AppResources;
import com.torvaren.photosquare.ui.activity.EditActivity;
import com.torvaren.photosquare.ui.activity.MainActivity;
import com.torvaren.photosquare.ui.activity.PremiumActivity;
import com.tech.libAds.AdsSDK;

import app.binding.PhotoGridBinding2;
import app.binding.adapters.AdManager;
import app.binding.adapters.AppItems;
import app.binding.adapters.EventTracker;
import app.binding.adapters.ShareUtil;
import app.gallery2.InitFragment;
import app.photo.PhotoSaver;

import kotlin.Unit;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * Saves the given bitmap when the view is created and offers sharing and shortcuts to other tools.
 * Leaving the screen is held back until the save reports its outcome.
 */
public class SaveFragment extends InitFragment
        implements PhotoSaver.SaveListener {
    public PhotoGridBinding2 binding;
    public Bitmap bitmap;
    /**
     * Starts true, so back and the tool shortcuts do nothing until onSaved or onSaveFailed clears
     * it.
     */
    public boolean saving = true;
    public String filePath = "";
    public Uri fileUri = null;
    /**
     * Tool type of the photo; it picks which shortcut updateButtonVisibility hides and what
     * createNew reopens. The default 2 matches openEditor, so the edit shortcut is hidden by
     * default.
     */
    public int saveMode = 2;
    public SaveListener listener = null;

    /**
     * Bitmap and mode are set straight on the instance; no arguments bundle is used.
     */
    public static SaveFragment newInstance(Bitmap bitmap, int saveMode) {
        SaveFragment fragment = new SaveFragment();
        fragment.bitmap = bitmap;
        fragment.saveMode = saveMode;
        return fragment;
    }

    /**
     * Runs after setupScreen in onViewCreated, and also puts the bitmap into the thumbnail view.
     */
    private void bindClicks() {

        binding.compatTop.setOnClickListener(this::onBackClick);
        binding.compatBottom.setOnClickListener(this::onHomeClick);
        binding.linearF.setOnClickListener(this::onRemoveAdsClick);
        binding.linearG.setOnClickListener(this::onShareFacebookClick);
        binding.linearH.setOnClickListener(this::onShareInstaClick);
        binding.linearK.setOnClickListener(this::onShareTiktokClick);
        binding.linearJ.setOnClickListener(this::onShareSnapchatClick);
        binding.linearI.setOnClickListener(this::onShareOtherClick);
        binding.imageFirst.setImageBitmap(bitmap);
        binding.relativeTop.setOnClickListener(this::onPreviewClick);
        binding.linearC.setOnClickListener(this::onCreateNewClick);
        binding.linearD.setOnClickListener(this::onEditClick);
        binding.linearB.setOnClickListener(this::onCollageClick);
        binding.linearE.setOnClickListener(this::onEraserClick);
        binding.linearA.setOnClickListener(this::onBlurClick);
        binding.linearL.setOnClickListener(this::onSplashClick);
        binding.linearM.setOnClickListener(this::onTimestampClick);
    }

    /**
     * The save starts before the listener is assigned and before the buttons are set up. The
     * remove-ads row shows only to users who are not premium.
     */
    private void setupScreen() {
        saving = true;
        binding.relativeMiddle.setVisibility(View.VISIBLE);
        PhotoSaver photoSaver = new PhotoSaver(requireContext(), bitmap);
        photoSaver.savePhoto();
        photoSaver.listener = this;

        updateButtonVisibility();
        binding.linearF.setVisibility(AdsSDK.INSTANCE.isPremium() ? View.GONE : View.VISIBLE);
    }

    /**
     * Called from onResume, so both ad slots are requested again each time the screen comes back.
     */
    private void showSpaceAds() {
        this.binding.frameEnd.setVisibility(View.VISIBLE);
        AdManager.showSpaceAd("space_screen_save_photo_successful_middle", this.binding.frameEnd);
        AdManager.showSpaceAd("space_screen_save_photo_successful_bottom", this.binding.frameStart);
    }

    private void onBackClick(View view) {
        EventTracker.logEvent("save_click_back");
        goBackToEditor();
    }

    private void onPreviewClick(View view) {
        EventTracker.logEvent("save_click_preview");
        ((EditActivity) requireContext()).addFragment(PreviewFragment.newInstance(fileUri, filePath));
    }

    private void onCreateNewClick(View view) {
        EventTracker.logEvent("save_click_create_new");
        // Navigation is handed to AdManager as the createNew callback, so openMain's saving check
        // applies when it runs.
        AdManager.showInterstitial("inter_screen_save_photo_successful_btn_create_new", this::createNew);
    }

    private void onHomeClick(View view) {
        // Ads held by this screen are released before the interstitial is requested.
        AdManager.releaseAds();
        EventTracker.logEvent("save_click_home");
        AdManager.showInterstitial("inter_screen_save_photo_successful_btn_home", this::goHome);
    }

    public final void onEditClick(View view) {
        EventTracker.logEvent("save_click_edit");
        AdManager.showInterstitial("inter_screen_save_photo_successful_btn_edit_photo", this::openEditor);
    }

    public final void onCollageClick(View view) {
        EventTracker.logEvent("save_click_collage");
        AdManager.showInterstitial("inter_screen_save_photo_successful_btn_collage", this::openCollage);
    }

    public final void onEraserClick(View view) {
        EventTracker.logEvent("save_click_eraser");
        AdManager.showInterstitial("inter_screen_save_photo_successful_btn_eraser", this::openEraser);
    }

    public final void onBlurClick(View view) {
        EventTracker.logEvent("save_click_blur");
        AdManager.showInterstitial("inter_screen_save_photo_successful_btn_blur", this::openBlur);
    }

    public final void onSplashClick(View view) {
        EventTracker.logEvent("save_click_splash");
        AdManager.showInterstitial("inter_screen_save_photo_successful_btn_splash", this::openSplash);
    }

    public final void onTimestampClick(View view) {
        EventTracker.logEvent("save_click_timestamp");
        AdManager.showInterstitial("inter_screen_save_photo_successful_btn_timestamp", this::openTimestamp);
    }

    private void onShareFacebookClick(View view) {
        EventTracker.logEvent("save_click_share_fb");
        shareTo("com.facebook.katana");
    }

    private void onShareTiktokClick(View view) {
        EventTracker.logEvent("save_click_share_tiktok");
        shareTo("com.ss.android.ugc.trill");
    }

    private void onShareSnapchatClick(View view) {
        EventTracker.logEvent("save_click_share_snapchat");
        shareTo("com.snapchat.android");
    }

    private void onShareInstaClick(View view) {
        EventTracker.logEvent("save_click_share_insta");
        shareTo("com.instagram.android");
    }

    private void onShareOtherClick(View view) {
        EventTracker.logEvent("save_click_share_other");
        // The Uri from the saver is preferred; the file path is used when the saver gave no Uri.
        if (fileUri != null) {
            ShareUtil.shareUri(requireContext(), fileUri);
        } else {
            ShareUtil.shareFile(requireContext(), new File(filePath));
        }
    }

    private void onRemoveAdsClick(View view) {
        EventTracker.logEvent("save_click_remove_ads");
        AdManager.showInterstitial("inter_screen_save_photo_successful_btn_remove_ads", this::openPremium);
    }

    // Does nothing while the photo is still being saved.
    public void goBackToEditor() {
        if (!saving) {
            AdManager.releaseAds();
            if (listener != null) {
                listener.onBack();
            }

            ((EditActivity) requireContext()).popCurrentFragment();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = PhotoGridBinding2.inflate(inflater, container, false);
        return binding.root;
    }

    @Override
    public void onDestroyView() {
        // The bitmap is recycled here, so it must not be drawn or saved again after the view is
        // destroyed.
        AdManager.releaseAds();
        AppItems.recycleBitmap(bitmap);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        showSpaceAds();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventTracker.logEvent("screen_save");
        setupScreen();

        bindClicks();
    }


    public final void openMain(int type) {
        // Ignored while saving. Otherwise it starts MainActivity with the tool type in EXTRA_TYPE
        // and finishes EditActivity, so back does not return here.
        if (saving) {
            return;
        }
        AdManager.releaseAds();
        Intent intent = new Intent(requireContext(), MainActivity.class);
        intent.putExtra("EXTRA_TYPE", type);
        startActivity(intent);
        ((EditActivity) requireContext()).finish();
    }

    public SaveFragment setListener(SaveListener listener) {
        this.listener = listener;
        return this;
    }

    public final void shareTo(String packageName) {
        PackageManager pm = requireContext().getPackageManager();
        // getPackageInfo decides installation; a missing package shows the app_not_installed toast
        // instead of sharing.
        if (isAppInstalled(packageName, pm)) {
            if (fileUri != null) {
                ShareUtil.shareUriToApp(packageName, requireContext(), fileUri);
            } else {
                ShareUtil.shareFileToApp(packageName, requireContext(), new File(filePath));
            }
        } else {
            Toast.makeText(getContext(), getString(AppResources.StringResources.app_not_installed), Toast.LENGTH_SHORT).show();
        }
    }

    // Hides the shortcut to the tool the photo was made with.
    public final void updateButtonVisibility() {
        // For example, saveMode 1 hides only linearB, while 7 and 8 both hide linearM.
        binding.linearD.setVisibility(saveMode == 2 ? View.GONE : View.VISIBLE);
        binding.linearB.setVisibility(saveMode == 1 ? View.GONE : View.VISIBLE);
        binding.linearE.setVisibility(saveMode == 3 ? View.GONE : View.VISIBLE);
        binding.linearA.setVisibility(saveMode == 4 ? View.GONE : View.VISIBLE);
        binding.linearL.setVisibility(saveMode == 5 ? View.GONE : View.VISIBLE);
        binding.linearM.setVisibility((saveMode == 7 || saveMode == 8) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSaved(String path, Uri uri, String projectId, String message) {
        EventBus.getDefault().post("EVENT_BUS_UPDATE_GALLERY");

        Toast.makeText(requireContext(), getString(AppResources.StringResources.saved_to) + ": " + path, Toast.LENGTH_SHORT).show();
        binding.relativeMiddle.setVisibility(View.GONE);
        this.filePath = path;
        this.fileUri = uri;
        this.saving = false;
    }

    public final boolean isAppInstalled(String packageName, PackageManager pm) {
        try {
            // Flag 0 asks for no extra details; only whether the lookup throws
            // NameNotFoundException matters.
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Reopens the same tool the photo came from. Like the other callbacks, it returns null as the
     * Kotlin Unit result.
     */
    public final Unit createNew() {
        openMain(saveMode);
        return null;
    }

    public final Unit openEditor() {
        openMain(2);
        return null;
    }

    public final Unit openCollage() {
        openMain(1);
        return null;
    }

    public final Unit openEraser() {
        openMain(3);
        return null;
    }

    public final Unit openBlur() {
        openMain(4);
        return null;
    }

    public final Unit openSplash() {
        openMain(5);
        return null;
    }

    public final Unit openTimestamp() {
        openMain(7);
        return null;
    }

    public final Unit openPremium() {
        requireContext().startActivity(new Intent(requireContext(), PremiumActivity.class));
        return null;
    }

    public final Unit goHome() {
        // Starts MainActivity in a fresh task that clears the old one, and unlike openMain it does
        // not check saving.
        Intent intent = new Intent(requireContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        requireActivity().finish();
        return null;
    }

    @Override
    public void onSaveFailed() {
        Toast.makeText(requireContext(), getString(AppResources.StringResources.save_failed), Toast.LENGTH_SHORT).show();
        binding.relativeMiddle.setVisibility(View.GONE);
        // saving is cleared first so that goBackToEditor passes its check and pops this screen.
        this.saving = false;
        goBackToEditor();
    }

    /**
     * onBack is called from goBackToEditor just before the fragment is popped.
     */
    public interface SaveListener {
        void onBack();
    }
}
