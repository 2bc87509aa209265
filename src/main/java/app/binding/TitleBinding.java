/*
 * Binds the title bar layout: a RelativeLayout root and the single TextView found under the
 * headerTitle id, which is stored as title.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.photosquare.AppResources;

public final class TitleBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView title;

    public TitleBinding(@NonNull RelativeLayout rootLayout,
            @NonNull TextView title) {
        this.rootLayout = rootLayout;
        this.title = title;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params; addView attaches the
        // view afterwards, and parent must then be non-null.
        View view = inflater.inflate(AppResources.Layout2.titleBar, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static TitleBinding bind(@NonNull View view) {
        int id = AppResources.Id.headerTitle;
        TextView title = (TextView) ViewBindings.findChildViewById(view, id);
        // This check runs before the root cast, so a missing title is reported by name even when
        // the root type is also wrong.
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The root is cast unchecked, so a root that is not a RelativeLayout fails here with
        // ClassCastException.
        return new TitleBinding((RelativeLayout) view, title);
    }
}
