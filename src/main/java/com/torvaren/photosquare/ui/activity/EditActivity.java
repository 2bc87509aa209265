package com.torvaren.photosquare.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.gallery2.ConfirmActivity;
import app.collage.CollageFragment;
import app.binding.FrameViewBinding;
import app.editor.EditFragment;
import app.eraser.EraserFragment;
import app.gallery.GalleryFragment;
import app.adjust.SaveFragment;
import app.template.TemplateEditFragment;
import editor.panels.TextInputFragment;
import app.timestamp.CameraTimestampFragment;
import app.timestamp.EditTimestampFragment;
import tools.ToolFragment;

import com.torvaren.photosquare.R;

import androidx.annotation.Nullable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Hosts the editor screens inside main_frame. The intent's EXTRA_TYPE picks the first screen, and
 * every system back press is routed to whichever fragment currently fills the container.
 */
public class EditActivity extends ConfirmActivity {
    public static final int REQUEST_CODE = 2345;

    public static final String EXTRA_TYPE_KEY = "EXTRA_TYPE";

    public static final String EXTRA_COME_FROM_SPLASH_KEY = "EXTRA_COME_FROM_SPLASH";
    public static final String EXTRA_COME_TO_CAMERA_FROM_SPLASH_KEY = "EXTRA_COME_TO_CAMERA_FROM_SPLASH";
    public static final String EXTRA_TEMPLATE_ITEM_KEY = "EXTRA_TEMPLATE_ITEM";
    public static final String EXTRA_TIMESTAMP_TEMPLATE_POSITION_KEY = "EXTRA_TIMESTAMP_TEMPLATE_POSITION";
    public static final String EXTRA_COLLAGE_POSITION_KEY = "EXTRA_COLLAGE_POSITION";
    public static final String EXTRA_LIST_COLLAGE_URI_KEY = "EXTRA_LIST_COLLAGE_URI";
    public static final String EXTRA_REQUEST_SHOW_DIALOG_RATING_KEY = "EXTRA_REQUEST_SHOW_DIALOG_RATING";
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_A = 4;
    public static final int TYPE_B = 5;
    public static final int TYPE_C = 6;
    public static final int TYPE_DEFAULT = 7;
    public static final int TYPE_TEMPLATE = 8;
    public static final int TYPE_F = 20;
    public static final int TYPE_G = 21;
    public static final int TYPE_H = 22;
    public FrameViewBinding binding;
    public Bundle extras;
    public boolean fragmentPushed = false;

    public EditActivity() {
        super(0);
    }

