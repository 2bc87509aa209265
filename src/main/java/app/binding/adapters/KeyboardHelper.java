/*
 * Shows or hides the soft keyboard for a view and records the last request in a static flag.
 */
package app.binding.adapters;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardHelper {
    /**
     * Reflects only calls made through this class, not the keyboard's real state.
     */
    public static boolean keyboardVisible;
    public static void hideKeyboard(Context context, View v){
        if (v == null) return;
        if(v.isFocused()) v.clearFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        keyboardVisible = false;
    }

    public static void showKeyboard(Context context,View v) {
        // Cleared first, so a null view leaves it false; hideKeyboard with a null view leaves it
        // unchanged.
        keyboardVisible = false;
        if (v == null) return;
        if(!v.isFocused()) v.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        keyboardVisible = true;
    }
}
