// Stand-in for Luban 1.x (not served by any registry here): only the members this app calls.
package top.zibin.luban;

import java.io.File;

/** Compression progress; all calls come on the main thread. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
