/*
 * Forwards every click on the view it is attached to to PremiumActivity.onRestoreClick, passing
 * the clicked view along.
 */
package epoxy;

import android.view.View;

import com.torvaren.photosquare.ui.activity.PremiumActivity;

public final class PremiumClickListener implements View.OnClickListener {
    public PremiumClickListener() {
    }

    @Override
    public final void onClick(View view) {
        PremiumActivity.onRestoreClick(view);
    }

    public PremiumClickListener(int i) {
    }
}
