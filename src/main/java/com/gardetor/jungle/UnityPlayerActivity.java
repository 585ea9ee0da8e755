/*
 * Subclasses UnityPlayerNativeActivity without adding or overriding any behavior.
 */
package com.gardetor.jungle;

public class UnityPlayerActivity extends UnityPlayerNativeActivity {
}
