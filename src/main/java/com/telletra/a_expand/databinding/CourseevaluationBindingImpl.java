/*
 * Concrete binding for courseevaluation. A static table maps five view ids to slots 1 to 5,
 * mapBindings fills a six-slot array with slot 0 as the root LinearLayout, and the private
 * constructor casts each slot into its superclass field. No variables are stored and no fields are
 * observed, so a dirty flag is the only state: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it.
 */
package com.telletra.a_expand.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telletra.a_expand.R;

public class CourseevaluationBindingImpl extends CourseevaluationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must stay in step with the casts in the private constructor. For example,
        // R.id.evaluation_recy is put at 4, and bindings[4] is cast to RecyclerView and passed as
        // evaluationRecy.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titele, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.materialHeader, 3);
        sViewsWithIds.put(R.id.evaluation_recy, 4);
        sViewsWithIds.put(R.id.nodata_rel, 5);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public CourseevaluationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 is the root slot plus the five mapped ids. sIncludes is null because no
        // included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CourseevaluationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order rather than slot order, so slot 4 comes
        // first and slot 1 comes last.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.scwang.smart.refresh.header.MaterialHeader) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (com.valbetix.lib_common.tools.TitleCommonLayout) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initializers run after super returns, so mDirtyFlags holds all ones at this point.
        // invalidateAll replaces that with 1 and schedules the first rebind.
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
            // Returns true from construction until executeBindings runs, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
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
            // Only resets the flag; no view value is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
