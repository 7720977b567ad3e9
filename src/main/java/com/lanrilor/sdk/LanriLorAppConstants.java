/*
 * Two parallel arrays pair each known package name with its display name by index, so both must
 * keep the same length and order.
 */
package com.lanrilor.sdk;

public abstract class LanriLorAppConstants {
    public static final String[] knownPackages = new String[]{"com.lanrilor.androidagent", "com.lanrilor.vmworkspace", "com.lanrilor.androidagent.connect", "com.lanrilor.workspace", "com.lanrilor.workspace.connect", "com.lanrilor.androidagent.afwtestdebug"};
    public static final String[] displayNames = new String[]{"Agent", "Workspace ONE", "Agent(Connect)", "Workspace", "Workspace(Connect)", "Agent(Hashtag)"};
}
