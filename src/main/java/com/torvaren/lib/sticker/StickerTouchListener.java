/*
 * Routes gestures to a StickerView: a press starts the view's touch handling, a release reports
 * the current sticker as clicked and then flips it, and moves are ignored.
 */
package com.torvaren.lib.sticker;

import android.view.MotionEvent;

import textsticker.StickerGestureListener;

public class StickerTouchListener implements StickerGestureListener {

    public StickerTouchListener() {
    }

    @Override
    public void onDown(StickerView stickerView, MotionEvent event) {
        stickerView.handleTouchDown(event);
    }

    @Override
    public void onUp(StickerView stickerView, MotionEvent event) {
        // The click callback runs before the flip, so the listener sees the sticker unflipped.
        if (stickerView.getOnStickerOperationListener() != null) {
            stickerView.getOnStickerOperationListener().onStickerClicked(stickerView.getCurrentSticker());
        }
        stickerView.flipCurrentSticker();
    }

    @Override
    public void onMove(StickerView stickerView, MotionEvent event) {
        // Do nothing
    }

    public StickerTouchListener(int i) {
    }
}
