/*
 * Gathers the app's resource ids into static holder classes, one per resource type or screen, so
 * that callers write AppResources.Id.title or AppResources.Layout2.editor and get the int that
 * aapt put in R. Every field copies one R constant when its holder class is first initialised, and
 * nothing is computed. Several holders alias the same R type. Some aliases carry a name unlike the
 * resource they point at, so the name at a call site does not always match the XML file or id it
 * reaches.
 */
package com.torvaren.photosquare;

/**
 * Names the app's code uses for its resources, each an alias of the aapt-generated {@link R}.
 * Layout names the code spells in camelCase or upper case point at snake_case layout files; a
 * data-binding layout is one file whatever name its binding class, mapper key and Epoxy model use.
 */
public final class AppResources {
    /**
     * The private constructor leaves the class as a namespace only; each nested holder repeats the
     * pattern, so none of them can be instantiated either.
     */
    private AppResources() {}

    /** View ids; each keeps its name in R.id. */
    public static final class Id {
        private Id() {}
        /**
         * A view id only finds something in the hierarchy being searched: findViewById returns
         * null when the inflated layout has no view with that id, even though the constant itself
         * exists.
         */
        public static final int actionRow = R.id.actionRow;
        public static final int action_layout = R.id.action_layout;
        public static final int action_panel = R.id.action_panel;
        /**
         * The camelCase ad ids and the snake_case ones further down, such as ad_footer_layout and
         * advertiser_layout, are separate R.id entries; a layout that uses one spelling is never
         * reached through another.
         */
        public static final int adBody = R.id.adBody;
        public static final int adCaption = R.id.adCaption;
        public static final int adContainer = R.id.adContainer;
        public static final int adIcon = R.id.adIcon;
        public static final int adMedia = R.id.adMedia;
        public static final int adRating = R.id.adRating;
        public static final int adSubtitle = R.id.adSubtitle;
        public static final int adTitle = R.id.adTitle;
        public static final int ad_footer_layout = R.id.ad_footer_layout;
        public static final int advertiser_layout = R.id.advertiser_layout;
        public static final int albumContainer = R.id.albumContainer;
        /**
         * aapt gives every distinct id name its own value, so badge, badgeView and badge_view are
         * three separate ids. A lookup with one never finds a view whose XML declares another.
         */
        public static final int badge = R.id.badge;
        public static final int badgeView = R.id.badgeView;
        public static final int badge_view = R.id.badge_view;
        public static final int bannerLayout = R.id.bannerLayout;
        public static final int bar_primary = R.id.bar_primary;
        public static final int bar_secondary = R.id.bar_secondary;
        public static final int blurView = R.id.blurView;
        public static final int body_view = R.id.body_view;
        public static final int border_panel = R.id.border_panel;
        public static final int bottom_bar = R.id.bottom_bar;
        public static final int bottom_controls = R.id.bottom_controls;
        public static final int bottom_layout = R.id.bottom_layout;
        public static final int call_to_action_view = R.id.call_to_action_view;
        public static final int camera_frame = R.id.camera_frame;
        public static final int camera_preview = R.id.camera_preview;
        public static final int canvas_frame = R.id.canvas_frame;
        public static final int captionText = R.id.captionText;
        public static final int captionView = R.id.captionView;
        public static final int card_image = R.id.card_image;
        public static final int centerColumn = R.id.centerColumn;
        public static final int clearIcon = R.id.clearIcon;
        public static final int close_button = R.id.close_button;
        public static final int color_panel = R.id.color_panel;
        public static final int column_layout = R.id.column_layout;
        public static final int compatBottom = R.id.compatBottom;
        public static final int compatTop = R.id.compatTop;
        public static final int compat_layout = R.id.compat_layout;
        /**
         * container, container_layout, content, contentFrame and content_layout are five different
         * ids, so renaming an id in XML means picking the constant with exactly the new spelling.
         */
        public static final int container = R.id.container;
        public static final int container_layout = R.id.container_layout;
        public static final int content = R.id.content;
        public static final int contentFrame = R.id.contentFrame;
        public static final int content_layout = R.id.content_layout;
        public static final int controls_layout = R.id.controls_layout;
        /**
         * Unlike its neighbours, this alias points at R.id.layout_bottom: a lookup through
         * controls_panel finds the view whose XML id is layout_bottom, and there is no
         * R.id.controls_panel behind it.
         */
        public static final int controls_panel = R.id.layout_bottom;
        public static final int countText = R.id.countText;
        public static final int count_text = R.id.count_text;
        public static final int cover_view = R.id.cover_view;
        public static final int crop_frame = R.id.crop_frame;
        public static final int crop_panel = R.id.crop_panel;
        public static final int date_text = R.id.date_text;
        public static final int description = R.id.description;
        public static final int detailIcon = R.id.detailIcon;
        public static final int detailInfoRow = R.id.detailInfoRow;
        public static final int detail_view = R.id.detail_view;
        /**
         * The letter series divider_a to divider_d, the number-word series divider_one to
         * divider_six and the other divider names are all distinct ids. aapt assigns their values,
         * so code cannot compute divider_two from divider_one and has to list them explicitly.
         */
        public static final int divider = R.id.divider;
        public static final int divider_a = R.id.divider_a;
        public static final int divider_b = R.id.divider_b;
        public static final int divider_bottom = R.id.divider_bottom;
        public static final int divider_c = R.id.divider_c;
        public static final int divider_d = R.id.divider_d;
        public static final int divider_five = R.id.divider_five;
        public static final int divider_four = R.id.divider_four;
        public static final int divider_one = R.id.divider_one;
        public static final int divider_six = R.id.divider_six;
        public static final int divider_three = R.id.divider_three;
        public static final int divider_top = R.id.divider_top;
        public static final int divider_two = R.id.divider_two;
        public static final int divider_view = R.id.divider_view;
        public static final int emptyLayout = R.id.emptyLayout;
        public static final int empty_text = R.id.empty_text;
        public static final int extra_text = R.id.extra_text;
        public static final int fifthRow = R.id.fifthRow;
        public static final int fifthText = R.id.fifthText;
        public static final int filterTextFirst = R.id.filterTextFirst;
        public static final int filterTextSecond = R.id.filterTextSecond;
        public static final int filter_layout = R.id.filter_layout;
        public static final int filter_panel = R.id.filter_panel;
        public static final int filter_view = R.id.filter_view;
        public static final int firstRow = R.id.firstRow;
        public static final int firstText = R.id.firstText;
        public static final int first_icon = R.id.first_icon;
        public static final int first_label = R.id.first_label;
        public static final int first_row = R.id.first_row;
        public static final int flash_button = R.id.flash_button;
        /**
         * footer, footerLayout, footer_layout and footer_view are four ids that differ only in
         * spelling; each matches only the view that declares that exact name.
         */
        public static final int footer = R.id.footer;
        public static final int footerLayout = R.id.footerLayout;
        public static final int footer_layout = R.id.footer_layout;
        public static final int footer_view = R.id.footer_view;
        public static final int fourthRow = R.id.fourthRow;
        public static final int fourthText = R.id.fourthText;
        public static final int fourth_icon = R.id.fourth_icon;
        public static final int fourth_label = R.id.fourth_label;
        public static final int fourth_row = R.id.fourth_row;
        public static final int fragment_container = R.id.fragment_container;
        public static final int frameContainer = R.id.frameContainer;
        public static final int frameEnd = R.id.frameEnd;
        public static final int frameStart = R.id.frameStart;
        /**
         * Id.frame_container is an R.id value, while Layout.frame_container further down is an
         * R.layout value for a differently named file. The same simple name in two holders gives
         * unrelated numbers, so the holder written at the call site decides which one is meant.
         */
        public static final int frame_container = R.id.frame_container;
        public static final int frame_content = R.id.frame_content;
        public static final int frame_footer = R.id.frame_footer;
        public static final int frame_gallery = R.id.frame_gallery;
        public static final int frame_layout = R.id.frame_layout;
        public static final int frame_overlay = R.id.frame_overlay;
        public static final int frame_panel_content = R.id.frame_panel_content;
        public static final int frame_thumbnail = R.id.frame_thumbnail;
        public static final int gallery_button = R.id.gallery_button;
        public static final int grid_button = R.id.grid_button;
        public static final int guide_center = R.id.guide_center;
        public static final int guide_left = R.id.guide_left;
        public static final int guide_right = R.id.guide_right;
        public static final int handle_bottom = R.id.handle_bottom;
        public static final int handle_left = R.id.handle_left;
        public static final int handle_right = R.id.handle_right;
        public static final int handle_top = R.id.handle_top;
        public static final int headerFive = R.id.headerFive;
        public static final int headerFrame = R.id.headerFrame;
        public static final int headerLayout = R.id.headerLayout;
        public static final int headerOne = R.id.headerOne;
        public static final int headerRow = R.id.headerRow;
        public static final int headerSix = R.id.headerSix;
        public static final int headerThree = R.id.headerThree;
        public static final int headerTitle = R.id.headerTitle;
        public static final int headerTwo = R.id.headerTwo;
        public static final int header_layout = R.id.header_layout;
        public static final int header_panel = R.id.header_panel;
        public static final int headline_view = R.id.headline_view;
        public static final int hint_frame = R.id.hint_frame;
        public static final int histogram_button = R.id.histogram_button;
        /**
         * icon, iconImage, iconView and icon_view are four separate ids, as are the image_ and
         * item ids below; a view found with one spelling is unrelated to the others.
         */
        public static final int icon = R.id.icon;
        public static final int iconImage = R.id.iconImage;
        public static final int iconView = R.id.iconView;
        public static final int icon_view = R.id.icon_view;
        public static final int imageFirst = R.id.imageFirst;
        public static final int imagePreview = R.id.imagePreview;
        public static final int imageSecond = R.id.imageSecond;
        public static final int image_cover = R.id.image_cover;
        public static final int image_filter = R.id.image_filter;
        public static final int image_filter_preview = R.id.image_filter_preview;
        public static final int image_icon = R.id.image_icon;
        public static final int image_only_icon = R.id.image_only_icon;
        public static final int image_preview = R.id.image_preview;
        public static final int image_text_icon = R.id.image_text_icon;
        public static final int image_text_subtitle = R.id.image_text_subtitle;
        public static final int image_text_title = R.id.image_text_title;
        public static final int image_thumbnail = R.id.image_thumbnail;
        public static final int include_item = R.id.include_item;
        public static final int includedToolbar = R.id.includedToolbar;
        public static final int included_bar = R.id.included_bar;
        public static final int info_bar = R.id.info_bar;
        public static final int info_panel = R.id.info_panel;
        public static final int itemContainer = R.id.itemContainer;
        public static final int itemIcon = R.id.itemIcon;
        public static final int itemRowFive = R.id.itemRowFive;
        public static final int itemRowFour = R.id.itemRowFour;
        public static final int itemRowOne = R.id.itemRowOne;
        public static final int itemRowThree = R.id.itemRowThree;
        public static final int itemRowTwo = R.id.itemRowTwo;
        public static final int itemText = R.id.itemText;
        public static final int item_action_icon = R.id.item_action_icon;
        public static final int label = R.id.label;
        public static final int labelFive = R.id.labelFive;
        public static final int labelFour = R.id.labelFour;
        public static final int labelOne = R.id.labelOne;
        public static final int labelThree = R.id.labelThree;
        public static final int labelTwo = R.id.labelTwo;
        public static final int label_five = R.id.label_five;
        public static final int label_four = R.id.label_four;
        public static final int label_image = R.id.label_image;
        public static final int label_one = R.id.label_one;
        public static final int label_seven = R.id.label_seven;
        public static final int label_six = R.id.label_six;
        public static final int label_three = R.id.label_three;
        public static final int label_two = R.id.label_two;
        public static final int label_view = R.id.label_view;
        public static final int layoutContent = R.id.layoutContent;
        public static final int layout_content = R.id.layout_content;
        public static final int layout_footer = R.id.layout_footer;
        public static final int layout_left_panel = R.id.layout_left_panel;
        public static final int layout_right_panel = R.id.layout_right_panel;
        public static final int layout_toolbar = R.id.layout_toolbar;
        public static final int leftColumn = R.id.leftColumn;
        public static final int leftPanel = R.id.leftPanel;
        public static final int left_column = R.id.left_column;
        public static final int left_layout = R.id.left_layout;
        public static final int left_panel = R.id.left_panel;
        public static final int level_button = R.id.level_button;
        public static final int linearA = R.id.linearA;
        public static final int linearB = R.id.linearB;
        public static final int linearC = R.id.linearC;
        public static final int linearD = R.id.linearD;
        public static final int linearE = R.id.linearE;
        public static final int linearF = R.id.linearF;
        public static final int linearG = R.id.linearG;
        public static final int linearH = R.id.linearH;
        public static final int linearI = R.id.linearI;
        public static final int linearJ = R.id.linearJ;
        public static final int linearK = R.id.linearK;
        public static final int linearL = R.id.linearL;
        public static final int linearM = R.id.linearM;
        public static final int list = R.id.list;
        public static final int list_item_icon = R.id.list_item_icon;
        public static final int list_item_title = R.id.list_item_title;
        public static final int loading_list_subtitle = R.id.loading_list_subtitle;
        public static final int loading_list_title = R.id.loading_list_title;
        public static final int media_view = R.id.media_view;
        public static final int menu_panel = R.id.menu_panel;
        public static final int mode_bar = R.id.mode_bar;
        public static final int native_template = R.id.native_template;
        public static final int next_button = R.id.next_button;
        public static final int note = R.id.note;
        public static final int overlay = R.id.overlay;
        public static final int overlay_bottom = R.id.overlay_bottom;
        public static final int overlay_center = R.id.overlay_center;
        public static final int overlay_corner = R.id.overlay_corner;
        public static final int overlay_frame = R.id.overlay_frame;
        public static final int overlay_layout = R.id.overlay_layout;
        public static final int overlay_left = R.id.overlay_left;
        /**
         * This alias points at R.id.layout_overlay rather than an id of its own name, so it and
         * overlay_layout are two different ids even though the names differ only in word order.
         */
        public static final int overlay_panel = R.id.layout_overlay;
        public static final int overlay_right = R.id.overlay_right;
        public static final int overlay_top = R.id.overlay_top;
        public static final int pagerImage = R.id.pagerImage;
        public static final int panel = R.id.panel;
        public static final int panel_icon = R.id.panel_icon;
        public static final int panel_layout = R.id.panel_layout;
        public static final int path_text = R.id.path_text;
        public static final int photoIcon = R.id.photoIcon;
        public static final int photo_detail = R.id.photo_detail;
        public static final int photo_footer = R.id.photo_footer;
        public static final int photo_grid = R.id.photo_grid;
        public static final int photo_header = R.id.photo_header;
        public static final int photo_image = R.id.photo_image;
        public static final int photo_list = R.id.photo_list;
        public static final int photo_subtitle = R.id.photo_subtitle;
        public static final int photo_title = R.id.photo_title;
        public static final int photo_view = R.id.photo_view;
        public static final int play_button = R.id.play_button;
        public static final int playlist_view = R.id.playlist_view;
        public static final int previewImage = R.id.previewImage;
        public static final int preview_frame = R.id.preview_frame;
        public static final int preview_image = R.id.preview_image;
        public static final int preview_layout = R.id.preview_layout;
        public static final int previous_button = R.id.previous_button;
        public static final int price_view = R.id.price_view;
        public static final int primaryImage = R.id.primaryImage;
        public static final int primaryList = R.id.primaryList;
        public static final int primary_list = R.id.primary_list;
        public static final int progressBar = R.id.progressBar;
        public static final int progress_bar = R.id.progress_bar;
        public static final int progress_indicator = R.id.progress_indicator;
        /**
         * puzzle_view, squarePuzzleView and square_view are three distinct ids; which one a layout
         * declares decides which constant finds the collage view in it.
         */
        public static final int puzzle_view = R.id.puzzle_view;
        public static final int queue_view = R.id.queue_view;
        public static final int rating_bar = R.id.rating_bar;
        public static final int recyclerView = R.id.recyclerView;
        public static final int recycler_frame = R.id.recycler_frame;
        public static final int recycler_gallery = R.id.recycler_gallery;
        public static final int recycler_title = R.id.recycler_title;
        public static final int recycler_view = R.id.recycler_view;
        public static final int relativeBottom = R.id.relativeBottom;
        public static final int relativeMiddle = R.id.relativeMiddle;
        public static final int relativeTop = R.id.relativeTop;
        public static final int relative_layout = R.id.relative_layout;
        public static final int result_panel = R.id.result_panel;
        public static final int rightColumn = R.id.rightColumn;
        public static final int rightPanel = R.id.rightPanel;
        public static final int right_layout = R.id.right_layout;
        public static final int right_panel = R.id.right_panel;
        public static final int rotate_panel = R.id.rotate_panel;
        /**
         * The camelCase row ids rowOne to rowSix and the snake_case row_one to row_seven are
         * separate series with separate values, and both differ from firstRow and first_row.
         */
        public static final int rowFive = R.id.rowFive;
        public static final int rowFour = R.id.rowFour;
        public static final int rowOne = R.id.rowOne;
        public static final int rowSix = R.id.rowSix;
        public static final int rowThree = R.id.rowThree;
        public static final int rowTwo = R.id.rowTwo;
        public static final int row_four = R.id.row_four;
        public static final int row_one = R.id.row_one;
        public static final int row_seven = R.id.row_seven;
        public static final int row_six = R.id.row_six;
        public static final int row_three = R.id.row_three;
        public static final int row_two = R.id.row_two;
        public static final int scroll_panel = R.id.scroll_panel;
        public static final int scroll_view = R.id.scroll_view;
        public static final int searchIcon = R.id.searchIcon;
        public static final int searchInput = R.id.searchInput;
        public static final int searchTitle = R.id.searchTitle;
        public static final int search_bar = R.id.search_bar;
        public static final int secondRow = R.id.secondRow;
        public static final int secondText = R.id.secondText;
        public static final int second_icon = R.id.second_icon;
        public static final int second_label = R.id.second_label;
        public static final int second_row = R.id.second_row;
        public static final int secondaryList = R.id.secondaryList;
        public static final int secondaryView = R.id.secondaryView;
        public static final int secondary_list = R.id.secondary_list;
        public static final int seekBar = R.id.seekBar;
        public static final int seek_brightness = R.id.seek_brightness;
        public static final int seek_volume = R.id.seek_volume;
        public static final int separator = R.id.separator;
        public static final int settings_button = R.id.settings_button;
        public static final int seventhText = R.id.seventhText;
        public static final int shutter_button = R.id.shutter_button;
        public static final int side_layout = R.id.side_layout;
        public static final int sixthText = R.id.sixthText;
        public static final int size_text = R.id.size_text;
        public static final int squarePuzzleView = R.id.squarePuzzleView;
        public static final int square_view = R.id.square_view;
        public static final int status_text = R.id.status_text;
        public static final int sticker_layout = R.id.sticker_layout;
        public static final int sticker_panel = R.id.sticker_panel;
        public static final int sticker_view = R.id.sticker_view;
        public static final int subtitle = R.id.subtitle;
        public static final int subtitleText = R.id.subtitleText;
        public static final int subtitleView = R.id.subtitleView;
        public static final int subtitle_text = R.id.subtitle_text;
        public static final int summaryInfoRow = R.id.summaryInfoRow;
        public static final int switch_camera_button = R.id.switch_camera_button;
        public static final int tab_a = R.id.tab_a;
        public static final int tab_b = R.id.tab_b;
        public static final int tab_c = R.id.tab_c;
        public static final int tab_d = R.id.tab_d;
        public static final int tabs_icon = R.id.tabs_icon;
        public static final int tag_panel = R.id.tag_panel;
        /**
         * textFour and textFourth, and textThree and textThird, are different ids despite the
         * close names, so a lookup has to match the spelling in the XML exactly.
         */
        public static final int textFirst = R.id.textFirst;
        public static final int textFive = R.id.textFive;
        public static final int textFour = R.id.textFour;
        public static final int textFourth = R.id.textFourth;
        public static final int textOne = R.id.textOne;
        public static final int textSecond = R.id.textSecond;
        public static final int textSeven = R.id.textSeven;
        public static final int textSix = R.id.textSix;
        public static final int textThird = R.id.textThird;
        public static final int textThree = R.id.textThree;
        public static final int textTwo = R.id.textTwo;
        public static final int text_caption_five = R.id.text_caption_five;
        public static final int text_caption_four = R.id.text_caption_four;
        public static final int text_caption_one = R.id.text_caption_one;
        public static final int text_caption_three = R.id.text_caption_three;
        public static final int text_caption_two = R.id.text_caption_two;
        public static final int text_header = R.id.text_header;
        public static final int text_panel = R.id.text_panel;
        public static final int text_title = R.id.text_title;
        public static final int thirdRow = R.id.thirdRow;
        public static final int thirdText = R.id.thirdText;
        public static final int third_icon = R.id.third_icon;
        public static final int third_label = R.id.third_label;
        public static final int third_row = R.id.third_row;
        /**
         * thumbnail, thumbnailImage, thumbnailView, thumbnail_image, thumbnail_title and
         * thumbnail_view are six separate ids, each only found in a layout that declares that
         * exact name.
         */
        public static final int thumbnail = R.id.thumbnail;
        public static final int thumbnailImage = R.id.thumbnailImage;
        public static final int thumbnailView = R.id.thumbnailView;
        public static final int thumbnail_image = R.id.thumbnail_image;
        public static final int thumbnail_title = R.id.thumbnail_title;
        public static final int thumbnail_view = R.id.thumbnail_view;
        public static final int timer_button = R.id.timer_button;
        public static final int title = R.id.title;
        public static final int titleText = R.id.titleText;
        public static final int title_bar_text = R.id.title_bar_text;
        public static final int title_text = R.id.title_text;
        public static final int tool_panel = R.id.tool_panel;
        public static final int tool_tabs = R.id.tool_tabs;
        public static final int toolbarLayout = R.id.toolbarLayout;
        public static final int toolbar_layout = R.id.toolbar_layout;
        public static final int top_bar = R.id.top_bar;
        public static final int top_layout = R.id.top_layout;
        /**
         * value, valueOne to valueSix and value_view are separate ids; the number words give no
         * way to derive one value from another.
         */
        public static final int value = R.id.value;
        public static final int valueFive = R.id.valueFive;
        public static final int valueFour = R.id.valueFour;
        public static final int valueOne = R.id.valueOne;
        public static final int valueSix = R.id.valueSix;
        public static final int valueThree = R.id.valueThree;
        public static final int valueTwo = R.id.valueTwo;
        public static final int value_view = R.id.value_view;
        public static final int viewPager = R.id.viewPager;
        public static final int view_divider = R.id.view_divider;
        public static final int zoom_button = R.id.zoom_button;
    }

