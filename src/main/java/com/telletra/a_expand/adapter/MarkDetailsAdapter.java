/*
 * Lists a lesson's marks, each row showing a thumbnail, the mark's time, its place as "n/total",
 * and a selection icon that appears while isEditor is true. Tapping the icon flips the bean's
 * selected flag and its picture, and the flag stays on the bean so redrawn rows show it again.
 * Tapping the time area fetches the lesson's playback parts by courseId, flags the part whose URL
 * equals the mark's videoUrl, and routes to the playback screen with courseName, pakageId and the
 * mark's time. Callers set the public fields directly, and refresh replaces the data.
 */
package com.telletra.a_expand.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.valbetix.lib_common.http.OkHttpUtil;
import com.valbetix.lib_common.util.APIConfig;
import com.valbetix.lib_common.util.GlideUtils;
import com.valbetix.lib_common.util.ParseUtils;
import com.telletra.CommonLibrary.bean.PlayBackInfoBean;
import com.telletra.a_expand.R;
import com.telletra.a_expand.bean.MarkDetailBean;
import com.telletra.a_expand.bean.PlayBackBean;

import compat.StringCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class MarkDetailsAdapter extends BaseAdapter {
    List<MarkDetailBean> markDetailBeanList = new ArrayList<>();
    Context context;

    public String courseName;
    public String pakageId;
    /**
     * Read only inside getView, so after changing it notifyDataSetChanged is needed for visible
     * rows to show or hide the icon.
     */
    public boolean isEditor = false;
    /**
     * Replaced by each playback response, and filled only by the request started from a time tap.
     */
    private ArrayList<PlayBackBean> playBackBeanList = new ArrayList<>();
    public MarkDetailsAdapter(Context context){
        this.context = context;
    }

    public void refresh(List<MarkDetailBean> markDetailBeanList){
        this.markDetailBeanList = markDetailBeanList;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return markDetailBeanList == null ? 0 : markDetailBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View sview, ViewGroup viewGroup) {
     View convetview;
     MarkDetailBean markDetailBean = markDetailBeanList.get(position);
     ViewHoleder holeder ;
     if(sview ==null){
         holeder = new ViewHoleder();
            convetview = LayoutInflater.from(context).inflate(R.layout.markdetailsitem,null,false);
            holeder.markdetail_img = convetview.findViewById(R.id.markdetail_img);
            holeder.time_longtv = convetview.findViewById(R.id.time_longtv);
            holeder.currentnum = convetview.findViewById(R.id.currentnum);
            holeder.allnum_tv= convetview.findViewById(R.id.allnum_tv);
            holeder.select_mark_img = convetview.findViewById(R.id.select_mark_img);
            holeder.time_remark = convetview.findViewById(R.id.time_remark);
            convetview.setTag(holeder);
     }else {
        convetview = sview;
        holeder = (ViewHoleder)  convetview.getTag();
     }
     GlideUtils.setArteImage(context,markDetailBean.getImgUrl(),holeder.markdetail_img,10);
     // getTimeRemark must be a numeric string. parseInt throws NumberFormatException otherwise,
     // and the number is turned into display text by StringCompat.getCourseTime.
     holeder.time_longtv.setText(StringCompat.getCourseTime(Integer.parseInt(markDetailBean.getTimeRemark())));
     // Position 0 in a list of 5 shows "1" and "/5".
     holeder.allnum_tv.setText("/"+markDetailBeanList.size()+"");
     holeder.currentnum.setText((position+1)+"");
     if(isEditor){
         holeder.select_mark_img.setVisibility(View.VISIBLE);
     }else {
         holeder.select_mark_img.setVisibility(View.GONE);
     }
     // An effectively final copy, so the anonymous listener can use the holder.
     ViewHoleder finalHoleder = holeder;
     holeder.select_mark_img.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
             //设置选择的状态
             if(markDetailBean.isSelected()){
                 markDetailBean.setSelected(false);
                 finalHoleder.select_mark_img.setBackground(ContextCompat.getDrawable(context,R.mipmap.noselect_mark));
             }else {
                 markDetailBean.setSelected(true);
                 finalHoleder.select_mark_img.setBackground(ContextCompat.getDrawable(context,R.mipmap.select_mark));
             }

     }});
     // The icon is set from the stored flag on every bind, because a recycled view may still show
     // another row's state.
     if(markDetailBean.isSelected()){
         holeder.select_mark_img.setBackground(ContextCompat.getDrawable(context,R.mipmap.select_mark));
     }else {
         holeder.select_mark_img.setBackground(ContextCompat.getDrawable(context,R.mipmap.noselect_mark));
     }
     holeder.time_remark.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
             // courseName and pakageId are read when the tap happens, not when the row was bound.
             getPlayBackInfo(markDetailBean.getCourseId(),courseName,pakageId,markDetailBean.getTimeRemark(),markDetailBean.getVideoUrl());
         }
     });
        return convetview;
    }
    //获取回放信息并跳转到回放页面
    private void getPlayBackInfo(String CourseId, String courseName, String packageId,String playTime,String videoUrl) {
        // TreeMap keeps the parameters ordered by key. Only courseId is sent.
        final TreeMap<String, String> params = new TreeMap<>();
        params.put("courseId", CourseId);
        OkHttpUtil
                .getInstance()
                .init(context)
                .url(APIConfig.getHostUrl(APIConfig.PLAYBACKEURL))
                .params(params)
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        Log.i("aa", response);
                        //返回回来的集合
                        playBackBeanList = (ArrayList<PlayBackBean>) JSON.parseArray(ParseUtils.ParseString(response).getData(), PlayBackBean.class);
                        ArrayList<PlayBackInfoBean.Data> playBackList  = new ArrayList<>();
                        for(PlayBackBean bean:playBackBeanList){
                            // Exactly the parts whose URL equals the mark's video are flagged.
                            // With three parts where only the second matches, the flags are false,
                            // true, false.
                            if(videoUrl.equals(bean.getCoursePartUrl())){
                                //选择的标记
                                playBackList.add(new PlayBackInfoBean.Data(Integer.parseInt(bean.getCourseId()),bean.getCoursePartUrl(),true));
                            }else {
                                playBackList.add(new PlayBackInfoBean.Data(Integer.parseInt(bean.getCourseId()),bean.getCoursePartUrl(),false));
                            }
                        }
                        // The extra keys must match what the activity registered at this route
                        // reads.
                        ARouter.getInstance().build("/PlayBackActivity/service")
                                .withSerializable("videoInfo",playBackList)
                                .withString("mVideoTitle",courseName)
                                .withString("packageId",packageId)
                                .withString("playTime",playTime)
                                .navigation();
                    }

                    @Override
                    public void onFaile(Exception e) {

                    }
                });
    }


    public class ViewHoleder{
        ImageView markdetail_img;
        TextView  time_longtv;
        TextView currentnum;
        TextView allnum_tv;
        ImageView select_mark_img;
        LinearLayout time_remark;
    }
}
