package app.resources;

/**
 * Every ID here shares the high half 0x7f0c. The fields are public static but not final, so they
 * are not compile-time constants. They cannot serve as switch case labels, and any code can
 * reassign them at runtime.
 */
public abstract class ResourceIds2 {
    /**
     * Fields are ordered by name, not value. A is 0x7f0c004f while a is 0x7f0c001c, so the
     * position of a field says nothing about its value.
     */
    public static int A = 0x7f0c004f;
    /**
     * Letter+0 names run from A0 at 0x7f0c00cd upward, but the lower-case a0 series starts lower,
     * at 0x7f0c0079.
     */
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
    /**
     * The digit-1 series starts at a1 (0x7f0c010e) and ends at s1; no t1 to z1 exist.
     */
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
}
