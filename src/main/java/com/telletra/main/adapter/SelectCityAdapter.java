/*
 * Shows a list of ProvinceBean.Data entries in an AdapterView, one row per entry showing its
 * province name. The list starts unset and is replaced through updateAdapter, which also tells the
 * view to refresh. getView then inflates new rows or reuses old ones through a holder stored in
 * the view tag.
 */
package com.telletra.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telletra.CommonLibrary.bean.ProvinceBean;
import com.telletra.main.R;

import java.util.ArrayList;

public class SelectCityAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ProvinceBean.Data> cityList;

    public SelectCityAdapter(Context context) {
        this.context = context;
    }
    public void  updateAdapter(ArrayList<ProvinceBean.Data> cityList){
        this.cityList=cityList;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // A null or empty list both give 0, so no rows are requested before updateAdapter supplies
        // data.
        return cityList!=null&&cityList.size()>0?cityList.size():0;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the entry.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder=null;
        if (view==null){
            holder=new Holder();
            view= LayoutInflater.from(context).inflate(R.layout.item_select_city_layout,null);
            holder.mName=view.findViewById(R.id.item_select_city_name);
            holder.mPinyin=view.findViewById(R.id.item_select_city_Pinyin);
            view.setTag(holder);
        }else {
            holder= (Holder) view.getTag();
        }
        // Reused rows get their text overwritten here, so a recycled view does not keep a stale
        // name.
        holder.mName.setText(cityList.get(i).getProvince());
        return view;
    }

    /**
     * Caches the row's views so they are looked up only once.
     */
    class Holder{
        private TextView mName;
        private TextView mPinyin;
    }
}
