/*
 * Shows a list of options given at construction, each row with the option's name and a checkbox
 * image matching isSelected. The adapter never changes selection itself: callers update the beans
 * and call notifyDataSetChanged to redraw.
 */
package com.telletra.a_expand.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telletra.a_expand.R;
import com.telletra.a_expand.bean.OptionItemBean;

import java.util.List;

public class OptionAdapter extends BaseAdapter {

    Context context;
    List<OptionItemBean> optionItemBeanList;
    /**
     * The list is kept by reference, so later changes to it appear after notifyDataSetChanged. A
     * null list gives an empty view.
     */
    public OptionAdapter(Context context, List<OptionItemBean> optionBeans){
        this.context=context;
        this.optionItemBeanList = optionBeans;
    }

    @Override
    public int getCount() {
        return optionItemBeanList==null?0:optionItemBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View convetview;
        OptionItemBean optionItemBean = optionItemBeanList.get(i);
        ViewHolder viewHolder;
        // The view and its holder are created only for new rows, and recycled rows get the holder
        // back from the tag.
        if(view ==null){
            viewHolder = new ViewHolder();
            convetview = LayoutInflater.from(context).inflate(R.layout.optionitem,null,false);
            viewHolder.option_name = convetview.findViewById(R.id.option_name);//选项名称
            viewHolder.selectimg = convetview.findViewById(R.id.selectimg);//是否被选择
            convetview.setTag(viewHolder);
        }else {
            convetview =view;
            viewHolder = (ViewHolder) convetview.getTag();
        }
        // Both branches set the background so a recycled row never keeps the previous option's
        // icon. Context.getDrawable needs API level 21 or later.
        if(optionItemBean.isSelected()){//根据是否被选择显示图片
            viewHolder.selectimg.setBackground(context.getDrawable(R.mipmap.checkboxselect));
        }else {
            viewHolder.selectimg.setBackground(context.getDrawable(R.mipmap.checkboxnomal));
        }
        viewHolder.option_name.setText(optionItemBean.getOptionName());
        return convetview;
    }
    private class ViewHolder{

        TextView option_name;//选项名称
        ImageView selectimg;//选择状态图片
    }
}
