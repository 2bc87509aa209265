/*
 * Shows a titleless, centered, full-width dialog that asks whether to leave the screen. The value
 * view acts as the exit action and the label view as cancel. Each logs its own analytics event and
 * dismisses the dialog. Exit also finishes the host, so the constructor's context must be an
 * Activity.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.binding.TextRowBinding;
import app.binding.adapters.EventTracker;

public class ExitConfirmDialog extends Dialog {
    /**
     * The context is kept because the exit action casts it to Activity.
     */
    public final Context context;

    public ExitConfirmDialog(Context context) {
        super(context);
        this.context = context;

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        TextRowBinding binding = TextRowBinding.inflate(LayoutInflater.from(getContext()), null, false);

        setContentView(binding.rootLayout);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        binding.valueView.setOnClickListener(this::onExitClick);
        binding.labelView.setOnClickListener(this::onCancelClick);
    }

    public final void onExitClick(View view) {
        EventTracker.logEvent("dia_save_exite_click_exit");
        // The context is dismissed against and then cast; a non-Activity context makes this cast
        // throw ClassCastException.
        dismiss();
        ((Activity) context).finish();

    }

    public final void onCancelClick(View view) {
        EventTracker.logEvent("dia_save_exite_click_cancel");
        dismiss();
    }



}
