/*
 * Abstract holder with no members; it cannot be instantiated directly.
 */
package com.lanrilor.sdk;

public abstract class SdkUtils {
}
