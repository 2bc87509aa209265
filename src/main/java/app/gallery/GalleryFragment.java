/*
 * Shows device photos by album in a three-column grid and handles a tapped photo according to the
 * `type` code read from the arguments bundle. Some codes push an editor screen onto the host
 * EditActivity, some hand the uri back through OnGalleryResultListener and pop, and the rest
 * collect picks in a horizontal strip for a collage or a template. Albums are scanned off the main
 * thread by AlbumLoader and cached in AlbumHolder, and applyAlbums fills displayedPhotos from the
 * album at albumIndex. Each displayed PhotoItem's img_count badge counts how often its path occurs
 * in selectedPhotos, and every path that adds or removes picks updates badges and strip together.
 * The album list is a child fragment in albumContainer, and EventBus registration spans onAttach
 * to onDetach so an update message can trigger a rescan.
 */
package app.gallery;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.adapter.PhotoAdapter;
import app.adapter.PhotoAdapter2;
import app.binding.PhotoListBinding;
import app.binding.adapters.AdManager;
import app.binding.adapters.AlbumLoader;
import app.binding.adapters.EventTracker;
import app.collage.CollageFragment;
import app.editor.EditFragment;
import app.eraser.EraserFragment;
import app.gallery2.AlbumHolder;
import app.gallery2.InitFragment;
import tools.ToolFragment;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import app.template.TemplateEditFragment;
import app.timestamp.EditTimestampFragment;

import com.torvaren.photosquare.AppResources;
import com.torvaren.photosquare.model.AlbumItem;
import com.torvaren.photosquare.model.ListTemplate;
import com.torvaren.photosquare.model.PhotoItem;
import com.torvaren.photosquare.ui.activity.EditActivity;

import io.reactivex.rxjava3.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The grid adapter's listener and the strip adapter's clickListener both point at this instance
 * (set in setupViews), and AlbumListFragment reports its choice here through onAlbumSelected.
 */
public class GalleryFragment extends InitFragment implements PhotoAdapter.OnPhotoClickListener, PhotoAdapter2.OnPhotoClickListener, AlbumListFragment.OnAlbumSelectedListener {
    /**
     * newInstance nests the caller's bundle under this key, and onCreate reads it back out.
     */
    public static final String BUNDLE_ARG_KEY = "EXTRA_BUNDLE";

    public PhotoListBinding binding;
    /**
     * Cap on selectedPhotos in the collecting modes. It stays 15 unless type is 6, where it
     * becomes the template's img_cnt, or 1 without a template.
     */
    public int maxCount = 15;
    /**
     * Stays 2 only when no bundle arrives. If a bundle lacks EXTRA_TYPE, Bundle.getInt yields 0,
     * which falls into the collecting branch of onPhotoClick.
     */
    public int type = 2;
    public Bundle extraBundle = null;
    /**
     * Declared final and refilled in place with clear/addAll, so the grid adapter built on it in
     * setupViews keeps working on the same list.
     */
    public final List<PhotoItem> displayedPhotos = new ArrayList<>();
    /**
     * Picks in tap order. The same photo may appear more than once, because onPhotoClick adds
     * without checking; the strip adapter is built on this list.
     */
    public final List<PhotoItem> selectedPhotos = new ArrayList<>();
    public final List<AlbumItem> albums = new ArrayList<>();
    public PhotoAdapter photoAdapter;
    public PhotoAdapter2 albumAdapter;
    /**
     * Index into albums of the open album. applyAlbums resets it to 0 when a rescan returns fewer
     * albums.
     */
    public int albumIndex = 0;
    /**
     * The pending background load. It is disposed once its result is delivered and again in
     * onDestroy if still live.
     */
    public Disposable loadDisposable;
    /**
     * Read only when type is 20, and echoed back in onCollagePhotoSelected.
     */
    public int collagePosition = 0;
    /**
     * Read only when type is 21. It holds the incoming collage uris that loadCollagePhotos
     * preselects.
     */
    public List<Uri> uriList = null;
    /**
     * For type 21, starts as 0..n-1, one entry per incoming uri. It shrinks in step with strip
     * removals, so what reaches onCollageConfirmed are the surviving original slots.
     */
    public final List<Integer> selectedIndexes = new ArrayList<>();
    /**
     * Set by any grid tap on an existing, non-error file and by any strip removal, then reported
     * in onCollageConfirmed.
     */
    public boolean dirty = false;
    public ListTemplate template = null;
    /**
     * Passed unchanged to EditTimestampFragment when a type 7 tap opens it.
     */
    public int templatePosition = 0;

