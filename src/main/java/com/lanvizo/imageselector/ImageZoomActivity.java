/*
 * Shows a swipeable pager of zoomable images. open packs the URL list and start index into an
 * Intent, and onCreate reads them back. An inline PagerAdapter then builds one PhotoView per page
 * and loads its URL with Glide. The two extras are the only state passed between the halves, so
 * their keys must match on both sides.
 */
package com.lanvizo.imageselector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.lanvizo.imageselector.view.MyViewPager;

import java.util.ArrayList;

/**
 * Zoomable viewer of a list of images, opened at a given one.
 */
public class ImageZoomActivity extends AppCompatActivity {

    /**
     * urls may be any strings Glide can load, and position picks the first page shown.
     */
    public static void open(Context context, ArrayList<String> urls, int position) {
        Intent intent = new Intent(context, ImageZoomActivity.class);
        intent.putStringArrayListExtra(SettingImageZoomActivity.URLLIST, urls);
        intent.putExtra("postion", position);
        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK, or the platform throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_zoom);
        // Read once, and getCount and instantiateItem both depend on it, so the caller must have
        // gone through open.
        final ArrayList<String> urls = getIntent().getStringArrayListExtra(SettingImageZoomActivity.URLLIST);
        MyViewPager pager = findViewById(R.id.vp_zoom_image);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(ImageZoomActivity.this);
                // Glide.with the activity ties the request to this activity's lifecycle.
                Glide.with(ImageZoomActivity.this).load(urls.get(position)).into(photoView);
                container.addView(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // Uses the same "postion" key as open. With no extra the pager starts at page 0, and
        // ViewPager clamps a larger value to the last page.
        pager.setCurrentItem(getIntent().getIntExtra("postion", 0));
        findViewById(R.id.image_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
