/*
 * Static image screen that shows the back button from BaseActivity and loads the howtoinvite
 * drawable into the img view with Glide; it has no data to load.
 */
package com.valnevo.sweethoneynovels.common.view;

import android.widget.ImageView;

import com.valnevo.sweethoneynovels.R;
import com.valnevo.sweethoneynovels.common.activity.BaseActivity;
import com.bumptech.glide.Glide;

public class ImageActivity extends BaseActivity {

    ImageView img;

    @Override
    public int getLayout() {
        return R.layout.image_activity;
    }

    @Override
    public void initView() {

        setBackVisibily();
        img = (ImageView) findViewById(R.id.img);
        Glide.with(this).load(R.drawable.howtoinvite).into(img);

    }

    @Override
    public void initDate() {

    }

}
