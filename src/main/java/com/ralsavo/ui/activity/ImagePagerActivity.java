/*
 * Full-screen image viewer: the "image_urls" array feeds a ViewPager whose pages are ImageViews
 * loaded by Glide, the "image_index" extra picks the starting page, and a text indicator shows
 * "current/total". Tapping any image finishes the activity. The urls field is read by the adapter,
 * the page listener and onCreate, so it is made non-null before any of them run.
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.ralsavo.lgbb.R;

/**
 * 大图浏览（extras image_index, image_urls），点击图片返回
 */
public class ImagePagerActivity extends Activity {

    @BindView(R.id.imagepager_pager)
    ViewPager pager;
    @BindView(R.id.imagepager_indicator)
    TextView indicator;
    private Unbinder bind;
    private String[] urls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_imagepager);
        bind = ButterKnife.bind(this);
        urls = getIntent().getStringArrayExtra("image_urls");
        // A missing extra becomes an empty array, so getCount returns 0 and the indicator is left
        // blank instead of failing on urls.length.
        if (urls == null) {
            urls = new String[0];
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            // Each page builds a fresh ImageView and adds it to the container; returning that same
            // view as the key is what lets isViewFromObject's identity check and destroyItem's
            // removal work.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView img = new ImageView(ImagePagerActivity.this);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                Glide.with(ImagePagerActivity.this).load(urls[position]).into(img);
                container.addView(img);
                return img;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so the third of five images shows "3/5".
                indicator.setText((position + 1) + "/" + urls.length);
            }
        });
        int index = getIntent().getIntExtra("image_index", 0);
        pager.setCurrentItem(index);
        // The first indicator text is written here: with index 2 and five urls it reads "3/5", and
        // with no urls it stays empty.
        indicator.setText(urls.length == 0 ? "" : (index + 1) + "/" + urls.length);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
    }
}
