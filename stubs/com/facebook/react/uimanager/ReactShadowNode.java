/*
 * Stand-in for React Native (see README): the version these modules were written for is not
 * served, and its bridge is native code that cannot load on a JVM.
 */
package com.facebook.react.uimanager;

/** The layout node of a native view; no module here lays out views of its own. */
public interface ReactShadowNode<T extends ReactShadowNode> {
}
