/*
 * Concrete binding for evaluationlist. Five view ids map to slots 1 to 5, mapBindings fills a
 * six-slot array with the root LinearLayout in slot 0, and the private constructor casts the slots
 * into the superclass fields. A dirty flag is the only state: it is set by invalidateAll, reported
 * by hasPendingBindings and cleared by executeBindings, and no variables or observed fields are
 * involved.
 */
package com.telletra.a_expand.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telletra.a_expand.R;

public class EvaluationlistBindingImpl extends EvaluationlistBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number here must match a cast index below. For example, R.id.eva_recyview is
        // slot 4, and bindings[4] is cast to RecyclerView as evaRecyview.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titele, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.materialHeader, 3);
        sViewsWithIds.put(R.id.eva_recyview, 4);
        sViewsWithIds.put(R.id.nodata_rel, 5);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public EvaluationlistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 covers the root slot and five mapped ids. There are no included layouts, so
        // sIncludes is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EvaluationlistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.scwang.smart.refresh.header.MaterialHeader) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (com.valbetix.lib_common.tools.TitleCommonLayout) bindings[1]
            );
        // Slot 0 is the root view, kept here as a LinearLayout.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // mDirtyFlags is all ones after field initialization. invalidateAll sets it to 1 and
        // requests the first rebind.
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
            // Reports pending work while any flag bit is set, which is the case from construction
            // until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId as set and keeps nothing.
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
            // Only resets the flag; nothing is bound to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
