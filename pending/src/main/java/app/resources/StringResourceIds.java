package app.resources;

/**
 * Proxy class for accessing the string resources.
 */
public abstract class StringResourceIds {
    /**
     * These fields are not final, so they cannot be used as switch case labels. Letter-only names
     * hold the lowest values, and each digit suffix starts a higher run, for example a 0x7f120000,
     * a0 0x7f120077, a1 0x7f120102.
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
     * EnvironmentPrefs uses this string as the label for E2EONDEMAND.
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
     * EnvironmentPrefs uses this string as the label for the PERSONAL account mode.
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
     * EnvironmentPrefs uses this string as the label for VALIDATION.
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
     * EnvironmentPrefs uses this string as the label for E2E.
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
     * EnvironmentPrefs uses this string as the label for PRODUCTION, and for any environment key
     * it does not recognise.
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
     * EnvironmentPrefs uses this string as the label for INNOVATE.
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
     * EnvironmentPrefs uses this string as the label for SANDBOX.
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
     * EnvironmentPrefs uses this string as the label for LOCALHOST.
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
     * EnvironmentPrefs uses this string as the label for DISTRO.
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
     * EnvironmentPrefs uses this string as the label for every account mode other than PERSONAL.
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
    /**
     * The string's text is the preference key for the selected environment. Changing the ID or its
     * text means previously saved choices are no longer found.
     */
    public static int v2 = 0x7f120232;
    public static int w = 0x7f120043;
    public static int w0 = 0x7f1200b1;
    public static int w1 = 0x7f120194;
    /**
     * The string's text is the preference key for the override URL.
     */
    public static int w2 = 0x7f120233;
    public static int x = 0x7f120044;
    public static int x0 = 0x7f1200b2;
    public static int x1 = 0x7f120195;
    /**
     * The string's text is the preference key for the account mode.
     */
    public static int x2 = 0x7f120234;
    public static int y = 0x7f120045;
    public static int y0 = 0x7f1200b4;
    public static int y1 = 0x7f120197;
    /**
     * The string's text is prepended to each lower-cased endpoint key to form that endpoint's
     * preference key.
     */
    public static int y2 = 0x7f120239;
    public static int z = 0x7f120046;
    public static int z0 = 0x7f1200b5;
    public static int z1 = 0x7f120198;
    /**
     * The string's text is the preference key of the string set listing every saved endpoint key.
     */
    public static int z2 = 0x7f12023a;
}
