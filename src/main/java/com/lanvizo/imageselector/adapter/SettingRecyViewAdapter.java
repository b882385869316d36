/*
 * Binds a list of SettingSlectBean items into thumbnail rows, each a rounded image with a
 * background frame that marks the selected item. Tapping a row first reports its position to the
 * registered clickItemLinstner. It then marks as selected only the beans whose id equals the
 * tapped one and redraws every row. The adapter keeps the list by reference, so changes the owner
 * makes to it show on the next redraw. setOnclickItemListner must be called before any tap, since
 * the click handler calls the listener directly.
 */
package com.lanvizo.imageselector.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lanvizo.imageselector.R;
import com.lanvizo.imageselector.SettingImageZoomActivity;
import com.lanvizo.imageselector.view.CornerTransforms;

import java.util.List;

public class SettingRecyViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<String> hot_gang_master;
    protected LayoutInflater inflater;
    /**
     * Shared with the owning activity; binding and the click handler both read and change these
     * beans in place.
     */
    List<SettingImageZoomActivity.SettingSlectBean> settingSlectBeanList;
    public clickItemLinstner clickItemLinstner;
    private Activity activity;

    public SettingRecyViewAdapter(Activity activity, List<SettingImageZoomActivity.SettingSlectBean> settingSlectBeanList) {
        this.activity = activity;
        this.settingSlectBeanList = settingSlectBeanList;
        this.inflater = LayoutInflater.from(activity);
    }

    public void refreshdata(List<String> hot_gang_master) {
        this.hot_gang_master = hot_gang_master;
        this.notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder_body(inflater.inflate(R.layout.layout_settingrecyview, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final SettingImageZoomActivity.SettingSlectBean settingSlectBean = settingSlectBeanList.get(position);
       // Selected beans get the settiing_selected frame, others get setting_nomal, so each rebind
       // shows the current flags.
       if (settingSlectBean.isSelected()){
           ((ViewHolder_body) holder).upimg_img.setBackground(ContextCompat.getDrawable(activity,R.drawable.settiing_selected));
       }else {
           ((ViewHolder_body) holder).upimg_img.setBackground(ContextCompat.getDrawable(activity,R.drawable.setting_nomal));
       }
        // The thumbnail loads with rounded corners through setArteImage.
        setArteImage(activity, settingSlectBean.getImgurl(), ((ViewHolder_body) holder).imgs_img, 4);
       //条目监听
        ((ViewHolder_body) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host is told first, so the pager moves to the tapped image before the
                // highlight changes.
                clickItemLinstner.setOnclickItemLinstner(position);
                settingSlectBean.setSelected(true);
                // Matching by id keeps exactly one row selected only while ids are unique. For
                // example, with ids "0" to "3", tapping position 2 leaves only "2" selected.
                for (SettingImageZoomActivity.SettingSlectBean settingSlectBean1 : settingSlectBeanList) {
                    if (settingSlectBean1.getId().equals(settingSlectBean.getId())) {
                        settingSlectBean1.setSelected(true);
                    } else {
                        settingSlectBean1.setSelected(false);
                    }
                }
                // A full redraw is needed because the previously selected row may be anywhere in
                // the list.
                notifyDataSetChanged();

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return settingSlectBeanList == null ? 0 : settingSlectBeanList.size();
    }

    public class ViewHolder_body extends RecyclerView.ViewHolder {
        ImageView imgs_img;
        View itemView;
        ImageView upimg_img;

        public ViewHolder_body(View itemView) {
            super(itemView);
            imgs_img = itemView.findViewById(R.id.imgs_img);
            upimg_img=(ImageView)itemView.findViewById(R.id.upimg_img);
            this.itemView = itemView;
        }
    }

    /***图片圆角***/
    public static void setArteImage(Context context, Object data, ImageView imageView, int err) {
        CornerTransforms cornerTransforms = new CornerTransforms(context, 8);
        cornerTransforms.setExceptCorner(false, false, false, false);
        // Thumbnails use full disk caching, unlike the pager pages in the activity.
        RequestOptions options = new RequestOptions()
                .transforms(cornerTransforms)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(data).apply(options).into(imageView);
    }

    public void setOnclickItemListner(clickItemLinstner itemlinstner) {
        clickItemLinstner = itemlinstner;
    }

    /**
     * Implemented by the host screen, which receives the adapter position of the tapped thumbnail.
     */
    public interface clickItemLinstner {
        void setOnclickItemLinstner(int position);
    }

}
