/*
 * Keeps the collage's sticker items in drawing order: drawAll paints from index 0 upward, so later
 * items cover earlier ones, and hit testing walks from the end, so the topmost item under the
 * pointer wins. onTouch hit-tests each event, marks the hit item as selected and passes the event
 * on to it, while swapItems exchanges the bitmaps of two cells.
 */
package collage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.lib.template.TemplateView;

import java.util.ArrayList;

public class ItemList extends ArrayList<StickerItem> {
    public final TemplateView templateView;
    /**
     * Overwritten by every findItemAt call, including with -1 when nothing is hit.
     */
    public int selectedIndex = -1;

    public int lastIndex = -1;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public float scale;

    public float getScale() {
        return scale;
    }

    public ItemList(TemplateView templateView) {
        this.templateView = templateView;
    }

    public int getLastIndex() {
        return lastIndex;
    }

    // Topmost item whose clip region contains the touch point, or -1
    public int findItemAt(MotionEvent event) {
        // Uses the first pointer's position, truncated to whole pixels, against each item's
        // integer clip region.
        int selectedIndex = -1;

        for (int i = size() - 1; i >= 0; i--) {
            if (get(i).getClipRegion().contains((int) event.getX(), (int) event.getY())) {
                selectedIndex = i;
                break;
            }
        }

        this.selectedIndex = selectedIndex;

        return selectedIndex;
    }

    public void drawAll(Canvas canvas) {
        for (int i = 0; i < size(); i++) {
            BaseTool sticker = get(i);
            if (sticker != null) {
                canvas.save();
                // Each item also clips to its own path inside draw; save and restore keep both
                // clips from leaking into the next item.
                canvas.clipRect(templateView.getCollageViewRect());

                sticker.draw(canvas);

                canvas.restore();
            }
        }
    }

    public boolean onTouch(MotionEvent event) {
        // Every event, moves included, is hit-tested again, so once the first pointer leaves every
        // item's clip region the rest of the gesture is not forwarded and false is returned.
        final int selectedIndex = findItemAt(event);

        if (selectedIndex != -1) {
            StickerItem sticker = get(selectedIndex);
            if (sticker != null) {
                selectItem(selectedIndex);
                return sticker.onTouch(event);
            }
        }

        return false;
    }

    /**
     * Relies on at most one other item being selected, since the loop stops after clearing the
     * first one it finds.
     */
    public final void selectItem(int selectedIndex){
        get(selectedIndex).setSelected(true);

        for(int i = 0 ; i < size() ; i++) {
            if(i != selectedIndex && get(i).isSelected()) {
                get(i).setSelected(false);
                break;
            }
        }
    }

    public void setLastIndex(int lastIndex) {
        this.lastIndex = lastIndex ;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void swapItems(int index1, int index2) {
        StickerItem item1 = get(index1);
        StickerItem item2 = get(index2);

        Bitmap item2Bitmap = item2.getBitmap();
        item2.setBitmap(item1.getBitmap());
        item1.setBitmap(item2Bitmap);

        // Re-centres both bitmaps so each covers its new cell, then leaves the second item
        // selected.
        item1.centerBitmap();
        item2.centerBitmap();

        item1.setSelected(false);
        item2.setSelected(true);
    }

    public void release() {
        for (StickerItem sticker : this) {
            sticker.release();
        }
    }
}
