/*
 * Builds the answer-card grid, with one cell per question. Each cell is labelled with its 1-based
 * number and styled by whether that question has an answer yet. getView reuses recycled cells
 * through a ViewHolder kept in the view's tag. It reads the shared DoubleAnswerbean list on every
 * bind, so answers changed in those beans show after the grid is refreshed.
 */
package com.telletra.a_expand.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telletra.a_expand.R;
import com.telletra.a_expand.bean.DoubleAnswerbean;

import java.util.List;

public class AnswerCardAdapter extends BaseAdapter {

    Context context;
    List<DoubleAnswerbean> doubleAnswerbeanList;
    public AnswerCardAdapter(Context context,List<DoubleAnswerbean> doubleAnswerbeanList){
        this.context = context;
        this.doubleAnswerbeanList = doubleAnswerbeanList;
    }

    @Override
    public int getCount() {
        // A null list yields an empty grid instead of failing on size().
        return doubleAnswerbeanList == null ? 0 : doubleAnswerbeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DoubleAnswerbean answerbean = doubleAnswerbeanList.get(position);
        ViewHolder holder;
        // Only a fresh cell inflates the layout and looks up the TextView; a recycled cell gets
        // its holder back from the tag set below.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.answercarditem,null,false);
            holder = new ViewHolder();
            holder.answer_tv = convertView.findViewById(R.id.answer_tv);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A question counts as answered if it has any chosen option or any picture URL. Both
        // branches set the background and the text colour, so a recycled cell never keeps the
        // other state.
        if (answerbean.getAnswerList()!= null&&answerbean.getAnswerList().size()!=0||
                answerbean.getPicUrlList()!= null&&answerbean.getPicUrlList().size()!=0){
            holder.answer_tv.setBackground(ContextCompat.getDrawable(context,R.drawable.answeredbg));
            holder.answer_tv.setTextColor(Color.parseColor("#FFFFFF"));
        }else {
            holder.answer_tv.setBackground(ContextCompat.getDrawable(context,R.drawable.noanswerbg));
            holder.answer_tv.setTextColor(Color.parseColor("#999999"));
        }
        // Cells are numbered from 1, so position 0 shows "1".
        holder.answer_tv.setText(""+(position+1));
        return convertView;
    }

    public class ViewHolder{
         TextView answer_tv;
    }
}
