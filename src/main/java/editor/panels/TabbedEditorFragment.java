/*
 * Three-page editor for a text sticker: font, text style, and colour/gradient panels, hosted as
 * child fragments in a pager and switched by three tab buttons. TabAdapter builds each page from
 * the shared state field and registers itself as that page's listener, forwarding every page
 * callback to this fragment's EditorListener, sometimes under a different method name. Apply hands
 * the current state to the host and cancel asks it to close. setState stores a new sticker for
 * pages built later and pushes it into pages that already exist.
 */
package editor.panels;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.textsticker.TextSticker;

import app.binding.TabbedEditorBinding;

import app.gallery2.InitFragment;

public class TabbedEditorFragment extends InitFragment {

    /**
     * Page positions; getCount, getItem, the tab buttons and updateTabAlphas all rely on these
     * three values.
     */
    public static final int TAB_FIRST = 0;
    public static final int TAB_SECOND = 1;
    public static final int TAB_THIRD = 2;

    public EditorListener listener = null;
    public TextSticker state;
    /**
     * Page shown first; set by newInstance and applied in setupPager.
     */
    public int initialTab = TAB_FIRST;

    public TabbedEditorBinding binding;

    /**
     * Host callbacks. Each is reached by TabAdapter forwarding from a page, except onApply and
     * close, which come from this fragment's own buttons.
     */
    public interface EditorListener {
        void onAlignmentChanged(Layout.Alignment a);
        void onTypefaceChanged(Typeface f, String name);
        void onSizeChanged(int px);
        void onOpacityChanged(int op);
        void onTypeChanged(int type);
        void onColorsChanged(int x, int y, int[] colors);
        void onAngleChanged(int v);
        void onGradientSelected(int t, int a, int[] colors);
        void onColorChanged(int color);
        void onApply(TextSticker st);
        void close();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TabbedEditorBinding localBinding = TabbedEditorBinding.inflate(inflater, container, false);
        this.binding = localBinding;
        return localBinding.root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupPager();
        bindClickListeners();
    }

