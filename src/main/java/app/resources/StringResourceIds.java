/*
 * Holds int IDs for text resources in public static fields. One block is fixed literals; the other
 * is copied from the generated R string class when this class loads. Callers pass a field to
 * Context.getString. EnvironmentPrefs reads several of these fields on every call, using some as
 * visible labels and some as SharedPreferences key names. Because the fields are not final,
 * reassigning one changes what every later caller resolves.
 */
package app.resources;

/**
 * Proxy class for accessing the string resources.
 */
public abstract class StringResourceIds {
    /**
     * The literal block does not follow R. If regenerated IDs move, these numbers stay as written,
     * while the R-based block below follows the rebuild.
     */
    public static int A = 0x7f120048;
    public static int A0 = 0x7f1200b6;
    public static int A1 = 0x7f1201a2;
    public static int A2 = 0x7f120240;
    public static int B = 0x7f120049;
    public static int B0 = 0x7f1200b7;
    public static int B1 = 0x7f1201a3;
    public static int B2 = 0x7f12024b;
    public static int C = 0x7f120052;
    public static int C0 = 0x7f1200b8;
    public static int C1 = 0x7f1201a4;
    public static int C2 = 0x7f12024c;
    public static int D = 0x7f120054;
    /**
     * getEnvironmentLabel returns this text for the E2EONDEMAND key, the one environment without a
     * public key constant in EnvironmentPrefs.
     */
    public static int D0 = 0x7f1200bb;
    public static int D1 = 0x7f1201a5;
    public static int D2 = 0x7f120251;
    public static int E = 0x7f120061;
    public static int E0 = 0x7f1200be;
    public static int E1 = 0x7f1201ac;
    public static int E2 = 0x7f120255;
    public static int F = 0x7f120062;
    public static int F0 = 0x7f1200c0;
    public static int F1 = 0x7f1201ae;
    public static int F2 = 0x7f120256;
    public static int G = 0x7f120063;
    public static int G0 = 0x7f1200c1;
    public static int G1 = 0x7f1201b5;
    public static int G2 = 0x7f120257;
    public static int H = 0x7f120064;
    public static int H0 = 0x7f1200c6;
    /**
     * getModeLabel returns this text only when the mode key equals the PERSONAL name exactly.
     */
    public static int H1 = 0x7f1201b7;
    public static int H2 = 0x7f12025b;
    public static int I = 0x7f120065;
    public static int I0 = 0x7f1200ca;
    public static int I1 = 0x7f1201bb;
    public static int I2 = 0x7f12025c;
    public static int J = 0x7f120066;
    public static int J0 = 0x7f1200d3;
    public static int J1 = 0x7f1201bc;
    public static int J2 = 0x7f120260;
    public static int K = 0x7f120067;
    public static int K0 = 0x7f1200d8;
    public static int K1 = 0x7f1201bf;
    public static int K2 = 0x7f120265;
    public static int L = 0x7f120068;
    public static int L0 = 0x7f1200e0;
    public static int L1 = 0x7f1201c0;
    public static int L2 = 0x7f120267;
    public static int M = 0x7f120069;
    public static int M0 = 0x7f1200e1;
    public static int M1 = 0x7f1201c1;
    public static int M2 = 0x7f12026c;
    public static int N = 0x7f12006a;
    public static int N0 = 0x7f1200e4;
    public static int N1 = 0x7f1201c3;
    public static int N2 = 0x7f120279;
    public static int O = 0x7f12006b;
    public static int O0 = 0x7f1200e5;
    public static int O1 = 0x7f1201c4;
    /**
     * getEnvironmentLabel returns this text when the key equals VALIDATION's name.
     */
    public static int O2 = 0x7f120280;
    public static int P = 0x7f12006c;
    public static int P0 = 0x7f1200e7;
    public static int P1 = 0x7f1201c8;
    public static int P2 = 0x7f120286;
    public static int Q = 0x7f12006d;
    public static int Q0 = 0x7f1200e8;
    public static int Q1 = 0x7f1201c9;
    public static int Q2 = 0x7f120287;
    public static int R = 0x7f12006e;
    public static int R0 = 0x7f1200ed;
    public static int R1 = 0x7f1201ca;
    public static int R2 = 0x7f120288;
    public static int S = 0x7f12006f;
    public static int S0 = 0x7f1200ef;
    public static int S1 = 0x7f1201cb;
    public static int S2 = 0x7f120290;
    public static int T = 0x7f120070;
    public static int T0 = 0x7f1200f0;
    public static int T1 = 0x7f1201cd;
    public static int T2 = 0x7f120291;
    public static int U = 0x7f120071;
    public static int U0 = 0x7f1200f1;
    public static int U1 = 0x7f1201ce;
    public static int U2 = 0x7f120292;
    public static int V = 0x7f120072;
    public static int V0 = 0x7f1200f2;
    public static int V1 = 0x7f1201cf;
    public static int V2 = 0x7f120293;
    public static int W = 0x7f120073;
    public static int W0 = 0x7f1200f4;
    public static int W1 = 0x7f1201d0;
    public static int W2 = 0x7f120294;
    public static int X = 0x7f120074;
    public static int X0 = 0x7f1200f5;
    public static int X1 = 0x7f1201d1;
    public static int X2 = 0x7f120295;
    public static int Y = 0x7f120075;
    public static int Y0 = 0x7f1200f6;
    public static int Y1 = 0x7f1201d3;
    public static int Y2 = 0x7f120296;
    public static int Z = 0x7f120076;
    public static int Z0 = 0x7f1200f7;
    public static int Z1 = 0x7f1201d4;
    public static int Z2 = 0x7f120298;
    /**
     * getEnvironmentLabel returns this text for the E2E key. Other classes also have a field named
     * a; this one is only the StringResourceIds field.
     */
    public static int a = 0x7f120000;
    public static int a0 = 0x7f120077;
    public static int a1 = 0x7f120102;
    public static int a2 = 0x7f1201f6;
    public static int a3 = 0x7f12029a;
    public static int b = 0x7f120001;
    public static int b0 = 0x7f12007a;
    public static int b1 = 0x7f120103;
    /**
     * getEnvironmentLabel's fallback. It covers PRODUCTION and any key it does not recognise,
     * including null and lower-case names, because its comparisons are case-sensitive.
     */
    public static int b2 = 0x7f1201f7;
    public static int b3 = 0x7f12029b;
    public static int c = 0x7f120002;
    public static int c0 = 0x7f12007e;
    public static int c1 = 0x7f120104;
    public static int c2 = 0x7f1201fd;
    public static int c3 = 0x7f12029c;
    public static int d = 0x7f120004;
    public static int d0 = 0x7f120095;
    public static int d1 = 0x7f120105;
    public static int d2 = 0x7f120200;
    public static int d3 = 0x7f12029d;
    public static int e = 0x7f120005;
    public static int e0 = 0x7f120096;
    /**
     * getEnvironmentLabel returns this text when the key equals INNOVATE's name.
     */
    public static int e1 = 0x7f120108;
    public static int e2 = 0x7f120203;
    public static int e3 = 0x7f12029f;
    public static int f = 0x7f120006;
    public static int f0 = 0x7f120099;
    public static int f1 = 0x7f120109;
    public static int f2 = 0x7f120206;
    public static int f3 = 0x7f1202a0;
    public static int g = 0x7f120007;
    public static int g0 = 0x7f12009a;
    public static int g1 = 0x7f12010a;
    public static int g2 = 0x7f120207;
    public static int g3 = 0x7f1202a2;
    public static int h = 0x7f120024;
    public static int h0 = 0x7f12009e;
    public static int h1 = 0x7f12010d;
    public static int h2 = 0x7f120209;
    public static int h3 = 0x7f1202a3;
    public static int i = 0x7f120027;
    public static int i0 = 0x7f12009f;
    public static int i1 = 0x7f120112;
    public static int i2 = 0x7f12020b;
    public static int i3 = 0x7f1202a5;
    public static int j = 0x7f120028;
    public static int j0 = 0x7f1200a0;
    public static int j1 = 0x7f120113;
    /**
     * getEnvironmentLabel returns this text when the key equals SANDBOX's name.
     */
    public static int j2 = 0x7f12020d;
    public static int j3 = 0x7f1202a7;
    public static int k = 0x7f12002a;
    public static int k0 = 0x7f1200a1;
    public static int k1 = 0x7f120129;
    public static int k2 = 0x7f120223;
    public static int k3 = 0x7f1202a9;
    public static int l = 0x7f12002b;
    /**
     * getEnvironmentLabel returns this text for LOCALHOST, the first key it checks.
     */
    public static int l0 = 0x7f1200a2;
    public static int l1 = 0x7f120143;
    public static int l2 = 0x7f120224;
    public static int l3 = 0x7f1202aa;
    public static int m = 0x7f120031;
    public static int m0 = 0x7f1200a5;
    public static int m1 = 0x7f120145;
    public static int m2 = 0x7f120226;
    public static int m3 = 0x7f1202ab;
    public static int n = 0x7f120033;
    public static int n0 = 0x7f1200a6;
    public static int n1 = 0x7f120146;
    public static int n2 = 0x7f120228;
    public static int n3 = 0x7f1202ac;
    public static int o = 0x7f120036;
    public static int o0 = 0x7f1200a7;
    public static int o1 = 0x7f120147;
    public static int o2 = 0x7f120229;
    public static int o3 = 0x7f1202ae;
    public static int p = 0x7f120037;
    /**
     * getEnvironmentLabel returns this text when the key equals DISTRO's name.
     */
    public static int p0 = 0x7f1200a8;
    public static int p1 = 0x7f120148;
    public static int p2 = 0x7f12022a;
    public static int p3 = 0x7f1202af;
    public static int q = 0x7f120038;
    public static int q0 = 0x7f1200a9;
    public static int q1 = 0x7f12014a;
    public static int q2 = 0x7f12022b;
    public static int q3 = 0x7f1202b0;
    public static int r = 0x7f120039;
    public static int r0 = 0x7f1200aa;
    /**
     * getModeLabel returns this text for any mode key other than PERSONAL's name.
     */
    public static int r1 = 0x7f12018b;
    public static int r2 = 0x7f12022d;
    public static int r3 = 0x7f1202b3;
    public static int s = 0x7f12003a;
    public static int s0 = 0x7f1200ab;
    public static int s1 = 0x7f12018c;
    public static int s2 = 0x7f12022e;
    public static int s3 = 0x7f1202b4;
    public static int t = 0x7f12003c;
    public static int t0 = 0x7f1200ac;
    public static int t1 = 0x7f12018e;
    public static int t2 = 0x7f120230;
    public static int t3 = 0x7f1202b5;
    public static int u = 0x7f12003e;
    public static int u0 = 0x7f1200ad;
    public static int u1 = 0x7f120192;
    public static int u2 = 0x7f120231;
    public static int u3 = 0x7f1202b7;
    public static int v = 0x7f120042;
    public static int v0 = 0x7f1200ae;
    public static int v1 = 0x7f120193;
    public static int v2 = 0x7f120232;
    public static int w = 0x7f120043;
    public static int w0 = 0x7f1200b1;
    public static int w1 = 0x7f120194;
    /**
     * Its text is the preferences key for the override URL, used by both getOverrideUrl and
     * setOverrideUrl. Changing the text leaves a stored URL under the old key, so getOverrideUrl
     * returns null.
     */
    public static int w2 = 0x7f120233;
    public static int x = 0x7f120044;
    public static int x0 = 0x7f1200b2;
    public static int x1 = 0x7f120195;
    /**
     * Its text is the preferences key for the account mode. If the text changes, isPersonalMode
     * finds nothing stored and defaults to personal mode.
     */
    public static int x2 = 0x7f120234;
    public static int y = 0x7f120045;
    public static int y0 = 0x7f1200b4;
    public static int y1 = 0x7f120197;
    public static int y2 = 0x7f120239;
    public static int z = 0x7f120046;
    public static int z0 = 0x7f1200b5;
    public static int z1 = 0x7f120198;
    /**
     * Its text names the string set that lists saved endpoint keys. writeEndpoint updates that set
     * on every write and clearEndpoints walks it, so an entry missing from the set is not cleared.
     */
    public static int z2 = 0x7f12023a;

