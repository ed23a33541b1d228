/*
 * Screen where tapping the search image starts a repeating grow-and-fade animation on a second
 * image. onCreate looks up both views before attaching the click listener, because onClick and
 * animation_01 use them.
 */
package com.solrovan.solrovan.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.solrovan.solrovan.R;

public class ZhaorenwanActivityWebView extends Activity implements View.OnClickListener {

    private ImageView mSearch;
    private ImageView yuan;
    private AnimationSet animationSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_zhaorenwan);
        init();

        mSearch.setOnClickListener(this);
    }

    public void init() {
        mSearch = (ImageView) findViewById(R.id.search);
        yuan = (ImageView) findViewById(R.id.yuan);
    }

    //放大+fade
    private void animation_01(float animation_size) {
        //创建 AnimationSet对象，
        //同时添加ScaleAnimation和AlphaAnimation动画,让其同时启动
        animationSet = new AnimationSet(true);

        // Pivots at 0.5 of the view's own size, so the image grows from its center from 1x to
        // animation_size, which is 20x when called from onClick.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, animation_size, 1.0f, animation_size,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(3000);
        animationSet.addAnimation(scaleAnimation);

        // Fades from opaque to invisible over the same 3000 ms, so the image vanishes as it grows.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(3000);
        animationSet.addAnimation(alphaAnimation);



        // Keeps the enlarged, transparent end state instead of snapping back before the restart.
        animationSet.setFillAfter(true);
        animationSet.setInterpolator(new AccelerateInterpolator());     //加速器
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Restarting on end makes the animation loop indefinitely. The listener reads the
                // field, so after another tap it restarts the newest set.
                yuan.startAnimation(animationSet);

            }
        });
        yuan.startAnimation(animationSet);
    }



    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.search:

                animation_01(20.0f);

                break;
        }

    }

}