    private void bindClickListeners() {
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClick(v);
            }
        });
        binding.applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onApplyClick(v);
            }
        });
        binding.firstTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFirstTabClick(v);
            }
        });
        binding.secondTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSecondTabClick(v);
            }
        });
        binding.thirdTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onThirdTabClick(v);
            }
        });
    }

    /**
     * Hands the current state to the host; this method itself does not call close.
     */
    private void onApplyClick(View v) {
        if (listener != null) {
            listener.onApply(state);
        }
    }

    private void onCancelClick(View v) {
        if (listener != null) {
            listener.close();
        }
    }

    private void onFirstTabClick(View v) {
        binding.viewPager.setCurrentItem(TAB_FIRST);
    }

    private void onSecondTabClick(View v) {
        binding.viewPager.setCurrentItem(TAB_SECOND);
    }

    private void onThirdTabClick(View v) {
        binding.viewPager.setCurrentItem(TAB_THIRD);
    }

    /**
     * The adapter uses the child fragment manager, which is where setState later finds the pages.
     * The initial item is set before the page listener is added, so updateTabAlphas is also called
     * directly at the end to style the starting tab.
     */
    private void setupPager() {
        TabAdapter adapter = new TabAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setSwipeLocked(true);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setCurrentItem(initialTab);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                updateTabAlphas();
            }
        });
        updateTabAlphas();
    }

    /**
     * The tab matching the current page gets alpha 1 on its icon and label; the other two get 0.5.
     */
    private void updateTabAlphas() {
        float mid = 0.5f;
        float sel = 1.0f;
        binding.firstTabIcon.setAlpha(binding.viewPager.getCurrentItem() == TAB_FIRST ? sel : mid);
        binding.secondTabIcon.setAlpha(binding.viewPager.getCurrentItem() == TAB_SECOND ? sel : mid);
        binding.thirdTabIcon.setAlpha(binding.viewPager.getCurrentItem() == TAB_THIRD ? sel : mid);

        binding.firstTabLabel.setAlpha(binding.viewPager.getCurrentItem() == TAB_FIRST ? sel : mid);
        binding.secondTabLabel.setAlpha(binding.viewPager.getCurrentItem() == TAB_SECOND ? sel : mid);
        binding.thirdTabLabel.setAlpha(binding.viewPager.getCurrentItem() == TAB_THIRD ? sel : mid);
    }

    /**
     * Every page it builds gets this adapter as its listener. The outer listener field is read at
     * call time, so a listener set after the pages exist still receives their events.
     */
    public class TabAdapter extends FragmentStatePagerAdapter
            implements FontFragment.Listener, TextStyleFragment.Listener, ColorGradientFragment.StyleListener {

        public TabAdapter(FragmentManager fm) {
            // Behavior 0 is the FragmentStatePagerAdapter mode that uses setUserVisibleHint
            // instead of limiting non-current pages to the STARTED state.
            super(fm, 0);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }

        @NonNull
        @Override
        public Fragment getItem(int i) {
            // Each page is built with the state field as it is at creation time. A position other
            // than the three tabs yields an empty Fragment.
            switch (i) {
                case TAB_FIRST:
                    return FontFragment.newInstance(state).setListener(this);
                case TAB_SECOND:
                    return TextStyleFragment.newInstance(state).setListener(this);
                case TAB_THIRD:
                    return ColorGradientFragment.newInstance(state).setListener(this);
            }
            return new Fragment();
        }

        /**
         * A page's onAlphaChanged reaches the host as onSizeChanged.
         */
        @Override
        public void onAlphaChanged(int value) {
            if (listener != null) {
                listener.onSizeChanged(value);
            }
        }

        @Override
        public void onAngleChanged(int angle) {
            if (listener != null) {
                listener.onAngleChanged(angle);
            }
        }

        @Override
        public void onFontSelected(Typeface typeface, String fontName) {
            if (listener != null) {
                listener.onTypefaceChanged(typeface, fontName);
            }
        }

        @Override
        public void onAlignmentChanged(Layout.Alignment alignment) {
            if (listener != null) {
                listener.onAlignmentChanged(alignment);
            }
        }

        @Override
        public void onOpacityChanged(int alpha) {
            if (listener != null) {
                listener.onOpacityChanged(alpha);
            }
        }

        @Override
        public void onTypeChanged(int type) {
            if (listener != null) {
                listener.onTypeChanged(type);
            }
        }

        @Override
        public void onColorChanged(int color) {
            if (listener != null) {
                listener.onColorChanged(color);
            }
        }

        /**
         * Reaches the host as onGradientSelected, with the same three arguments.
         */
        @Override
        public void onGradientChanged(int position, int type, int[] colors) {
            if (listener != null) {
                listener.onGradientSelected(position, type, colors);
            }
        }

        /**
         * Reaches the host as onColorsChanged.
         */
        @Override
        public void onGradientChanged2(int x, int y, int[] colors) {
            if (listener != null) {
                listener.onColorsChanged(x, y, colors);
            }
        }
    }

    public static TabbedEditorFragment newInstance(int initialTab, TextSticker state) {
        TabbedEditorFragment fragment = new TabbedEditorFragment();
        fragment.state = state;
        fragment.initialTab = initialTab;
        return fragment;
    }

    public TabbedEditorFragment setListener(EditorListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Pages not built yet will read the new field in getItem. Existing pages are matched by type,
     * and each gets the sticker through its own setter; null entries in the fragment list are
     * skipped.
     */
    public void setState(TextSticker state) {
        this.state = state;
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment != null) {
                if (fragment instanceof FontFragment) {
                    ((FontFragment) fragment).setStyle(state);
                }
                if (fragment instanceof TextStyleFragment) {
                    ((TextStyleFragment) fragment).setStyle(state);
                }
                if (fragment instanceof ColorGradientFragment) {
                    ((ColorGradientFragment) fragment).setState(state);
                }
            }
        }
    }
}
