/*
 * Lists recorded lessons, each row showing the date, start to end time, lesson name and mark
 * count. Tapping the count passes the row position to the listener registered through
 * setMarkRecordBeanList, so the host looks the record up in its own list. refresh swaps the list
 * and redraws.
 */
package com.telletra.a_expand.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telletra.a_expand.R;
import com.telletra.a_expand.bean.MarkRecordBean;

import java.util.ArrayList;
import java.util.List;

public class MarkRecordAdapter extends BaseAdapter {
    List<MarkRecordBean> markRecordBeanList = new ArrayList<>();
    Context context;
    OnClickMarkListener onClickMarkListener;
    public MarkRecordAdapter(Context context){
        this.context = context;
    }

    public void refresh(List<MarkRecordBean> markRecordBeanList){
        this.markRecordBeanList = markRecordBeanList;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return markRecordBeanList == null ? 0 : markRecordBeanList.size();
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
    public View getView(int position, View view, ViewGroup viewGroup) {
     View convetview;
     MarkRecordBean MarkRecordBean = markRecordBeanList.get(position);
     ViewHoleder holeder ;
     if(view ==null){
         holeder = new ViewHoleder();
         convetview = LayoutInflater.from(context).inflate(R.layout.markrecorditem,null,false);
         holeder.tv_data = convetview.findViewById(R.id.tv_data);
         holeder.tv_name = convetview.findViewById(R.id.tv_name);
         holeder.tv_mark_num = convetview.findViewById(R.id.tv_mark_num);
        convetview.setTag(holeder);
     }else {
        convetview = view;
        holeder = (ViewHoleder) convetview.getTag();
     }
     // Assumes times shaped like yyyy-MM-dd HH:mm:ss. Characters 5 to 10 give MM-dd and 11 to 16
     // give HH:mm, and shorter strings throw StringIndexOutOfBoundsException.
     String datetext = MarkRecordBean.getBeginTime().substring(5,10);
     String starttime = MarkRecordBean.getBeginTime().substring(11,16);
     String endtime = MarkRecordBean.getEndTime().substring(11,16);
     // The result is shown as "MM-dd HH:mm-HH:mm", using only the end time's clock part.
     holeder.tv_data.setText(datetext+" "+starttime+"-"+endtime);
     holeder.tv_name.setText(MarkRecordBean.getCourseName());
     // The count is followed by a Chinese suffix meaning marks.
     holeder.tv_mark_num.setText(MarkRecordBean.getRemarkCount()+"个标记");
     holeder.tv_mark_num.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
             // The listener must be registered before any tap, and it receives the position this
             // row was bound with.
             onClickMarkListener.onClicMarkNum(position);
         }
     });
        return convetview;
    }

    /**
     * Registers the listener used by mark-count taps. A later call replaces the earlier one.
     */
    public void setMarkRecordBeanList(OnClickMarkListener onClickMarkListener){
        this.onClickMarkListener = onClickMarkListener;
    }

    public interface OnClickMarkListener{
        void onClicMarkNum(int position);
    }
    public class ViewHoleder{
        TextView tv_data;
        TextView  tv_name;
        TextView tv_mark_num;
    }
}
