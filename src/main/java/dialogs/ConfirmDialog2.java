/*
 * Shows a titleless, centered, full-width dialog with a transparent window background and a single
 * confirm button. Tapping the button closes the dialog and then notifies the optional listener,
 * which is set through the public field or the chainable setter.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.binding.ConfirmBinding;

public class ConfirmDialog2 extends Dialog {
    public OnConfirmListener listener = null;

    public ConfirmDialog2(Context context) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Inflated without a parent and not attached, so setContentView becomes the only owner of
        // the root view.
        ConfirmBinding binding = ConfirmBinding.inflateAttached(LayoutInflater.from(getContext()), null, false);

        setContentView(binding.rootLayout);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        binding.confirmButton.setOnClickListener(this::onConfirmClick);
    }

    public final void onConfirmClick(View view) {
        // Dismissal comes first, so the dialog is already closing when the listener runs.
        dismiss();
        // The listener is read once into a local, so the null check and the call use the same
        // reference.
        OnConfirmListener l = listener;
        if (l != null) {
            l.onConfirm();
        }
    }

    public ConfirmDialog2 setListener(OnConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
