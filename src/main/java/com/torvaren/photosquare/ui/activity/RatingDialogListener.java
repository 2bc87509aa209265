/*
 * Rating dialog callbacks that MainActivity attaches; they ignore both dismissal and submission.
 */
package com.torvaren.photosquare.ui.activity;

import dialogs.RatingDialog;

public class RatingDialogListener implements RatingDialog.OnRatingListener {

    @Override
    public void onDismiss() {
        // No implementation
    }

    @Override
    public void onSubmitted() {
        // No implementation
    }
}
