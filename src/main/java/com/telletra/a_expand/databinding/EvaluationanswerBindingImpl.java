/*
 * Concrete binding for evaluationanswer. Nineteen view ids map to slots 1 to 19, mapBindings fills
 * a twenty-slot array whose slot 0 is the root FrameLayout, and the private constructor casts each
 * slot to its superclass field. Unlike the other bindings here, this class keeps the root only as
 * parentFrame, with no separate rootLayout field. Its state is a single dirty flag: invalidateAll
 * sets it and executeBindings clears it, and no view values are written.
 */
package com.telletra.a_expand.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telletra.a_expand.R;

public class EvaluationanswerBindingImpl extends EvaluationanswerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number must match a cast index in the private constructor. For example,
        // R.id.score goes to slot 17, and bindings[17] is the TextView passed as score. Adding a
        // view means a new slot, a larger array size in the public constructor and a new cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.noanswerrel, 1);
        sViewsWithIds.put(R.id.titele, 2);
        sViewsWithIds.put(R.id.answercard, 3);
        sViewsWithIds.put(R.id.currentquestion, 4);
        sViewsWithIds.put(R.id.questions_rcy, 5);
        sViewsWithIds.put(R.id.lest_time_lin, 6);
        sViewsWithIds.put(R.id.time_tv, 7);
        sViewsWithIds.put(R.id.next_qus, 8);
        sViewsWithIds.put(R.id.hasanswerrel, 9);
        sViewsWithIds.put(R.id.titele1, 10);
        sViewsWithIds.put(R.id.imgdg, 11);
        sViewsWithIds.put(R.id.handin_tv, 12);
        sViewsWithIds.put(R.id.back_listview, 13);
        sViewsWithIds.put(R.id.checkfenshurel, 14);
        sViewsWithIds.put(R.id.titele2, 15);
        sViewsWithIds.put(R.id.fenshu_frame, 16);
        sViewsWithIds.put(R.id.score, 17);
        sViewsWithIds.put(R.id.see_resion, 18);
        sViewsWithIds.put(R.id.zhanwei_img, 19);
    }

    public EvaluationanswerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the root slot 0 plus the 19 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private EvaluationanswerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order: slot 3 comes first as
        // answercard, and slot 0 is passed twelfth as parentFrame.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (com.valbetix.lib_common.tools.TitleCommonLayout) bindings[2]
            , (com.valbetix.lib_common.tools.TitleCommonLayout) bindings[10]
            , (com.valbetix.lib_common.tools.TitleCommonLayout) bindings[15]
            , (android.widget.ImageView) bindings[19]
            );
        // Clears the root's tag through parentFrame, which already holds bindings[0], before
        // setRootTag attaches this binding to root.
        this.parentFrame.setTag(null);
        setRootTag(root);
        // mDirtyFlags already holds all ones from its initializer. invalidateAll sets it to 1 and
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
            // Stays pending from construction until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change notification never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag only; no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
