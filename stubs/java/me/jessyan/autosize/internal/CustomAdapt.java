// Stand-in for AndroidAutoSize (not served by any registry here): only the members this app calls.
package me.jessyan.autosize.internal;

/** An activity that sets its own design size for screen adaptation. */
public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
