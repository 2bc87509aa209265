/*
 * Fragment that calls LocaleHelper.applyLanguage on its context in onCreate, after the superclass
 * setup and before the fragment's views are created.
 */
package app.gallery2;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.binding.adapters.LocaleHelper;

public class InitFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LocaleHelper.applyLanguage(requireContext());
    }
}