    /**
     * R.layout values. Inflating one reads the res/layout file named on the right, which for
     * several constants here is not the constant's own name.
     */
    public static final class Layout {
        private Layout() {}
        public static final int ad_panel = R.layout.ad_panel;
        public static final int camera_screen = R.layout.camera_screen;
        /**
         * Points at item_edit_template, the same value as Layout2.EPOXY_ITEM_EDIT_TEMPLATE, so
         * comparing the two with == gives true and both inflate one file.
         */
        public static final int clickable_option = R.layout.item_edit_template;
        public static final int filter_item = R.layout.filter_item;
        public static final int filter_preview = R.layout.filter_preview;
        /**
         * Points at epoxy_ads_item_2, the same int as Layout2.EPOXY_ADS_ITEM_2, and has no
         * connection to the view id Id.frame_container.
         */
        public static final int frame_container = R.layout.epoxy_ads_item_2;
        public static final int gallery_panel = R.layout.gallery_panel;
        public static final int icon_grid = R.layout.icon_grid;
        public static final int image_labels = R.layout.image_labels;
        public static final int image_only = R.layout.image_only;
        public static final int image_pair = R.layout.image_pair;
        public static final int image_text = R.layout.image_text;
        /**
         * info_panel3 is its own file, different from Layout2.info_panel6 and from
         * Layout2.infoPanel, which points at info_panel_2.
         */
        public static final int info_panel3 = R.layout.info_panel3;
        public static final int item_action = R.layout.item_action;
        public static final int list_item = R.layout.list_item;
        public static final int loading_list = R.layout.loading_list;
        public static final int main_screen = R.layout.main_screen;
        public static final int photo_grid_item = R.layout.photo_grid_item;
        public static final int recycler_layout = R.layout.recycler_layout;
        public static final int recycler_panel = R.layout.recycler_panel;
        /**
         * recycler_panel2 and recycler_panel are two files with two values; neither is
         * Layout2.recycler or Layout2.recyclerList.
         */
        public static final int recycler_panel2 = R.layout.recycler_panel2;
        public static final int seek_bar_panel = R.layout.seek_bar_panel;
        public static final int square_puzzle = R.layout.square_puzzle;
        /**
         * Points at dialog_all_permission, the same value as Layout2.DIALOG_ALL_PERMISSION, while
         * Id.text_panel is a view id with an unrelated value and text_panel2 below is a separate
         * file.
         */
        public static final int text_panel = R.layout.dialog_all_permission;
        public static final int text_panel2 = R.layout.text_panel2;
        public static final int text_row = R.layout.text_row;
        public static final int volume_control = R.layout.volume_control;
    }

