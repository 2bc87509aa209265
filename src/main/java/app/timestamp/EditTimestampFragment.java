/*
 * Lets the user place one of twelve location stamp templates over a photo, move it, edit its
 * texts, notes and visible rows, and save the combined image. The photo is decoded off the main
 * thread and sized to fit iconView. Location fixes, from the GPS listener here or from the
 * onLocationFound callback, are kept in latitude, longitude and addresses and written into
 * templateView, the single overlay held by overlayFrame. Choosing a gallery thumbnail rebuilds
 * templateView and may reset optionState. The option panel, the note sheet and the text sheet then
 * edit that same view through instanceof chains or position switches, so currentPos, templateView
 * and optionState must describe the same template. Saving draws a snapshot of overlayFrame onto a
 * copy of the photo at the photo's own pixel scale and hands the result to SaveFragment.
 */
package app.timestamp;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.constraintlayout.widget.ConstraintSet;

import app.address.AddNotesView;
import app.address.AddressCardView;
import app.address.AddressCompactView;
import app.address.AddressDetailView;
import app.address.AddressNoteLiteView;
import app.address.AddressNoteSimpleView;
import app.address.AddressNoteView;
import app.address.AddressNoteView2;
import app.address.CompactAddressView;
import app.address.FrameAddNoteView;
import app.address.ServiceNoteView;
import app.address.TitleNoteView;
import app.gallery2.LocationActivity;
import app.listener.CameraActionListener;
import app.util.ContextUtils;
import app.binding.MainPanelBinding;
import dialogs.ExitConfirmDialog;
import dialogs.ConfirmDialog2;
import app.font.FontLoader;
import app.binding.adapters.AdManager;
import app.binding.adapters.AppItems;
import app.binding.adapters.EventTracker;
import app.binding.adapters.LocationSettingsHelper;
import app.binding.adapters.PermissionHelper;
import app.binding.adapters.ScaledBitmapLoader;
import helpers.ScreenConfig;
import app.adjust.SaveFragment;

import com.torvaren.photosquare.R;
import com.torvaren.photosquare.epoxy.controller.GalleryTemplateController;
import com.torvaren.photosquare.model.AddNotesModel;
import com.torvaren.photosquare.model.OptionState;
import com.torvaren.photosquare.model.ThumbTemplate;
import com.torvaren.photosquare.ui.activity.EditActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.Unit;

/**
 * binding is assigned in onCreateView and almost every helper below dereferences it, so none of
 * them may run before the view exists; the public fields carry all editing state between those
 * helpers.
 */
public class EditTimestampFragment extends LocationActivity implements CameraActionListener, SaveFragment.SaveListener {
    /**
     * Subscription of the current image load; stored in onSubscribe and disposed once the load
     * completes or fails.
     */
    public Disposable disposable;
    /**
     * Source photo read from the KEY_URI argument; while it is null, loadBitmapFromUri leaves
     * bitmap as it is.
     */
    public Uri imageUri = null;
    /**
     * Decoded photo requested with 1920x1920 bounds; it is both what iconView shows and the base
     * that saveEditedImage copies and draws the stamp onto.
     */
    public Bitmap bitmap = null;
    /**
     * Size that resizeImage gave iconView after fitting the photo; both stay 0 until the first
     * layout pass.
     */
    public int imageWidth = 0;
    public int imageHeight = 0;
    public static final String KEY_IS_FROM_CAM = "EXTRA_IS_FROM_CAM";
    public static final String KEY_URI = "EXTRA_URI";
    public static final String KEY_CURRENT_POS = "EXTRA_CURRENT_POS";
    /**
     * Template index 0 to 11 used by rebuildTemplateView and the gallery; the KEY_CURRENT_POS
     * argument seeds it and onTemplateSelected overwrites it.
     */
    public int currentPos = 0;
    public boolean isFromCamera = false;
    /**
     * Set by every edit (panel text, toggle, note, drag, template choice) and cleared on save and
     * in onDestroyView; handleBackPressed uses it to decide between ExitConfirmDialog and leaving
     * at once.
     */
    public boolean hasUnsavedChanges = false;
    /**
     * True from onDestroyView until the next onResume; while it is set, handleBackPressed neither
     * prompts nor navigates back.
     */
    public boolean isPaused = false;
    /**
     * The twelve thumbnails handed to GalleryTemplateController, built in setupTemplateGallery.
     */
    public List<ThumbTemplate> thumbTemplates;

    public GalleryTemplateController galleryController;
    public MainPanelBinding binding;
    public View templateView;
    public OptionState optionState;
    /**
     * Applied iconView width divided by its measured width, written by resizeImage; it is 1.0
     * whenever width is the limiting side of the fit.
     */
    public float imageScale = 1;
    /**
     * One debounce clock shared by both gallery callbacks; it starts at construction time, so a
     * gallery tap within 500 ms of creating the fragment is ignored.
     */
    public long lastClickTime = System.currentTimeMillis();

