/*
 * Holds int IDs in public static fields that are not final. The first block is fixed literals; the
 * second is copied from the generated R layout class when this class loads. Readers get whatever
 * value the field holds at that moment, and a reassignment is seen by every later reader.
 */
package app.resources;

public abstract class ResourceIds2 {
    /**
     * The literal block is not tied to R. If the generated values change in a rebuild, these
     * numbers stay as written while the R-based fields below follow the new build.
     */
    public static int A = 0x7f0c004f;
    public static int A0 = 0x7f0c00cd;
    public static int B = 0x7f0c0052;
    public static int B0 = 0x7f0c00ce;
    public static int C = 0x7f0c0054;
    public static int C0 = 0x7f0c00cf;
    public static int D = 0x7f0c0057;
    public static int D0 = 0x7f0c00d0;
    public static int E = 0x7f0c0059;
    public static int E0 = 0x7f0c00d1;
    public static int F = 0x7f0c005b;
    public static int F0 = 0x7f0c00d2;
    public static int G = 0x7f0c005c;
    public static int G0 = 0x7f0c00d3;
    public static int H = 0x7f0c005d;
    public static int H0 = 0x7f0c00d4;
    public static int I = 0x7f0c0060;
    public static int I0 = 0x7f0c00d5;
    public static int J = 0x7f0c0061;
    public static int J0 = 0x7f0c00d6;
    public static int K = 0x7f0c0062;
    public static int K0 = 0x7f0c00f2;
    public static int L = 0x7f0c0063;
    public static int L0 = 0x7f0c00f4;
    public static int M = 0x7f0c0064;
    public static int M0 = 0x7f0c00f5;
    public static int N = 0x7f0c0065;
    public static int N0 = 0x7f0c00f6;
    public static int O = 0x7f0c0067;
    public static int O0 = 0x7f0c00f8;
    public static int P = 0x7f0c0069;
    public static int P0 = 0x7f0c00fa;
    public static int Q = 0x7f0c006a;
    public static int Q0 = 0x7f0c00fb;
    public static int R = 0x7f0c006b;
    public static int R0 = 0x7f0c00fc;
    public static int S = 0x7f0c006c;
    public static int S0 = 0x7f0c00fe;
    public static int T = 0x7f0c006d;
    public static int T0 = 0x7f0c00ff;
    public static int U = 0x7f0c006e;
    public static int U0 = 0x7f0c0103;
    public static int V = 0x7f0c0070;
    public static int V0 = 0x7f0c0104;
    public static int W = 0x7f0c0071;
    public static int W0 = 0x7f0c010a;
    public static int X = 0x7f0c0076;
    public static int X0 = 0x7f0c010b;
    public static int Y = 0x7f0c0077;
    public static int Y0 = 0x7f0c010c;
    public static int Z = 0x7f0c0078;
    public static int Z0 = 0x7f0c010d;
    public static int a = 0x7f0c001c;
    public static int a0 = 0x7f0c0079;
    public static int a1 = 0x7f0c010e;
    public static int b = 0x7f0c001d;
    public static int b0 = 0x7f0c007a;
    public static int b1 = 0x7f0c0110;
    public static int c = 0x7f0c001f;
    public static int c0 = 0x7f0c007b;
    public static int c1 = 0x7f0c0111;
    public static int d = 0x7f0c0020;
    public static int d0 = 0x7f0c007c;
    public static int d1 = 0x7f0c0112;
    public static int e = 0x7f0c0021;
    public static int e0 = 0x7f0c0082;
    public static int e1 = 0x7f0c0114;
    public static int f = 0x7f0c0023;
    public static int f0 = 0x7f0c0091;
    public static int f1 = 0x7f0c0116;
    public static int g = 0x7f0c0024;
    public static int g0 = 0x7f0c0092;
    public static int g1 = 0x7f0c0117;
    public static int h = 0x7f0c0025;
    public static int h0 = 0x7f0c0093;
    public static int h1 = 0x7f0c0118;
    public static int i = 0x7f0c0026;
    public static int i0 = 0x7f0c0094;
    public static int i1 = 0x7f0c011a;
    public static int j = 0x7f0c002b;
    public static int j0 = 0x7f0c0095;
    public static int j1 = 0x7f0c011b;
    public static int k = 0x7f0c002c;
    public static int k0 = 0x7f0c0096;
    public static int k1 = 0x7f0c011c;
    public static int l = 0x7f0c002e;
    public static int l0 = 0x7f0c0097;
    public static int l1 = 0x7f0c011d;
    public static int m = 0x7f0c002f;
    public static int m0 = 0x7f0c0098;
    public static int m1 = 0x7f0c011e;
    public static int n = 0x7f0c0031;
    public static int n0 = 0x7f0c009a;
    public static int n1 = 0x7f0c011f;
    public static int o = 0x7f0c0042;
    public static int o0 = 0x7f0c00bb;
    public static int o1 = 0x7f0c0120;
    public static int p = 0x7f0c0043;
    public static int p0 = 0x7f0c00bc;
    public static int p1 = 0x7f0c0121;
    public static int q = 0x7f0c0044;
    public static int q0 = 0x7f0c00bd;
    public static int q1 = 0x7f0c0122;
    public static int r = 0x7f0c0045;
    public static int r0 = 0x7f0c00be;
    public static int r1 = 0x7f0c0124;
    public static int s = 0x7f0c0046;
    public static int s0 = 0x7f0c00bf;
    public static int s1 = 0x7f0c0126;
    public static int t = 0x7f0c0047;
    public static int t0 = 0x7f0c00c0;
    public static int u = 0x7f0c0048;
    public static int u0 = 0x7f0c00c1;
    public static int v = 0x7f0c004a;
    public static int v0 = 0x7f0c00c2;
    public static int w = 0x7f0c004b;
    public static int w0 = 0x7f0c00c9;
    public static int x = 0x7f0c004c;
    public static int x0 = 0x7f0c00ca;
    public static int y = 0x7f0c004d;
    public static int y0 = 0x7f0c00cb;
    public static int z = 0x7f0c004e;
    public static int z0 = 0x7f0c00cc;