    /**
     * A second set of R.layout values. Where both holders point at one file the ints are equal, so
     * code that compares layout ids from Layout and Layout2 treats those aliases as the same
     * layout.
     */
    public static final class Layout2 {
        private Layout2() {}
        public static final int DIALOG_ALL_PERMISSION = R.layout.dialog_all_permission;
        /**
         * Points at ads_item, a different file from EPOXY_ADS_ITEM_2, which points at
         * epoxy_ads_item_2.
         */
        public static final int EPOXY_ADS_ITEM = R.layout.ads_item;
        /**
         * A camelCase name for the snake_case file: splashScreen inflates splash_screen.
         */
        public static final int splashScreen = R.layout.splash_screen;
        public static final int EPOXY_ADS_ITEM_2 = R.layout.epoxy_ads_item_2;
        /**
         * Points at ads_item_gallery; base_frame below is an alias for the same file and the same
         * int.
         */
        public static final int EPOXY_ADS_ITEM_GALLERY = R.layout.ads_item_gallery;
        public static final int EPOXY_ITEM_EDIT_TEMPLATE = R.layout.item_edit_template;
        /**
         * Points at filter_image_data, as does item_gallery_template below; Layout2.filterPanel is
         * not one of these and points at item_template.
         */
        public static final int EPOXY_ITEM_GALLERY_TEMPLATE = R.layout.filter_image_data;
        public static final int EPOXY_ITEM_SPLASH = R.layout.epoxy_item_splash;
        /**
         * EPOXY_ITEM_TEMPLATE and filterPanel below both point at item_template, so they are one
         * value under two names.
         */
        public static final int EPOXY_ITEM_TEMPLATE = R.layout.item_template;
        public static final int base_frame = R.layout.ads_item_gallery;
        public static final int card_image = R.layout.card_image;
        public static final int detail = R.layout.detail;
        public static final int editor = R.layout.editor;
        public static final int editor2 = R.layout.editor2;
        public static final int filterPanel = R.layout.item_template;
        public static final int info = R.layout.info;
        public static final int info_card = R.layout.info_card;
        /**
         * The camelCase name takes the file with a _2 suffix: infoPanel inflates info_panel_2, not
         * info_panel3 or info_panel6.
         */
        public static final int infoPanel = R.layout.info_panel_2;
        public static final int info_panel6 = R.layout.info_panel6;
        public static final int item = R.layout.item;
        public static final int item_photo_detail = R.layout.item_photo_detail;
        /**
         * itemFilter inflates item_filter_2, unrelated to Layout.filter_item and
         * Layout.filter_preview.
         */
        public static final int itemFilter = R.layout.item_filter_2;
        public static final int itemHeader = R.layout.item_header;
        public static final int item_gallery_template = R.layout.filter_image_data;
        /**
         * Same value as EPOXY_ITEM_SPLASH, so both names inflate epoxy_item_splash.
         */
        public static final int item_splash = R.layout.epoxy_item_splash;
        public static final int native_ad = R.layout.native_ad;
        /**
         * The names native_ad and nativeAd differ only in spelling yet inflate two files:
         * native_ad and native_ad_2.
         */
        public static final int nativeAd = R.layout.native_ad_2;
        public static final int overlay = R.layout.overlay;
        public static final int pager = R.layout.pager;
        public static final int photoDetail = R.layout.photo_detail;
        /**
         * photoGrid inflates photo_grid_2, while photo_grid a few constants below inflates
         * photo_grid. Id.photo_grid is a third, unrelated value.
         */
        public static final int photoGrid = R.layout.photo_grid_2;
        public static final int photoItem = R.layout.photo_item;
        public static final int photoList = R.layout.photo_list;
        public static final int photo_grid = R.layout.photo_grid;
        public static final int player_controls = R.layout.player_controls;
        public static final int recycler = R.layout.recycler;
        /**
         * recyclerList inflates recycler_list_2; recycler inflates recycler;
         * Layout.recycler_layout and the recycler_panel files are further separate resources.
         */
        public static final int recyclerList = R.layout.recycler_list_2;
        public static final int searchBar = R.layout.search_bar;
        public static final int summary = R.layout.summary;
        public static final int thumbnail_item = R.layout.thumbnail_item;
        public static final int title_bar = R.layout.title_bar;
        /**
         * title_bar and titleBar are different files, title_bar and title_bar_2, so the choice of
         * spelling picks the layout.
         */
        public static final int titleBar = R.layout.title_bar_2;
        public static final int toolbar_tabs = R.layout.toolbar_tabs;
    }

