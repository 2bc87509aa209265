/*
 * Binds the info panel layout, a LinearLayout root with seven rows and seven labels, to typed
 * final references. inflate loads the layout, attaches it only on request, and passes the root to
 * bind. bind resolves each child id in a fixed order and throws a NullPointerException naming the
 * first one it cannot find. The fifth row is never looked up: bind reuses the root for it, so
 * rowFive and rootLayout are the same object.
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

/**
 * One instance per inflated info panel; every reference is final and fixed at construction.
 */
public final class InfoPanelBinding6 implements ViewBinding {
	@NonNull
	public final LinearLayout rootLayout;
	@NonNull
	public final LinearLayout rowOne;
	@NonNull
	public final LinearLayout rowTwo;
	@NonNull
	public final LinearLayout rowThree;
	@NonNull
	public final LinearLayout rowFour;
	@NonNull
	public final LinearLayout rowFive;
	@NonNull
	public final LinearLayout rowSix;
	@NonNull
	public final LinearLayout rowSeven;
	@NonNull
	public final TextView labelOne;
	@NonNull
	public final TextView labelTwo;
	@NonNull
	public final TextView labelThree;
	@NonNull
	public final TextView labelFour;
	@NonNull
	public final TextView labelFive;
	@NonNull
	public final TextView labelSix;
	@NonNull
	public final TextView labelSeven;
	/** The stamp view's name for rowSeven. */
	@NonNull
	public final LinearLayout frAddNote;


	/**
	 * Receives fifteen views; when bind calls it, rowfiveview is the same object as rootview.
	 */
	public InfoPanelBinding6(@NonNull LinearLayout rootview, @NonNull LinearLayout rowoneview,
			@NonNull LinearLayout rowtwoview, @NonNull LinearLayout rowthreeview,
			@NonNull LinearLayout rowfourview, @NonNull LinearLayout rowfiveview,
			@NonNull LinearLayout rowsixview, @NonNull LinearLayout rowsevenview,
			@NonNull TextView labelone, @NonNull TextView labeltwo, @NonNull TextView labelthree,
			@NonNull TextView labelfour, @NonNull TextView labelfive, @NonNull TextView labelsix,
			@NonNull TextView labelseven) {
		this.rootLayout = rootview;
		this.rowOne = rowoneview;
		this.rowTwo = rowtwoview;
		this.rowThree = rowthreeview;
		this.rowFour = rowfourview;
		this.rowFive = rowfiveview;
		this.rowSix = rowsixview;
		this.rowSeven = rowsevenview;
		this.labelOne = labelone;
		this.labelTwo = labeltwo;
		this.labelThree = labelthree;
		this.labelFour = labelfour;
		this.labelFive = labelfive;
		this.labelSix = labelsix;
		this.labelSeven = labelseven;
		// Reads the field rowSeven, which must already be assigned above; reading a final field
		// before its assignment would not compile.
		this.frAddNote = rowSeven;
	}

	/**
	 * Same object as getRoot, typed as LinearLayout.
	 */
	@NonNull
	public LinearLayout getRootLayout() {
		return rootLayout;
	}

	@NonNull
	@Override
	public View getRoot() {
		return rootLayout;
	}

	@NonNull
	public static InfoPanelBinding6 inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static InfoPanelBinding6 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// The parent is used only for layout params during inflation; attaching happens through
		// addView when requested, which needs a non-null parent.
		View root = inflater.inflate(AppResources.Layout2.info_panel6, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static InfoPanelBinding6 bind(@NonNull View rootView) {
		// Every child view is required; the first missing id is reported.
		int id;
		// id is set before each lookup, so a break leaves it naming the missing view; for example,
		// if row_one and row_two exist but row_three does not, the error names row_three.
		missingId: {
			id = AppResources.Id.row_one;
			LinearLayout rowoneview = ViewBindings.findChildViewById(rootView, id);
			if (rowoneview == null) {
				break missingId;
			}

			id = AppResources.Id.row_two;
			LinearLayout rowtwoview = ViewBindings.findChildViewById(rootView, id);
			if (rowtwoview == null) {
				break missingId;
			}

			id = AppResources.Id.row_three;
			LinearLayout rowthreeview = ViewBindings.findChildViewById(rootView, id);
			if (rowthreeview == null) {
				break missingId;
			}

			id = AppResources.Id.row_four;
			LinearLayout rowfourview = ViewBindings.findChildViewById(rootView, id);
			if (rowfourview == null) {
				break missingId;
			}

			// No lookup for row_five: the root is cast and reused, so this row can never trigger
			// the missing-id error, and rowFive spans the whole panel including the other rows.
			LinearLayout rowfiveview = (LinearLayout) rootView;

			id = AppResources.Id.row_six;
			LinearLayout rowsixview = ViewBindings.findChildViewById(rootView, id);
			if (rowsixview == null) {
				break missingId;
			}

			id = AppResources.Id.row_seven;
			LinearLayout rowsevenview = ViewBindings.findChildViewById(rootView, id);
			if (rowsevenview == null) {
				break missingId;
			}

			id = AppResources.Id.label_one;
			TextView labelone = ViewBindings.findChildViewById(rootView, id);
			if (labelone == null) {
				break missingId;
			}

			id = AppResources.Id.label_two;
			TextView labeltwo = ViewBindings.findChildViewById(rootView, id);
			if (labeltwo == null) {
				break missingId;
			}

			id = AppResources.Id.label_three;
			TextView labelthree = ViewBindings.findChildViewById(rootView, id);
			if (labelthree == null) {
				break missingId;
			}

			id = AppResources.Id.label_four;
			TextView labelfour = ViewBindings.findChildViewById(rootView, id);
			if (labelfour == null) {
				break missingId;
			}

			id = AppResources.Id.label_five;
			TextView labelfive = ViewBindings.findChildViewById(rootView, id);
			if (labelfive == null) {
				break missingId;
			}

			id = AppResources.Id.label_six;
			TextView labelsix = ViewBindings.findChildViewById(rootView, id);
			if (labelsix == null) {
				break missingId;
			}

			id = AppResources.Id.label_seven;
			TextView labelseven = ViewBindings.findChildViewById(rootView, id);
			if (labelseven == null) {
				break missingId;
			}

			// Casts the root to LinearLayout a second time; a root of any other type would already
			// have thrown ClassCastException at the row_five step.
			return new InfoPanelBinding6((LinearLayout) rootView, rowoneview, rowtwoview, rowthreeview, rowfourview,
					rowfiveview, rowsixview, rowsevenview, labelone, labeltwo, labelthree, labelfour, labelfive,
					labelsix, labelseven);
		}
		// Converts the last attempted id to its resource name for the exception message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