    // Fields the code reads, set from R.
    public static int accountExpiredMessage = com.qualedex.aquila.R.string.accountExpiredMessage;
    public static int acknowledgeButton = com.qualedex.aquila.R.string.acknowledgeButton;
    public static int activationCodeInvalid = com.qualedex.aquila.R.string.activationCodeInvalid;
    public static int activationCodeNotFound = com.qualedex.aquila.R.string.activationCodeNotFound;
    public static int activationCodeTitle = com.qualedex.aquila.R.string.activationCodeTitle;
    public static int addMedication = com.qualedex.aquila.R.string.addMedication;
    public static int alertTitle = com.qualedex.aquila.R.string.alertTitle;
    public static int appVersionFormat = com.qualedex.aquila.R.string.appVersionFormat;
    public static int applicationName = com.qualedex.aquila.R.string.applicationName;
    public static int bristol_1_subtitle = com.qualedex.aquila.R.string.bristol_1_subtitle;
    public static int bristol_1_title = com.qualedex.aquila.R.string.bristol_1_title;
    public static int bristol_2_subtitle = com.qualedex.aquila.R.string.bristol_2_subtitle;
    public static int bristol_2_title = com.qualedex.aquila.R.string.bristol_2_title;
    public static int bristol_3_subtitle = com.qualedex.aquila.R.string.bristol_3_subtitle;
    public static int bristol_3_title = com.qualedex.aquila.R.string.bristol_3_title;
    public static int bristol_4_subtitle = com.qualedex.aquila.R.string.bristol_4_subtitle;
    public static int bristol_4_title = com.qualedex.aquila.R.string.bristol_4_title;
    public static int bristol_5_subtitle = com.qualedex.aquila.R.string.bristol_5_subtitle;
    public static int bristol_5_title = com.qualedex.aquila.R.string.bristol_5_title;
    public static int bristol_6_subtitle = com.qualedex.aquila.R.string.bristol_6_subtitle;
    public static int bristol_6_title = com.qualedex.aquila.R.string.bristol_6_title;
    public static int bristol_7_subtitle = com.qualedex.aquila.R.string.bristol_7_subtitle;
    public static int bristol_7_title = com.qualedex.aquila.R.string.bristol_7_title;
    public static int buildDate = com.qualedex.aquila.R.string.buildDate;
    public static int bulletText = com.qualedex.aquila.R.string.bulletText;
    public static int cancelLabel = com.qualedex.aquila.R.string.cancelLabel;
    public static int cancelMessage = com.qualedex.aquila.R.string.cancelMessage;
    public static int cancelTitle = com.qualedex.aquila.R.string.cancelTitle;
    public static int caregiverTitleFormat = com.qualedex.aquila.R.string.caregiverTitleFormat;
    public static int charsLeft = com.qualedex.aquila.R.string.charsLeft;
    public static int chooseFormSubtitle = com.qualedex.aquila.R.string.chooseFormSubtitle;
    public static int chooseFormTitle = com.qualedex.aquila.R.string.chooseFormTitle;
    public static int closesFormat = com.qualedex.aquila.R.string.closesFormat;
    public static int closesInHourFormat = com.qualedex.aquila.R.string.closesInHourFormat;
    public static int closesInHoursFormat = com.qualedex.aquila.R.string.closesInHoursFormat;
    public static int closesInMinuteFormat = com.qualedex.aquila.R.string.closesInMinuteFormat;
    public static int closesInMinutesFormat = com.qualedex.aquila.R.string.closesInMinutesFormat;
    public static int confirmDialogMessage = com.qualedex.aquila.R.string.confirmDialogMessage;
    public static int confirmDialogNegativeText = com.qualedex.aquila.R.string.confirmDialogNegativeText;
    public static int confirmDialogTitle = com.qualedex.aquila.R.string.confirmDialogTitle;
    public static int confirmLabel = com.qualedex.aquila.R.string.confirmLabel;
    public static int confirmMessage = com.qualedex.aquila.R.string.confirmMessage;
    public static int confirmPinPrompt = com.qualedex.aquila.R.string.confirmPinPrompt;
    public static int confirmPinSubtitle = com.qualedex.aquila.R.string.confirmPinSubtitle;
    public static int confirmPinTitle = com.qualedex.aquila.R.string.confirmPinTitle;
    public static int confirmTitle = com.qualedex.aquila.R.string.confirmTitle;
    public static int contactBodyFirst = com.qualedex.aquila.R.string.contactBodyFirst;
    public static int contactBodySecond = com.qualedex.aquila.R.string.contactBodySecond;
    public static int contactButton = com.qualedex.aquila.R.string.contactButton;
    public static int continueButton = com.qualedex.aquila.R.string.continueButton;
    public static int copyright = com.qualedex.aquila.R.string.copyright;
    public static int dateHint = com.qualedex.aquila.R.string.dateHint;
    public static int dateTimeHint = com.qualedex.aquila.R.string.dateTimeHint;
    public static int dayFormat = com.qualedex.aquila.R.string.dayFormat;
    public static int daysFormat = com.qualedex.aquila.R.string.daysFormat;
    public static int declineDialogMessage = com.qualedex.aquila.R.string.declineDialogMessage;
    public static int declineDialogNegativeText = com.qualedex.aquila.R.string.declineDialogNegativeText;
    public static int defaultAction = com.qualedex.aquila.R.string.defaultAction;
    public static int defaultMessage = com.qualedex.aquila.R.string.defaultMessage;
    public static int defaultNavigationLabel = com.qualedex.aquila.R.string.defaultNavigationLabel;
    public static int deviceActivatedDetail = com.qualedex.aquila.R.string.deviceActivatedDetail;
    public static int deviceActivatedStatus = com.qualedex.aquila.R.string.deviceActivatedStatus;
    public static int diagnosticsUnlocked = com.qualedex.aquila.R.string.diagnosticsUnlocked;
    public static int dialogPositiveButton = com.qualedex.aquila.R.string.dialogPositiveButton;
    public static int dialogPositiveText = com.qualedex.aquila.R.string.dialogPositiveText;
    public static int digitRequirement = com.qualedex.aquila.R.string.digitRequirement;
    public static int discardMessage = com.qualedex.aquila.R.string.discardMessage;
    public static int discardTitle = com.qualedex.aquila.R.string.discardTitle;
    public static int dismissLabel = com.qualedex.aquila.R.string.dismissLabel;
    public static int editDateButton = com.qualedex.aquila.R.string.editDateButton;
    public static int emptyListForDate = com.qualedex.aquila.R.string.emptyListForDate;
    public static int emptyListForDateRange = com.qualedex.aquila.R.string.emptyListForDateRange;
    public static int endpointLabelFormat = com.qualedex.aquila.R.string.endpointLabelFormat;
    public static int environmentChangedMessage = com.qualedex.aquila.R.string.environmentChangedMessage;
    public static int environmentChangedPositiveText = com.qualedex.aquila.R.string.environmentChangedPositiveText;
    public static int environmentDialogTitle = com.qualedex.aquila.R.string.environmentDialogTitle;
    public static int environmentLabelFormat = com.qualedex.aquila.R.string.environmentLabelFormat;
    public static int environmentLineFirst = com.qualedex.aquila.R.string.environmentLineFirst;
    public static int environmentLineSecond = com.qualedex.aquila.R.string.environmentLineSecond;
    public static int environmentLinkFormat = com.qualedex.aquila.R.string.environmentLinkFormat;
    public static int environmentLinkText = com.qualedex.aquila.R.string.environmentLinkText;
    /**
     * Its text is the preferences key for the environment: setEnvironment writes under it and
     * getCurrentEnvironment reads it. If the text changes, reads find nothing and fall back to
     * PRODUCTION.
     */
    public static int environmentPrefKey = com.qualedex.aquila.R.string.environmentPrefKey;
    public static int eproUnreachable = com.qualedex.aquila.R.string.eproUnreachable;
    public static int errorDialogMessage = com.qualedex.aquila.R.string.errorDialogMessage;
    public static int errorDialogNegativeButton = com.qualedex.aquila.R.string.errorDialogNegativeButton;
    public static int errorDialogPositiveButton = com.qualedex.aquila.R.string.errorDialogPositiveButton;
    public static int exitConfirmMessage = com.qualedex.aquila.R.string.exitConfirmMessage;
    public static int exitConfirmTitle = com.qualedex.aquila.R.string.exitConfirmTitle;
    public static int fillOutFormSubtitle = com.qualedex.aquila.R.string.fillOutFormSubtitle;
    public static int fillOutFormTitle = com.qualedex.aquila.R.string.fillOutFormTitle;
    public static int footerLabel = com.qualedex.aquila.R.string.footerLabel;
    public static int formAvailableInHours = com.qualedex.aquila.R.string.formAvailableInHours;
    public static int formAvailableInHoursAndMinutes = com.qualedex.aquila.R.string.formAvailableInHoursAndMinutes;
    public static int formAvailableInMinutes = com.qualedex.aquila.R.string.formAvailableInMinutes;
    public static int formAvailableNow = com.qualedex.aquila.R.string.formAvailableNow;
    public static int formAvailableOnDateAtTime = com.qualedex.aquila.R.string.formAvailableOnDateAtTime;
    public static int formClosesAt = com.qualedex.aquila.R.string.formClosesAt;
    public static int formDateLabel = com.qualedex.aquila.R.string.formDateLabel;
    public static int formUnavailableMessage = com.qualedex.aquila.R.string.formUnavailableMessage;
    public static int formsAvailableNowCount = com.qualedex.aquila.R.string.formsAvailableNowCount;
    public static int futureDateMessage = com.qualedex.aquila.R.string.futureDateMessage;
    public static int futureDateTitle = com.qualedex.aquila.R.string.futureDateTitle;
    public static int genericError = com.qualedex.aquila.R.string.genericError;
    public static int headerText = com.qualedex.aquila.R.string.headerText;
    public static int headerTitle = com.qualedex.aquila.R.string.headerTitle;
    public static int medicationListTitle = com.qualedex.aquila.R.string.medicationListTitle;
    public static int helpBodyFirst = com.qualedex.aquila.R.string.helpBodyFirst;
    public static int helpBodySecond = com.qualedex.aquila.R.string.helpBodySecond;
    public static int helpLinkButton = com.qualedex.aquila.R.string.helpLinkButton;
    public static int helpLinkUrl = com.qualedex.aquila.R.string.helpLinkUrl;
    public static int hourAgoFormat = com.qualedex.aquila.R.string.hourAgoFormat;
    public static int hourFormat = com.qualedex.aquila.R.string.hourFormat;
    public static int hourMinuteFormat = com.qualedex.aquila.R.string.hourMinuteFormat;
    public static int hourMinutesFormat = com.qualedex.aquila.R.string.hourMinutesFormat;
    public static int hoursAgoFormat = com.qualedex.aquila.R.string.hoursAgoFormat;
    public static int hoursFormat = com.qualedex.aquila.R.string.hoursFormat;
    public static int hoursMinuteFormat = com.qualedex.aquila.R.string.hoursMinuteFormat;
    public static int hoursMinutesFormat = com.qualedex.aquila.R.string.hoursMinutesFormat;
    public static int incorrectPassword = com.qualedex.aquila.R.string.incorrectPassword;
    public static int incorrectPin = com.qualedex.aquila.R.string.incorrectPin;
    public static int invalidEmail = com.qualedex.aquila.R.string.invalidEmail;
    public static int invalidFormMessage = com.qualedex.aquila.R.string.invalidFormMessage;
    public static int invalidFormTitle = com.qualedex.aquila.R.string.invalidFormTitle;
    public static int learnMoreFormat = com.qualedex.aquila.R.string.learnMoreFormat;
    public static int learnMoreLinkText = com.qualedex.aquila.R.string.learnMoreLinkText;
    public static int limitMessageFormat = com.qualedex.aquila.R.string.limitMessageFormat;
    public static int limitTitle = com.qualedex.aquila.R.string.limitTitle;
    public static int loadPolicyError = com.qualedex.aquila.R.string.loadPolicyError;
    public static int loginDialogNegativeText = com.qualedex.aquila.R.string.loginDialogNegativeText;
    public static int loginDialogPositiveText = com.qualedex.aquila.R.string.loginDialogPositiveText;
    public static int lowercaseRequirement = com.qualedex.aquila.R.string.lowercaseRequirement;
    public static int maximumDateMessageFormat = com.qualedex.aquila.R.string.maximumDateMessageFormat;
    public static int minLengthRequirement = com.qualedex.aquila.R.string.minLengthRequirement;
    public static int minimumDateMessageFormat = com.qualedex.aquila.R.string.minimumDateMessageFormat;
    public static int minuteAgoFormat = com.qualedex.aquila.R.string.minuteAgoFormat;
    public static int minuteFormat = com.qualedex.aquila.R.string.minuteFormat;
    public static int minutesAgoFormat = com.qualedex.aquila.R.string.minutesAgoFormat;
    public static int minutesFormat = com.qualedex.aquila.R.string.minutesFormat;
    public static int modeChangeMessage = com.qualedex.aquila.R.string.modeChangeMessage;
    public static int modeChangeNegativeText = com.qualedex.aquila.R.string.modeChangeNegativeText;
    public static int modeChangePositiveText = com.qualedex.aquila.R.string.modeChangePositiveText;
    public static int negativeButtonText = com.qualedex.aquila.R.string.negativeButtonText;
    public static int networkError = com.qualedex.aquila.R.string.networkError;
    public static int networkErrorMessage = com.qualedex.aquila.R.string.networkErrorMessage;
    public static int nextFormMessage = com.qualedex.aquila.R.string.nextFormMessage;
    public static int nextFormTitle = com.qualedex.aquila.R.string.nextFormTitle;
    public static int notEnoughSpaceMessage = com.qualedex.aquila.R.string.notEnoughSpaceMessage;
    public static int notEnoughSpaceTitle = com.qualedex.aquila.R.string.notEnoughSpaceTitle;
    public static int notificationTitle = com.qualedex.aquila.R.string.notificationTitle;
    public static int okLabel = com.qualedex.aquila.R.string.okLabel;
    public static int oneCharLeft = com.qualedex.aquila.R.string.oneCharLeft;
    public static int oneTapRemaining = com.qualedex.aquila.R.string.oneTapRemaining;
    public static int option1Text = com.qualedex.aquila.R.string.option1Text;
    public static int option2Text = com.qualedex.aquila.R.string.option2Text;
    public static int option3Text = com.qualedex.aquila.R.string.option3Text;
    public static int option4Text = com.qualedex.aquila.R.string.option4Text;
    public static int option5Text = com.qualedex.aquila.R.string.option5Text;
    public static int option6Text = com.qualedex.aquila.R.string.option6Text;
    public static int outOfRangeMessage = com.qualedex.aquila.R.string.outOfRangeMessage;
    public static int outOfRangeTitle = com.qualedex.aquila.R.string.outOfRangeTitle;
    public static int passwordLabel = com.qualedex.aquila.R.string.passwordLabel;
    public static int passwordMismatch = com.qualedex.aquila.R.string.passwordMismatch;
    public static int passwordResetSuccessMessage = com.qualedex.aquila.R.string.passwordResetSuccessMessage;
    public static int passwordReused = com.qualedex.aquila.R.string.passwordReused;
    public static int personalModeName = com.qualedex.aquila.R.string.personalModeName;
    public static int pinMismatch = com.qualedex.aquila.R.string.pinMismatch;
    public static int pinMismatchError = com.qualedex.aquila.R.string.pinMismatchError;
    public static int pinMismatchTitle = com.qualedex.aquila.R.string.pinMismatchTitle;
    public static int pinSubtitle = com.qualedex.aquila.R.string.pinSubtitle;
    public static int pinSuccessMessage = com.qualedex.aquila.R.string.pinSuccessMessage;
    public static int pinTitle = com.qualedex.aquila.R.string.pinTitle;
    public static int pin_set_title = com.qualedex.aquila.R.string.pin_set_title;
    public static int pin_wrong_title = com.qualedex.aquila.R.string.pin_wrong_title;
    public static int positiveButtonText = com.qualedex.aquila.R.string.positiveButtonText;
    public static int privacyPolicyTitle = com.qualedex.aquila.R.string.privacyPolicyTitle;
    public static int proceedLabel = com.qualedex.aquila.R.string.proceedLabel;
    public static int rangeBetweenFormat = com.qualedex.aquila.R.string.rangeBetweenFormat;
    public static int rangeMaxFormat = com.qualedex.aquila.R.string.rangeMaxFormat;
    public static int rangeMessageFormat = com.qualedex.aquila.R.string.rangeMessageFormat;
    public static int rangeMinFormat = com.qualedex.aquila.R.string.rangeMinFormat;
    public static int rangeTodayMessage = com.qualedex.aquila.R.string.rangeTodayMessage;
    public static int recoverAccountSuccessMessage = com.qualedex.aquila.R.string.recoverAccountSuccessMessage;
    public static int recoverWithPinSubtitle = com.qualedex.aquila.R.string.recoverWithPinSubtitle;
    public static int requirementsHeader = com.qualedex.aquila.R.string.requirementsHeader;
    public static int resetButtonLabel = com.qualedex.aquila.R.string.resetButtonLabel;
    public static int resetPinPrompt = com.qualedex.aquila.R.string.resetPinPrompt;
    public static int resetPinTitle = com.qualedex.aquila.R.string.resetPinTitle;
    public static int retryDialogMessage = com.qualedex.aquila.R.string.retryDialogMessage;
    public static int retryDialogNegativeButton = com.qualedex.aquila.R.string.retryDialogNegativeButton;
    public static int retryDialogPositiveButton = com.qualedex.aquila.R.string.retryDialogPositiveButton;
    public static int retryMessage = com.qualedex.aquila.R.string.retryMessage;
    public static int reviewAndCompleteSubtitle = com.qualedex.aquila.R.string.reviewAndCompleteSubtitle;
    public static int reviewAndCompleteTitle = com.qualedex.aquila.R.string.reviewAndCompleteTitle;
    public static int reviewEditableMessage = com.qualedex.aquila.R.string.reviewEditableMessage;
    public static int reviewNavigationLabel = com.qualedex.aquila.R.string.reviewNavigationLabel;
    public static int reviewReadOnlyMessage = com.qualedex.aquila.R.string.reviewReadOnlyMessage;
    public static int securityQuestionLabel = com.qualedex.aquila.R.string.securityQuestionLabel;
    public static int securityQuestionLoadError = com.qualedex.aquila.R.string.securityQuestionLoadError;
    public static int setPinTitle = com.qualedex.aquila.R.string.setPinTitle;
    public static int signIn = com.qualedex.aquila.R.string.signIn;
    public static int signOut = com.qualedex.aquila.R.string.signOut;
    public static int signedAtFormat = com.qualedex.aquila.R.string.signedAtFormat;
    public static int singleFieldAction = com.qualedex.aquila.R.string.singleFieldAction;
    public static int submitMessage = com.qualedex.aquila.R.string.submitMessage;
    public static int submitTitle = com.qualedex.aquila.R.string.submitTitle;
    public static int supportLinkFormat = com.qualedex.aquila.R.string.supportLinkFormat;
    public static int supportLinkLabel = com.qualedex.aquila.R.string.supportLinkLabel;
    public static int support_contact_details = com.qualedex.aquila.R.string.support_contact_details;
    public static int syncLabel = com.qualedex.aquila.R.string.syncLabel;
    public static int syncingLabel = com.qualedex.aquila.R.string.syncingLabel;
    public static int tapsRemaining = com.qualedex.aquila.R.string.tapsRemaining;
    public static int termsOfUseTitle = com.qualedex.aquila.R.string.termsOfUseTitle;
    public static int timeHint = com.qualedex.aquila.R.string.timeHint;
    public static int uppercaseRequirement = com.qualedex.aquila.R.string.uppercaseRequirement;
    /**
     * Its text is prepended to each lower-cased endpoint key. For example, with prefix text P and
     * key "Auth", the stored key is P followed by "auth". If this text changes, clearEndpoints
     * removes only keys under the new prefix, and entries stored under the old one remain.
     */
    public static int user_key_prefix = com.qualedex.aquila.R.string.user_key_prefix;
    public static int usernameLabel = com.qualedex.aquila.R.string.usernameLabel;
    public static int versionLabel = com.qualedex.aquila.R.string.versionLabel;
    public static int warningMessage = com.qualedex.aquila.R.string.warningMessage;
    public static int welcomeMessage = com.qualedex.aquila.R.string.welcomeMessage;
    public static int welcomeNegative = com.qualedex.aquila.R.string.welcomeNegative;
    public static int welcomePositive = com.qualedex.aquila.R.string.welcomePositive;
    public static int welcome_step_accept_terms = com.qualedex.aquila.R.string.welcome_step_accept_terms;
    public static int welcome_step_final = com.qualedex.aquila.R.string.welcome_step_final;
    public static int welcome_step_main = com.qualedex.aquila.R.string.welcome_step_main;
}
