// Stand-in for AndroidAutoSize (not served by any registry here): only the members this app calls.
package me.jessyan.autosize.internal;

/** Marks an activity that opts out of screen adaptation. */
public interface CancelAdapt {
}
