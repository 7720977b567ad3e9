/*
 * Abstract base activity with no members; subclasses get ComponentActivity behavior unchanged.
 */
package com.lanrilor.sdk;

public abstract class AbstractSDKActivity extends androidx.core.app.ComponentActivity {
}