    /**
     * Callbacks for the modes that return a result instead of opening a screen: type 22 tap and
     * back, type 20 tap, and type 21 confirm.
     */
    public interface OnGalleryResultListener {
        void onPhotoSelected(Uri uri);
        void onCollagePhotoSelected(Uri uri, int position);
        void onCollageConfirmed(List<Uri> uriList, List<Integer> selectedIndexes, boolean dirty);
        void onCollageCancelled();
    }

    public OnGalleryResultListener listener = null;

    /**
     * Returns this so it can be chained onto newInstance.
     */
    public GalleryFragment setListener(OnGalleryResultListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The caller's bundle may be null. onCreate then leaves extraBundle null and every field keeps
     * its default.
     */
    public static GalleryFragment newInstance(Bundle bundle) {
        GalleryFragment f = new GalleryFragment();
        Bundle args = new Bundle();
        args.putBundle(BUNDLE_ARG_KEY, bundle);
        f.setArguments(args);
        return f;
    }

    /**
     * Must run before onViewCreated, since setupViews reads type and template to size the
     * selection.
     */
    @Override
    public void onCreate(@org.jetbrains.annotations.Nullable @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            extraBundle = getArguments().getBundle(BUNDLE_ARG_KEY);
        }

        // Type, template and templatePosition are read for every mode, while the collage-specific
        // keys are read only for their own type.
        if (extraBundle != null) {
            this.type = extraBundle.getInt("EXTRA_TYPE");
            this.template = extraBundle.getParcelable("EXTRA_TEMPLATE_ITEM");
            this.templatePosition = extraBundle.getInt("EXTRA_TIMESTAMP_TEMPLATE_POSITION");

            if (type == 20) {
                this.collagePosition = extraBundle.getInt("EXTRA_COLLAGE_POSITION");
            }
            if (type == 21) {
                this.uriList = extraBundle.getParcelableArrayList("EXTRA_LIST_COLLAGE_URI");
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept in a field because all click handlers and loaders reach views
        // through it.
        binding = PhotoListBinding.inflate(inflater, container, false);
        return binding.root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Type 7 uses its own analytics names throughout; every other type shares the plain ones.
        if (type == 7) {
            EventTracker.logEvent("screen_gallery_tsp");
        } else {
            EventTracker.logEvent("screen_gallery");
        }

        setupViews();
        bindClickListeners();
    }

    /**
     * Wiring: leftPanel goes back, rightPanel clears the selection, subtitleText confirms it, and
     * emptyLayout toggles the album list.
     */
    private void bindClickListeners() {
        binding.leftPanel.setOnClickListener(this::onBackClick);
        binding.rightPanel.setOnClickListener(this::onDeleteClick);
        binding.subtitleText.setOnClickListener(this::onNextClick);
        binding.emptyLayout.setOnClickListener(this::onAlbumClick);
    }


    private void onDeleteClick(View view) {

        if (type == 7) {
            EventTracker.logEvent("gallery_tsp_click_delete");
        } else {
            EventTracker.logEvent("gallery_click_delete");
        }

        clearSelection();
    }

    private void onNextClick(View view) {

        if (type == 7) {
            EventTracker.logEvent("gallery_tsp_click_next");
        } else {
            EventTracker.logEvent("gallery_click_next");
        }

        confirmSelection();
    }

    private void onAlbumClick(View view) {

        if (type == 7) {
            EventTracker.logEvent("gallery_tsp_click_album");
        } else {
            EventTracker.logEvent("gallery_click_album");
        }

        // With no albums loaded, the tap does nothing. Otherwise whether a fragment sits in
        // albumContainer decides between closing and opening the list.
        if (albums.size() > 0) {
            Fragment fragment = getChildFragmentManager().findFragmentById(AppResources.Id.albumContainer);
            if (fragment != null && fragment.isAdded()) {
                closeAlbumPicker();
            } else {
                showAlbumPicker();
            }
        }
    }

    private void onBackClick(View view) {

        if (type == 7) {
            EventTracker.logEvent("gallery_tsp_click_back");
        } else {
            EventTracker.logEvent("gallery_click_back");
        }

        handleBack();
    }

    /**
     * itemRowFour serves as the loading indicator. hideLoading hides it again.
     */
    private void showLoading() {
        binding.itemRowFour.setVisibility(View.VISIBLE);
    }

    @SuppressLint("SetTextI18n")
    private void setupViews() {
        // Grid and strip adapters are built on the two selection lists, so later code only mutates
        // those lists and calls notify methods.
        photoAdapter = new PhotoAdapter(requireContext(), displayedPhotos);
        photoAdapter.listener = this;
        albumAdapter = new PhotoAdapter2(requireContext(), selectedPhotos);
        albumAdapter.clickListener = this;

        binding.primaryList.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        binding.primaryList.setAdapter(photoAdapter);
        binding.secondaryList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.secondaryList.setAdapter(albumAdapter);

        // Shows "(0)" until something is picked.
        updateSelectedCount();

        // Type 1 resets the cap to 15. For type 6, a template with img_cnt 4 gives maxCount 4, and
        // a missing template gives 1.
        if (type == 1) {
            this.maxCount = 15;
        }

        if (type == 6) {
            if (template != null) {
                this.maxCount = template.img_cnt;
            } else {
                this.maxCount = 1;
            }
        }

        if (type == 6) {
            // Type 6 hint reads prefix, count, label, for example "… 4 …", and asks for exactly
            // that many. Types 1 and 21 show a range such as "… 1 - 15 …"; other types hide the
            // row.
            binding.countText.setText(getString(AppResources.StringResources.countHintPrefix) + " " + this.maxCount + " " + getString(AppResources.StringResources.photosLabel));
            binding.itemRowOne.setVisibility(View.VISIBLE);
        } else if (type == 1 || type == 21) {
            binding.countText.setText(getString(AppResources.StringResources.countHintPrefix) + " 1 - " + this.maxCount + " " + getString(AppResources.StringResources.photosLabel));
            binding.itemRowOne.setVisibility(View.VISIBLE);
        } else {
            binding.itemRowOne.setVisibility(View.GONE);
        }

        // Passing true forces a fresh scan rather than reusing the AlbumHolder cache. Type 21 goes
        // to loadCollagePhotos either way.
        loadAlbums(true);
    }

    /**
     * Handles a grid tap. The error flag is checked before the file check, and a missing file
     * shows a toast without changing any state.
     */
    @Override
    public void onPhotoClick(PhotoItem photoItem, int position, View view) {
        if (photoItem == null) return;
        final boolean isError = photoItem.isIs_error();
        final String path = photoItem.getPath();
        if (isError) {
            Toast.makeText(requireContext(), requireContext().getString(AppResources.StringResources.photoErrorMessage), Toast.LENGTH_SHORT).show();
        } else {
            if (new File(path).exists()) {
                // dirty is set before dispatch, so it is true even in modes that leave this
                // screen.
                dirty = true;
                if (type == 2) {
                    ((EditActivity) requireContext()).addFragment(EditFragment.newInstance(photoItem.getUri()));
                } else if (type == 7) {
                    // Type 7 defers opening the editor until AdManager runs the callback, so the
                    // screen change waits for the interstitial flow.
                    AdManager.showInterstitial("inter_screen_select_photo_btn_click_photo_item", () -> this.openEditFromItem(photoItem));
                } else if (type == 5) {
                    ((EditActivity) requireContext()).addFragment(ToolFragment.newInstance(photoItem.getUri(), true));
                } else if (type == 4) {
                    ((EditActivity) requireContext()).addFragment(ToolFragment.newInstance(photoItem.getUri(), false));
                } else if (type == 3) {
                    ((EditActivity) requireContext()).addFragment(EraserFragment.newInstance(photoItem.getUri()));
                } else if (type == 22) {
                    // Types 22 and 20 return the single uri to the listener when one is set, then
                    // pop this fragment either way.
                    if (this.listener != null) {
                        this.listener.onPhotoSelected(photoItem.getUri());
                    }
                    ((EditActivity) requireContext()).popCurrentFragment();
                } else if (type == 20) {
                    if (this.listener != null) {
                        this.listener.onCollagePhotoSelected(photoItem.getUri(), this.collagePosition);
                    }
                    ((EditActivity) requireContext()).popCurrentFragment();
                } else {
                    // Collecting branch, used by any type not matched above. With maxCount 15 and
                    // 15 picks, a 16th tap only shows the toast.
                    if (selectedPhotos.size() == maxCount) {
                        Toast.makeText(requireContext(), getString(AppResources.StringResources.maxReachedPrefix) + " " + maxCount + " " + getString(AppResources.StringResources.maxReachedSuffix), Toast.LENGTH_SHORT).show();
                    } else {
                        // Bounds guard: the badge is bumped only when position falls inside
                        // displayedPhotos, but the pick is still added to the strip.
                        if (displayedPhotos.size() > position) {
                            int c = photoItem.getImg_count() + 1;
                            photoItem.setImg_count(c);
                            photoAdapter.notifyItemChanged(position);
                        }
                        selectedPhotos.add(photoItem);
                        // Picks always go at the strip's end, so one insert notification at the
                        // last index is enough.
                        albumAdapter.notifyItemInserted(selectedPhotos.size() - 1);
                        updateSelectedCount();
                        // Scrolls the strip so the newest pick stays visible once it holds more
                        // than one item.
                        if (selectedPhotos.size() > 1) binding.secondaryList.scrollToPosition(selectedPhotos.size() - 1);
                    }
                }
            } else {
                Toast.makeText(requireContext(), requireContext().getString(AppResources.StringResources.fileMissingMessage), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Hides the loading row only if it is showing.
     */
    private void hideLoading() {
        if (binding.itemRowFour.getVisibility() == View.VISIBLE) {
            binding.itemRowFour.setVisibility(View.GONE);
        }
    }

    /**
     * albumIndex is kept across reloads, so the same album stays open after a refresh, unless the
     * rescan found fewer albums: then album 0 opens. Badges are recomputed so they match the
     * current selection.
     */
    private void applyAlbums(List<AlbumItem> list) {

        displayedPhotos.clear();
        albums.clear();
        albums.addAll(list);
        if (albumIndex >= albums.size()) albumIndex = 0;

        // itemRowThree is the empty-state view, visible only when the scan found no albums.
        binding.itemRowThree.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);

        if (albums.size() > 0) {
            if (albums.get(albumIndex).getList_photo().size() > 0) {
                displayedPhotos.addAll(albums.get(albumIndex).getList_photo());
            }
        }

        // Badges are recomputed against the current selection before the title and grid refresh.
        updateImgCounts();
        updateAlbumTitle();

        if (photoAdapter != null) {
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds the album list to albumContainer with a back-stack entry tagged by its class name;
     * closeAlbumPicker and handleBack pop by that same tag.
     */
    public final void showAlbumPicker() {
        AlbumListFragment listBottomSheet = AlbumListFragment.newInstance(albums).setListener(this);
        String tag = listBottomSheet.getClass().getName();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(AppResources.Anim.pickerEnter, AppResources.Anim.pickerExit, AppResources.Anim.pickerPopEnter, AppResources.Anim.pickerPopExit);
        fragmentTransaction.replace(AppResources.Id.albumContainer, listBottomSheet);
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();

        // Rotates the arrow into its open position to mirror the list appearing.
        animateArrow(true);
    }


    @Override
    public void onAlbumSelected(AlbumItem album, int position) {
        // A null or empty album is ignored and the list stays open, so displayedPhotos never
        // switches to an empty album this way.
        if (album == null) return;
        if (album.getList_photo() == null) return;
        if (album.getList_photo().size() == 0) return;

        displayedPhotos.clear();
        displayedPhotos.addAll(album.getList_photo());
        updateImgCounts();
        // albumIndex is updated after the photos are copied and before the title is set, since
        // updateAlbumTitle reads it.
        albumIndex = position;
        updateAlbumTitle();
        if (photoAdapter != null) {
            photoAdapter.notifyDataSetChanged();
        }
        // Jumps back to the top, since the previous scroll offset belongs to another album.
        if (displayedPhotos.size() > 0) binding.primaryList.scrollToPosition(0);
        closeAlbumPicker();
    }

    // No-op error handlers for the background loading.
    public static void ignoreLoadError(Throwable ignored) {
    }

    /**
     * Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the tagged entry itself is popped.
     * The arrow turns back even when no list was showing.
     */
    public final void closeAlbumPicker() {
        Fragment listBottomSheet = getChildFragmentManager().findFragmentById(AppResources.Id.albumContainer);
        if (listBottomSheet instanceof AlbumListFragment) {
            if (listBottomSheet.isAdded()) {
                String tag = listBottomSheet.getClass().getName();
                getChildFragmentManager().popBackStack(tag, 1);
            }
        }
        animateArrow(false);
    }

    /**
     * Opening turns the icon from -180 to 0 degrees and closing from 0 to 180, each over 200 ms.
     */
    public final void animateArrow(boolean open) {
        if (!open) {
            ObjectAnimator.ofFloat(binding.iconView, View.ROTATION, 0, 180).setDuration(200).start();
        } else {
            ObjectAnimator.ofFloat(binding.iconView, View.ROTATION, -180, 0).setDuration(200).start();
        }
    }

    @SuppressLint("CheckResult")
    public final void loadAlbums(boolean b) {
        if (type == 21) {
            this.loadCollagePhotos();
        } else {
            if (b) {
                this.showLoading();
                // RxJavaPlugins.setErrorHandler is process-wide, so this no-op handler takes every
                // undeliverable RxJava error in the app, not just this load's.
                RxJavaPlugins.setErrorHandler(GalleryFragment::ignoreLoadError);
                loadDisposable = Observable.fromCallable(new Callable<List<AlbumItem>>() {

                    @Override
                    public List<AlbumItem> call() {
                        // Runs on an io thread and calls requireContext there, so the fragment
                        // must still be attached when the scan starts.
                        return AlbumLoader.loadAlbums(requireContext());
                    }

                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((albumItems) -> onAlbumsLoaded(albumItems));
            } else {
                // Cache hit: albums are applied at once with no loading row and no background
                // work.
                if (AlbumHolder.getInstance().getAlbumItems().size() > 0) {
                    this.applyAlbums(AlbumHolder.getInstance().getAlbumItems());
                } else {
                    this.showLoading();
                    RxJavaPlugins.setErrorHandler(GalleryFragment::ignoreLoadError);
                    loadDisposable = Observable.fromCallable(new Callable<List<AlbumItem>>() {

                        @Override
                        public List<AlbumItem> call() {
                            return AlbumLoader.loadAlbums(requireContext());
                        }

                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((albumItems) -> onAlbumsLoaded(albumItems));
                }
            }
        }
    }

    /**
     * No-op handler installed by loadCollagePhotos.
     */
    public static void ignoreError(Throwable throwable) {
    }

    /**
     * Runs on the main thread. Only a non-empty result replaces the AlbumHolder cache, so an empty
     * scan shows the empty state while the earlier cache survives for later b=false loads.
     */
    public final void onAlbumsLoaded(List<AlbumItem> albumItems) throws Exception {
        hideLoading();
        if (albumItems != null && albumItems.size() > 0) {
            AlbumHolder.getInstance().getAlbumItems().clear();
            AlbumHolder.getInstance().getAlbumItems().addAll(albumItems);
        }
        applyAlbums(albumItems);
        // The stream has already emitted its one result, so disposing here just drops the
        // reference's live state.
        if (loadDisposable != null) {
            if (!loadDisposable.isDisposed()) {
                loadDisposable.dispose();
            }
        }
    }

    /**
     * Disposing here stops a scan still in flight from delivering into a destroyed view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadDisposable != null) {
            if (!loadDisposable.isDisposed()) {
                loadDisposable.dispose();
            }
        }
    }

    /**
     * Skips when detached or when albumIndex is outside albums. Index 0 shows the default title
     * string instead of its bucket name.
     */
    public final void updateAlbumTitle() {
        if (!isAdded()) return;
        if (getContext() == null) return;

        if (!(albumIndex >= 0 && albumIndex < albums.size())) {
            return;
        }

        binding.titleText.setText(albumIndex == 0 ? getString(AppResources.StringResources.defaultAlbumTitle) : albums.get(albumIndex).getBucket_name());
    }


    /**
     * Empty selection shows a toast. Types 1 and 21 need at least 2 picks, and type 6 needs at
     * least maxCount. Any other type does nothing further here.
     */
    public final void confirmSelection() {
        if (selectedPhotos.size() == 0) {
            Toast.makeText(requireContext(), getString(AppResources.StringResources.noSelectionMessage), Toast.LENGTH_SHORT).show();
        } else {
            if (type == 1 || type == 21) {
                if (selectedPhotos.size() >= 2) {

                    // Type 21 returns uris in strip order, together with selectedIndexes and
                    // dirty, then leaves through handleBack. Type 1 opens a new CollageFragment
                    // instead.
                    if (type == 21) {
                        ArrayList<Uri> uriList = new ArrayList<>();
                        for (int i = 0; i < selectedPhotos.size(); i++) {
                            uriList.add(selectedPhotos.get(i).getUri());
                        }
                        if (this.listener != null) {
                            this.listener.onCollageConfirmed(uriList, this.selectedIndexes, this.dirty);
                        }
                        // For type 21, handleBack pops this fragment unless the album list is
                        // open.
                        this.handleBack();
                    } else {
                        final ArrayList<Uri> uriList = new ArrayList<>();
                        for (int i = 0; i < selectedPhotos.size(); i++) {
                            uriList.add(selectedPhotos.get(i).getUri());
                        }
                        ((EditActivity) requireContext()).addFragment(CollageFragment.newInstance(uriList));
                    }
                } else {
                    Toast.makeText(requireContext(), getString(AppResources.StringResources.needTwoPhotosMessage), Toast.LENGTH_SHORT).show();
                }
            } else if (type == 6) {
                // With maxCount 3 and 2 picks, the toast asks for 3. Since onPhotoClick stops
                // adding at maxCount, a confirm that gets past this check has exactly maxCount
                // picks.
                if (selectedPhotos.size() < maxCount) {
                    Toast.makeText(requireContext(), getString(AppResources.StringResources.notEnoughPrefix) + " " + maxCount + " " + getString(AppResources.StringResources.photosLabel), Toast.LENGTH_SHORT).show();
                } else {

                    final ArrayList<Uri> uriList = new ArrayList<>();
                    for (int i = 0; i < selectedPhotos.size(); i++) {
                        uriList.add(selectedPhotos.get(i).getUri());
                    }

                    TemplateEditFragment templateEditFragment = TemplateEditFragment.newInstance(template, uriList);
                    ((EditActivity) requireContext()).addFragment(templateEditFragment);
                }
            }
        }
    }


    /**
     * Back first closes an open album list and stops there. Otherwise type 22 reports cancellation
     * and pops, type 21 just pops, and other types pop a pushed fragment or finish the activity
     * when none is pushed.
     */
    public void handleBack() {
        Fragment listBottomSheet = getChildFragmentManager().findFragmentById(AppResources.Id.albumContainer);
        if (listBottomSheet instanceof AlbumListFragment) {
            if (listBottomSheet.isAdded()) {
                String tag = listBottomSheet.getClass().getName();
                getChildFragmentManager().popBackStack(tag, 1);
                animateArrow(false);
                return;
            }
        }

        // onCollageCancelled is sent only for type 22; type 21 leaves without any listener call.
        if (this.type == 22) {
            if (this.listener != null) {
                this.listener.onCollageCancelled();
            }
            ((EditActivity) requireContext()).popCurrentFragment();
        } else if (this.type == 21) {
            ((EditActivity) requireContext()).popCurrentFragment();
        } else {
            if (((EditActivity) requireContext()).isFragmentPushed()) {
                ((EditActivity) requireContext()).popCurrentFragment();
            } else {
                ((EditActivity) requireContext()).finish();
            }
        }
    }

    /**
     * Recounts every badge from scratch: each displayed photo's count is the number of selected
     * items with the same path. For example, selected [A, B, A] gives A 2, B 1, and all others 0.
     */
    public final void updateImgCounts() {
        if (displayedPhotos.size() > 0) {
            for (int i = 0; i < displayedPhotos.size(); i++) {
                displayedPhotos.get(i).setImg_count(0);
                if (selectedPhotos.size() > 0) {
                    int count = 0;
                    for (int j = 0; j < selectedPhotos.size(); j++) {
                        if (displayedPhotos.get(i).getPath().equals(selectedPhotos.get(j).getPath())) {
                            count++;
                            displayedPhotos.get(i).setImg_count(count);
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public final void updateSelectedCount() {
        // The caption shows the pick count in brackets, for example "(3)".
        binding.captionText.setText("(" + selectedPhotos.size() + ")");
    }

    /**
     * Type 21 loader. preselected is filled on the io thread and only copied into selectedPhotos
     * on the main thread, since the strip adapter reads that list.
     */
    public final void loadCollagePhotos() {
        this.showLoading();
        // The preselected photos join selectedPhotos on the main thread, since the strip adapter
        // reads that list.
        final List<PhotoItem> preselected = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(GalleryFragment::ignoreError);
        loadDisposable = Observable.fromCallable(new Callable<List<AlbumItem>>() {

            @Override
            public List<AlbumItem> call() {
                // The loader receives uriList and fills preselected with the matching PhotoItems
                // while it builds the albums.
                return AlbumLoader.loadAlbumsWithSelection(requireContext(), preselected, uriList);

            }

        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((albumItems) -> {
                    // Every collage uri passed in keeps its original slot index.
                    selectedIndexes.clear();
                    // Slot indexes are rebuilt from uriList, so they index into the collage the
                    // caller passed.
                    if (uriList != null) {
                        for (int i = 0; i < uriList.size(); i++) {
                            selectedIndexes.add(i);
                        }
                    }
                    // selectedPhotos is replaced before onAllPhotosLoaded, so applyAlbums already
                    // counts badges against the preselection.
                    selectedPhotos.clear();
                    selectedPhotos.addAll(preselected);
                    onAllPhotosLoaded(albumItems);
                });
    }

    /**
     * After applying the albums, recounts badges with null-path checks, refreshes the caption and
     * strip, hides loading and disposes the load.
     */
    public final void onAllPhotosLoaded(List<AlbumItem> albumItems) throws Exception {
        this.applyAlbums(albumItems);
        try {
            if (selectedPhotos.size() > 0) {
                if (displayedPhotos.size() > 0) {
                    for (int i = 0; i < displayedPhotos.size(); i++) {
                        displayedPhotos.get(i).setImg_count(0);
                        int c = 0;
                        for (int j = 0; j < selectedPhotos.size(); j++) {
                            if (displayedPhotos.get(i).getPath() != null && selectedPhotos.get(j).getPath() != null) {
                                if (displayedPhotos.get(i).getPath().equals(selectedPhotos.get(j).getPath())) {
                                    c++;
                                    displayedPhotos.get(i).setImg_count(c);
                                }
                            }
                        }
                    }
                }
            }
            updateSelectedCount();
        } catch (Exception e) {
            // A failure in the recount is printed, and the steps below still run, so the loading
            // row is hidden either way.
            e.printStackTrace();
        }

        // The whole strip is refreshed because selectedPhotos was swapped wholesale rather than
        // edited item by item.
        if (albumAdapter != null) {
            albumAdapter.notifyDataSetChanged();
        }

        hideLoading();

        if (loadDisposable != null) {
            if (!loadDisposable.isDisposed()) {
                loadDisposable.dispose();
            }
        }

    }


    /**
     * Runs only when there are picks. It zeroes badges, notifying only the rows that had one, then
     * empties the strip, selectedIndexes and the caption count.
     */
    @SuppressLint("SetTextI18n")
    public final void clearSelection() {
        if (selectedPhotos.size() != 0) {
            selectedIndexes.clear();
            if (displayedPhotos.size() > 0) {
                for (int i = 0; i < displayedPhotos.size(); i++) {
                    if (displayedPhotos.get(i).getImg_count() > 0) {
                        displayedPhotos.get(i).setImg_count(0);
                        photoAdapter.notifyItemChanged(i);
                    }
                }

            }
            selectedPhotos.clear();
            if (albumAdapter != null) {
                albumAdapter.notifyDataSetChanged();
            }
            updateSelectedCount();
        }
    }

    /**
     * No-op error handler.
     */
    public static void ignoreSaveError(Throwable ignored) throws Exception {

    }

    /**
     * No-op error handler.
     */
    public static void ignoreDeleteError(Throwable ignored) throws Exception {

    }

    /**
     * Strip removal at position. Only the first displayed photo with that path and a count of at
     * least 1 loses one from its badge, so removing a pick from another album leaves the grid
     * unchanged. For example, selectedIndexes [0,1,2] with position 1 removed becomes [0,2].
     */
    @Override
    public void onPhotoRemoved(PhotoItem photoItem, int position) {
        if (position < 0) return;
        if (photoItem == null) return;
        if (this.displayedPhotos.size() > 0) {
            for (int i = 0; i < this.displayedPhotos.size(); i++) {
                if (this.displayedPhotos.get(i).getPath().equals(photoItem.getPath())) {
                    int c = this.displayedPhotos.get(i).getImg_count() - 1;
                    if (c >= 0) {
                        this.displayedPhotos.get(i).setImg_count(c);
                        this.photoAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
        // The strip item is removed by position, not by path, so only that one occurrence of a
        // repeated photo goes.
        this.selectedPhotos.remove(position);
        this.albumAdapter.notifyItemRemoved(position);
        if (position < this.selectedIndexes.size()) {
            this.selectedIndexes.remove(position);
        }
        updateSelectedCount();
        this.dirty = true;
    }

    /**
     * Delivered on the main thread. Only the exact "EVENT_BUS_UPDATE_GALLERY" message forces a
     * rescan; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusUpdate(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (message.equals("EVENT_BUS_UPDATE_GALLERY")) {
            loadAlbums(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A banner load is requested into binding.container on every resume.
        AdManager.loadBanner("space_screen_gallery_bottom", binding.container);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Paired with unregister in onDetach, so events arrive only while the fragment is
        // attached.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The Unit return type lets this serve as the callback passed to AdManager.showInterstitial
     * for type 7 taps.
     */
    public final Unit openEditFromItem(PhotoItem photoItem) {
        EditTimestampFragment editTimestampFragment = EditTimestampFragment.newInstance(photoItem.getUri(), this.templatePosition, false);
        ((EditActivity) this.requireContext()).addFragment(editTimestampFragment);
        return null;
    }
}
