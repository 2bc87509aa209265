/*
 * A FrameLayout that builds collage cells from an SVGItem template, draws them under an optional
 * frame bitmap, lets a long press drag one cell's image onto another to swap them, and renders the
 * collage to a bitmap. layoutItems or reloadLayout scales each template path into view pixels and
 * stores the cells in photoViewList, and onDraw paints them. onTouchEvent passes every event to
 * the gesture detector, then either to the BitmapTool dragger during a drag or to the item list.
 * It reports the resulting focus type and each drop through TemplateActionListener. renderToBitmap
 * rebuilds the cells on a detached TemplateView at the requested size and draws it onto a white
 * bitmap.
 */
package com.lib.template;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.lib.template.customviews.SVGItem;

import java.util.List;

import collage.BitmapTool;
import collage.ItemList;
import collage.StickerItem;

public class TemplateView extends FrameLayout {
    /**
     * Area that the frame and the drag image are clipped to; setCollageRect sets it to (0, 0, w,
     * h), and release sets it to null.
     */
    public Rect collageViewRect = new Rect();
    // 聚焦类型：带图片的拼图项
    public static final int FOCUS_PHOTO = 0x00000001;
    // 聚焦类型：没有图片的拼图项
    public static final int FOCUS_EMPTY = 0x00000002;
    // 聚焦类型：没有拼图项
    public static final int FOCUS_NONE = 0x00000003;
    /**
     * Cell count copied from layoutStyle.count on each layout; it decides how many path strings
     * are read.
     */
    public int itemCount;

    /**
     * Holds one of the FOCUS_* values; it is recomputed on every touch event but reported to the
     * listener only on ACTION_UP.
     */
    public int focusedViewType = FOCUS_NONE;
    public ItemList photoViewList;
    public SVGItem layoutStyle;
    public Bitmap bitmapFrame;
    public Paint paint;
    public BitmapTool dragger;
    public GestureDetector gestureDetector;
    /**
     * True from a long press on a cell that has a bitmap until the dragger's listener runs; while
     * it is true, touches go to the dragger and onDraw paints the drag image.
     */
    public boolean dragging;
    public TemplateActionListener actionListener = null;

