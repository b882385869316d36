/*
 * Lists subject names as rows and keeps one row highlighted as the current selection. The
 * constructor finds the row whose id equals the given subjectId and writes that row's name into
 * the supplied TextView. getView builds or reuses each row and colours it by whether it is the
 * selected position. A click on a row moves the selection, redraws the list and passes the row's
 * name and id to the registered listener.
 */
package com.telletra.CommonLibrary.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telletra.CommonLibrary.R;
import com.telletra.CommonLibrary.bean.SubjectBean;

import java.util.List;

public class QuizSubjectAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<SubjectBean> mData;
    private String subjectId;
    /**
     * -1 means no row is highlighted, which stays true when no item's id matches subjectId.
     */
    private int currentPosition = -1;
    private OnItemClickListener onItemClickListener;

    public QuizSubjectAdapter(Activity aty, List<SubjectBean> mData, String subjectId,TextView subjectStatus) {
        this.mActivity = aty;
        this.mData = mData;
        this.subjectId = subjectId;
        // The loop does not stop at the first match, so if several items share the id, the last
        // one becomes the selection. subjectStatus is only touched when a match exists.
        if (mData != null && mData.size() > 0) {
            for (int i = 0; i < mData.size(); i++) {
                    if (TextUtils.equals(mData.get(i).getId(), subjectId)) {
                    currentPosition = i;
                    // String concatenation turns a null name into the text "null" rather than
                    // failing.
                    subjectStatus.setText(""+mData.get(i).getName());
                }
            }
        }
    }

    @Override
    public int getCount() {
        return mData.size();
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // Recycled rows keep their ViewHolder in the view tag, so the child lookups run only once
        // per inflated row.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(mActivity, R.layout.item_quiz_subject, null);
            viewHolder.rl_subject=view.findViewById(R.id.rl_subject);
            viewHolder.tv_subject = view.findViewById(R.id.tv_subject);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tv_subject.setText(""+mData.get(position).getName());

        // The click handler is set again on every bind so that a recycled row reports its current
        // position, not the one it was first built for.
        viewHolder.rl_subject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, clicks change nothing, not even the highlight.
                if (onItemClickListener != null) {
                    currentPosition = position;
                    // Redrawing every row clears the highlight on the previously selected row
                    // before the listener is told.
                    notifyDataSetChanged();
                    onItemClickListener.onItemClick(""+mData.get(position).getName(),""+mData.get(position).getId());
                }
            }
        });

        // Both branches must run because recycled views keep the selected state and text colour
        // from their last position.
        if (position == currentPosition){
            viewHolder.rl_subject.setSelected(true);
            viewHolder.tv_subject.setTextColor(mActivity.getResources().getColor(R.color.color_white));
        }else{
            viewHolder.rl_subject.setSelected(false);
            viewHolder.tv_subject.setTextColor(mActivity.getResources().getColor(R.color.color_6));
        }
        return view;
    }

    static class ViewHolder {
        TextView tv_subject;
        RelativeLayout rl_subject;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String subjectName,String subjectId);
    }
}
