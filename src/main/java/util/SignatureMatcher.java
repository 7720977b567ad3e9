/*
 * matches decodes each accepted entry with Base64.DEFAULT and compares the bytes with
 * Arrays.equals, returning true at the first equal entry. An empty list gives false, and a
 * malformed entry makes decode throw IllegalArgumentException.
 */
package util;

import android.util.Base64;

import java.util.Arrays;

/**
 * Compares an installed package's signing certificate with a list of accepted certificates given
 * in Base64.
 */
public final class SignatureMatcher {
    private SignatureMatcher() {
    }

    public static boolean matches(byte[] signature, String[] acceptedCertificates) {
        for (String certificate : acceptedCertificates) {
            if (Arrays.equals(signature, Base64.decode(certificate, Base64.DEFAULT))) {
                return true;
            }
        }
        return false;
    }
}