    // ---- Resource-id holders other than Id / Layout / Layout2 (resources written in src/main/res) ----
    // Each constant names its resource in snake_case: UPPER_CASE -> lower_case, camelCase -> camel_case.

    /** Colours read with getColor / ContextCompat.getColor. */
    public static final class ColorIds {
        private ColorIds() {}
        /**
         * These are colour resource ids, not colour values; getColor turns one into an ARGB int,
         * and that int is what setColor or setTextColor(int) expect.
         */
        public static final int SELECTED_TEXT_COLOR = R.color.selected_text_color;
        public static final int UNSELECTED_TEXT_COLOR = R.color.unselected_text_color;
        public static final int backgroundColor = R.color.background_color;
        public static final int brushColor = R.color.brush_color;
        /**
         * Each camelCase name here reaches the snake_case colour, for example cardBackground gives
         * R.color.card_background; line_color and repair_stroke keep their spelling.
         */
        public static final int cardBackground = R.color.card_background;
        public static final int line_color = R.color.line_color;
        public static final int nativeAction = R.color.native_action;
        public static final int nativeBackground = R.color.native_background;
        public static final int nativeText = R.color.native_text;
        public static final int nativeTitle = R.color.native_title;
        public static final int repair_stroke = R.color.repair_stroke;
        public static final int rowTextColor = R.color.row_text_color;
        public static final int textColor = R.color.text_color;
    }

