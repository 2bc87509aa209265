/*
 * Defines the common shape of an item drawn and touched inside a TemplateView: subclasses draw,
 * handle touches, take a bitmap and free their resources, while the constructor caches the view's
 * context for them.
 */
package collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.lib.template.TemplateView;

public abstract class BaseTool {
    public Context context;
    public TemplateView templateView;

    public int index = -1 ;

    public abstract void draw(Canvas canvas);

    public abstract boolean onTouch(MotionEvent event);

    public abstract void release();

    public abstract void setBitmap(Bitmap bitmap);

    public BaseTool(TemplateView templateView) {
        this.templateView = templateView;
        this.context = templateView.getContext();
    }
}
