/*
 * Supplies ViewPager pages from the drawable IDs in AppConfig.imageIds, inflating one item layout
 * per page and setting that page's drawable as the background of both its LinearLayout and its
 * ImageView. The host activity reads the pager's current position and passes it to getBitmap to
 * decode the same drawable again for saving or sharing.
 */
package com.zalvotor.love_status_dp.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.zalvotor.love_status_dp.R;
import com.zalvotor.love_status_dp.storage.AppConfig;

/**
 * Pager over AppConfig.imageIds; each page shows the drawable at its position.
 */
public class ImagePagerAdapter extends PagerAdapter {
    Activity activity;
    /**
     * Overwritten by every instantiateItem call, so it holds only the most recently built page's
     * image.
     */
    ImageView pageImage;
    LayoutInflater inflater;
    LinearLayout itemLayout;

    public ImagePagerAdapter(Activity context) {
        this.activity = context;
        this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        // The cast requires the root view of R.layout.item to be a RelativeLayout, since
        // instantiateItem returns that root as the page key.
        container.removeView((RelativeLayout) obj);
    }

    @Override
    public int getCount() {
        // The page count follows the ID array, so positions run from 0 to imageIds.length - 1.
        return AppConfig.imageIds.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
         View itemView = this.inflater.inflate(R.layout.item, container, false);
        this.pageImage = (ImageView) itemView.findViewById(R.id.imageView);
        itemLayout = (LinearLayout) itemView.findViewById(R.id.item_ll);

        itemLayout.setBackground(this.activity.getResources().getDrawable(AppConfig.imageIds[position]));
        this.pageImage.setBackground(this.activity.getResources().getDrawable(AppConfig.imageIds[position]));
        // The page is attached here and returned below, and PagerAdapter requires both.
        container.addView(itemView);
        this.pageImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // An identity check is enough because the key object is the page view itself.
        return view == ((RelativeLayout) obj);
    }

    public Bitmap getBitmap(int position) {
        // Decodes a new full-size bitmap on every call; position must be within 0 to
        // imageIds.length - 1.
        return BitmapFactory.decodeResource(this.activity.getResources(), AppConfig.imageIds[position]);
    }
}
