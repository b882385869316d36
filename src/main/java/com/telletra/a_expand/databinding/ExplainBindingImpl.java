/*
 * Concrete binding for the explain layout. Three view ids map to slots 1 to 3, mapBindings fills a
 * four-slot array with the root LinearLayout in slot 0, and the private constructor casts the
 * slots to the superclass fields. A dirty flag is the only state: invalidateAll sets it and
 * requests a rebind, hasPendingBindings reports it, and executeBindings clears it without writing
 * any view.
 */
package com.telletra.a_expand.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telletra.a_expand.R;

public class ExplainBindingImpl extends ExplainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must match the casts below. For example, R.id.explain_listview is slot 2,
        // and bindings[2] is cast to ListView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.explain_listview, 2);
        sViewsWithIds.put(R.id.nodata_rel, 3);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ExplainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 is the root slot plus the three mapped ids. sIncludes is null because nothing
        // is included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ExplainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order (ListView, RelativeLayout, title), so the
        // slots are passed as 2, 3, 1.
        super(bindingComponent, root, 0
            , (android.widget.ListView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.valbetix.lib_common.tools.TitleCommonLayout) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The initializer has set mDirtyFlags to all ones by now. invalidateAll sets it to 1 and
        // schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Returns true while any flag bit is set, from construction until executeBindings
                // runs.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flag only; no view value is set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