    /** Strings read with getString / context.getString. */
    public static final class StringResources {
        private StringResources() {}
        /**
         * String ids; getString(id) returns the text for the current configuration's locale, and
         * getString(id, args) fills the format strings that take arguments.
         */
        public static final int CAMERA_ERROR = R.string.camera_error;
        public static final int FEEDBACK_ACTION = R.string.feedback_action;
        public static final int LOAD_ERROR = R.string.load_error;
        public static final int MESSAGE_1 = R.string.message_1;
        public static final int MESSAGE_2_3 = R.string.message_2_3;
        public static final int MESSAGE_4 = R.string.message_4;
        public static final int MESSAGE_5 = R.string.message_5;
        public static final int RATE_ACTION = R.string.rate_action;
        public static final int app_not_installed = R.string.app_not_installed;
        /**
         * Prefix and suffix strings are separate resources, each resolved on its own with
         * getString.
         */
        public static final int countHintPrefix = R.string.count_hint_prefix;
        public static final int date = R.string.date;
        public static final int defaultAlbumTitle = R.string.default_album_title;
        public static final int fileMissingMessage = R.string.file_missing_message;
        public static final int image_not_loaded = R.string.image_not_loaded;
        /**
         * lat_lng, latitude_format and longitude_format are three strings; getString without
         * arguments on a format string returns its %s placeholder unfilled.
         */
        public static final int lat_lng = R.string.lat_lng;
        /** One %s argument: the latitude. */
        public static final int latitude_format = R.string.latitude_format;
        public static final int location = R.string.location;
        public static final int location_permission_denied = R.string.location_permission_denied;
        /** One %s argument: the longitude. */
        public static final int longitude_format = R.string.longitude_format;
        public static final int maxReachedPrefix = R.string.max_reached_prefix;
        public static final int maxReachedSuffix = R.string.max_reached_suffix;
        public static final int needTwoPhotosMessage = R.string.need_two_photos_message;
        public static final int noSelectionMessage = R.string.no_selection_message;
        public static final int notEnoughPrefix = R.string.not_enough_prefix;
        public static final int photoErrorMessage = R.string.photo_error_message;
        public static final int photosLabel = R.string.photos_label;
        public static final int save_failed = R.string.save_failed;
        public static final int saved_to = R.string.saved_to;
        /** One %s argument: the store link. */
        public static final int share_app_message = R.string.share_app_message;
        public static final int takePhotoMessage = R.string.take_photo_message;
        public static final int text_continue_granted = R.string.text_continue_granted;
        public static final int text_continue_not_granted = R.string.text_continue_not_granted;
        /**
         * date, time, location and lat_lng keep their resource names, and the snake_case ids above
         * keep theirs as well.
         */
        public static final int time = R.string.time;
    }

