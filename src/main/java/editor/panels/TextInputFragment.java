/*
 * Text entry screen for a sticker. When the view is created, it fills the field with the initial
 * text, requests the keyboard, and wires the cancel and submit buttons; the keyboard is hidden
 * again in onStop. Submitting trims the input and shows a toast instead of closing when nothing is
 * left. Otherwise it calls onSubmitted, then pops itself through the host EditActivity. Cancelling
 * calls onCancelled and pops the same way.
 */
package editor.panels;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvaren.photosquare.R;
import com.torvaren.photosquare.ui.activity.EditActivity;

import app.textsticker.TextSticker;

import app.gallery2.InitFragment;

import app.binding.adapters.KeyboardHelper;

/**
 * Simple dialog for entering sticker text.
 */
public class TextInputFragment extends InitFragment {

    public interface InputListener {
        void onCancelled();
        void onSubmitted(String value, TextSticker state);
    }

    public InputListener listener = null;
    public EditText inputField;
    public TextSticker state;
    /**
     * Null or empty means the field keeps the layout's own starting content.
     */
    public String initialText = "";

    public static TextInputFragment newInstance(String initialText, TextSticker state) {
        TextInputFragment fragment = new TextInputFragment();
        fragment.initialText = initialText;
        fragment.state = state;
        return fragment;
    }

    public TextInputFragment setListener(InputListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text_input, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    /**
     * The keyboard is requested as soon as the field is found, before any initial text is placed
     * in it.
     */
    public final void bindViews(View v) {
        inputField = v.findViewById(R.id.text_input);
        KeyboardHelper.showKeyboard(requireContext(), inputField);
        if (initialText != null && !initialText.equals("")) {
            inputField.setText(this.initialText);
        }
        v.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClick(v);
            }
        });
        v.findViewById(R.id.submit_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitClick(v);
            }
        });
    }

    private void onCancelClick(View v) {
        dismissEditor();
    }

    /**
     * Hides the keyboard whenever the fragment stops, so both submit and cancel, and leaving by
     * any other route, close it.
     */
    @Override
    public void onStop() {
        KeyboardHelper.hideKeyboard(requireContext(), inputField);
        super.onStop();
    }

    private void onSubmitClick(View v) {
        submit();
    }

    /**
     * Input is trimmed before the check, so "  hi " is submitted as "hi", while input of only
     * spaces shows the empty-text toast and keeps the editor open. The listener is called before
     * the fragment is popped, and the host context must be an EditActivity for the cast.
     */
    public void submit() {
        if (inputField == null) {
            Toast.makeText(requireContext(), this.getString(R.string.text_input_error), Toast.LENGTH_SHORT).show();
        } else {
            if(inputField.getText() == null) {
                Toast.makeText(requireContext(), this.getString(R.string.text_input_error), Toast.LENGTH_SHORT).show();
            } else {
                String text = inputField.getText().toString().trim();
                if (text.equals("")) {
                    Toast.makeText(requireContext(), this.requireContext().getString(R.string.text_input_empty), Toast.LENGTH_SHORT).show();
                } else {
                    if (listener != null) {
                        listener.onSubmitted(text, state);
                    }

                    ((EditActivity) requireContext()).popCurrentFragment();
                }
            }
        }
    }

    public void cancel() {
        dismissEditor();
    }

    /**
     * Shared by the cancel button and cancel(). It notifies onCancelled, then pops the fragment
     * even when no listener is set.
     */
    public void dismissEditor() {
        if (listener != null) {
            listener.onCancelled();
        }
        ((EditActivity) requireContext()).popCurrentFragment();
    }
}
