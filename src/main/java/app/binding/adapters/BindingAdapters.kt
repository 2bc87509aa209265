/*
 * Provides data-binding adapters that toggle a view's visibility, load images into image views
 * with Glide, and throttle clicks on a ConstraintLayout. The three "bind:imageUrl" adapters share
 * one attribute, and data binding chooses among them by the view type and the value type bound in
 * the layout. Each adapter acts only on the view it is given and keeps no shared state.
 */
package app.binding.adapters

import android.net.Uri
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.torvaren.photosquare.AppResources

object BindingAdapters {
        @BindingAdapter("bind:selected")
        @JvmStatic
        fun bindSelected(view: View, selected: Boolean) {
                // False maps to GONE rather than INVISIBLE, so a deselected view also gives up its
                // space in the layout.
                view.visibility = if (selected) View.VISIBLE else View.GONE
        }

        @BindingAdapter("bind:imageUrl")
        @JvmStatic
        fun loadImageFromResource(view: ImageView, resourceID: Int) {
                Glide.with(view.context)
                        .load(resourceID)
                        .into(view)
        }

        @BindingAdapter("bind:imageUrl")
        @JvmStatic
        fun loadImageFromAsset(view: ImageView, asset: String?) {
                // DATA caches the source bytes on disk rather than the resized result, and
                // IMMEDIATE puts this request ahead of others in Glide's queue.
                val options: RequestOptions = RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .priority(Priority.IMMEDIATE)

                Glide
                        .with(view.context)
                        .load(Uri.parse("file:///android_asset/" + asset))
                        .error(Uri.parse("file:///android_asset/recycleview/splash_list_1_item_1.webp"))
                        .apply(options)
                        .into(view)
        }

        @BindingAdapter("bind:imageUrl")
        @JvmStatic
        fun loadFilterImage(view: ImageFilterView, uri: Int) {
                Glide.with(view.context).load(uri).into(view)
        }


        @JvmStatic
        @BindingAdapter(value = ["bind:safeClick", "bin:timeStep"])
        fun setSafeClickListener(view: ConstraintLayout, onClick: View.OnClickListener, timeStep: Long) {
                view.setOnClickListener(
                        object : View.OnClickListener {
                                // Each listener instance keeps its own time, starting at 0, so the
                                // first click passes unless device uptime is still below timeStep.
                                private var lastClickTime = 0L
                                override fun onClick(v: View) {
                                        // Ignore clicks that come within timeStep of the last handled one
                                        if (SystemClock.elapsedRealtime() - lastClickTime < timeStep) {
                                                return
                                        }
                                        onClick.onClick(view)
                                        // The time is stored after the delegate returns, so the
                                        // window counts from when handling ends. With timeStep
                                        // 500, a click at 10,000 ms is handled, one at 10,300 is
                                        // dropped, and one at 10,600 is handled.
                                        lastClickTime = SystemClock.elapsedRealtime()
                                }
                        }
                )
        }
}