    /**
     * Which panel text the text sheet edits: 0 title, 1 address, 2 to 4 the service lines, 5
     * phone. It stays -1 until a field is first opened, and updateTemplateAddress reads -1 as
     * nothing to push back.
     */
    public int editingField = -1;
    /**
     * Every note added in this session, in order; each model's UUID ties its panel row to the
     * matching row in the template.
     */
    public ArrayList<AddNotesModel> notes = new ArrayList<>();
    public LocationManager locationManager;
    /**
     * Kept as strings because the template setters take them that way; both stay null until the
     * first fix.
     */
    public String latitude, longitude;
    /**
     * Reverse-geocoded addresses of the last fix; may remain null when geocoding fails or returns
     * nothing.
     */
    public List<Address> addresses;
    /**
     * Requests the storage permission; the callback checks PermissionHelper again instead of
     * relying on the boolean it receives.
     */
    public final ActivityResultLauncher<String> permissionLauncher2 = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            this::onStoragePermissionResult
    );
    /**
     * Opens the settings screen on the rationale path; when it returns, storage access is checked
     * again before saving.
     */
    public final ActivityResultLauncher<Intent> intentLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onActivityResultReceived
    );
    /**
     * Receives the GPS updates requested in initLocation; onDestroy unregisters it.
     */
    public final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Updates can arrive after the fragment is detached, where requireContext and
            // requireActivity would throw.
            if (isAdded() && getContext() != null) {
                // A fix is dropped whenever the host EditActivity's isCollageFragmentShown()
                // returns false.
                if (!((EditActivity) requireActivity()).isCollageFragmentShown()) return;
                latitude = String.valueOf(location.getLatitude());
                longitude = String.valueOf(location.getLongitude());

                // Asks for at most one address for the fix, using the device's default locale.
                Geocoder geocoder = new Geocoder(requireContext(), Locale.getDefault());
                try {
                    addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (latitude != null) {
                    // With no template shown (cleared through the badge) a new one is built for
                    // currentPos; otherwise the fix is written into the existing view so its notes
                    // and toggles survive.
                    if (templateView == null) {
                        refreshTimestamp();
                    } else {
                        updateTemplateAddress();
                    }
                }
                // Hides the spinner half a second after each handled fix, whether or not geocoding
                // succeeded.
                new Handler().postDelayed(() -> {
                    binding.progressFrame.setVisibility(View.GONE);
                }, 500);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            // Only tells the user; no state changes and updates stay registered.
            if (isAdded() && getContext() != null) {
                Toast.makeText(requireContext(), "GPS provider disabled", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    /**
     * Arguments go into a Bundle so they survive fragment recreation; onCreate reads them back
     * with the same three keys.
     */
    public static EditTimestampFragment newInstance(Uri uri, int currentPos, boolean isFromCamera) {
        EditTimestampFragment fragment = new EditTimestampFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_URI, uri);
        args.putInt(KEY_CURRENT_POS, currentPos);
        args.putBoolean(KEY_IS_FROM_CAM, isFromCamera);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No-op error sink that onRetryLoadingImage installs as RxJava's global error handler.
     */
    public static void ignoreError(Throwable t) throws Exception {
    }

    public static void ignoreError2(Throwable t) {
    }

    /**
     * No-op sink for the boolean result of LocationSettingsHelper.ensureLocationEnabled.
     */
    public static void ignoreFlag(boolean value) {
    }

    public static void ignoreFlagChange(boolean value) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the defaults stay: no URI so no image is loaded, template position 0,
        // and not from the camera.
        if (getArguments() == null) return;
        imageUri = getArguments().getParcelable(KEY_URI);
        currentPos = getArguments().getInt(KEY_CURRENT_POS);
        isFromCamera = getArguments().getBoolean(KEY_IS_FROM_CAM);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept so every later helper can reach the views; its rootLayout is the
        // fragment's view.
        return (binding = MainPanelBinding.inflate(inflater, container, false)).rootLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The screen view is logged before any setup, so it is recorded even if initialisation
        // later fails.
        EventTracker.logEvent("screen_timestamp");
        // initViews needs the binding from onCreateView and a context, both available at this
        // point.
        initViews();
        setupClickListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
    }

    @Override
    public void onDestroyView() {
        // Pending ad work is cancelled through AdManager, and both flags are reset so a late back
        // press neither prompts nor navigates.
        cancelPendingTasks();
        hasUnsavedChanges = false;
        isPaused = true;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // locationManager is only set once initLocation has run; removing the listener stops GPS
        // updates from reaching a destroyed fragment.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }

    /**
     * Zeroing both margins throws away any drag offset, so the overlay snaps to the requested edge
     * of overlayFrame's parent.
     */
    private void setLayoutGravity(int gravity) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.overlayFrame.getLayoutParams();
        params.leftMargin = 0;
        params.topMargin = 0;
        params.gravity = gravity;
        binding.overlayFrame.setLayoutParams(params);
    }

    /**
     * Shows an already decoded bitmap straight away; otherwise shows the spinner and decodes in
     * the background.
     */
    private void onRetryLoadingImage() {
        if (bitmap != null) {
            showImage();
            return;
        }
        binding.progressFrame.setVisibility(View.VISIBLE);
        // Replaces the process-wide RxJava error handler with ignoreError, so errors RxJava cannot
        // deliver are discarded rather than passed to the default handler.
        RxJavaPlugins.setErrorHandler(EditTimestampFragment::ignoreError);
        // Decoding runs on the io scheduler; the callbacks below run on the main thread, where
        // binding can be touched.
        Observable.fromCallable(this::loadBitmapFromUri)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable1) {
                        disposable = disposable1;
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                    }

                    @Override
                    public void onComplete() {
                        // showImage puts bitmap into iconView and posts resizeImage, which in turn
                        // rebuilds the template at the new size.
                        binding.progressFrame.setVisibility(View.GONE);
                        showImage();
                        Disposable current = disposable;
                        if (current != null) {
                            current.dispose();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure only the spinner is hidden; no message is shown and bitmap
                        // stays as loadBitmapFromUri left it.
                        binding.progressFrame.setVisibility(View.GONE);
                        Disposable current = disposable;
                        if (current != null) {
                            current.dispose();
                        }
                    }
                });
    }

    /**
     * Each template class names its add-row method differently, so the note goes to whichever
     * class is shown; with no template, or a class not listed, only the panel row exists.
     */
    private void addNoteToView(String content, String id) {
        if (templateView instanceof AddNotesView) {
            ((AddNotesView) templateView).addTextView(content, id);
        } else if (templateView instanceof ServiceNoteView) {
            ((ServiceNoteView) templateView).addTextRow(content, id);
        } else if (templateView instanceof TitleNoteView) {
            ((TitleNoteView) templateView).addTextRow(content, id);
        } else if (templateView instanceof AddressNoteView2) {
            ((AddressNoteView2) templateView).addRow(content, id);
        } else if (templateView instanceof AddressNoteSimpleView) {
            ((AddressNoteSimpleView) templateView).addRow(content, id);
        } else if (templateView instanceof AddressNoteLiteView) {
            ((AddressNoteLiteView) templateView).addRow(content, id);
        } else if (templateView instanceof AddressCardView) {
            ((AddressCardView) templateView).addTextRow(content, id);
        } else if (templateView instanceof AddressDetailView) {
            ((AddressDetailView) templateView).addTextRow(content, id);
        } else if (templateView instanceof AddressCompactView) {
            ((AddressCompactView) templateView).addTextRow(content, id);
        } else if (templateView instanceof CompactAddressView) {
            ((CompactAddressView) templateView).addTextView(content, id);
        } else if (templateView instanceof FrameAddNoteView) {
            ((FrameAddNoteView) templateView).addTextView(content, id);
        } else if (templateView instanceof AddressNoteView) {
            ((AddressNoteView) templateView).addTextRow(content, id);
        }
    }

    /**
     * The image load starts first, then the template is built from whatever fix exists, the
     * gallery is marked with currentPos, panels and drag are wired, and only then is location
     * fetched or permission asked for.
     */
    private void initViews() {
        updateVariantViews();
        setListener(this);
        onRetryLoadingImage();
        rebuildTemplateView();
        setupTemplateGallery();
        bindEditFieldClicks();
        bindAddButton();
        bindNotePanelClicks();
        bindTextPanelClicks();
        setupTouchDrag();
        getOverlayLocation();
        // With location permission the fix is fetched now; otherwise ConfirmDialog2 is shown and
        // its listener calls requestLocationPermission.
        if (hasLocationPermission()) {
            fetchLocation();
        } else {
            new ConfirmDialog2(requireContext()).setListener(this::requestLocationPermission).show();
        }
    }

    /**
     * Posting waits until iconView has been laid out, so resizeImage reads its real width and
     * height rather than 0; with no bitmap nothing is scheduled.
     */
    private void scheduleImageLayout() {
        if (bitmap == null) return;
        binding.iconView.post(this::resizeImage);
    }

    /**
     * -1 marks no thumbnail as selected in the gallery; templateView stays null until a template
     * is picked or a fix rebuilds the one at currentPos.
     */
    public final void onClearTemplateClicked(View v) {
        templateView = null;
        galleryController.updateListWithSelectedId(-1);
        binding.overlayFrame.removeAllViews();
    }

    /**
     * Shows the bitmap at once, then fits the view to it on the next layout pass.
     */
    public final void showImage() {
        binding.iconView.setImageBitmap(bitmap);
        scheduleImageLayout();
    }

    /**
     * Reads the six panel texts, trimmed, and writes them into the shown template; only
     * ServiceNoteView takes the three service lines and the phone, the others take title and
     * address.
     */
    private void pushTextsToView() {
        String title = binding.includedPanel.titleText.getText().toString().trim();
        String address = binding.includedPanel.addressText.getText().toString().trim();
        String service1 = binding.includedPanel.service1Text.getText().toString().trim();
        String service2 = binding.includedPanel.service2Text.getText().toString().trim();
        String service3 = binding.includedPanel.service3Text.getText().toString().trim();
        String phone = binding.includedPanel.phoneText.getText().toString().trim();
        if (templateView instanceof AddNotesView) {
            ((AddNotesView) templateView).setTitleAndText(title, address);
        } else if (templateView instanceof ServiceNoteView) {
            ((ServiceNoteView) templateView).setTitleAndServices(title, address, service1, service2, service3, phone);
        } else if (templateView instanceof TitleNoteView) {
            ((TitleNoteView) templateView).setTitleAndAddress(title, address);
        } else if (templateView instanceof AddressNoteView2) {
            ((AddressNoteView2) templateView).setTitleAndAddress(title, address);
        } else if (templateView instanceof AddressNoteSimpleView) {
            ((AddressNoteSimpleView) templateView).setTitleAndAddress(title, address);
        } else if (templateView instanceof AddressNoteLiteView) {
            ((AddressNoteLiteView) templateView).setTitleAndAddress(title, address);
        } else if (templateView instanceof AddressCardView) {
            ((AddressCardView) templateView).setTitle(title, address);
        } else if (templateView instanceof AddressDetailView) {
            ((AddressDetailView) templateView).setTitle(title, address);
        } else if (templateView instanceof AddressCompactView) {
            ((AddressCompactView) templateView).setTitle(title, address);
        } else if (templateView instanceof CompactAddressView) {
            ((CompactAddressView) templateView).setTitleAndText(title, address);
        } else if (templateView instanceof FrameAddNoteView) {
            ((FrameAddNoteView) templateView).setTitleAndText(title, address);
        } else if (templateView instanceof AddressNoteView) {
            ((AddressNoteView) templateView).setTitleAndAddress(title, address);
        }
    }

    /**
     * Shows or hides the row whose tag equals id inside the template's parent view; the id is the
     * note's UUID given to addNoteToView.
     */
    private void setNoteChecked(String id, boolean checked) {
        if (templateView instanceof AddNotesView) {
            ((AddNotesView) templateView).setVisibilityByTag(((AddNotesView) templateView).getParentView(), id, checked);
        } else if (templateView instanceof ServiceNoteView) {
            ((ServiceNoteView) templateView).setViewVisibilityByTag(((ServiceNoteView) templateView).getParentView(), id, checked);
        } else if (templateView instanceof TitleNoteView) {
            ((TitleNoteView) templateView).setViewVisibilityByTag(((TitleNoteView) templateView).getParentView(), id, checked);
        } else if (templateView instanceof AddressNoteView2) {
            ((AddressNoteView2) templateView).setViewVisibleByTag(((AddressNoteView2) templateView).getParentView(), id, checked);
        } else if (templateView instanceof AddressNoteSimpleView) {
            ((AddressNoteSimpleView) templateView).setViewVisibleByTag(((AddressNoteSimpleView) templateView).getParentView(), id, checked);
        } else if (templateView instanceof AddressNoteLiteView) {
            ((AddressNoteLiteView) templateView).setViewVisibleByTag(((AddressNoteLiteView) templateView).getParentView(), id, checked);
        } else if (templateView instanceof AddressCardView) {
            ((AddressCardView) templateView).setVisibilityByTag(((AddressCardView) templateView).getParentView(), id, checked);
        } else if (templateView instanceof AddressDetailView) {
            ((AddressDetailView) templateView).setVisibilityByTag(((AddressDetailView) templateView).getParentView(), id, checked);
        } else if (templateView instanceof AddressCompactView) {
            ((AddressCompactView) templateView).setVisibilityByTag(((AddressCompactView) templateView).getParentView(), id, checked);
        } else if (templateView instanceof CompactAddressView) {
            ((CompactAddressView) templateView).setVisibilityByTag(((CompactAddressView) templateView).getParentView(), id, checked);
        } else if (templateView instanceof FrameAddNoteView) {
            ((FrameAddNoteView) templateView).setVisibilityByTag(((FrameAddNoteView) templateView).getParentView(), id, checked);
        } else if (templateView instanceof AddressNoteView) {
            ((AddressNoteView) templateView).setViewVisibilityByTag(((AddressNoteView) templateView).getParentView(), id, checked);
        }
    }

    /**
     * Builds a new template for currentPos and swaps it into overlayFrame. optionState is reset to
     * that template's defaults only when the class changes, so rebuilding the same template, as
     * refreshTimestamp does after each resize, keeps the toggles held in optionState while the new
     * view starts from its own state.
     */
    private void rebuildTemplateView() {
        switch (currentPos) {
            case 0:
                if (!(templateView instanceof AddNotesView)) {
                    // The ten flags are OptionState's constructor arguments in its own order; each
                    // case passes that template's defaults.
                    optionState = new OptionState(false, true, true, false, false, false, false, false, false, false);
                }
                templateView = new AddNotesView(requireContext());
                // The fix is applied only when all three location values are present; before the
                // first fix the template shows its own defaults.
                if (latitude != null && longitude != null && addresses != null) {
                    ((AddNotesView) templateView).updateAddressViews(latitude, longitude, addresses);
                }
                break;
            case 1:
                if (!(templateView instanceof ServiceNoteView)) {
                    // ServiceNoteView is the only template whose defaults start with a true first
                    // flag together with AddressNoteSimpleView at position 4.
                    optionState = new OptionState(true, true, true, false, true, true, true, true, true, false);
                }
                templateView = new ServiceNoteView(requireContext());
                if (latitude != null && longitude != null && addresses != null) {
                    ((ServiceNoteView) templateView).fillAddress(latitude, longitude, addresses);
                }
                break;
            case 2:
                if (!(templateView instanceof TitleNoteView)) {
                    optionState = new OptionState(false, true, true, false, false, false, false, false, false, false);
                }
                templateView = new TitleNoteView(requireContext());
                if (latitude != null && longitude != null && addresses != null) {
                    ((TitleNoteView) templateView).fillAddress(latitude, longitude, addresses);
                }
                break;
            case 3:
                if (!(templateView instanceof AddressNoteView2)) {
                    optionState = new OptionState(false, true, true, true, true, true, true, true, true, true);
                }
                templateView = new AddressNoteView2(requireContext());
                if (latitude != null && longitude != null && addresses != null) {
                    ((AddressNoteView2) templateView).updateAddress(latitude, longitude, addresses);
                }
                break;
            case 4:
                if (!(templateView instanceof AddressNoteSimpleView)) {
                    optionState = new OptionState(true, true, true, true, true, true, true, true, true, true);
                }
                templateView = new AddressNoteSimpleView(requireContext());
                if (latitude != null && longitude != null && addresses != null) {
                    ((AddressNoteSimpleView) templateView).updateAddress(latitude, longitude, addresses);
                }
                break;
            case 5:
                if (!(templateView instanceof AddressNoteLiteView)) {
                    optionState = new OptionState(false, true, true, false, false, false, false, false, false, false);
                }
                templateView = new AddressNoteLiteView(requireContext());
                if (latitude != null && longitude != null && addresses != null) {
                    ((AddressNoteLiteView) templateView).updateAddress(latitude, longitude, addresses);
                }
                break;
            case 6:
                if (!(templateView instanceof AddressCardView)) {
                    optionState = new OptionState(false, true, true, false, false, false, false, false, false, true);
                }
                templateView = new AddressCardView(requireContext());
                if (latitude != null && longitude != null && addresses != null) {
                    ((AddressCardView) templateView).setAddress(latitude, longitude, addresses);
                }
                break;
            case 7:
                if (!(templateView instanceof AddressDetailView)) {
                    optionState = new OptionState(false, true, true, false, false, false, false, false, false, true);
                }
                templateView = new AddressDetailView(requireContext());
                if (latitude != null && longitude != null && addresses != null) {
                    ((AddressDetailView) templateView).setAddress(latitude, longitude, addresses);
                }
                break;
            case 8:
                if (!(templateView instanceof AddressCompactView)) {
                    optionState = new OptionState(false, true, true, true, true, true, true, true, true, false);
                }
                templateView = new AddressCompactView(requireContext());
                if (latitude != null && longitude != null && addresses != null) {
                    ((AddressCompactView) templateView).setAddress(latitude, longitude, addresses);
                }
                break;
            case 9:
                if (!(templateView instanceof CompactAddressView)) {
                    optionState = new OptionState(false, true, true, true, true, true, true, true, true, true);
                }
                templateView = new CompactAddressView(requireContext());
                if (latitude != null && longitude != null && addresses != null) {
                    ((CompactAddressView) templateView).updateAddressViews(latitude, longitude, addresses);
                }
                break;
            case 10:
                if (!(templateView instanceof FrameAddNoteView)) {
                    optionState = new OptionState(false, true, true, false, false, false, false, false, false, false);
                }
                templateView = new FrameAddNoteView(requireContext());
                if (latitude != null && longitude != null && addresses != null) {
                    ((FrameAddNoteView) templateView).updateAddressViews(latitude, longitude, addresses);
                }
                break;
            case 11:
                if (!(templateView instanceof AddressNoteView)) {
                    optionState = new OptionState(false, true, true, false, false, false, false, false, false, true);
                }
                templateView = new AddressNoteView(requireContext());
                if (latitude != null && longitude != null && addresses != null) {
                    ((AddressNoteView) templateView).fillAddress(latitude, longitude, addresses);
                }
                break;
            // Any position outside 0 to 11 is treated like position 0 and builds an AddNotesView.
            default:
                if (!(templateView instanceof AddNotesView)) {
                    optionState = new OptionState(false, true, true, false, false, false, false, false, false, false);
                }
                templateView = new AddNotesView(requireContext());
                if (latitude != null && longitude != null && addresses != null) {
                    ((AddNotesView) templateView).updateAddressViews(latitude, longitude, addresses);
                }
                break;
        }
        // Clearing first keeps exactly one template inside overlayFrame.
        binding.overlayFrame.removeAllViews();
        binding.overlayFrame.addView(templateView);
    }

    /**
     * Same construction as rebuildTemplateView but driven by the tapped index; for an index
     * outside 0 to 11 templateView is not replaced and the current view is added back.
     */
    private void showTemplateView(int pos) {
        switch (pos) {
            case 0:
                if (!(templateView instanceof AddNotesView)) {
                    optionState = new OptionState(false, true, true, false, false, false, false, false, false, false);
                }
                templateView = new AddNotesView(requireContext());
                if (latitude != null && longitude != null && addresses != null) {
                    ((AddNotesView) templateView).updateAddressViews(latitude, longitude, addresses);
                }
                break;
            case 1:
                if (!(templateView instanceof ServiceNoteView)) {
                    optionState = new OptionState(true, true, true, false, true, true, true, true, true, false);
                }
                templateView = new ServiceNoteView(requireContext());
                if (latitude != null && longitude != null && addresses != null) {
                    ((ServiceNoteView) templateView).fillAddress(latitude, longitude, addresses);
                }
                break;
            case 2:
                if (!(templateView instanceof TitleNoteView)) {
                    optionState = new OptionState(false, true, true, false, false, false, false, false, false, false);
                }
                templateView = new TitleNoteView(requireContext());
                if (latitude != null && longitude != null && addresses != null) {
                    ((TitleNoteView) templateView).fillAddress(latitude, longitude, addresses);
                }
                break;
            case 3:
                if (!(templateView instanceof AddressNoteView2)) {
                    optionState = new OptionState(false, true, true, true, true, true, true, true, true, true);
                }
                templateView = new AddressNoteView2(requireContext());
                if (latitude != null && longitude != null && addresses != null) {
                    ((AddressNoteView2) templateView).updateAddress(latitude, longitude, addresses);
                }
                break;
            case 4:
                if (!(templateView instanceof AddressNoteSimpleView)) {
                    optionState = new OptionState(true, true, true, true, true, true, true, true, true, true);
                }
                templateView = new AddressNoteSimpleView(requireContext());
                if (latitude != null && longitude != null && addresses != null) {
                    ((AddressNoteSimpleView) templateView).updateAddress(latitude, longitude, addresses);
                }
                break;
            case 5:
                if (!(templateView instanceof AddressNoteLiteView)) {
                    optionState = new OptionState(false, true, true, false, false, false, false, false, false, false);
                }
                templateView = new AddressNoteLiteView(requireContext());
                if (latitude != null && longitude != null && addresses != null) {
                    ((AddressNoteLiteView) templateView).updateAddress(latitude, longitude, addresses);
                }
                break;
            case 6:
                if (!(templateView instanceof AddressCardView)) {
                    optionState = new OptionState(false, true, true, false, false, false, false, false, false, true);
                }
                templateView = new AddressCardView(requireContext());
                if (latitude != null && longitude != null && addresses != null) {
                    ((AddressCardView) templateView).setAddress(latitude, longitude, addresses);
                }
                break;
            case 7:
                if (!(templateView instanceof AddressDetailView)) {
                    optionState = new OptionState(false, true, true, false, false, false, false, false, false, true);
                }
                templateView = new AddressDetailView(requireContext());
                if (latitude != null && longitude != null && addresses != null) {
                    ((AddressDetailView) templateView).setAddress(latitude, longitude, addresses);
                }
                break;
            case 8:
                if (!(templateView instanceof AddressCompactView)) {
                    optionState = new OptionState(false, true, true, true, true, true, true, true, true, false);
                }
                templateView = new AddressCompactView(requireContext());
                if (latitude != null && longitude != null && addresses != null) {
                    ((AddressCompactView) templateView).setAddress(latitude, longitude, addresses);
                }
                break;
            case 9:
                if (!(templateView instanceof CompactAddressView)) {
                    optionState = new OptionState(false, true, true, true, true, true, true, true, true, true);
                }
                templateView = new CompactAddressView(requireContext());
                if (latitude != null && longitude != null && addresses != null) {
                    ((CompactAddressView) templateView).updateAddressViews(latitude, longitude, addresses);
                }
                break;
            case 10:
                if (!(templateView instanceof FrameAddNoteView)) {
                    optionState = new OptionState(false, true, true, false, false, false, false, false, false, false);
                }
                templateView = new FrameAddNoteView(requireContext());
                if (latitude != null && longitude != null && addresses != null) {
                    ((FrameAddNoteView) templateView).updateAddressViews(latitude, longitude, addresses);
                }
                break;
            case 11:
                if (!(templateView instanceof AddressNoteView)) {
                    optionState = new OptionState(false, true, true, false, false, false, false, false, false, true);
                }
                templateView = new AddressNoteView(requireContext());
                if (latitude != null && longitude != null && addresses != null) {
                    ((AddressNoteView) templateView).fillAddress(latitude, longitude, addresses);
                }
                break;
            default:
                break;
        }
        binding.overlayFrame.removeAllViews();
        binding.overlayFrame.addView(templateView);
    }

    /**
     * Builds twelve thumbnails with ids 1 to 12 in display order, then preselects and scrolls to
     * currentPos.
     */
    private void setupTemplateGallery() {
        thumbTemplates = Arrays.asList(
                new ThumbTemplate(1, R.drawable.thumb_template_1),
                new ThumbTemplate(2, R.drawable.thumb_template_2),
                new ThumbTemplate(3, R.drawable.thumb_template_3),
                new ThumbTemplate(4, R.drawable.thumb_template_4),
                new ThumbTemplate(5, R.drawable.thumb_template_5),
                new ThumbTemplate(6, R.drawable.thumb_template_6),
                new ThumbTemplate(7, R.drawable.thumb_template_7),
                new ThumbTemplate(8, R.drawable.thumb_template_8),
                new ThumbTemplate(9, R.drawable.thumb_template_9),
                new ThumbTemplate(10, R.drawable.thumb_template_10),
                new ThumbTemplate(11, R.drawable.thumb_template_11),
                new ThumbTemplate(12, R.drawable.thumb_template_12)
        );

        Context context = requireContext();
        galleryController = new GalleryTemplateController(
                context,
                thumbTemplates
        );
        binding.recyclerView.setControllerAndBuildModels(galleryController);
        // Both calls take currentPos as it stands, so the gallery opens on the template the
        // overlay was built with.
        galleryController.updateListWithSelectedId(currentPos);
        binding.recyclerView.scrollToPosition(currentPos);
        // A tap selects a template, the edit action opens the option panel, and the badge removes
        // the overlay.
        galleryController.setOnClick(this::onTemplateSelected);
        galleryController.setOnClickEdit(this::onTemplateEditClicked);
        binding.badgeView.setOnClickListener(this::onClearTemplateClicked);
    }

    /**
     * Shows the spinner after 500 ms and hides it at 6 s if still visible, so it is bounded even
     * if no fix arrives; meanwhile the helper asks for location to be enabled and its result is
     * discarded.
     */
    @Override
    public void onLocationDisabled() {
        new Handler().postDelayed(this::showProgress, 500);
        new Handler().postDelayed(this::hideProgressIfShown, 6000);
        new LocationSettingsHelper(requireContext()).ensureLocationEnabled(EditTimestampFragment::ignoreFlag);
    }

    /**
     * No retry action is taken on this screen.
     */
    @Override
    public void onLocationRetry() {}

    /**
     * Stores the fix and writes it into the template shown, keeping its rows; with none shown the
     * overlay is rebuilt for currentPos.
     */
    @Override
    public void onLocationFound(@NonNull String latitude, @NonNull String longitude, @NonNull List<Address> addresses) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.addresses = addresses;
        if (templateView == null) {
            rebuildTemplateView();
        } else {
            updateTemplateAddress();
        }
    }

    /**
     * Copies the trimmed text sheet input into the panel field chosen by editingField, then pushes
     * all six panel texts into the template. With editingField -1 or above 5 no field changes, but
     * the push and the dirty flag still happen.
     */
    private void applyTextConstraints() {
        String text = binding.includedFooter.textInput.getText().toString().trim();
        switch (editingField) {
            case 0:
                binding.includedPanel.titleText.setText(text);
                break;
            case 1:
                binding.includedPanel.addressText.setText(text);
                break;
            case 2:
                binding.includedPanel.service1Text.setText(text);
                break;
            case 3:
                binding.includedPanel.service2Text.setText(text);
                break;
            case 4:
                binding.includedPanel.service3Text.setText(text);
                break;
            case 5:
                binding.includedPanel.phoneText.setText(text);
                break;
        }
        // Pushing every field rather than the edited one keeps the template consistent with the
        // whole panel.
        pushTextsToView();
        hasUnsavedChanges = true;
    }

    /**
     * Prefills the text sheet so the user edits the current value instead of typing it again.
     */
    private void setSheetText(String text) {
        binding.includedFooter.textInput.setText(text);
    }

    /**
     * The border drawable marks the overlay only when a template is present. The panel is made
     * VISIBLE before sliding from its own height to 0 over 300 ms.
     */
    private void showOptionPanel() {
        if (binding.overlayFrame.getChildCount() > 0) {
            binding.overlayFrame.setBackground(ContextUtils.getDrawable(requireContext(), R.drawable.bg_template_border));
        } else {
            binding.overlayFrame.setBackground(null);
        }
        binding.includedPanel.rootLayout.setVisibility(View.VISIBLE);
        // The photo area is shortened to end above the panel before the slide starts.
        showTemplateTextGroup();
        View panel2 = binding.includedPanel.rootLayout;
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(panel2, "translationY", panel2.getHeight(), 0f);
        animator2.setDuration(300);
        animator2.start();
    }

    /**
     * The close button is wired here, so it only works after the panel has been opened through
     * this path.
     */
    private void openOptionPanel() {
        showOptionPanel();
        binding.includedPanel.closeButton.setOnClickListener(this::onCloseOptionsClicked);
    }

    /**
     * The panel slides down over 300 ms and only becomes GONE and loses the border in
     * onAnimationEnd; the layout change in hideTemplateTextGroup happens at once.
     */
    private void closeOptionPanel() {
        View panel = binding.includedPanel.rootLayout;
        ObjectAnimator animator = ObjectAnimator.ofFloat(panel, "translationY", 0f, panel.getHeight());
        animator.setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.overlayFrame.setBackground(null);
                binding.includedPanel.rootLayout.setVisibility(View.GONE);
            }
        });
        animator.start();
        hideTemplateTextGroup();
    }

    /**
     * Rows every template shows: title, time, address, coordinates, text box and the add-note
     * button.
     */
    private void showBaseOptions() {
        binding.includedPanel.titleRow.setVisibility(View.VISIBLE);
        binding.includedPanel.timeRow.setVisibility(View.VISIBLE);
        binding.includedPanel.addressRow.setVisibility(View.VISIBLE);
        binding.includedPanel.latLngRow.setVisibility(View.VISIBLE);
        binding.includedPanel.textBoxRow.setVisibility(View.VISIBLE);
        binding.includedPanel.addNoteButton.setVisibility(View.VISIBLE);
    }

    /**
     * Used by every template except 1 and 3, which need the extra rows.
     */
    private void hideExtraOptionRows() {
        binding.includedPanel.service1Row.setVisibility(View.GONE);
        binding.includedPanel.service2Row.setVisibility(View.GONE);
        binding.includedPanel.service3Row.setVisibility(View.GONE);
        binding.includedPanel.phoneRow.setVisibility(View.GONE);
        binding.includedPanel.mapRow.setVisibility(View.GONE);
    }

    /**
     * Service lines and phone for template 1; the map row is hidden because template 1 has none.
     */
    private void showServiceRows() {
        binding.includedPanel.service1Row.setVisibility(View.VISIBLE);
        binding.includedPanel.service2Row.setVisibility(View.VISIBLE);
        binding.includedPanel.service3Row.setVisibility(View.VISIBLE);
        binding.includedPanel.phoneRow.setVisibility(View.VISIBLE);
        binding.includedPanel.mapRow.setVisibility(View.GONE);
    }

    /**
     * Map row for template 3; service and phone rows are hidden.
     */
    private void showMapRow() {
        binding.includedPanel.service1Row.setVisibility(View.GONE);
        binding.includedPanel.service2Row.setVisibility(View.GONE);
        binding.includedPanel.service3Row.setVisibility(View.GONE);
        binding.includedPanel.phoneRow.setVisibility(View.GONE);
        binding.includedPanel.mapRow.setVisibility(View.VISIBLE);
    }

    /**
     * Base rows are always shown; template 1 adds service and phone rows, template 3 the map row,
     * and any other position hides both groups.
     */
    private void updateOptionRows(int pos) {
        showBaseOptions();
        if (pos == 1) {
            showServiceRows();
        } else if (pos == 3) {
            showMapRow();
        } else {
            hideExtraOptionRows();
        }
    }

    /**
     * Row visibility is set first, then toggles and texts for the given template; pos must match
     * the class of templateView, since the bind methods cast it.
     */
    private void setupOptionsForTemplate(int pos) {
        updateOptionRows(pos);
        switch (pos) {
            case 0:
                bindAddNotesOptions();
                break;
            case 1:
                bindServiceNoteOptions();
                break;
            case 2:
                bindTitleNoteOptions();
                break;
            case 3:
                bindAddressNote2Options();
                break;
            case 4:
                bindAddressNoteSimpleOptions();
                break;
            case 5:
                bindAddressNoteLiteOptions();
                break;
            case 6:
                bindAddressCardOptions();
                break;
            case 7:
                bindAddressDetailOptions();
                break;
            case 8:
                bindAddressCompactOptions();
                break;
            case 9:
                bindCompactAddressOptions();
                break;
            case 10:
                bindFrameAddNoteOptions();
                break;
            case 11:
                bindAddressNoteOptions();
                break;
            default:
                break;
        }
    }

    /**
     * Paints toggles and panel texts from optionState and the view, then binds each toggle with
     * its row index within template 0; each tap writes through to optionState and
     * AddNotesView.setRowVisibility.
     */
    private void bindAddNotesOptions() {
        applyAddNotesState(optionState);
        bindToggle(binding.includedPanel.titleToggle, optionState.isSelectedTitle(), 0, 0,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedTitle(z));
        bindToggle(binding.includedPanel.timeToggle, optionState.isSelectedTime(), 1, 0,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedTime(z));
        bindToggle(binding.includedPanel.addressToggle, optionState.isSelectedAddress(), 2, 0,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedAddress(z));
        bindToggle(binding.includedPanel.latLngToggle, optionState.isSelectedLatLog(), 3, 0,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedLatLog(z));
        bindToggle(binding.includedPanel.textBoxToggle, optionState.isSelectedTextBox(), 4, 0,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedTextBox(z));
    }

    /**
     * Template 1 binds the four extra toggles for services and phone, with the text box moving to
     * row 8.
     */
    private void bindServiceNoteOptions() {
        applyServiceNoteState(optionState);
        bindToggle(binding.includedPanel.titleToggle, optionState.isSelectedTitle(), 0, 1,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedTitle(z));
        bindToggle(binding.includedPanel.timeToggle, optionState.isSelectedTime(), 1, 1,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedTime(z));
        bindToggle(binding.includedPanel.addressToggle, optionState.isSelectedAddress(), 2, 1,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedAddress(z));
        bindToggle(binding.includedPanel.latLngToggle, optionState.isSelectedLatLog(), 3, 1,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedLatLog(z));
        bindToggle(binding.includedPanel.sv1Toggle, optionState.isSelectedSv1(), 4, 1,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedSv1(z));
        bindToggle(binding.includedPanel.sv2Toggle, optionState.isSelectedSv2(), 5, 1,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedSv2(z));
        bindToggle(binding.includedPanel.sv3Toggle, optionState.isSelectedSv3(), 6, 1,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedSv3(z));
        bindToggle(binding.includedPanel.phoneToggle, optionState.isSelectedPhoneNumber(), 7, 1,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedPhoneNumber(z));
        bindToggle(binding.includedPanel.textBoxToggle, optionState.isSelectedTextBox(), 8, 1,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedTextBox(z));
    }

    /**
     * Template 10; the toggles mirror template 0 plus mapToggle.
     */
    private void bindFrameAddNoteOptions() {
        applyFrameAddNoteState(optionState);
        bindToggle(binding.includedPanel.titleToggle, optionState.isSelectedTitle(), 0, 10,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedTitle(z));
        bindToggle(binding.includedPanel.timeToggle, optionState.isSelectedTime(), 1, 10,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedTime(z));
        bindToggle(binding.includedPanel.addressToggle, optionState.isSelectedAddress(), 2, 10,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedAddress(z));
        // mapToggle is bound with row index 2 here, as in templates 4 to 9 and 11.
        bindToggle(binding.includedPanel.mapToggle, optionState.isSelectedMap(), 2, 10,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedMap(z));
        bindToggle(binding.includedPanel.latLngToggle, optionState.isSelectedLatLog(), 3, 10,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedLatLog(z));
        bindToggle(binding.includedPanel.textBoxToggle, optionState.isSelectedTextBox(), 4, 10,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedTextBox(z));
    }

    /**
     * Template 11, AddressNoteView.
     */
    private void bindAddressNoteOptions() {
        applyAddressNoteState(optionState);
        bindToggle(binding.includedPanel.titleToggle, optionState.isSelectedTitle(), 0, 11,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedTitle(z));
        bindToggle(binding.includedPanel.timeToggle, optionState.isSelectedTime(), 1, 11,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedTime(z));
        bindToggle(binding.includedPanel.addressToggle, optionState.isSelectedAddress(), 2, 11,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedAddress(z));
        bindToggle(binding.includedPanel.mapToggle, optionState.isSelectedMap(), 2, 11,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedMap(z));
        bindToggle(binding.includedPanel.latLngToggle, optionState.isSelectedLatLog(), 3, 11,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedLatLog(z));
        bindToggle(binding.includedPanel.textBoxToggle, optionState.isSelectedTextBox(), 4, 11,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedTextBox(z));
    }

    /**
     * Template 2, TitleNoteView, binds the five base toggles only.
     */
    private void bindTitleNoteOptions() {
        applyTitleNoteState(optionState);
        bindToggle(binding.includedPanel.titleToggle, optionState.isSelectedTitle(), 0, 2,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedTitle(z));
        bindToggle(binding.includedPanel.timeToggle, optionState.isSelectedTime(), 1, 2,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedTime(z));
        bindToggle(binding.includedPanel.addressToggle, optionState.isSelectedAddress(), 2, 2,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedAddress(z));
        bindToggle(binding.includedPanel.latLngToggle, optionState.isSelectedLatLog(), 3, 2,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedLatLog(z));
        bindToggle(binding.includedPanel.textBoxToggle, optionState.isSelectedTextBox(), 4, 2,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedTextBox(z));
    }

    /**
     * Template 3 numbers its rows differently: map is 4 and the text box 5, while coordinates keep
     * 3.
     */
    private void bindAddressNote2Options() {
        applyAddressNote2State(optionState);
        bindToggle(binding.includedPanel.titleToggle, optionState.isSelectedTitle(), 0, 3,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedTitle(z));
        bindToggle(binding.includedPanel.timeToggle, optionState.isSelectedTime(), 1, 3,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedTime(z));
        bindToggle(binding.includedPanel.addressToggle, optionState.isSelectedAddress(), 2, 3,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedAddress(z));
        bindToggle(binding.includedPanel.mapToggle, optionState.isSelectedMap(), 4, 3,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedMap(z));
        bindToggle(binding.includedPanel.latLngToggle, optionState.isSelectedLatLog(), 3, 3,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedLatLog(z));
        bindToggle(binding.includedPanel.textBoxToggle, optionState.isSelectedTextBox(), 5, 3,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedTextBox(z));
    }

    /**
     * Template 4, AddressNoteSimpleView.
     */
    private void bindAddressNoteSimpleOptions() {
        applyAddressNoteSimpleState(optionState);
        bindToggle(binding.includedPanel.titleToggle, optionState.isSelectedTitle(), 0, 4,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedTitle(z));
        bindToggle(binding.includedPanel.timeToggle, optionState.isSelectedTime(), 1, 4,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedTime(z));
        bindToggle(binding.includedPanel.addressToggle, optionState.isSelectedAddress(), 2, 4,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedAddress(z));
        bindToggle(binding.includedPanel.mapToggle, optionState.isSelectedMap(), 2, 4,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedMap(z));
        bindToggle(binding.includedPanel.latLngToggle, optionState.isSelectedLatLog(), 3, 4,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedLatLog(z));
        bindToggle(binding.includedPanel.textBoxToggle, optionState.isSelectedTextBox(), 4, 4,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedTextBox(z));
    }

    /**
     * Template 5, AddressNoteLiteView.
     */
    private void bindAddressNoteLiteOptions() {
        applyAddressNoteLiteState(optionState);
        bindToggle(binding.includedPanel.titleToggle, optionState.isSelectedTitle(), 0, 5,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedTitle(z));
        bindToggle(binding.includedPanel.timeToggle, optionState.isSelectedTime(), 1, 5,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedTime(z));
        bindToggle(binding.includedPanel.addressToggle, optionState.isSelectedAddress(), 2, 5,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedAddress(z));
        bindToggle(binding.includedPanel.mapToggle, optionState.isSelectedMap(), 2, 5,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedMap(z));
        bindToggle(binding.includedPanel.latLngToggle, optionState.isSelectedLatLog(), 3, 5,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedLatLog(z));
        bindToggle(binding.includedPanel.textBoxToggle, optionState.isSelectedTextBox(), 4, 5,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedTextBox(z));
    }

    /**
     * Template 6, AddressCardView.
     */
    private void bindAddressCardOptions() {
        applyAddressCardState(optionState);
        bindToggle(binding.includedPanel.titleToggle, optionState.isSelectedTitle(), 0, 6,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedTitle(z));
        bindToggle(binding.includedPanel.timeToggle, optionState.isSelectedTime(), 1, 6,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedTime(z));
        bindToggle(binding.includedPanel.addressToggle, optionState.isSelectedAddress(), 2, 6,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedAddress(z));
        bindToggle(binding.includedPanel.mapToggle, optionState.isSelectedMap(), 2, 6,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedMap(z));
        bindToggle(binding.includedPanel.latLngToggle, optionState.isSelectedLatLog(), 3, 6,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedLatLog(z));
        bindToggle(binding.includedPanel.textBoxToggle, optionState.isSelectedTextBox(), 4, 6,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedTextBox(z));
    }

    /**
     * Template 7, AddressDetailView.
     */
    private void bindAddressDetailOptions() {
        applyAddressDetailState(optionState);
        bindToggle(binding.includedPanel.titleToggle, optionState.isSelectedTitle(), 0, 7,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedTitle(z));
        bindToggle(binding.includedPanel.timeToggle, optionState.isSelectedTime(), 1, 7,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedTime(z));
        bindToggle(binding.includedPanel.addressToggle, optionState.isSelectedAddress(), 2, 7,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedAddress(z));
        bindToggle(binding.includedPanel.mapToggle, optionState.isSelectedMap(), 2, 7,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedMap(z));
        bindToggle(binding.includedPanel.latLngToggle, optionState.isSelectedLatLog(), 3, 7,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedLatLog(z));
        bindToggle(binding.includedPanel.textBoxToggle, optionState.isSelectedTextBox(), 4, 7,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedTextBox(z));
    }

    /**
     * Template 8, AddressCompactView.
     */
    private void bindAddressCompactOptions() {
        applyAddressCompactState(optionState);
        bindToggle(binding.includedPanel.titleToggle, optionState.isSelectedTitle(), 0, 8,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedTitle(z));
        bindToggle(binding.includedPanel.timeToggle, optionState.isSelectedTime(), 1, 8,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedTime(z));
        bindToggle(binding.includedPanel.addressToggle, optionState.isSelectedAddress(), 2, 8,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedAddress(z));
        bindToggle(binding.includedPanel.mapToggle, optionState.isSelectedMap(), 2, 8,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedMap(z));
        bindToggle(binding.includedPanel.latLngToggle, optionState.isSelectedLatLog(), 3, 8,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedLatLog(z));
        bindToggle(binding.includedPanel.textBoxToggle, optionState.isSelectedTextBox(), 4, 8,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedTextBox(z));
    }

    /**
     * Template 9, CompactAddressView.
     */
    private void bindCompactAddressOptions() {
        applyCompactAddressState(optionState);
        bindToggle(binding.includedPanel.titleToggle, optionState.isSelectedTitle(), 0, 9,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedTitle(z));
        bindToggle(binding.includedPanel.timeToggle, optionState.isSelectedTime(), 1, 9,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedTime(z));
        bindToggle(binding.includedPanel.addressToggle, optionState.isSelectedAddress(), 2, 9,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedAddress(z));
        bindToggle(binding.includedPanel.mapToggle, optionState.isSelectedMap(), 2, 9,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedMap(z));
        bindToggle(binding.includedPanel.latLngToggle, optionState.isSelectedLatLog(), 3, 9,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedLatLog(z));
        bindToggle(binding.includedPanel.textBoxToggle, optionState.isSelectedTextBox(), 4, 9,
                R.drawable.ic_option_unchecked, R.drawable.ic_option_checked, z -> optionState.setSelectedTextBox(z));
    }

    /**
     * Casts templateView, so it may only run while an AddNotesView is shown; each apply method
     * below follows the same rule for its own class.
     */
    private void applyAddNotesState(OptionState state) {
        setToggleImage(binding.includedPanel.titleToggle, state.isSelectedTitle());
        setToggleImage(binding.includedPanel.timeToggle, state.isSelectedTime());
        setToggleImage(binding.includedPanel.addressToggle, state.isSelectedAddress());
        setToggleImage(binding.includedPanel.latLngToggle, state.isSelectedLatLog());
        setToggleImage(binding.includedPanel.textBoxToggle, state.isSelectedTextBox());
        // Panel texts are refilled from the view, so the panel starts from what the template
        // currently displays.
        binding.includedPanel.titleText.setText(((AddNotesView) templateView).getTitleText());
        binding.includedPanel.addressText.setText(((AddNotesView) templateView).getAddressText());
    }

    /**
     * Besides the base toggles, paints the four service and phone toggles and refills the three
     * service texts from the view.
     */
    private void applyServiceNoteState(OptionState state) {
        setToggleImage(binding.includedPanel.titleToggle, state.isSelectedTitle());
        setToggleImage(binding.includedPanel.timeToggle, state.isSelectedTime());
        setToggleImage(binding.includedPanel.addressToggle, state.isSelectedAddress());
        setToggleImage(binding.includedPanel.latLngToggle, state.isSelectedLatLog());
        setToggleImage(binding.includedPanel.sv1Toggle, state.isSelectedSv1());
        setToggleImage(binding.includedPanel.sv2Toggle, state.isSelectedSv2());
        setToggleImage(binding.includedPanel.sv3Toggle, state.isSelectedSv3());
        setToggleImage(binding.includedPanel.phoneToggle, state.isSelectedPhoneNumber());
        setToggleImage(binding.includedPanel.textBoxToggle, state.isSelectedTextBox());
        binding.includedPanel.titleText.setText(((ServiceNoteView) templateView).getTitleText());
        binding.includedPanel.addressText.setText(((ServiceNoteView) templateView).getAddressText());
        binding.includedPanel.service1Text.setText(((ServiceNoteView) templateView).getSv1Text());
        binding.includedPanel.service2Text.setText(((ServiceNoteView) templateView).getSv2Text());
        binding.includedPanel.service3Text.setText(((ServiceNoteView) templateView).getSv3Text());
    }

    private void applyFrameAddNoteState(OptionState state) {
        setToggleImage(binding.includedPanel.titleToggle, state.isSelectedTitle());
        setToggleImage(binding.includedPanel.timeToggle, state.isSelectedTime());
        setToggleImage(binding.includedPanel.addressToggle, state.isSelectedAddress());
        setToggleImage(binding.includedPanel.latLngToggle, state.isSelectedLatLog());
        setToggleImage(binding.includedPanel.textBoxToggle, state.isSelectedTextBox());
        binding.includedPanel.titleText.setText(((FrameAddNoteView) templateView).getTitleText());
        binding.includedPanel.addressText.setText(((FrameAddNoteView) templateView).getAddressText());
    }

    private void applyAddressNoteState(OptionState state) {
        setToggleImage(binding.includedPanel.titleToggle, state.isSelectedTitle());
        setToggleImage(binding.includedPanel.timeToggle, state.isSelectedTime());
        setToggleImage(binding.includedPanel.addressToggle, state.isSelectedAddress());
        setToggleImage(binding.includedPanel.latLngToggle, state.isSelectedLatLog());
        setToggleImage(binding.includedPanel.textBoxToggle, state.isSelectedTextBox());
        binding.includedPanel.titleText.setText(((AddressNoteView) templateView).getTitleText());
        binding.includedPanel.addressText.setText(((AddressNoteView) templateView).getAddressText());
    }

    private void applyTitleNoteState(OptionState state) {
        setToggleImage(binding.includedPanel.titleToggle, state.isSelectedTitle());
        setToggleImage(binding.includedPanel.timeToggle, state.isSelectedTime());
        setToggleImage(binding.includedPanel.addressToggle, state.isSelectedAddress());
        setToggleImage(binding.includedPanel.latLngToggle, state.isSelectedLatLog());
        setToggleImage(binding.includedPanel.textBoxToggle, state.isSelectedTextBox());
        binding.includedPanel.titleText.setText(((TitleNoteView) templateView).getTitleText());
        binding.includedPanel.addressText.setText(((TitleNoteView) templateView).getAddressText());
    }

    private void applyAddressNote2State(OptionState state) {
        setToggleImage(binding.includedPanel.titleToggle, state.isSelectedTitle());
        setToggleImage(binding.includedPanel.timeToggle, state.isSelectedTime());
        setToggleImage(binding.includedPanel.addressToggle, state.isSelectedAddress());
        setToggleImage(binding.includedPanel.latLngToggle, state.isSelectedLatLog());
        // Template 3 is the only apply method that also paints mapToggle from optionState.
        setToggleImage(binding.includedPanel.mapToggle, state.isSelectedMap());
        setToggleImage(binding.includedPanel.textBoxToggle, state.isSelectedTextBox());
        binding.includedPanel.titleText.setText(((AddressNoteView2) templateView).getTitleText());
        binding.includedPanel.addressText.setText(((AddressNoteView2) templateView).getAddressText());
    }

    private void applyAddressNoteSimpleState(OptionState state) {
        setToggleImage(binding.includedPanel.titleToggle, state.isSelectedTitle());
        setToggleImage(binding.includedPanel.timeToggle, state.isSelectedTime());
        setToggleImage(binding.includedPanel.addressToggle, state.isSelectedAddress());
        setToggleImage(binding.includedPanel.latLngToggle, state.isSelectedLatLog());
        setToggleImage(binding.includedPanel.textBoxToggle, state.isSelectedTextBox());
        binding.includedPanel.titleText.setText(((AddressNoteSimpleView) templateView).getTitleText());
        binding.includedPanel.addressText.setText(((AddressNoteSimpleView) templateView).getAddressText());
    }

    private void applyAddressNoteLiteState(OptionState state) {
        setToggleImage(binding.includedPanel.titleToggle, state.isSelectedTitle());
        setToggleImage(binding.includedPanel.timeToggle, state.isSelectedTime());
        setToggleImage(binding.includedPanel.addressToggle, state.isSelectedAddress());
        setToggleImage(binding.includedPanel.latLngToggle, state.isSelectedLatLog());
        setToggleImage(binding.includedPanel.textBoxToggle, state.isSelectedTextBox());
        binding.includedPanel.titleText.setText(((AddressNoteLiteView) templateView).getTitleText());
        binding.includedPanel.addressText.setText(((AddressNoteLiteView) templateView).getAddressText());
    }

    private void applyAddressCardState(OptionState state) {
        setToggleImage(binding.includedPanel.titleToggle, state.isSelectedTitle());
        setToggleImage(binding.includedPanel.timeToggle, state.isSelectedTime());
        setToggleImage(binding.includedPanel.addressToggle, state.isSelectedAddress());
        setToggleImage(binding.includedPanel.latLngToggle, state.isSelectedLatLog());
        setToggleImage(binding.includedPanel.textBoxToggle, state.isSelectedTextBox());
        binding.includedPanel.titleText.setText(((AddressCardView) templateView).getTitleText());
        binding.includedPanel.addressText.setText(((AddressCardView) templateView).getAddressText());
    }

    private void applyAddressDetailState(OptionState state) {
        setToggleImage(binding.includedPanel.titleToggle, state.isSelectedTitle());
        setToggleImage(binding.includedPanel.timeToggle, state.isSelectedTime());
        setToggleImage(binding.includedPanel.addressToggle, state.isSelectedAddress());
        setToggleImage(binding.includedPanel.latLngToggle, state.isSelectedLatLog());
        setToggleImage(binding.includedPanel.textBoxToggle, state.isSelectedTextBox());
        binding.includedPanel.titleText.setText(((AddressDetailView) templateView).getTitleText());
        binding.includedPanel.addressText.setText(((AddressDetailView) templateView).getAddressText());
    }

    private void applyAddressCompactState(OptionState state) {
        setToggleImage(binding.includedPanel.titleToggle, state.isSelectedTitle());
        setToggleImage(binding.includedPanel.timeToggle, state.isSelectedTime());
        setToggleImage(binding.includedPanel.addressToggle, state.isSelectedAddress());
        setToggleImage(binding.includedPanel.latLngToggle, state.isSelectedLatLog());
        setToggleImage(binding.includedPanel.textBoxToggle, state.isSelectedTextBox());
        binding.includedPanel.titleText.setText(((AddressCompactView) templateView).getTitleText());
        binding.includedPanel.addressText.setText(((AddressCompactView) templateView).getAddressText());
    }

    private void applyCompactAddressState(OptionState state) {
        setToggleImage(binding.includedPanel.titleToggle, state.isSelectedTitle());
        setToggleImage(binding.includedPanel.timeToggle, state.isSelectedTime());
        setToggleImage(binding.includedPanel.addressToggle, state.isSelectedAddress());
        setToggleImage(binding.includedPanel.latLngToggle, state.isSelectedLatLog());
        setToggleImage(binding.includedPanel.textBoxToggle, state.isSelectedTextBox());
        binding.includedPanel.titleText.setText(((CompactAddressView) templateView).getTitleText());
        binding.includedPanel.addressText.setText(((CompactAddressView) templateView).getAddressText());
    }

    /**
     * The add-note button opens the note sheet through onAddNoteClicked.
     */
    private void bindAddButton() {
        binding.includedPanel.addNoteButton.setOnClickListener(this::onAddNoteClicked);
    }

    /**
     * Each field has two entry points, an edit button and the text itself; the buttons forward
     * through performClick.
     */
    private void bindEditFieldClicks() {
        binding.includedPanel.editTitleButton.setOnClickListener(this::onEditTitleClicked);
        binding.includedPanel.editAddressButton.setOnClickListener(this::onEditAddressClicked);
        binding.includedPanel.editService1Button.setOnClickListener(this::onEditService1Clicked);
        binding.includedPanel.editService2Button.setOnClickListener(this::onEditService2Clicked);
        binding.includedPanel.editService3Button.setOnClickListener(this::onEditService3Clicked);
        binding.includedPanel.editPhoneButton.setOnClickListener(this::onEditPhoneClicked);
        binding.includedPanel.titleText.setOnClickListener(this::onTitleTextClicked);
        binding.includedPanel.addressText.setOnClickListener(this::onAddressTextClicked);
        binding.includedPanel.service1Text.setOnClickListener(this::onService1TextClicked);
        binding.includedPanel.service2Text.setOnClickListener(this::onService2TextClicked);
        binding.includedPanel.service3Text.setOnClickListener(this::onService3TextClicked);
        binding.includedPanel.phoneText.setOnClickListener(this::onPhoneTextClicked);
    }

    /**
     * Close, clear and add buttons of the note sheet.
     */
    private void bindNotePanelClicks() {
        binding.includedHeader.closeButton.setOnClickListener(this::onNoteCloseClicked);
        binding.includedHeader.clearButton.setOnClickListener(this::onNoteClearClicked);
        binding.includedHeader.addButton.setOnClickListener(this::onNoteAddClicked);
    }

    /**
     * Close, clear and apply buttons of the text sheet.
     */
    private void bindTextPanelClicks() {
        binding.includedFooter.closeButton.setOnClickListener(this::onTextCloseClicked);
        binding.includedFooter.clearButton.setOnClickListener(this::onTextClearClicked);
        binding.includedFooter.applyButton.setOnClickListener(this::onTextApplyClicked);
    }

    /**
     * The sheet appears only from the interstitial callback, after the ad flow for placement
     * finishes; the caller's following steps run immediately, before that.
     */
    private void showSheetWithAd(View view, String placement) {
        AdManager.showInterstitial(placement, () -> showViewAnimated(view));
    }

    /**
     * Example: title "Site" and content "Gate 3" become the row text "Site: Gate 3". A random UUID
     * links the panel row and the template row.
     */
    private void addNote() {
        String title = binding.includedHeader.noteTitleInput.getText().toString().trim();
        String content = binding.includedHeader.noteContentInput.getText().toString().trim();
        String id = UUID.randomUUID().toString();
        String text = title + ": " + content;
        AddNotesModel model = new AddNotesModel(id, text);
        notes.add(model);
        addView(model);
        hasUnsavedChanges = true;
    }

    /**
     * Builds a panel row: a vertical wrapper tagged with the note id, holding a line of checkbox
     * icon and one-line ellipsized text, then a divider indented by the icon width so it starts
     * under the text.
     */
    private void addView(AddNotesModel notesModel) {
        // One-element array because the click lambda needs a mutable flag; it starts true to match
        // the checked icon set below.
        boolean[] checked = {true};
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setId(View.generateViewId());
        layout.setTag(notesModel.getId());
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        ((LinearLayout.LayoutParams) layout.getLayoutParams()).topMargin = getResources().getDimensionPixelSize(R.dimen.spacing_medium);

        LinearLayout innerLayout = new LinearLayout(requireContext());
        innerLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        innerLayout.setOrientation(LinearLayout.HORIZONTAL);
        innerLayout.setGravity(Gravity.CENTER_VERTICAL);

        ImageView imageView = new ImageView(requireContext());
        imageView.setId(View.generateViewId());
        imageView.setImageResource(R.drawable.ic_option_checked);
        // The icon has a fixed width and fills the row height.
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.note_icon_width), ViewGroup.LayoutParams.MATCH_PARENT);
        imageParams.gravity = Gravity.CENTER_VERTICAL;
        imageView.setLayoutParams(imageParams);
        imageView.setPadding(getResources().getDimensionPixelSize(R.dimen.note_icon_padding), 0, 0, getResources().getDimensionPixelSize(R.dimen.note_icon_padding));
        // Each row gets its own flag, so notes are toggled independently.
        imageView.setOnClickListener(view1 -> onNoteCheckToggled(layout, checked, imageView, view1));

        TextView textView = new TextView(requireContext());
        textView.setId(View.generateViewId());
        // Width 0 with weight 1 lets the text take all space to the right of the icon.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        textParams.setMargins(getResources().getDimensionPixelSize(R.dimen.spacing_medium), 0, getResources().getDimensionPixelSize(R.dimen.spacing_medium), 0);
        textView.setLayoutParams(textParams);
        textView.setText(notesModel.getContent());
        textView.setTextColor(ContextUtils.getColor(requireContext(), R.color.note_text));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.6f);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        textView.setTypeface(FontLoader.load(requireContext(), R.font.note_font));
        textView.setIncludeFontPadding(false);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

        View divider = new View(requireContext());
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.divider_height));
        dividerParams.setMargins(getResources().getDimensionPixelSize(R.dimen.note_icon_width), getResources().getDimensionPixelSize(R.dimen.divider_margin), 0, getResources().getDimensionPixelSize(R.dimen.divider_margin));
        divider.setLayoutParams(dividerParams);
        divider.setBackgroundColor(Color.parseColor("#EBEBEB"));

        innerLayout.addView(imageView);
        innerLayout.addView(textView);
        layout.addView(innerLayout);
        layout.addView(divider);
        binding.includedPanel.notesContainer.addView(layout);
        // The same id tags the template row, which is how setNoteChecked finds it later.
        addNoteToView(notesModel.getContent(), notesModel.getId());
    }

    private void setToggleImage(ImageView imageView, boolean isChecked) {
        imageView.setImageResource(isChecked ? R.drawable.ic_option_checked : R.drawable.ic_option_unchecked);
    }

    /**
     * pos selects the cast, so it must equal the position of the template shown, or a
     * ClassCastException is thrown; positions outside 0 to 11 do nothing.
     */
    private void applyOptionToView(int pos, int fIndex, boolean isChecked) {
        switch (pos) {
            case 0:
                ((AddNotesView) templateView).setRowVisibility(fIndex, isChecked);
                break;
            case 1:
                ((ServiceNoteView) templateView).setRowVisible(fIndex, isChecked);
                break;
            case 2:
                ((TitleNoteView) templateView).setRowVisible(fIndex, isChecked);
                break;
            case 3:
                ((AddressNoteView2) templateView).setRowVisible(fIndex, isChecked);
                break;
            case 4:
                ((AddressNoteSimpleView) templateView).setRowVisible(fIndex, isChecked);
                break;
            case 5:
                ((AddressNoteLiteView) templateView).setRowVisible(fIndex, isChecked);
                break;
            case 6:
                ((AddressCardView) templateView).setRowVisible(fIndex, isChecked);
                break;
            case 7:
                ((AddressDetailView) templateView).setRowVisible(fIndex, isChecked);
                break;
            case 8:
                ((AddressCompactView) templateView).setRowVisible(fIndex, isChecked);
                break;
            case 9:
                ((CompactAddressView) templateView).setRowVisibility(fIndex, isChecked);
                break;
            case 10:
                ((FrameAddNoteView) templateView).setRowVisibility(fIndex, isChecked);
                break;
            case 11:
                ((AddressNoteView) templateView).setRowVisible(fIndex, isChecked);
                break;
        }
    }

    /**
     * Draws the overlay onto a copy of the photo at the photo's pixel scale, then opens
     * SaveFragment with the copy.
     */
    private void saveEditedImage() {
        View overlayView = binding.overlayFrame;
        Rect rect1 = new Rect();
        Rect rect2 = new Rect();
        // Both rectangles are in window coordinates, so their difference is the overlay's offset
        // from the photo's top-left corner.
        overlayView.getGlobalVisibleRect(rect1);
        binding.iconView.getGlobalVisibleRect(rect2);
        // The local copy of the field is checked and used, so the null check and the drawing refer
        // to the same bitmap.
        Bitmap bitmap = this.bitmap;
        if (bitmap == null) {
            Toast.makeText(requireContext(), getString(R.string.msg_image_not_ready), Toast.LENGTH_SHORT).show();
            return;
        }
        // Photo pixels per on-screen pixel. Example: a 1920 wide bitmap shown 1080 wide gives
        // 1.777; an overlay 100 px right of the image edge lands at x 177.8 on the photo, and a
        // 600 px wide overlay is scaled to 1066 px.
        float currentScale = ((float) (bitmap.getWidth()) / (float) binding.iconView.getWidth());
        float offsetX = (rect1.left - rect2.left) * currentScale;
        float offsetY = (rect1.top - rect2.top) * currentScale;
        Bitmap bitmap2 = captureViewBitmap(overlayView);
        Bitmap scaleBitmap;
        if (bitmap2 == null) {
            // With nothing captured, a blank transparent 100x100 bitmap is drawn, so the copy is
            // saved without a visible stamp.
            scaleBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        } else {
            final int scaledWidth = (int) (currentScale * rect1.width());
            final int scaledHeight = (int) (currentScale * rect1.height());
            scaleBitmap = Bitmap.createScaledBitmap(bitmap2, scaledWidth, scaledHeight, false);
        }
        // A mutable ARGB_8888 copy is needed because Canvas draws only into mutable bitmaps; the
        // displayed bitmap stays as it was.
        Bitmap alteredBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        try {
            Canvas canvas = new Canvas(alteredBitmap);
            canvas.drawBitmap(scaleBitmap, offsetX, offsetY, null);
            // The intermediate bitmaps are released once drawn; if drawing throws, they are not
            // released and saving continues with the copy as it stands.
            AppItems.recycleBitmap(scaleBitmap);
            AppItems.recycleBitmap(bitmap2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        hasUnsavedChanges = false;
        cancelPendingTasks();
        // The dirty flag and pending ads are cleared before leaving; SaveFragment gets the copy,
        // load type 8 when opened from the camera or 7 otherwise, and this fragment as its
        // listener.
        final int loadType = (isFromCamera) ? 8 : 7;
        ((EditActivity) requireContext()).replaceFragment(SaveFragment.newInstance(alteredBitmap, loadType).setListener(this));
    }

    /**
     * Fits the bitmap inside iconView while keeping its aspect ratio. Example: view 1080x1500,
     * bitmap 1920x1440 gives min(0.5625, 1.0417) = 0.5625, so the view becomes 1080x810 and
     * imageScale is 1.0.
     */
    public final void resizeImage() {
        int width = binding.iconView.getWidth();
        int height = binding.iconView.getHeight();
        float viewWidth = width;
        float scaleFactor = Math.min(viewWidth * 1.0F / bitmap.getWidth(), height * 1.0F / bitmap.getHeight());
        imageWidth = (int) (bitmap.getWidth() * scaleFactor);
        imageHeight = (int) (bitmap.getHeight() * scaleFactor);
        ViewGroup.LayoutParams params = binding.iconView.getLayoutParams();
        int appliedWidth = params.width = imageWidth;
        params.height = imageHeight;
        imageScale = appliedWidth / viewWidth;
        binding.iconView.setLayoutParams(params);
        // The template is rebuilt after every fit, so it is laid out against the new image size.
        refreshTimestamp();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupTouchDrag() {
        // The overlay is disabled and dragging is handled by the container's listener, which
        // hit-tests the overlay itself.
        binding.overlayFrame.setEnabled(false);
        // Drag state lives in one-element arrays captured by the lambda and shared across every
        // event it receives.
        boolean[] isDragging = {false};
        int[] lastX = {0};
        int[] lastY = {0};
        binding.canvasContainer.setOnTouchListener((v, event) -> onOverlayTouch(isDragging, lastX, lastY, v, event));
    }

    // Drags the overlay by its margins while the touch started inside it; keeps at least 300px of it inside the container.
    public final boolean onOverlayTouch(boolean[] isDragging, int[] lastX, int[] lastY, View view, MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        // Screen coordinates, matching getRawX and getRawY, so the hit test compares like with
        // like.
        int[] location = getOverlayLocation();
        int left = location[0];
        int top = location[1];
        int right = binding.overlayFrame.getWidth() + left;
        int bottom = binding.overlayFrame.getHeight() + top;
        int containerHeight = binding.canvasContainer.getHeight();
        int actionMasked = event.getActionMasked();
        // ACTION_DOWN and ACTION_POINTER_DOWN skip this block and reach the hit test below; every
        // other action is handled here.
        if (actionMasked != MotionEvent.ACTION_DOWN) {
            if (actionMasked == MotionEvent.ACTION_UP) {
                isDragging[0] = false;
                return true;
            }
            if (actionMasked == MotionEvent.ACTION_MOVE) {
                if (isDragging[0]) {
                    // Movement since the previous event, added to the overlay's current layout
                    // position.
                    int deltaX = rawX - lastX[0];
                    int deltaY = rawY - lastY[0];
                    int newLeft = binding.overlayFrame.getLeft() + deltaX;
                    int newTop = binding.overlayFrame.getTop() + deltaY;
                    // Keeps the bottom edge inside the container. Example: container 1500 high,
                    // overlay 400 high and newTop 1200 give 1600, so newTop becomes 1100.
                    if (binding.overlayFrame.getHeight() + newTop > containerHeight) {
                        newTop = containerHeight - binding.overlayFrame.getHeight();
                    }
                    // Example: container 1080 wide and newLeft 900 leave 180 px, so newLeft
                    // becomes 780.
                    if (binding.canvasContainer.getWidth() - newLeft < 300) {
                        newLeft = binding.canvasContainer.getWidth() - 300;
                    }
                    // Negative values clamp to 0 after the other clamps, so the top and left edges
                    // win when the overlay is taller than the container or the container is
                    // narrower than 300 px.
                    int topMargin = newTop < 0 ? 0 : newTop;
                    int leftMargin = newLeft < 0 ? 0 : newLeft;
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.overlayFrame.getLayoutParams();
                    params.leftMargin = leftMargin;
                    params.topMargin = topMargin;
                    // Gravity 0 makes the margins position the overlay from its parent's top-left;
                    // setLayoutGravity later restores a gravity and zeroes the margins.
                    params.gravity = 0;
                    binding.overlayFrame.setLayoutParams(params);
                    hasUnsavedChanges = true;
                    lastX[0] = rawX;
                    lastY[0] = rawY;
                    return true;
                }
                // Moves without a drag in progress are not consumed.
                return false;
            }
            if (actionMasked == MotionEvent.ACTION_CANCEL) {
                isDragging[0] = false;
                return true;
            }
            // A secondary finger lifting ends the drag; any other action is ignored and not
            // consumed.
            if (actionMasked != MotionEvent.ACTION_POINTER_DOWN) {
                if (actionMasked != MotionEvent.ACTION_POINTER_UP) {
                    return false;
                }
                isDragging[0] = false;
                return true;
            }
        }
        // Inclusive bounds; a touch outside the overlay clears the drag state and is not consumed.
        boolean inside = rawX >= left && rawX <= right && rawY >= top && rawY <= bottom;
        isDragging[0] = inside;
        if (inside) {
            isDragging[0] = true;
            lastX[0] = rawX;
            lastY[0] = rawY;
            return true;
        }
        isDragging[0] = false;
        return false;
    }

    /**
     * Back and save are the only top-bar controls wired here.
     */
    private void setupClickListeners() {
        binding.backButton.setOnClickListener(this::onBackClicked);
        binding.saveButton.setOnClickListener(this::onSaveClicked);
    }

    /**
     * A null view means the text sheet. It slides down by its own height over 300 ms and becomes
     * GONE only at the end, so getVisibility still reports VISIBLE during the slide.
     */
    private void hideViewAnimated(View view) {
        if (view == null) {
            view = binding.includedFooter.rootLayout;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0f, view.getHeight());
        animator.setDuration(300);
        // Effectively final copy for the listener, since view may be reassigned above.
        View target = view;
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                target.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    /**
     * Made VISIBLE before animating so it is drawn during the slide. The null return fills the
     * Unit callback type.
     */
    public final Unit showViewAnimated(View view) {
        if (view == null) {
            view = binding.includedFooter.rootLayout;
        }
        view.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", view.getHeight(), 0f);
        animator.setDuration(300);
        animator.start();
        return null;
    }

    /**
     * Reconnects edit_area's bottom (ConstraintSet side 4) to option_panel's top (side 3) with a
     * medium margin so the photo area ends above the panel, then pins the overlay to the bottom,
     * discarding any drag offset.
     */
    public final void showTemplateTextGroup() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.rootLayout);
        constraintSet.connect(R.id.edit_area, 4, R.id.option_panel, 3);
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.spacing_medium);
        constraintSet.setMargin(R.id.edit_area, 4, dimensionPixelSize);
        constraintSet.applyTo(binding.rootLayout);
        setLayoutGravity(Gravity.BOTTOM);
    }

    /**
     * Reattaches edit_area's bottom to bottom_bar's bottom; FrameAddNoteView goes to the top edge
     * and every other template to the bottom, as in onTemplateSelected.
     */
    public final void hideTemplateTextGroup() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.rootLayout);
        constraintSet.connect(R.id.edit_area, 4, R.id.bottom_bar, 4);
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.spacing_medium);
        constraintSet.setMargin(R.id.edit_area, 4, dimensionPixelSize);
        constraintSet.applyTo(binding.rootLayout);
        if (templateView instanceof FrameAddNoteView) {
            setLayoutGravity(Gravity.TOP);
        } else {
            setLayoutGravity(Gravity.BOTTOM);
        }
    }

    /**
     * When ScreenConfig.isFeatureHidden() returns true neither view is touched and the layout's
     * own visibility remains; otherwise exactly one of the two variants is shown.
     */
    public final void updateVariantViews() {
        if (!ScreenConfig.isFeatureHidden()) {
            if (ScreenConfig.isAlternateLayout()) {
                binding.primaryVariantView.setVisibility(View.VISIBLE);
                binding.secondaryVariantView.setVisibility(View.GONE);
            } else {
                binding.primaryVariantView.setVisibility(View.GONE);
                binding.secondaryVariantView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * checkSelfPermission returns 0 when granted, so updates start if either fine or coarse
     * location is granted; the request always names the GPS provider.
     */
    public void initLocation() {
        locationManager = (LocationManager) requireContext().getSystemService(Context.LOCATION_SERVICE);
        if (ContextUtils.checkSelfPermission(requireContext(), "android.permission.ACCESS_FINE_LOCATION") != 0
                && ContextUtils.checkSelfPermission(requireContext(), "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            return;
        }
        // Zero interval and zero distance ask for every update; they reach locationListener until
        // onDestroy removes it.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0.0F, locationListener);
    }

    /**
     * Closes the innermost layer first: note sheet with animation, then text sheet at once, then
     * the option panel. Only with none open does it leave, prompting ExitConfirmDialog when there
     * are unsaved changes, and nothing happens while isPaused is set.
     */
    public void handleBackPressed() {
        if (isAdded()) {
            if (binding.includedHeader.rootLayout.getVisibility() == View.VISIBLE) {
                hideViewAnimated(binding.includedHeader.rootLayout);
            } else if (binding.includedFooter.rootLayout.getVisibility() == View.VISIBLE) {
                binding.includedFooter.rootLayout.setVisibility(View.GONE);
            } else if (binding.includedPanel.rootLayout.getVisibility() == View.VISIBLE) {
                closeOptionPanel();
            } else if (!isPaused) {
                if (hasUnsavedChanges) {
                    new ExitConfirmDialog(requireContext()).show();
                } else {
                    cancelPendingTasks();
                    ((EditActivity) requireContext()).navigateBack();
                }
            }
        }
    }

    /**
     * Paints the initial icon and replaces the view's click listener, so binding the same toggle
     * for another template drops the previous closure. The AtomicBoolean is a per-binding mutable
     * flag seeded from optionState.
     */
    public final void bindToggle(ImageView view, boolean isSelected, int fieldIndex, int templatePos,
                                 int uncheckedIcon, int checkedIcon, OnToggleListener listener) {
        AtomicBoolean selected = new AtomicBoolean(isSelected);
        view.setImageResource(selected.get() ? checkedIcon : uncheckedIcon);
        view.setOnClickListener(clicked -> onToggleClicked(selected, view, checkedIcon, uncheckedIcon, listener, templatePos, fieldIndex, clicked));
    }

    /**
     * Flips the flag, repaints the icon, stores the value through listener into optionState, then
     * shows or hides row fieldIndex of template templatePos and marks the screen dirty.
     */
    public final void onToggleClicked(AtomicBoolean selected, ImageView view, int checkedIcon, int uncheckedIcon,
                                      OnToggleListener listener, int templatePos, int fieldIndex, View clicked) {
        selected.set(!selected.get());
        view.setImageResource(!selected.get() ? uncheckedIcon : checkedIcon);
        listener.onToggle(selected.get());
        applyOptionToView(templatePos, fieldIndex, selected.get());
        hasUnsavedChanges = true;
    }

    /**
     * checked[0] ^= true flips the flag and yields the new value, so the first tap hides the
     * template row (true to false) and the next shows it again.
     */
    public final void onNoteCheckToggled(LinearLayout layout, boolean[] checked, ImageView imageView, View clicked) {
        setNoteChecked(layout.getTag().toString(), checked[0] ^= true);
        imageView.setImageResource(checked[0] ? R.drawable.ic_option_checked : R.drawable.ic_option_unchecked);
    }

    /**
     * Runs on the io scheduler. The previous bitmap is released before decoding the new one within
     * 1920x1920; the returned label only satisfies fromCallable, and an exception here goes to
     * onError.
     */
    public final String loadBitmapFromUri() throws Exception {
        if (imageUri != null) {
            AppItems.recycleBitmap(bitmap);
            bitmap = new ScaledBitmapLoader(requireContext()).loadFittedBitmapFromUri(requireContext(), imageUri, 1920, 1920);
        }
        return "Load Bitmap";
    }

    /**
     * Debounced through lastClickTime: taps within 500 ms of the last accepted gallery tap are
     * ignored. Panel note rows are removed while the notes list keeps its entries. Returns null to
     * satisfy the Unit callback type.
     */
    public final Unit onTemplateSelected(Integer integer) {
        if (System.currentTimeMillis() - lastClickTime > 500L) {
            lastClickTime = System.currentTimeMillis();
            binding.includedPanel.notesContainer.removeAllViews();
            galleryController.updateListWithSelectedId(integer);
            // A later location fix rebuilds the stamp shown, not the one the screen opened with.
            currentPos = integer;
            // Picking a template counts as an edit, so leaving afterwards asks for confirmation.
            hasUnsavedChanges = true;
            showTemplateView(integer);
            if (templateView instanceof FrameAddNoteView) {
                setLayoutGravity(Gravity.TOP);
            } else {
                setLayoutGravity(Gravity.BOTTOM);
            }
        }
        return null;
    }

    /**
     * Shares the debounce clock with selection, so an edit tap right after a selection tap is
     * dropped. integer goes to setupOptionsForTemplate, whose casts require it to match the class
     * of templateView.
     */
    public final Unit onTemplateEditClicked(Integer integer) {
        if (System.currentTimeMillis() - lastClickTime > 500L) {
            lastClickTime = System.currentTimeMillis();
            openOptionPanel();
            setupOptionsForTemplate(integer);
        }
        return null;
    }

    /**
     * Same animated close used by back and save while the panel is open.
     */
    public final void onCloseOptionsClicked(View view) {
        closeOptionPanel();
    }

    /**
     * editingField is set before the sheet opens so Apply writes back to the title; the sheet
     * input is prefilled with the current title.
     */
    public final void onTitleTextClicked(View view) {
        editingField = 0;
        showSheetWithAd(binding.includedFooter.rootLayout, "inter_screen_edit_from_photo_btn_title");
        setSheetText(binding.includedPanel.titleText.getText().toString());
    }

    /**
     * Same path as the title with editingField 1; the placement string names the ad slot passed to
     * AdManager.
     */
    public final void onAddressTextClicked(View view) {
        editingField = 1;
        showSheetWithAd(binding.includedFooter.rootLayout, "inter_screen_edit_from_photo_btn_address");
        setSheetText(binding.includedPanel.addressText.getText().toString());
    }

    /**
     * editingField 2 routes the sheet's Apply to service1Text.
     */
    public final void onService1TextClicked(View view) {
        editingField = 2;
        showSheetWithAd(binding.includedFooter.rootLayout, "inter_screen_edit_from_photo_btn_service1");
        setSheetText(binding.includedPanel.service1Text.getText().toString());
    }

    /**
     * editingField 3 routes the sheet's Apply to service2Text.
     */
    public final void onService2TextClicked(View view) {
        editingField = 3;
        showSheetWithAd(binding.includedFooter.rootLayout, "inter_screen_edit_from_photo_btn_service2");
        setSheetText(binding.includedPanel.service2Text.getText().toString());
    }

    /**
     * editingField 4 routes the sheet's Apply to service3Text.
     */
    public final void onService3TextClicked(View view) {
        editingField = 4;
        showSheetWithAd(binding.includedFooter.rootLayout, "inter_screen_edit_from_photo_btn_service3");
        setSheetText(binding.includedPanel.service3Text.getText().toString());
    }

    /**
     * editingField 5 routes the sheet's Apply to phoneText.
     */
    public final void onPhoneTextClicked(View view) {
        editingField = 5;
        showSheetWithAd(binding.includedFooter.rootLayout, "inter_screen_edit_from_photo_btn_phone");
        setSheetText(binding.includedPanel.phoneText.getText().toString());
    }

    /**
     * Edit buttons reuse the text click path through performClick, so both entry points set
     * editingField and open the sheet the same way.
     */
    public final void onEditTitleClicked(View view) {
        binding.includedPanel.titleText.performClick();
    }

    public final void onEditAddressClicked(View view) {
        binding.includedPanel.addressText.performClick();
    }

    public final void onEditService1Clicked(View view) {
        binding.includedPanel.service1Text.performClick();
    }

    public final void onEditService2Clicked(View view) {
        binding.includedPanel.service2Text.performClick();
    }

    public final void onEditService3Clicked(View view) {
        binding.includedPanel.service3Text.performClick();
    }

    public final void onEditPhoneClicked(View view) {
        binding.includedPanel.phoneText.performClick();
    }

    /**
     * Closing the note sheet adds nothing; its inputs are cleared the next time it opens.
     */
    public final void onNoteCloseClicked(View view) {
        hideViewAnimated(binding.includedHeader.rootLayout);
    }

    /**
     * Clears only the content input; the title stays.
     */
    public final void onNoteClearClicked(View view) {
        binding.includedHeader.noteContentInput.setText("");
    }

    /**
     * Both inputs must be non-empty after trimming; otherwise a toast is shown and the sheet stays
     * open.
     */
    public final void onNoteAddClicked(View view) {
        String title = binding.includedHeader.noteTitleInput.getText().toString().trim();
        String content = binding.includedHeader.noteContentInput.getText().toString().trim();
        if (!title.isEmpty() && !content.isEmpty()) {
            hideViewAnimated(binding.includedHeader.rootLayout);
            addNote();
        } else {
            Toast.makeText(requireContext(), getString(R.string.msg_fill_note_fields), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Closing the text sheet leaves the panel field unchanged.
     */
    public final void onTextCloseClicked(View view) {
        hideViewAnimated(binding.includedFooter.rootLayout);
    }

    /**
     * Clears the sheet input only; the panel field keeps its value until Apply.
     */
    public final void onTextClearClicked(View view) {
        binding.includedFooter.textInput.setText("");
    }

    /**
     * The slide-out starts before the text is applied; applyTextConstraints still reads textInput,
     * which hiding does not clear.
     */
    public final void onTextApplyClicked(View view) {
        hideViewAnimated(binding.includedFooter.rootLayout);
        applyTextConstraints();
    }

    /**
     * The inputs are cleared at once while the sheet itself waits for the ad callback.
     */
    public final void onAddNoteClicked(View view) {
        showSheetWithAd(binding.includedHeader.rootLayout, "inter_screen_edit_from_photo_btn_add_note");
        binding.includedHeader.noteTitleInput.setText("");
        binding.includedHeader.noteContentInput.setText("");
    }

    /**
     * An open option panel closes first; the note and text sheets are handled inside
     * handleBackPressed.
     */
    public final void onBackClicked(View view) {
        EventTracker.logEvent("timestamp_click_back");
        if (binding.includedPanel.rootLayout.getVisibility() == View.VISIBLE) {
            closeOptionPanel();
        } else {
            handleBackPressed();
        }
    }

    /**
     * With the option panel open, save only closes it; a second tap shows the save interstitial
     * and then saves.
     */
    public final void onSaveClicked(View view) {
        EventTracker.logEvent("timestamp_click_save");
        if (binding.includedPanel.rootLayout.getVisibility() == View.VISIBLE) {
            closeOptionPanel();
        } else {
            AdManager.showInterstitial("inter_screen_edit_from_photo_btn_save_photo", this::onSaveAdClosed);
        }
    }

    /**
     * Runs after the save interstitial; returns null to satisfy the Unit callback type.
     */
    public final Unit onSaveAdClosed() {
        saveWithPermission();
        return null;
    }

    /**
     * Three paths: with write access save now; when a rationale applies open settings through
     * intentLauncher; otherwise ask through permissionLauncher2. Both launchers save only if
     * storage permission is held afterwards.
     */
    public final void saveWithPermission() {
        if (PermissionHelper.hasWriteAccess(requireContext())) {
            saveEditedImage();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            intentLauncher.launch(PermissionHelper.settingsIntent(requireContext()));
        } else {
            permissionLauncher2.launch(PermissionHelper.storagePermission());
        }
    }

    /**
     * The granted flag is not used; PermissionHelper is asked again before saving.
     */
    public final void onStoragePermissionResult(Boolean granted) {
        if (PermissionHelper.hasStoragePermission(requireContext())) {
            saveEditedImage();
        }
    }

    /**
     * The activity result itself is not read; only the permission state decides.
     */
    public final void onActivityResultReceived(ActivityResult result) {
        if (PermissionHelper.hasStoragePermission(requireContext())) {
            saveEditedImage();
        }
    }

    /**
     * Scheduled 500 ms after location was found disabled.
     */
    public final void showProgress() {
        binding.progressFrame.setVisibility(View.VISIBLE);
    }

    /**
     * Scheduled at 6 s, and a no-op if a fix already hid the spinner.
     */
    public final void hideProgressIfShown() {
        if (binding.progressFrame.getVisibility() == View.VISIBLE) {
            binding.progressFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Called after each resize and for a fix with no template shown; rebuilds the whole template
     * for currentPos.
     */
    public final void refreshTimestamp() {
        rebuildTemplateView();
    }

    /**
     * Writes the current fix into the template already shown, keeping its note rows and toggles.
     */
    private void updateTemplateAddress() {
        // Each template setter takes all three values, so a partial fix changes nothing.
        if (latitude == null || longitude == null || addresses == null) return;
        if (templateView instanceof AddNotesView) {
            ((AddNotesView) templateView).updateAddressViews(latitude, longitude, addresses);
        } else if (templateView instanceof ServiceNoteView) {
            ((ServiceNoteView) templateView).fillAddress(latitude, longitude, addresses);
        } else if (templateView instanceof TitleNoteView) {
            ((TitleNoteView) templateView).fillAddress(latitude, longitude, addresses);
        } else if (templateView instanceof AddressNoteView2) {
            ((AddressNoteView2) templateView).updateAddress(latitude, longitude, addresses);
        } else if (templateView instanceof AddressNoteSimpleView) {
            ((AddressNoteSimpleView) templateView).updateAddress(latitude, longitude, addresses);
        } else if (templateView instanceof AddressNoteLiteView) {
            ((AddressNoteLiteView) templateView).updateAddress(latitude, longitude, addresses);
        } else if (templateView instanceof AddressCardView) {
            ((AddressCardView) templateView).setAddress(latitude, longitude, addresses);
        } else if (templateView instanceof AddressDetailView) {
            ((AddressDetailView) templateView).setAddress(latitude, longitude, addresses);
        } else if (templateView instanceof AddressCompactView) {
            ((AddressCompactView) templateView).setAddress(latitude, longitude, addresses);
        } else if (templateView instanceof CompactAddressView) {
            ((CompactAddressView) templateView).updateAddressViews(latitude, longitude, addresses);
        } else if (templateView instanceof FrameAddNoteView) {
            ((FrameAddNoteView) templateView).updateAddressViews(latitude, longitude, addresses);
        } else if (templateView instanceof AddressNoteView) {
            ((AddressNoteView) templateView).fillAddress(latitude, longitude, addresses);
        }
        // Texts the user has edited through the panel are put back over the new fix.
        if (editingField != -1) {
            pushTextsToView();
        }
    }

    /**
     * SaveFragment is about to pop back here. Nothing needs restoring: the view is built again
     * when this screen returns.
     */
    @Override
    public void onBack() {
    }

    /**
     * Called from onDestroyView, before opening SaveFragment, and before navigating back.
     */
    public final void cancelPendingTasks() {
        AdManager.cancelPending();
    }

    /**
     * Top-left of overlayFrame on screen, in a new array on each call.
     */
    public final int[] getOverlayLocation() {
        int[] location = new int[2];
        binding.overlayFrame.getLocationOnScreen(location);
        return location;
    }

    /**
     * Returns null for a null view or one with zero width or height, for instance before layout;
     * otherwise draws the view at its current size into a new ARGB_8888 bitmap.
     */
    public static Bitmap captureViewBitmap(View view) {
        Bitmap bitmap = null;
        if (view == null) return null;
        if (view.getWidth() != 0 && view.getHeight() != 0) {
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Laying the view out with its own bounds applies its current position and size before
            // drawing.
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            view.draw(canvas);
        }
        return bitmap;
    }

    /**
     * Callback that bindToggle uses to write a toggle's new state into optionState.
     */
    public interface OnToggleListener {
        void onToggle(boolean checked);
    }
}
