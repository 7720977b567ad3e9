/*
 * Holds int IDs in public static fields: three numbered ones set from literals, and named ones
 * copied from R.layout when the class is first initialized.
 */
package app.resources;

import com.qualedex.aquila.R;

public abstract class LayoutIds {
    /**
     * The three literals are consecutive values, 2130903040 to 2130903042, and are not read from
     * R.
     */
    public static int layoutId1 = 2130903040;
    public static int layoutId2 = 2130903041;
    public static int layoutId3 = 2130903042;

    // Fields the code reads, set from R.
    public static int data_list_item_empty = R.layout.data_list_item_empty;
    /**
     * The three data_list_item fields keep R's snake_case names, while camelCase fields are
     * derived from snake_case resource names, e.g. facesPainScaleReviewRow reads
     * R.layout.faces_pain_scale_review_row.
     */
    public static int data_list_item_fill = R.layout.data_list_item_fill;
    public static int data_list_item_text = R.layout.data_list_item_text;
    public static int dictionaryHeader = R.layout.dictionary_header;
    public static int dictionaryOption = R.layout.dictionary_option;
    /**
     * editTextForm, scrollableForm and textInputForm are separate layouts despite the similar
     * names.
     */
    public static int editTextForm = R.layout.edit_text_form;
    public static int facesPainScaleReviewRow = R.layout.faces_pain_scale_review_row;
    public static int footerItem = R.layout.footer_item;
    public static int formListItem = R.layout.form_list_item;
    public static int fourFacesReviewRow = R.layout.four_faces_review_row;
    public static int fragmentPreviewImage = R.layout.fragment_preview_image;
    /**
     * fragment_pin_reset keeps its R name unchanged, unlike pinEntry and pinInput, which read
     * pin_entry and pin_input.
     */
    public static int fragment_pin_reset = R.layout.fragment_pin_reset;
    public static int headerItem = R.layout.header_item;
    public static int horizontalLayout = R.layout.horizontal_layout;
    public static int labelRow = R.layout.label_row;
    /**
     * The layout-prefixed fields map to R names that also start with layout_, e.g. layoutLoginForm
     * reads R.layout.layout_login_form.
     */
    public static int layoutBarcodeReviewRow = R.layout.layout_barcode_review_row;
    public static int layoutConfirmDialog = R.layout.layout_confirm_dialog;
    public static int layoutEditForm = R.layout.layout_edit_form;
    public static int layoutImageFrame = R.layout.layout_image_frame;
    public static int layoutItemList = R.layout.layout_item_list;
    public static int layoutLoginForm = R.layout.layout_login_form;
    public static int layoutOptionsForm = R.layout.layout_options_form;
    public static int layoutScannerPanel = R.layout.layout_scanner_panel;
    public static int layoutSignupForm = R.layout.layout_signup_form;
    public static int layoutStudyDetailsForm = R.layout.layout_study_details_form;
    public static int layoutTabbedPager = R.layout.layout_tabbed_pager;
    public static int layoutWebPage = R.layout.layout_web_page;
    /**
     * listHeader and headerItem read different R entries.
     */
    public static int listHeader = R.layout.list_header;
    public static int mainContent = R.layout.main_content;
    public static int medicationItem = R.layout.medication_item;
    public static int nrsGroup = R.layout.nrs_group;
    public static int nrsLabelReviewRow = R.layout.nrs_label_review_row;
    public static int pinEntry = R.layout.pin_entry;
    public static int pinInput = R.layout.pin_input;
    public static int placeholderItem = R.layout.placeholder_item;
    public static int relativeRow = R.layout.relative_row;
    public static int scaleLayout = R.layout.scale_layout;
    public static int scrollableForm = R.layout.scrollable_form;
    public static int scrollingNotice = R.layout.scrolling_notice;
    public static int securityQuestionItem = R.layout.security_question_item;
    public static int textInputForm = R.layout.text_input_form;
    public static int textRow = R.layout.text_row;
    /**
     * horizontalLayout and verticalLayout are a pair of separate IDs; both can be reassigned at
     * run time, since no field here is final.
     */
    public static int verticalLayout = R.layout.vertical_layout;
    public static int webContent = R.layout.web_content;
    public static int webViewPanel = R.layout.web_view_panel;
    public static int wongBakerReviewRow = R.layout.wong_baker_review_row;
}