    // Fields the code reads, set from R.
    public static int action_buttons = com.qualedex.aquila.R.layout.action_buttons;
    public static int box_scale_review_row = com.qualedex.aquila.R.layout.box_scale_review_row;
    public static int bss_review_row = com.qualedex.aquila.R.layout.bss_review_row;
    public static int buttonRowLayout = com.qualedex.aquila.R.layout.button_row_layout;
    public static int confirmLayout = com.qualedex.aquila.R.layout.confirm_layout;
    public static int date_time_picker = com.qualedex.aquila.R.layout.date_time_picker;
    public static int expandable_list_form = com.qualedex.aquila.R.layout.expandable_list_form;
    public static int form_guidelines = com.qualedex.aquila.R.layout.form_guidelines;
    public static int form_layout = com.qualedex.aquila.R.layout.form_layout;
    public static int fourTextRowLayout = com.qualedex.aquila.R.layout.four_text_row_layout;
    public static int graphLayout = com.qualedex.aquila.R.layout.graph_layout;
    public static int grouped_list = com.qualedex.aquila.R.layout.grouped_list;
    public static int image_list = com.qualedex.aquila.R.layout.image_list;
    public static int includeContainerLayout = com.qualedex.aquila.R.layout.include_container_layout;
    public static int layoutFiveFacesRow = com.qualedex.aquila.R.layout.layout_five_faces_row;
    public static int layoutFourPointScale = com.qualedex.aquila.R.layout.layout_four_point_scale;
    public static int layoutFourPointScaleReview = com.qualedex.aquila.R.layout.layout_four_point_scale_review;
    public static int layoutImageScroll = com.qualedex.aquila.R.layout.layout_image_scroll;
    public static int layoutListPanel = com.qualedex.aquila.R.layout.layout_list_panel;
    public static int layoutListScreen = com.qualedex.aquila.R.layout.layout_list_screen;
    public static int layoutNoticeForm = com.qualedex.aquila.R.layout.layout_notice_form;
    public static int layoutNrsScaleReview = com.qualedex.aquila.R.layout.layout_nrs_scale_review;
    public static int layoutPinEntry = com.qualedex.aquila.R.layout.layout_pin_entry;
    public static int layoutScrollingNotice = com.qualedex.aquila.R.layout.layout_scrolling_notice;
    public static int layoutSectionContainer = com.qualedex.aquila.R.layout.layout_section_container;
    public static int layoutSpinnerForm = com.qualedex.aquila.R.layout.layout_spinner_form;
    public static int layoutStudyPin = com.qualedex.aquila.R.layout.layout_study_pin;
    public static int layoutThreeFacesReview = com.qualedex.aquila.R.layout.layout_three_faces_review;
    public static int layoutTwoLabel = com.qualedex.aquila.R.layout.layout_two_label;
    public static int layoutVasBoxScaleReview = com.qualedex.aquila.R.layout.layout_vas_box_scale_review;
    public static int layoutVideoPreview = com.qualedex.aquila.R.layout.layout_video_preview;
    public static int linear_detail = com.qualedex.aquila.R.layout.linear_detail;
    public static int listItem = com.qualedex.aquila.R.layout.list_item;
    public static int list_panel = com.qualedex.aquila.R.layout.list_panel;
    public static int multiSelectFragmentHeader = com.qualedex.aquila.R.layout.multi_select_fragment_header;
    public static int multiSelectFragmentOption = com.qualedex.aquila.R.layout.multi_select_fragment_option;
    public static int multi_select_review_row = com.qualedex.aquila.R.layout.multi_select_review_row;
    public static int notice_form = com.qualedex.aquila.R.layout.notice_form;
    public static int promptLayout = com.qualedex.aquila.R.layout.prompt_layout;
    public static int recycler_list = com.qualedex.aquila.R.layout.recycler_list;
    /**
     * resG through resW0 have names unrelated to their layouts, so look them up by the R name on
     * the right. For example, resH holds loading_screen.
     */
    public static int resG = com.qualedex.aquila.R.layout.study_info;
    public static int resH = com.qualedex.aquila.R.layout.loading_screen;
    public static int resLowerJ = com.qualedex.aquila.R.layout.schedule_item;
    public static int resLowerK = com.qualedex.aquila.R.layout.bristol_review_row;
    public static int resLowerM0 = com.qualedex.aquila.R.layout.main_menu;
    public static int resLowerO0 = com.qualedex.aquila.R.layout.notice_list;
    public static int resOptionRow = com.qualedex.aquila.R.layout.res_option_row;
    public static int resU0 = com.qualedex.aquila.R.layout.pin_entry_b;
    public static int resW0 = com.qualedex.aquila.R.layout.detail_header;
    public static int reviewListFooter = com.qualedex.aquila.R.layout.review_list_footer;
    public static int richMessageLayout = com.qualedex.aquila.R.layout.rich_message_layout;
    public static int scale_review_row = com.qualedex.aquila.R.layout.scale_review_row;
    public static int scrollingNoticeLayout = com.qualedex.aquila.R.layout.scrolling_notice_layout;
    public static int spinnerItem = com.qualedex.aquila.R.layout.spinner_item;
    public static int studyDetailsScrollLayout = com.qualedex.aquila.R.layout.study_details_scroll_layout;
    public static int text_input_row = com.qualedex.aquila.R.layout.text_input_row;
    public static int text_review_row = com.qualedex.aquila.R.layout.text_review_row;
    public static int video_player = com.qualedex.aquila.R.layout.video_player;
}
