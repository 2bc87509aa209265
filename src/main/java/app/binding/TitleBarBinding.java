package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvaren.photosquare.AppResources;

import g7.b_2;
import g7.c_2;

/**
 * Binding for title_bar, with a single required child. The root must be a RelativeLayout.
 */
public final class TitleBarBinding implements b_2 {
    @f.o0_2
    public final RelativeLayout rootLayout;

    @f.o0_2
    public final TextView titleText;

    public TitleBarBinding(@f.o0_2 RelativeLayout rootLayout, @f.o0_2 TextView titleText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

    @f.o0_2
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @f.o0_2
    public View getRoot() {
        return rootLayout;
    }

    @f.o0_2
    public static TitleBarBinding inflate(@f.o0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @f.o0_2
    public static TitleBarBinding inflate(@f.o0_2 LayoutInflater inflater,
            @f.q0_2 ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params. attachToParent true needs a non-null parent.
        View root = inflater.inflate(AppResources.Layout2.title_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @f.o0_2
    public static TitleBarBinding bind(@f.o0_2 View rootView) {
        // The id here is title_bar_text, not title_text as in the other bindings.
        int id = AppResources.Id.title_bar_text;
        TextView titleText = (TextView) c_2.a(rootView, id);
        // A missing text view throws with the id's resource name before the root is ever cast.
        if (titleText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new TitleBarBinding((RelativeLayout) rootView, titleText);
    }
}