    /** Strings read with getString (camera time stamp screen). */
    public static final class Strings {
        private Strings() {}
        /**
         * A second holder of R.string ids; it shares only the resource type with StringResources,
         * so an id from either goes through the same getString.
         */
        public static final int fillAllFieldsMessage = R.string.fill_all_fields_message;
        public static final int permissionDeniedMessage = R.string.permission_denied_message;
    }

    /** Strings read with getString (collage screen). */
    public static final class StringIds {
        private StringIds() {}
        /**
         * A single R.string id in its own holder; StringIds, Strings and StringResources all alias
         * the same R.string space.
         */
        public static final int error_message = R.string.error_message;
    }

    /** Camera control icons, set with setImageResource. */
    public static final class Drawables {
        private Drawables() {}
        /**
         * Each state's icon is its own drawable resource; code that picks one from a flag or a
         * count needs an explicit mapping, since the ids cannot be derived from the numbers in
         * their names.
         */
        public static final int FLASH_OFF = R.drawable.flash_off;
        public static final int FLASH_ON = R.drawable.flash_on;
        public static final int GRID_OFF = R.drawable.grid_off;
        public static final int GRID_ON = R.drawable.grid_on;
        public static final int LEVEL = R.drawable.level;
        public static final int SETTINGS = R.drawable.settings;
        public static final int TIMER_10_SELECTED = R.drawable.timer_10_selected;
        public static final int TIMER_2_SELECTED = R.drawable.timer_2_selected;
        public static final int TIMER_5_SELECTED = R.drawable.timer_5_selected;
        public static final int TIMER_OFF = R.drawable.timer_off;
        public static final int ZOOM = R.drawable.zoom;
        /**
         * checkedIcon and uncheckedIcon are two drawables; setImageResource with one or the other
         * is what swaps them.
         */
        public static final int checkedIcon = R.drawable.checked_icon;
        public static final int modeIcon0 = R.drawable.mode_icon0;
        public static final int modeIcon10 = R.drawable.mode_icon10;
        public static final int modeIcon2 = R.drawable.mode_icon2;
        public static final int modeIcon5 = R.drawable.mode_icon5;
        public static final int uncheckedIcon = R.drawable.unchecked_icon;
    }

