/*
 * Holds typed references to the summary layout's views. inflate creates the layout, and bind looks
 * up each required child by id in a fixed order, throwing with the first id it cannot find. It
 * follows DetailBinding step for step, except that it has no separator, takes its info row from a
 * summary-specific id and names the description alias timeText. The root LinearLayout fills both
 * rootLayout and wrapper, and frAddNote and timeText share objects with actionRow and description.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.photosquare.AppResources;

public final class SummaryBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout leftColumn;
    @NonNull
    public final LinearLayout centerColumn;
    @NonNull
    public final LinearLayout rightColumn;
    /**
     * bind passes the root view here too, so wrapper and rootLayout are one LinearLayout object.
     */
    @NonNull
    public final LinearLayout wrapper;
    @NonNull
    public final LinearLayout infoRow;
    @NonNull
    public final LinearLayout actionRow;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView label;
    @NonNull
    public final TextView value;
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView note;
    /** The stamp view's name for actionRow. */
    @NonNull
    public final LinearLayout frAddNote;

    /** The stamp view's name for description. */
    @NonNull
    public final TextView timeText;


    public SummaryBinding(@NonNull LinearLayout rootLayout,
            @NonNull LinearLayout leftColumn,
            @NonNull LinearLayout centerColumn,
            @NonNull LinearLayout rightColumn,
            @NonNull LinearLayout wrapper,
            @NonNull LinearLayout infoRow,
            @NonNull LinearLayout actionRow,
            @NonNull TextView title,
            @NonNull TextView subtitle,
            @NonNull TextView label,
            @NonNull TextView value,
            @NonNull TextView description,
            @NonNull TextView note) {
        this.rootLayout = rootLayout;
        this.leftColumn = leftColumn;
        this.centerColumn = centerColumn;
        this.rightColumn = rightColumn;
        this.wrapper = wrapper;
        this.infoRow = infoRow;
        this.actionRow = actionRow;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.value = value;
        this.description = description;
        this.note = note;
        // These assignments reuse the actionRow and description objects rather than adding views,
        // so changing the view through either name changes the same one.
        this.frAddNote = actionRow;
        this.timeText = description;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Returns the same object as getRootLayout, typed as View for the ViewBinding contract; this
     * is the view to add to a container when the binding was inflated unattached.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attachToRoot false so the parent only supplies layout params;
     * addView then attaches it, which requires a non-null parent when attachToParent is true.
     */
    @NonNull
    public static SummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(AppResources.Layout2.summary, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each lookup is nested in the previous null check, and id is overwritten before each one, so
     * the fall-through throw names the lookup that returned null. For example, if everything up to
     * label is found but value is not, the message names the value id. A view of the wrong type
     * fails with ClassCastException instead.
     */
    @NonNull
    public static SummaryBinding bind(@NonNull View view) {
        int id = AppResources.Id.leftColumn;
        LinearLayout leftColumn = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (leftColumn != null) {
            id = AppResources.Id.centerColumn;
            LinearLayout centerColumn = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (centerColumn != null) {
                id = AppResources.Id.rightColumn;
                LinearLayout rightColumn = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (rightColumn != null) {
                    // The root is cast only after the three columns are found, so a root of
                    // another type fails here rather than on entry.
                    LinearLayout rootLayout = (LinearLayout) view;
                    // This lookup uses the summary-specific info row id; most other lookups here
                    // use the same ids as DetailBinding.
                    id = AppResources.Id.summaryInfoRow;
                    LinearLayout infoRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (infoRow != null) {
                        id = AppResources.Id.actionRow;
                        LinearLayout actionRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (actionRow != null) {
                            id = AppResources.Id.title;
                            TextView title = (TextView) ViewBindings.findChildViewById(view, id);
                            if (title != null) {
                                id = AppResources.Id.subtitle;
                                TextView subtitle = (TextView) ViewBindings.findChildViewById(view, id);
                                if (subtitle != null) {
                                    id = AppResources.Id.label;
                                    TextView label = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (label != null) {
                                        id = AppResources.Id.value;
                                        TextView value = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (value != null) {
                                            id = AppResources.Id.description;
                                            TextView description = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (description != null) {
                                                id = AppResources.Id.note;
                                                TextView note = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (note != null) {
                                                    // rootLayout is passed twice, once as the root and
                                                    // once in the wrapper position.
                                                    return new SummaryBinding(
                                                            rootLayout,
                                                            leftColumn,
                                                            centerColumn,
                                                            rightColumn,
                                                            rootLayout,
                                                            infoRow,
                                                            actionRow,
                                                            title,
                                                            subtitle,
                                                            label,
                                                            value,
                                                            description,
                                                            note
                                                    );
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id that failed into its resource name for the message, and it
        // throws Resources.NotFoundException if the id is unknown to these resources.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
