/*
 * Fills a ListView with one text row per ExplainBean, showing its file name. refresh swaps in a
 * new list and redraws, and rows reuse inflated views through the ViewHoleder kept in each view's
 * tag.
 */
package com.telletra.a_expand.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telletra.CommonLibrary.bean.ExplainBean;
import com.telletra.a_expand.R;

import java.util.ArrayList;
import java.util.List;

public class ExplainListAdapter extends BaseAdapter {
    List<ExplainBean> explainBeanList = new ArrayList<>();
    Context context;
    public ExplainListAdapter(Context context){
        this.context = context;
    }

    /**
     * The list is stored by reference, not copied. A null list is allowed: getCount then returns
     * 0, so getView is never asked for a row.
     */
    public void refresh(List<ExplainBean> explainBeanList){
        this.explainBeanList = explainBeanList;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return explainBeanList == null ? 0 : explainBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        // Always null, so callers must read beans from the list they passed to refresh.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
     View convetview;
     ExplainBean explainBean = explainBeanList.get(i);
     ViewHoleder holeder ;
     // A new row is inflated and its holder stored as the tag. A recycled row gets its holder back
     // from the tag, which works because every row view is created in this branch.
     if(view ==null){
         holeder = new ViewHoleder();
            convetview = LayoutInflater.from(context).inflate(R.layout.explainitem,null,false);
            holeder.explain_name = convetview.findViewById(R.id.explain_name);
            convetview.setTag(holeder);
     }else {
        convetview = view;
        holeder = (ViewHoleder) convetview.getTag();
     }
     holeder.explain_name.setText(explainBean.getFileName());
        return convetview;
    }

    public class ViewHoleder{
        TextView explain_name;
    }
}
