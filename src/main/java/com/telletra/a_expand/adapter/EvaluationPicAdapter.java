/*
 * Shows a picture list in which position 0 is an "add picture" cell and every later position shows
 * one local file path from urllist, shifted by one. Tapping the first cell asks OpenPicture to
 * show its options inside the hosting screen, so the Context passed in must be an Activity whose
 * layout holds zhanwei_img and parent_frame. Tapping a picture opens ImageZoomActivity at that
 * picture's index. Tapping its delete icon removes the path from urllist and, when present, from
 * the DoubleAnswerbean's picture list, then redraws. The adapter keeps the caller's list
 * reference, so removals also change the caller's list.
 */
package com.telletra.a_expand.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valbetix.lib_common.util.GlideUtils;
import com.lanvizo.imageselector.ImageZoomActivity;
import com.telletra.a_expand.R;
import com.telletra.a_expand.bean.DoubleAnswerbean;
import com.telletra.a_expand.utils.OpenPicture;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EvaluationPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContex;
    private List<String> urllist ;
    /**
     * getItemViewType returns HEADTYPE only for position 0 and BODAYTYPE for the rest, and
     * onCreateViewHolder picks the layout from that value.
     */
    private int HEADTYPE = 0;
    private int BODAYTYPE = 1;
    DoubleAnswerbean doubleAnswerbean;
    /**
     * urllist may be null, in which case only the add cell is shown. doubleAnswerbean may be null,
     * in which case deletes touch only urllist.
     */
    public EvaluationPicAdapter(Context mContex, List<String> urllist,DoubleAnswerbean doubleAnswerbean){
        this.mContex = mContex;
        this.urllist = urllist;
        this.doubleAnswerbean = doubleAnswerbean;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == HEADTYPE){
            return new HeadViewHolder(LayoutInflater.from(mContex).inflate(R.layout.picrecyfoot,null,false));
        }
        return new BodayViewHolder(LayoutInflater.from(mContex).inflate(R.layout.picitem,null,false));
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof HeadViewHolder){
            ((HeadViewHolder) holder).openselectdialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The mContex casts fail unless the adapter was built with an Activity, and
                    // both views are looked up in that Activity's layout rather than in this item.
                    OpenPicture.Companion.getInstance().showOptions((Activity) mContex,((Activity)mContex).findViewById(R.id.zhanwei_img),((Activity)mContex).findViewById(R.id.parent_frame));
                }
            });
        }else if(holder instanceof BodayViewHolder){
            BodayViewHolder holder1 = (BodayViewHolder) holder;
            ImageView slectImg = holder1.slectImg;
            slectImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The paths are copied into a fresh ArrayList for ImageZoomActivity. The index
                    // is position-1 because position 0 is the add cell, so position 3 opens
                    // picture index 2.
                    if(urllist!=null && urllist.size()>0){
                        ArrayList<String> picList = new ArrayList<>();
                        picList.addAll(urllist);
                        ImageZoomActivity.open(mContex,picList,position-1);
                    }
                }
            });
            ImageView delete_pic = holder1.delete_pic;
            // Only paths that exist on disk are handed to GlideUtils with the value 5.
            File file = new File(urllist.get(position-1));
            if(file.exists()){
                GlideUtils.setArteImage(mContex, file, slectImg, 5);
            }

            delete_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // remove by value drops the first equal string, so with duplicate paths the
                    // earliest copy goes. notifyDataSetChanged then rebinds every cell, so later
                    // pictures move up one slot and their listeners capture the new positions.
                    if(urllist!=null && urllist.size()>0&& urllist.contains(urllist.get(position-1))){
                        urllist.remove(urllist.get(position-1));
                        notifyDataSetChanged();
                    }
                    if(doubleAnswerbean!=null){
                        // The bean's list is read at the same position-1 index, so it has to stay
                        // aligned with urllist for the matching entry to be removed.
                        if(doubleAnswerbean.getPicUrlList()!=null&&
                                doubleAnswerbean.getPicUrlList().size()>0&&
                                doubleAnswerbean.getPicUrlList().contains(doubleAnswerbean.getPicUrlList().get(position-1))){
                            doubleAnswerbean.getPicUrlList().remove(doubleAnswerbean.getPicUrlList().get(position-1));

                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if(urllist!=null){
            // The extra 1 is the add cell, so 3 paths give 4 items.
            return urllist.size()+1;
        }else {
            return 1;
        }

    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0){
            return HEADTYPE;
        }
        return BODAYTYPE;
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder{

        ImageView openselectdialog;
        public HeadViewHolder(@NonNull View itemView) {
            super(itemView);
            this.openselectdialog = itemView.findViewById(R.id.openselectdialog);
        }
    }

    public class BodayViewHolder extends RecyclerView.ViewHolder{
        ImageView slectImg;
        ImageView delete_pic;
        public BodayViewHolder(@NonNull View itemView) {
            super(itemView);
            slectImg = itemView.findViewById(R.id.slectimg);
            delete_pic = itemView.findViewById(R.id.delete_pic);
        }
    }
}