    /**
     * Drawables loaded with Glide or paired with template numbers. Lower-case name as the callers
     * write it; note it differs from {@link Drawable} only in case.
     */
    public static final class drawable {
        private drawable() {}
        /**
         * Each value equals the R.drawable constant of the same name, for callers that write the
         * lower-case holder name.
         */
        public static final int a4 = R.drawable.a4;
        /**
         * template_thumb_1 to template_thumb_12 are the same values that Template.TEMPLATES pairs
         * with numbers 1 to 12; for example template_thumb_3 equals the drawable given to the
         * third entry.
         */
        public static final int template_thumb_1 = R.drawable.template_thumb_1;
        public static final int template_thumb_2 = R.drawable.template_thumb_2;
        public static final int template_thumb_3 = R.drawable.template_thumb_3;
        public static final int template_thumb_4 = R.drawable.template_thumb_4;
        public static final int template_thumb_5 = R.drawable.template_thumb_5;
        public static final int template_thumb_6 = R.drawable.template_thumb_6;
        public static final int template_thumb_7 = R.drawable.template_thumb_7;
        public static final int template_thumb_8 = R.drawable.template_thumb_8;
        public static final int template_thumb_9 = R.drawable.template_thumb_9;
        public static final int template_thumb_10 = R.drawable.template_thumb_10;
        public static final int template_thumb_11 = R.drawable.template_thumb_11;
        public static final int template_thumb_12 = R.drawable.template_thumb_12;
    }

    /** Overlay background of the camera time stamp screen. */
    public static final class Drawable {
        private Drawable() {}
        /**
         * The only constant in this holder; callers must not confuse it with drawable, whose name
         * differs only in case.
         */
        public static final int overlay_background = R.drawable.overlay_background;
    }

    /** Rating dialog and permission screen images. */
    public static final class DrawableResources {
        private DrawableResources() {}
        /**
         * Six drawables whose names end in 0 to 5; choosing one from a number takes an explicit
         * array or switch, because the id values do not follow from the suffixes.
         */
        public static final int RATING_0 = R.drawable.rating_0;
        public static final int RATING_1 = R.drawable.rating_1;
        public static final int RATING_2 = R.drawable.rating_2;
        public static final int RATING_3 = R.drawable.rating_3;
        public static final int RATING_4 = R.drawable.rating_4;
        public static final int RATING_5 = R.drawable.rating_5;
        /**
         * STAR_EMPTY and STAR_FILLED, and SUBMIT_DISABLED and SUBMIT_ENABLED, are pairs of
         * separate drawables; a state change means setting the other id of the pair.
         */
        public static final int STAR_EMPTY = R.drawable.star_empty;
        public static final int STAR_FILLED = R.drawable.star_filled;
        public static final int SUBMIT_DISABLED = R.drawable.submit_disabled;
        public static final int SUBMIT_ENABLED = R.drawable.submit_enabled;
        public static final int ic_granted = R.drawable.ic_granted;
    }

    /** Ratio, eraser and collage drawables. */
    public static final class DrawableIds {
        private DrawableIds() {}
        /**
         * PLACEHOLDER, SELECTED_BACKGROUND and UNSELECTED_BACKGROUND are separate drawables from
         * bg_option_selected and bg_option_unselected below, so four background ids exist for the
         * two states.
         */
        public static final int PLACEHOLDER = R.drawable.placeholder;
        public static final int SELECTED_BACKGROUND = R.drawable.selected_background;
        public static final int UNSELECTED_BACKGROUND = R.drawable.unselected_background;
        public static final int bg_option_selected = R.drawable.bg_option_selected;
        public static final int bg_option_unselected = R.drawable.bg_option_unselected;
        public static final int bg_preview_dark = R.drawable.bg_preview_dark;
        public static final int bg_preview_light = R.drawable.bg_preview_light;
        /**
         * ic_flip, ic_rotate and ic_zoom keep their resource names, as do the bg_ drawables above
         * them.
         */
        public static final int ic_flip = R.drawable.ic_flip;
        public static final int ic_rotate = R.drawable.ic_rotate;
        public static final int ic_zoom = R.drawable.ic_zoom;
    }

