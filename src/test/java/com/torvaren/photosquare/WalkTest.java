package com.torvaren.photosquare;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsSeekBar;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.android.billingclient.api.BillingClient;
import com.google.android.material.slider.Slider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.binding.adapters.AppPreferences;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * A person's walk on a phone of 360 by 740 dp: from the launcher by touch through the language and
 * permission screens to home, then each way in from home, up to the tool that a first photo opens, and
 * the exit dialog. On each screen, every control that the code wired has a size, lies on the screen (or
 * in a scroll that brings it there) and takes a touch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class WalkTest {
    private Activity current;
    private Activity home;

    @Test
    public void everyControlWithinThreeTouchesOfTheStartShowsAndTakesATouch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences.instance = null;
        BillingClient.resetForTest();
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        TestMedia.install(app, 4);
        // A phone with a camera.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);

        // First launch: the language screen, a language and Done, then home.
        launch(app);
        walk("recycler_view/0", "bar_primary");
        // The next launch asks for the permissions, and Continue opens home; then the person grants them.
        launch(app);
        walk("title_text");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        home = current;

        String[][] ways = {
                {"pro_button"}, {"camera_button"}, {"template_button", "list_template_recycler/0"},
                {"collage_button", "primaryList/0", "primaryList/1", "subtitleText"}, {"remove_button", "primaryList/0"},
                {"edit_button", "primaryList/0"}, {"splash_button", "primaryList/0"}, {"blur_button", "primaryList/0"},
                {"gallery_button", "primaryList/0"}, {"time_stamp_list/0", "primaryList/0"},
                {"template_list/0", "primaryList/0", "primaryList/1", "subtitleText"},
        };
        for (String[] way : ways) {
            current = home;
            walk(way);
        }
        // German from the menu's language list; its longer words still leave the eraser's bar whole.
        current = home;
        walk("menu_button", "tab_a", "recycler_view/1", "bar_primary");
        home = current;
        walk("remove_button", "primaryList/0");
        current = home;
        walk("back");
    }

    /** Starts the launcher and follows the activities it starts until one waits for a person. */
    private void launch(Application app) throws Exception {
        follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Checks the screen, then touches each step's control and checks the screen it leads to. */
    private void walk(String... steps) throws Exception {
        check("start");
        for (String step : steps) {
            if (step.equals("back")) {
                ((ComponentActivity) current).getOnBackPressedDispatcher().onBackPressed();
                follow(null);
                check(step);
                continue;
            }
            View control = find(step);
            assertNotNull(step + " is not on " + current.getClass().getSimpleName(), control);
            float[] at = reach(control, step);
            View root = control.getRootView();
            TestTouch.dispatch(root, MotionEvent.ACTION_DOWN, at[0], at[1]);
            TestTouch.dispatch(root, MotionEvent.ACTION_UP, at[0], at[1]);
            follow(null);
            check(step);
        }
    }

    /** Runs the app a while, starting each of its activities that it asks for, as the system does. */
    private void follow(Intent next) throws Exception {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        for (int i = 0; i < 100; i++) {
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(app)) {
                current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                i = 0;
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            next = shadowOf(current).getNextStartedActivity();
        }
    }

    /** The view that shows the screen: a dialog's over it, the top fragment's, or the activity's own. */
    private View screen() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Context owner = dialog == null ? null : dialog.getContext();
        while (owner instanceof ContextWrapper && owner != current) owner = ((ContextWrapper) owner).getBaseContext();
        if (dialog != null && dialog.isShowing() && owner == current) return dialog.getWindow().getDecorView();
        View screen = current.getWindow().getDecorView();
        if (current instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) current).getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible() && fragment.getView() != null && fragment.getView().isShown()) screen = fragment.getView();
            }
        }
        return screen;
    }

    private void check(String after) throws Exception {
        List<View> controls = new ArrayList<>();
        collect(screen(), controls);
        assertTrue("no control after " + after, !controls.isEmpty());
        for (View control : controls) reach(control, after);
    }

    /** The shown controls in view; a list's items count while the list shows them, as a person scrolls to the others. */
    private static void collect(View view, List<View> controls) {
        if (!view.isShown()) return;
        if (view.getParent() instanceof RecyclerView) {
            Rect shown = new Rect();
            if (!view.getLocalVisibleRect(shown) || shown.width() < view.getWidth() / 2) return;
        }
        if (view.hasOnClickListeners() || view instanceof AbsSeekBar || view instanceof Slider || view instanceof RecyclerView) controls.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), controls);
        }
    }

    /**
     * Brings a control in a scroll into view, and fails unless it has a size, lies on the screen and takes
     * a touch (itself or a view inside it) at its centre or, for a backdrop that others lie on, near an
     * edge. Returns where it took the touch, in its window.
     */
    private float[] reach(View control, String after) throws Exception {
        String name = describe(control) + " on " + current.getClass().getSimpleName() + " after " + after;
        if (control.getWidth() == 0 || control.getHeight() == 0) fail(name + " is 0 px");
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
        ShadowLooper.idleMainLooper();
        View root = control.getRootView();
        int[] at = new int[2];
        control.getLocationInWindow(at);
        float x = at[0] + control.getWidth() / 2f, y = at[1] + control.getHeight() / 2f;
        if (at[0] < 0 || at[1] < 0 || at[0] + control.getWidth() > root.getWidth() || at[1] + control.getHeight() > root.getHeight()) {
            fail(name + " is off the screen, in part or whole");
        }
        float dx = control.getWidth() / 2f - 4, dy = control.getHeight() / 2f - 4;
        float[][] points = {{x, y}, {x, y - dy}, {x, y + dy}, {x - dx, y}, {x + dx, y}};
        View taker = null;
        for (float[] point : points) {
            taker = taker(root, point[0], point[1]);
            for (View v = taker; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v == control) return point;
            }
        }
        fail(name + " does not take a touch: " + (taker == null ? "nothing" : describe(taker)) + " does");
        return null;
    }

    /** The view that takes a touch at x, y in root's window. */
    private static View taker(View root, float x, float y) throws Exception {
        TestTouch.dispatch(root, MotionEvent.ACTION_DOWN, x, y);
        View taker = root;
        while (taker instanceof ViewGroup && touchTarget((ViewGroup) taker) != null) taker = touchTarget((ViewGroup) taker);
        TestTouch.dispatch(root, MotionEvent.ACTION_CANCEL, x, y);
        return taker;
    }

    /** The child that took the ongoing touch in group, as ViewGroup keeps it. */
    private static View touchTarget(ViewGroup group) throws Exception {
        Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
        first.setAccessible(true);
        Object target = first.get(group);
        if (target == null) return null;
        Field child = target.getClass().getDeclaredField("child");
        child.setAccessible(true);
        return (View) child.get(target);
    }

    /** The control that a step names: an id, with "/k" for its k-th child, in the screen or a dialog over it. */
    private View find(String step) {
        String[] parts = step.split("/");
        List<View> found = new ArrayList<>();
        byId(screen(), parts[0], found);
        View view = found.isEmpty() ? null : found.get(0);
        if (parts.length > 1 && view != null) view = ((ViewGroup) view).getChildAt(Integer.parseInt(parts[1]));
        return view;
    }

    private static void byId(View view, String id, List<View> found) {
        if (!view.isShown()) return;
        if (idName(view).equals(id)) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) byId(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    private static String idName(View view) {
        try {
            return view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        } catch (Exception generated) {
            return "";
        }
    }

    private static String describe(View view) {
        return view.getClass().getSimpleName() + " " + idName(view) + " " + view.getWidth() + "x" + view.getHeight();
    }
}
