/*
 * Shows evaluations grouped by class type. Each row holds the type's name and a nested vertical
 * list of its papers, run by EvaluationItemAdapter.
 */
package com.telletra.a_expand.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telletra.a_expand.R;
import com.telletra.a_expand.bean.EvaluationListBean;

public class EvaluationListAdapter extends BaseQuickAdapter<EvaluationListBean, BaseViewHolder> {

    /**
     * Context from the constructor, used for the nested layout managers.
     */
    Context mContext;
    public EvaluationListAdapter(Context context) {
        super(R.layout.evaluationlistitem);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, EvaluationListBean bean) {
        RecyclerView evalistitem_recyview = (RecyclerView)holder.getView(R.id.evalistitem_recyview);
        evalistitem_recyview.setLayoutManager(new LinearLayoutManager(mContext));
        holder.setText(R.id.eva_name,bean.getClassTypeName());
        // Every bind creates a new item adapter and layout manager, so a recycled row never shows
        // the papers of the previous class type.
        EvaluationItemAdapter evaluationItemAdapter = new EvaluationItemAdapter();
        evalistitem_recyview.setAdapter(evaluationItemAdapter);
        evaluationItemAdapter.setNewData(bean.getTestPaperVos());

    }
}
