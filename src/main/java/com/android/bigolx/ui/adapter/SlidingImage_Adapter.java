package com.android.bigolx.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.bigolx.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Pages through an ad's image URLs, one ImageView each, loaded with Picasso.
 */
public class SlidingImage_Adapter extends PagerAdapter {

    private final Context context;
    private final List<String> imageUrls;

    public SlidingImage_Adapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Picasso.with(context).load(imageUrls.get(position)).error(R.drawable.no_image).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