    /**
     * Initializes the activity with intent extras and sets up initial fragments.
     */
    private void initFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // getExtras returns null when the intent carries no extras, so extras can still be
            // null after this branch. The null check below covers that case.
            extras = intent.getExtras();
        } else {
            extras = new Bundle();
        }
        // TYPE_DEFAULT survives only when extras is null. A bundle without EXTRA_TYPE makes getInt
        // return 0, and any value other than TYPE_TEMPLATE opens the gallery.
        int type = TYPE_DEFAULT;

        boolean replaceToTemplateWhenComeFromSplash = false;
        boolean replaceToTemplateWhenComeFromCamera = false;

        if (extras != null) {
            type = extras.getInt(EXTRA_TYPE_KEY);
            replaceToTemplateWhenComeFromSplash = extras.getBoolean(EXTRA_COME_FROM_SPLASH_KEY, false);
            replaceToTemplateWhenComeFromCamera = extras.getBoolean(EXTRA_COME_TO_CAMERA_FROM_SPLASH_KEY, false);
            extras.getInt(EXTRA_TIMESTAMP_TEMPLATE_POSITION_KEY);
        }
        // After recreation the restored fragments already fill main_frame, so no first screen is
        // added again.
        boolean restored = getSupportFragmentManager().findFragmentById(R.id.main_frame) != null;
        // The template type opens the camera screen. Auto capture is turned on only when either
        // splash flag is true.
        if (type == TYPE_TEMPLATE && !restored) {
            CameraTimestampFragment fragment = new CameraTimestampFragment();
            if (replaceToTemplateWhenComeFromSplash || replaceToTemplateWhenComeFromCamera)
                fragment.autoCaptureEnabled = true;
            replaceFragment(fragment);
        } else if (!restored) {
            // GalleryFragment receives the whole extras bundle, which may be null here.
            replaceFragment(GalleryFragment.newInstance(extras));
        }
        // Route system back presses to the currently shown fragment
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The callback is registered as enabled, so every back press goes through
                // handleBackPressed and the default finish-on-back never runs directly.
                handleBackPressed();
            }
        });
    }

    /**
     * Shows the specified fragment in the container and adds the transaction to the back stack.
     *
     * @param fragment the fragment to be displayed.
     */
    public void addFragment(Fragment fragment) {
        // The class name is used as the back stack entry name, which is the same key popFragment
        // passes when popping.
        String backStateName = fragment.getClass().getName();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(R.id.main_frame, fragment);
        ft.addToBackStack(backStateName);
        ft.commit();
    }

    /**
     * Pushes a nested fragment to the current view and marks the fragment as pushed.
     *
     * @param fragment the fragment to be pushed onto the back stack.
     */
    public void pushFragment(Fragment fragment) {
        // The flag is only ever set, never cleared, in this class, so isFragmentPushed reports
        // whether any push has happened at all.
        fragmentPushed = true;
        addFragment(fragment);
    }

    /**
     * Handles the back navigation depending on the currently visible fragment.
     * Delegates back handling to the fragment or manager that owns the current view.
     */
    public final void handleBackPressed() {
        // Only the fragment currently in main_frame is consulted; screens behind it on the back
        // stack get no say.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_frame);
        // On the camera screen, back only cycles the bottom panel. This path never pops the
        // fragment or finishes the activity.
        if (fragment instanceof CameraTimestampFragment) {
            ((CameraTimestampFragment) fragment).cycleBottomPanel();
            return;
        }

        // Each known screen handles back itself and decides whether to pop. The types are tested
        // in order, so if one class extends another, the earlier check wins.
        if (fragment instanceof GalleryFragment) {
            ((GalleryFragment) fragment).handleBack();
        } else if (fragment instanceof EditTimestampFragment) {
            ((EditTimestampFragment) fragment).handleBackPressed();
        } else if (fragment instanceof EditFragment) {
            ((EditFragment) fragment).goBack();
        } else if (fragment instanceof CollageFragment) {
            ((CollageFragment) fragment).goBack();
        } else if (fragment instanceof TemplateEditFragment) {
            ((TemplateEditFragment) fragment).finishEditing();
        } else if (fragment instanceof TextInputFragment) {
            ((TextInputFragment) fragment).cancel();
        } else if (fragment instanceof ToolFragment) {
            ((ToolFragment) fragment).handleBack();
        } else if (fragment instanceof SaveFragment) {
            ((SaveFragment) fragment).goBackToEditor();
        } else if (fragment instanceof EraserFragment) {
            ((EraserFragment) fragment).handleBack();
        } else if (fragment != null && fragment.isAdded()) {
            // Any other added fragment is popped by its class name. With an empty container
            // nothing happens and the activity stays open.
            popFragment(fragment);
        }
    }

    /**
     * Returns the extras bundle passed to this activity.
     *
     * @return the intent extras, or null if not set.
     */
    public Bundle getExtras() {
        return extras;
    }

    /**
     * Removes the current top fragment from the stack via popFragment.
     */
    public void popCurrentFragment() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.main_frame);
        // Does nothing when main_frame is empty or its fragment is not yet added.
        if (fragment != null && fragment.isAdded()) {
            popFragment(fragment);
        }
    }

    /**
     * Checks whether a fragment has been pushed to the back stack on top of the base fragment.
     *
     * @return true if a fragment has been pushed; false otherwise.
     */
    public boolean isFragmentPushed() {
        return fragmentPushed;
    }

    /**
     * Returns whether the currently visible fragment in the container is the CameraTimestampFragment.
     *
     * @return true if the camera fragment is currently displayed.
     */
    public boolean isTemplateFragmentShown() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.main_frame);

        return fragment instanceof CameraTimestampFragment;
    }

    /**
     * Returns whether the currently visible fragment in the container is the GalleryFragment.
     *
     * @return true if the gallery fragment is currently displayed.
     */
    public boolean isEditorFragmentShown() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.main_frame);

        return fragment instanceof GalleryFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 222 is handled. The first EditTimestampFragment found
        // reloads its location, and any others are ignored.
        if (resultCode == RESULT_OK && requestCode == 222) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            // getFragments lists only this manager's direct fragments, not child fragments nested
            // inside them.
            for (Fragment fragment : fragments) {
                if (fragment instanceof EditTimestampFragment) {
                    ((EditTimestampFragment) fragment).initLocation();
                    break;
                }
            }
        }
    }

    /**
     * Called when the activity is first created.  This is where you should do all of your normal static
     * set up: create views, bind data to lists, and so on.  This method is passed a Bundle object containing
     * the activity's previous state, if that state was captured.  Always followed by onStart().
     *
     * @param savedInstanceState Bundle object containing the activity's previous state.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with no parent, so the binding root becomes the whole content
        // view.
        binding = FrameViewBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());

        // This runs after setContentView because the first transaction targets main_frame, which
        // exists only once the layout is set.
        initFromIntent();
    }

    /**
     * Shows the provided fragment in the container and adds the transaction to the back stack.
     *
     * @param fragment the new fragment to display.
     */
    public void replaceFragment(Fragment fragment) {
        // Naming matches addFragment, so the first screen is also a named back stack entry that
        // popFragment can pop by class.
        String backStateName = fragment.getClass().getName();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.replace(R.id.main_frame, fragment);
        ft.addToBackStack(backStateName);
        ft.commit();
    }

    /**
     * Checks if the currently visible fragment is the EditTimestampFragment.
     *
     * @return true if the timestamp editor fragment is currently displayed.
     */
    public boolean isCollageFragmentShown() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.main_frame);

        return fragment instanceof EditTimestampFragment;
    }

    /**
     * Pops the specified fragment from the back stack and removes it.
     *
     * @param fragment the fragment instance to remove.
     */
    public void popFragment(Fragment fragment) {
        // The name comes from the fragment's class and matches the names given in addFragment and
        // replaceFragment.
        String backStateName = fragment.getClass().getName();
        FragmentManager manager = getSupportFragmentManager();
        manager.popBackStack(backStateName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Leaves the screen in main_frame: pops it, or closes the editor when it is the only one.
     */
    public void navigateBack() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            popCurrentFragment();
        } else {
            finish();
        }
    }

    /**
     * The fragments' name for runAfterConfirm: the app's own note first when the remote flag asks
     * for it, then action.
     */
    public void showPermissionDialog(boolean cancelable, Function0<Unit> action) {
        runAfterConfirm(cancelable, action::invoke);
    }
}
