/*
 * Shows a list of image paths in a zoomable pager with a horizontal thumbnail strip, and lets the
 * user choose the shown image as a cover. Each path becomes a SettingSlectBean in
 * settingSlectBeanList, and that same list is handed to SettingRecyViewAdapter. The adapter
 * highlights the tapped thumbnail and calls back into setOnclickItemLinstner, which moves the
 * pager to that image. Confirming moves the bean of the current page to the front of the list. All
 * paths are then returned in that order under "settingurls" with result code 106.
 */
package com.lanvizo.imageselector;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lanvizo.imageselector.adapter.SettingRecyViewAdapter;
import com.lanvizo.imageselector.entry.Image;
import com.lanvizo.imageselector.view.MyViewPager;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

/****开启设置封面功能***/

public class SettingImageZoomActivity extends AppCompatActivity implements SettingRecyViewAdapter.clickItemLinstner {
    private MyViewPager myViewPager;
    private ImageView mImageLeft;
    /**
     * Starting pager page, read from the "postion" extra, defaulting to 0.
     */
    private int postion;
    private List<Image> mImgList;
    private ArrayList<String> url_list;
    private RecyclerView recycle_view;
    private SettingRecyViewAdapter settingRecyViewAdapter;
    /**
     * Output list of paths, filled in bean order only when the cover is confirmed.
     */
    private List<String> settingurls = new ArrayList<>();
    /**
     * Beans in the same order as url_list, so a bean's index matches its pager page until confirm
     * reorders the list.
     */
    private List<SettingSlectBean> settingSlectBeanList = new ArrayList<>();
    private SettingSlectBean settingSlectBean;
    private ImageView sele_setting_img;
    int currentpisition;

    /**
     * Extra key under which callers pass the ArrayList of image paths.
     */
    public static final String URLLIST = "urlList";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settingimage_zoom);
        mImgList = new ArrayList<>();
        Intent intent = getIntent();
        postion = intent.getIntExtra("postion", 0);
        // The caller must supply this list; the loop below, the pager count and the pager pages
        // all read it.
        url_list = intent.getStringArrayListExtra(URLLIST);
        for (int i = 0; i < url_list.size(); i++) {
            SettingSlectBean settingSlectBean = new SettingSlectBean();
            settingSlectBean.setImgurl(url_list.get(i));
            // The id is the original index as text; the adapter compares ids to decide which
            // thumbnail stays highlighted.
            settingSlectBean.setId(i+"");
            // Only index 0 starts highlighted; after that the adapter moves the highlight on
            // thumbnail taps.
            if (i==0){
                settingSlectBean.setSelected(true);
            }
            mImgList.add(new Image(url_list.get(i), 1000, null, null, 1));
            settingSlectBeanList.add(settingSlectBean);
        }
        initView();
        // Runs after initView, because it uses myViewPager, which initView looks up.
        initViewPager();
        initClick();
        // The pager page comes from "postion"; the cover choice is the page shown.
        myViewPager.setCurrentItem(postion);
    }

    private void initView() {
        myViewPager = findViewById(R.id.vp_zoom_image);
        mImageLeft = findViewById(R.id.image_left);
        sele_setting_img = findViewById(R.id.sele_setting_img);
        sele_setting_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page shown is the cover, whether it was reached by a swipe or a thumbnail tap.
                SettingSlectBean settingSlectBean = settingSlectBeanList.get(myViewPager.getCurrentItem());
                // Moving the chosen bean to the front puts the cover first. For example, with four
                // images and page 2 shown, the order [0,1,2,3] becomes [2,0,1,3].
                settingSlectBeanList.remove(settingSlectBean);
                settingSlectBeanList.add(0,settingSlectBean);
                for (SettingSlectBean settingSlectBean1 : settingSlectBeanList) {
                    settingurls.add(settingSlectBean1.getImgurl());
                }
                Intent intent = new Intent();
                // The cast holds because settingurls is created as an ArrayList.
                intent.putStringArrayListExtra("settingurls", (ArrayList<String>) settingurls);
                setResult(106, intent); //返回列表数据
                finish(); //销毁当前活动界面
            }
        });
        //recyview
        recycle_view = findViewById(R.id.recycle_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal orientation lays the thumbnails out in a single scrolling row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The adapter gets the same list object, so its selection flags and the confirm reordering
        // act on the same beans.
        settingRecyViewAdapter = new SettingRecyViewAdapter(SettingImageZoomActivity.this, settingSlectBeanList);
        settingRecyViewAdapter.setOnclickItemListner(this);
        recycle_view.setLayoutManager(linearLayoutManager);
        recycle_view.setAdapter(settingRecyViewAdapter);
    }

    private void initViewPager() {
        myViewPager.setAdapter(new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(SettingImageZoomActivity.this);
                // Pager pages load with disk caching off, while the thumbnails load with full disk
                // caching.
                Glide.with(SettingImageZoomActivity.this).load(url_list.get(position)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(photoView);
                // The page view is added to the container here and returned, and isViewFromObject
                // matches pages by that same view object.
                container.addView(photoView);
                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return url_list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });

    }

    private void initClick() {
        mImageLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setOnclickItemLinstner(int position) {
        // Stores the tapped index and shows that image in the pager.
        currentpisition = position;
        myViewPager.setCurrentItem(position);
    }


    /**
     * One thumbnail entry: its image path, its original index as text, and whether its frame is
     * drawn as selected.
     */
    public static class SettingSlectBean {
        String id;
        String imgurl;
        boolean selected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