    public TemplateView(Context context) {
        super(context);
        init();
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this; it creates only the paint, an empty item list and the gesture
     * detector, and the cells are built later by layoutItems.
     */
    public final void init() {
        // 初始化画笔并启用抗锯齿
        paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        photoViewList = new ItemList(this);
        initGestureDetector();
    }

    /**
     * 初始化手势检测器，用于处理长按事件
     */
    public final void initGestureDetector() {

        // Only onLongPress is overridden, so the detector is used only to start drags.
        GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
            /**
             * 处理长按手势，启动拖动操作
             * @param e 手势事件
             */
            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);
                if (photoViewList == null) return;

                // findItemAt gives -1 for a press outside every cell; setLastIndex stores the
                // source so the drop handler can read it back with getLastIndex.
                int index = photoViewList.findItemAt(e);
                if (index == -1) return;
                photoViewList.setLastIndex(index);
                StickerItem item = photoViewList.get(index);
                if (item == null) return;
                Bitmap bitmap = item.getBitmap();
                if (bitmap == null) return;

                dragging = true;
                // The dragger is created once and reused, so its swap listener is attached only on
                // the first long press.
                if (dragger == null) {
                    dragger = new BitmapTool(TemplateView.this);
                    dragger.listener = new BitmapTool.TouchListener() {
                        /**
                         * 处理拖动结束后的交换操作
                         * @param e 触摸事件
                         */
                        @Override
                        public void onTouch(MotionEvent e) {
                            dragging = false;

                            // Dragging from cell 0 and releasing over cell 2 swaps cells 0 and 2;
                            // releasing outside the cells gives target -1, so nothing is swapped
                            // but the listener still gets onItemSwapped(0, -1).
                            int selectedIndex = TemplateView.this.photoViewList.getLastIndex();
                            int targetIndex = TemplateView.this.photoViewList.findItemAt(e);
                            // 仅在有效索引且不同时执行交换
                            if (selectedIndex != -1 && targetIndex != -1 && selectedIndex != targetIndex) {
                                TemplateView.this.photoViewList.swapItems(selectedIndex, targetIndex);
                            }
                            // 通知外部回调
                            TemplateActionListener templateActionListener = TemplateView.this.actionListener;
                            if (templateActionListener != null)
                                templateActionListener.onItemSwapped(selectedIndex, targetIndex);

                            invalidate();
                        }
                    };
                }
                // The drag image is given the pressed cell's bounds and placed at the first
                // pointer's coordinates.
                dragger.setBounds(item.getBounds());
                dragger.placeBitmap(bitmap, e.getX(0), e.getY(0));
                invalidate();
            }
        };
        gestureDetector = new GestureDetector(getContext(), gestureListener);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 获取当前视图的宽高
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Stores again the size that FrameLayout already measured from the parent's specs.
        setMeasuredDimension(width, height);
    }

    /**
     * 创建拼图视图
     */
    public final void layoutItems(int w, int h) {
        // Without a style nothing is built, and the existing items are left as they are.
        if (layoutStyle == null) return;
        itemCount = layoutStyle.count;
        // Maps template units to view pixels per axis; a 1000x1000 template in a 500x750 view
        // scales x by 0.5 and y by 0.75.
        Matrix scaleMatrix = new Matrix();
        // 缩放
        scaleMatrix.setScale(
                (float) w / layoutStyle.width, (float) h / layoutStyle.height);
        setCollageRect(0, 0, w, h);

        // The list is recreated if release set it to null, and cleared so that a relayout does not
        // append duplicates.
        if (photoViewList == null)
            photoViewList = new ItemList(this);
        photoViewList.clear();

        // 子项中的最大宽度
        float scale = 0f;

        // paths.get(i) is read for each index below count, so the template needs at least count
        // path strings.
        for (int i = 0; i < itemCount; i++) {
            StickerItem photoView = new StickerItem(this, i);

            // The item keeps the unscaled outline, which reloadLayout and renderToBitmap later
            // rescale, and gets a separately scaled copy as its clip path.
            Path outlinePath = new Path(svg.SvgPathParser.parse(layoutStyle.paths.get(i)));
            photoView.setOutlinePath(outlinePath);
            Path scaledPath = new Path(outlinePath);
            scaledPath.transform(scaleMatrix);
            photoView.setClipPath(scaledPath);
            photoViewList.add(photoView);

            // Keeps the widest item bounds; widths 200 and 350 leave 350, which is handed to the
            // list through setScale.
            if (scale < photoView.bounds.width()) {
                scale = photoView.bounds.width();
            }
        }
        photoViewList.setScale(scale);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn until a style is set.
        if (layoutStyle == null) return;

        // Drawing order: the cells first, then the frame on top, then the drag image topmost,
        // clipped to the collage rect.
        if (photoViewList != null) photoViewList.drawAll(canvas);
        drawBitmapFrame(canvas);
        if (dragging && dragger != null && collageViewRect != null) {
            canvas.save();
            canvas.clipRect(collageViewRect);
            dragger.draw(canvas);
            canvas.restore();
        }
    }

    public final void drawBitmapFrame(Canvas canvas) {
        // save/restore keeps the clip to this frame draw; a null source rect stretches the whole
        // frame bitmap over collageViewRect.
        canvas.save();
        canvas.clipRect(collageViewRect);
        if (bitmapFrame != null && !bitmapFrame.isRecycled())
            canvas.drawBitmap(bitmapFrame, null, collageViewRect, paint);
        canvas.restore();
    }


    public final void relayout(int width, int height) {
        layoutItems(width, height);
        // A ViewGroup skips onDraw by default, and setWillNotDraw(false) turns that back on so the
        // cells get painted.
        setWillNotDraw(false);
    }

    public void relayoutLater(int width, int height) {
        // post queues the relayout on the view's message queue, so it runs on the UI thread after
        // the current message.
        post(() -> relayout(width, height));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        }

        // While a focus is set, every incoming event, MOVE included, first unselects all cells.
        if (TemplateView.this.focusedViewType != FOCUS_NONE) {
            clearSelection();
        }

        // The detector sees every event so it can time a long press; if one fires here, dragging
        // is already true when the branch below runs.
        if (gestureDetector != null)
            gestureDetector.onTouchEvent(event);
        boolean handled = false;
        if (dragging && dragger != null) {
            handled = dragger.onTouch(event);
        } else if (photoViewList != null) {
            handled = photoViewList.onTouch(event);

            // Handled by the list means FOCUS_PHOTO, downgraded to FOCUS_EMPTY when the selected
            // cell has no bitmap.
            if (handled) {
                this.focusedViewType = FOCUS_PHOTO;
                if (photoViewList.get(TemplateView.this.photoViewList.getSelectedIndex()).getBitmap() == null) {
                    this.focusedViewType = FOCUS_EMPTY;
                }
            }
        }
        if (!handled) {
            this.focusedViewType = FOCUS_NONE;
        }

        this.notifyFocusedType(event);

        // In Android touch dispatch, returning false for ACTION_DOWN stops the rest of that
        // gesture from reaching this view.
        return handled;
    }

    public final void notifyFocusedType(MotionEvent event) {

        // Reports once per gesture, using the focus computed for the final ACTION_UP event.
        if (event.getAction() != MotionEvent.ACTION_UP) return;
        if (this.actionListener != null)
            this.actionListener.onFocusedTypeChanged(this.focusedViewType);
    }

    // region *** other methods ***

    public Rect getCollageViewRect() {
        return collageViewRect;
    }

    /**
     * 手动释放资源，主要是 bitmapFrame, photoViewList, dragger
     */
    public void release() {
        // The items are released before the list is dropped; onDraw and onTouchEvent check
        // photoViewList for null.
        if (photoViewList != null) {
            photoViewList.release();
            photoViewList.clear();
            photoViewList = null;
        }

        if (paint != null) {
            paint.reset();
            paint = null;
        }

        if (collageViewRect != null) {
            collageViewRect.setEmpty();
            collageViewRect = null;
        }

        if (gestureDetector != null) {
            gestureDetector = null;
        }

        if (dragger != null) {
            dragger.release();
            dragger = null;
        }

        if (bitmapFrame != null) {
            // recycleBitmap always returns null, so this also clears the field.
            bitmapFrame = recycleBitmap(bitmapFrame);
        }
    }

    /**
     * Skips null and already recycled bitmaps, and returns null so callers can clear their
     * reference in one assignment.
     */
    public static Bitmap recycleBitmap(Bitmap bmp) {
        if (bmp != null && !bmp.isRecycled()) {
            bmp.recycle();
        }
        return null;
    }

    //setter and getter
    public void setSvgItem(SVGItem svgItem) {
        this.layoutStyle = svgItem;
    }

    public void setBitmapFrame(Bitmap bitmapFrame) {
        // The old frame is recycled on replacement, so the view owns any frame handed to it.
        recycleBitmap(this.bitmapFrame);
        this.bitmapFrame = bitmapFrame;
    }

    public final void setCollageRect(int left, int top, int right, int bottom) {
        // Recreates the rect if release set it to null.
        if (this.collageViewRect == null) this.collageViewRect = new Rect();
        this.collageViewRect.set(left, top, right, bottom);
    }

    /**
     * 获取当前拼图视图聚焦的子项类型
     */
    public int getFocusedViewType() {
        return this.focusedViewType;
    }

    public void setFocusedViewType(int focusedViewType) {
        this.focusedViewType = focusedViewType;
    }

    /**
     * onFocusedTypeChanged fires on each ACTION_UP even if the type is unchanged; onItemSwapped
     * fires on every drag release, whether or not a swap happened.
     */
    public interface TemplateActionListener {
        /**
         * 手指抬起时回调当前的聚焦类型。
         *
         * @param focusedType 聚焦视图类型：
         *                    <ul>
         *                      <li>{@code TemplateView#FOCUS_PHOTO} - 表示当前焦点为带图片的拼图项</li>
         *                      <li>{@code TemplateView#FOCUS_EMPTY} - 表示当前焦点为没有图片的拼图项</li>
         *                      <li>{@code TemplateView#FOCUS_NONE} - 表示当前没有聚焦的拼图项</li>
         *                    </ul>
         */
        void onFocusedTypeChanged(int focusedType);

        /**
         * 当用户结束拖拽拼图项时触发。
         * <p>
         * 两个索引有效且不同时，拼图项已被交换；索引可能为 -1。
         * </p>
         *
         * @param fromIndex   被拖拽项在拼图列表中的原始索引；
         * @param toIndex     被拖拽项在拼图列表中的目标索引；
         */
        void onItemSwapped(int fromIndex, int toIndex);
    }

    /**
     * Returns this so calls can be chained.
     */
    public TemplateView setActionListener(TemplateActionListener listener) {
        this.actionListener = listener;
        return this;
    }

    public SVGItem getLayoutStyle() {
        return layoutStyle;
    }

    public void setLayoutStyle(SVGItem svgItem) {
        this.layoutStyle = svgItem;
    }

    public void setPhotoViewList(ItemList photoViewList) {
        this.photoViewList = photoViewList;
    }

    public Bitmap getBitmapFrame() {
        return bitmapFrame;
    }

    /**
     * 释放现有子项后按新的 SVGItem 重新创建所有拼图项。
     * 没有现有子项时不做任何处理。
     */
    public void resetLayout(SVGItem svgItem, int width, int height) {
        if (svgItem == null || photoViewList.size() == 0) return;
        for (int i = 0; i < photoViewList.size(); i++) {
            photoViewList.get(i).release();
        }
        this.layoutStyle = svgItem;
        photoViewList.clear();
        // layoutItems builds count cells from the new style, so the cell count can differ from
        // before, and the old images are not carried over.
        layoutItems(width, height);
    }


    /**
     * 一次性替换整页照片资源。
     * <p>
     * 内部遍历 {@link #photoViewList}，依次把位图的副本设置到对应的 {@link StickerItem} 并居中。
     * *
     * @param images 按索引顺序排列的位图列表；为 null 时不做任何处理，
     *               其中为 null 的元素会被跳过，长度不足时只更新前面的子项。
     */
    public void setListBitmap(List<Bitmap> images) {

        if (images == null || photoViewList == null) {
            return;
        }

        // The loop stops at the shorter list; 3 cells and 5 images update only cells 0 to 2.
        for (int i = 0; i < photoViewList.size() && i < images.size(); i++) {
            if (images.get(i) == null) continue;
            // Each image is copied as a mutable ARGB_8888 bitmap, so the caller's bitmaps are left
            // untouched.
            Bitmap imgCopy = images.get(i).copy(Bitmap.Config.ARGB_8888, true);
            StickerItem photoView = photoViewList.get(i);
            photoView.setBitmap(imgCopy);
            photoView.centerBitmap();
        }
    }

    /**
     * 仅改变某一个拼图子项的 {@link Bitmap}，不触发整体重排。
     * *
     *
     * @param centerBitmap 是否在更换图像后将新 Bitmap 居中
     *                      <ul>
     *                        <li>{@code true}  ：执行居中对齐；</li>
     *                        <li>{@code false} ：保留原有偏移与缩放。</li>
     *                      </ul>
     */
    public void setItemBitmap(int index, Bitmap bitmap, boolean centerBitmap) {
        // 1 非法参数
        if (bitmap == null) return;
        // 2 拼图项索引
        if (index < 0 || index >= photoViewList.size()) return;

        // Unlike setListBitmap, the given bitmap is passed in as is, with no copy.
        StickerItem stickerItem = photoViewList.get(index);
        // 3 更换Bitmap
        stickerItem.setBitmap(bitmap);
        // 4 居中新的 Bitmap
        if (centerBitmap) stickerItem.centerBitmap();
        // 5 重绘视图
        invalidate();
    }

    /**
     * 按新的 SVGItem 重新排版所有现有 Items，并将其图片居中
     */
    public void reloadLayout(SVGItem newSvgItem, int templateWidth, int templateHeight) {
        if (newSvgItem == null) return;
        // 更新布局样式
        this.layoutStyle = newSvgItem;
        itemCount = layoutStyle.count;

        Matrix scaleMatrix = new Matrix();
        // 生成缩放矩阵
        scaleMatrix.setScale(
                (float) templateWidth / layoutStyle.width, (float) templateHeight / layoutStyle.height);
        // 更新坐标
        setCollageRect(0, 0, templateWidth, templateHeight);

        // 更新每个子项的路径
        for (int i = 0; i < photoViewList.size() && i < itemCount; i++) {
            StickerItem photoView = photoViewList.get(i);
            // 生成等比Path
            Path outlinePath = new Path(svg.SvgPathParser.parse(layoutStyle.paths.get(i)));
            photoView.setOutlinePath(outlinePath);
            // 根据等比Path计算需要的最终缩放Path
            Path scaledPath = new Path(outlinePath);
            scaledPath.transform(scaleMatrix);
            // 更新并重排
            photoView.setClipPath(scaledPath);

            // The image is re-centred because the clip path it was placed in has changed.
            photoView.centerBitmap();
        }

        for (int i = 0; i < photoViewList.size(); i++) {
            StickerItem photoView = photoViewList.get(i);
            Path path = new Path(photoView.getClipPath());
            RectF bound = new RectF();
            path.computeBounds(bound, true);
        }
        // The size can change with the new template, so a new layout pass is requested and then a
        // redraw.
        this.requestLayout();
        invalidate();
    }

    /**
     * 手动置空所有选中静态效果
     */
    public void clearSelection() {
        // Only cells' selected flags change; focusedViewType is left as it is.
        if (photoViewList == null || photoViewList.isEmpty()) return;
        for (int i = 0; i < photoViewList.size(); i++) {
            photoViewList.get(i).setSelected(false);
        }
        invalidate();
    }

    /**
     * 根据指定目标尺寸重新缩放拼图项与外框的偏移参数，并返回一张渲染后的 Bitmap。
     * <p>
     * 关键流程：
     * <ol>
     *   <li>基于宿主 TemplateView 当前宽度推导缩放系数，保证偏移量随尺寸同步变化；</li>
     *   <li>临时创建不依附于界面树的 TemplateView，用于在离屏环境复现布局；</li>
     *   <li>遍历原 itemList，为每个子项创建副本并更新其裁剪路径、尺寸参数、图片矩阵及描边；</li>
     *   <li>通过 Canvas 直接绘制到 ARGB_8888 Bitmap；</li>
     * </ol>
     * *
     *
     * @param w 期望渲染宽度（像素）
     * @param h 期望渲染高度（像素）
     */
    public Bitmap renderToBitmap(int w, int h) {

        // The factor uses width only; a 540 px wide view rendered at w = 1080 gives 2.0, which
        // scales handle size, stroke widths, image matrices and tile bitmaps.
        float factor = 1.0f * w / getWidth();

        // 2 生成离屏的 TemplateView，并设置必要的属性
        TemplateView tempTemplateView = new TemplateView(getContext());
        tempTemplateView.setBitmapFrame(getBitmapFrame());
        tempTemplateView.setCollageRect(0, 0, w, h);
        // This style also supplies the template size for scaleMatrix below, so layoutStyle must be
        // set before rendering.
        tempTemplateView.setSvgItem(layoutStyle);
        // 3 新建 ItemList
        ItemList newPhotoViewList = new ItemList(tempTemplateView);
        // 4 更新所有视图参数
        Matrix scaleMatrix = new Matrix();
        // 生成缩放矩阵
        scaleMatrix.setScale(
                (float) w / layoutStyle.width, (float) h / layoutStyle.height);
        // 5 Items参数处理
        for (int i = 0; i < photoViewList.size(); i++) {
            StickerItem oldPhotoView = photoViewList.get(i);
            // 为离屏视图创建对应的子项
            StickerItem photoView = new StickerItem(tempTemplateView, i);
            // The border is forced visible and selection is turned off, so the output has no
            // selection highlight.
            photoView.borderVisible = true;

            // 根据等比Path计算需要的最终缩放Path
            Path scaledPath = new Path(oldPhotoView.getOutlinePath());
            // Paths are rescaled from template units to w and h separately per axis, rather than
            // by factor.
            scaledPath.transform(scaleMatrix);
            photoView.setClipPath(scaledPath);

            photoView.handleSize = oldPhotoView.getHandleSize() * factor;
            photoView.setCrossStrokeWidth(oldPhotoView.getCrossStrokeWidth() * factor);
            photoView.selected = false;
            // 复制图片并按比例缩放其矩阵
            photoView.setBitmap(oldPhotoView.getBitmap());
            // The copied image matrix is scaled by factor so the picture keeps its placement
            // inside the larger cell.
            photoView.matrix = scaleMatrix(oldPhotoView.getMatrix(), factor);

            photoView.setStrokePaint(oldPhotoView.getStrokePaint());
            photoView.setStrokeWidth(oldPhotoView.getStrokeWidth() * factor);
            // For a shader stroke, the tile is rebuilt from getOriginalBitmap scaled by factor, so
            // a 64x64 tile at factor 2 becomes 128x128, without filtering.
            if (oldPhotoView.getStrokePaint().getShader() != null) {
                Bitmap tileBitmap = oldPhotoView.getOriginalBitmap();
                tileBitmap = Bitmap.createScaledBitmap(tileBitmap,
                        (int) (tileBitmap.getWidth() * factor), (int) (tileBitmap.getHeight() * factor), false);
                photoView.setTileBitmap(tileBitmap);
            }
            newPhotoViewList.add(photoView);
        }

        // The list is set only after every cell is built, so the temporary view's onDraw draws all
        // of them.
        tempTemplateView.setPhotoViewList(newPhotoViewList);

        // 6 绘制到 Bitmap = Canvas + View
        Bitmap bitmap = null;
        // Any failure is printed and not rethrown; if createBitmap itself fails, null is returned.
        try {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(0xFFFFFFFF);

            // View.draw calls onDraw directly, so the detached view needs no relayout before
            // drawing.
            tempTemplateView.draw(canvas);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public Bitmap renderScaledBitmap(int templateWidth, int templateHeight, float toHeight) {
        // 相对缩放
        Bitmap baseBitmap = renderToBitmap(templateWidth, templateHeight);

        int scaledWidth, scaledHeight;

        // For toHeight up to 1, the width is kept and the height grows: 1000x800 at 0.5 becomes
        // 1000x1600. Above 1, the width grows: 1000x800 at 1.5 becomes 1500x800.
        if (toHeight <= 1.0f) {
            scaledWidth = templateWidth;
            scaledHeight = (int) (templateHeight / toHeight);
        } else {
            // 目标大于多少倍就放大多少
            scaledWidth = (int) (templateWidth * toHeight);
            scaledHeight = templateHeight;
        }

        // A new ARGB_8888 bitmap starts transparent, so the padding around the centred render
        // stays transparent.
        Bitmap resultBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);

        if (baseBitmap != null) {
            Paint bitmapPaint = new Paint();
            bitmapPaint.setAntiAlias(true);   // 启用抗锯齿（改善边缘）
            bitmapPaint.setDither(true);      // 启用抖动（改善颜色过渡）
            bitmapPaint.setFilterBitmap(true); // 启用双线性过滤（改善缩放）

            // Centres the render: 1000x1600 over 1000x800 gives dx 0 and dy 400.
            float dx = (scaledWidth - templateWidth) / 2f;
            float dy = (scaledHeight - templateHeight) / 2f;
            canvas.drawBitmap(baseBitmap, dx, dy, bitmapPaint);
            return resultBitmap;
        }
        // If the base render failed, null is returned and resultBitmap is not returned.
        return null;
    }

    /**
     * preScale multiplies the scale and skew part by factor, and the added translation turns T
     * into T times factor, so the whole matrix scales about the origin: scale 0.5 with translation
     * (100, 40) at factor 2 becomes scale 1.0 with translation (200, 80).
     */
    public final Matrix scaleMatrix(Matrix matrix, float factor) {
        Matrix scaledMatrix = new Matrix(matrix);
        // 获取原始平移量
        float[] values = new float[9];
        matrix.getValues(values);
        float originalTranslateX = values[Matrix.MTRANS_X];
        float originalTranslateY = values[Matrix.MTRANS_Y];
        // 应用缩放
        scaledMatrix.preScale(factor, factor);
        // 调整平移量
        Matrix translateMatrix = new Matrix();
        translateMatrix.setTranslate(
                originalTranslateX * factor - originalTranslateX,
                originalTranslateY * factor - originalTranslateY);
        scaledMatrix.postConcat(translateMatrix);
        return scaledMatrix;
    }
    // endregion
}