    /** Time stamp row icons (TimeStampCustomItem icon). */
    public static final class ImageResources {
        private ImageResources() {}
        /**
         * Four row icons that keep their resource names; each goes to setImageResource or an
         * equivalent int-taking call as an R.drawable id.
         */
        public static final int ic_date = R.drawable.ic_date;
        public static final int ic_lat_lng = R.drawable.ic_lat_lng;
        public static final int ic_location = R.drawable.ic_location;
        public static final int ic_time = R.drawable.ic_time;
    }

    /** Ratio category images (CategoryRatio res), shown as ratio placeholders. */
    public static final class CategoryIds {
        private CategoryIds() {}
        /**
         * Seven category images declared in a fixed order; nothing here lists them, so code that
         * wants them in this order has to build its own array.
         */
        public static final int STANDARD = R.drawable.standard;
        public static final int INSTAGRAM = R.drawable.instagram;
        public static final int FACEBOOK = R.drawable.facebook;
        public static final int YOUTUBE = R.drawable.youtube;
        public static final int TWITTER = R.drawable.twitter;
        public static final int TIKTOK = R.drawable.tiktok;
        public static final int LINKEDIN = R.drawable.linkedin;
    }

    /** Dimensions read with getDimension / getDimensionPixelSize (address note views). */
    public static final class DimenIds {
        private DimenIds() {}
        /**
         * getDimension returns the size in pixels as a float after scaling dp or sp for the
         * display; getDimensionPixelSize rounds to an int and keeps any non-zero size at least 1
         * pixel, so 12.4 px becomes 12.
         */
        public static final int rowTextSize = R.dimen.row_text_size;
        public static final int rowTopMargin = R.dimen.row_top_margin;
        public static final int textSize = R.dimen.text_size;
        public static final int topMargin = R.dimen.top_margin;
    }

    /** Dimensions read with getDimensionPixelSize (camera time stamp screen). */
    public static final class Dimen {
        private Dimen() {}
        /**
         * Points at overlay_bottom_margin, not at a dimen of its own name.
         */
        public static final int controls_panel_margin = R.dimen.overlay_bottom_margin;
    }

    /** Fragment transition animations for the album picker (setCustomAnimations). */
    public static final class Anim {
        private Anim() {}
        /**
         * setCustomAnimations takes enter, exit, popEnter and popExit in that order and applies to
         * the operations added after it in the same transaction.
         */
        public static final int pickerEnter = R.anim.picker_enter;
        public static final int pickerExit = R.anim.picker_exit;
        public static final int pickerPopEnter = R.anim.picker_pop_enter;
        public static final int pickerPopExit = R.anim.picker_pop_exit;
    }

    /** Font resources read with ResourcesCompat.getFont. */
    public static final class FontIds {
        private FontIds() {}
        /**
         * R.font ids for files under res/font; detailRowFont, font and rowFont reach
         * detail_row_font, font and row_font.
         */
        public static final int detailRowFont = R.font.detail_row_font;
        public static final int font = R.font.font;
        public static final int rowFont = R.font.row_font;
    }

    /** Colour list read with Resources.getIntArray (an untyped array of colour values). */
    public static final class Arrays2 {
        private Arrays2() {}
        /**
         * getIntArray returns the items in their XML order, and the XML alone sets the length, so
         * code that indexes the result needs a bounds check.
         */
        public static final int COLORS = R.array.colors;
    }

    /** Remote config defaults, passed to FirebaseRemoteConfig.setDefaultsAsync(int). */
    public static final class Defaults {
        private Defaults() {}
        /**
         * An R.xml id, so its file lives under res/xml; setDefaultsAsync parses that file into
         * default values.
         */
        public static final int DEFAULTS = R.xml.remote_config_defaults;
    }

    /**
     * Time stamp template thumbnails 1 to 12, the starting value of CameraTimestampFragment's
     * thumbTemplatesList (the same pairs setUpBottomTemplate builds).
     */
    public static final class Template {
        /**
         * TEMPLATES is built once, when this class is first initialised, and every caller gets the
         * same ThumbTemplate instances.
         */
        private Template() {}
        /**
         * Twelve entries, numbered 1 to 12, each paired with template_thumb_N, so the entry for
         * number n sits at index n - 1: number 7 is at index 6. The list is unmodifiable, so add,
         * set and remove throw UnsupportedOperationException; a caller that needs to edit it
         * copies it into a new ArrayList first.
         */
        public static final java.util.List<com.torvaren.photosquare.model.ThumbTemplate> TEMPLATES =
                java.util.Collections.unmodifiableList(java.util.Arrays.asList(
                        new com.torvaren.photosquare.model.ThumbTemplate(1, R.drawable.template_thumb_1),
                        new com.torvaren.photosquare.model.ThumbTemplate(2, R.drawable.template_thumb_2),
                        new com.torvaren.photosquare.model.ThumbTemplate(3, R.drawable.template_thumb_3),
                        new com.torvaren.photosquare.model.ThumbTemplate(4, R.drawable.template_thumb_4),
                        new com.torvaren.photosquare.model.ThumbTemplate(5, R.drawable.template_thumb_5),
                        new com.torvaren.photosquare.model.ThumbTemplate(6, R.drawable.template_thumb_6),
                        new com.torvaren.photosquare.model.ThumbTemplate(7, R.drawable.template_thumb_7),
                        new com.torvaren.photosquare.model.ThumbTemplate(8, R.drawable.template_thumb_8),
                        new com.torvaren.photosquare.model.ThumbTemplate(9, R.drawable.template_thumb_9),
                        new com.torvaren.photosquare.model.ThumbTemplate(10, R.drawable.template_thumb_10),
                        new com.torvaren.photosquare.model.ThumbTemplate(11, R.drawable.template_thumb_11),
                        new com.torvaren.photosquare.model.ThumbTemplate(12, R.drawable.template_thumb_12)));
    }
}
