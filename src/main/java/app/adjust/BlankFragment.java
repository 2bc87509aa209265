/*
 * Declares an empty Fragment subclass with no views or behavior of its own.
 */
package app.adjust;

import androidx.fragment.app.Fragment;

public class BlankFragment extends Fragment {
}
