/*
 * Shows a menu of eight activity categories, and all taps go through one onClick that switches on
 * the view id. Each category case builds a list URL from a fixed type number and the cached
 * "userId". It stores that URL in the cache under "urlString1" and opens MainWebView with it as
 * the "Url" extra and "asd" set to "1". The back case changes a label's background and finishes
 * the screen. init must fill the view fields before onCreate attaches the listener to them.
 */
package com.solrovan.solrovan.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.solrovan.solrovan.R;
import com.justlcw.cache.cache.CacheHelper;

public class MoreClassifiersActivity extends Activity implements View.OnClickListener {
    private TextView mBack;
    /**
     * Looked up only so the back case can set its background to the fanhui drawable before the
     * screen finishes.
     */
    private TextView mTextView1;
    private TextView mHandMade;//手工坊
    private TextView mEducationTeachEntertainment;//教育、培训、娱乐
    private TextView mArtisticEnlightenment;//艺术启蒙
    private TextView mParentChildParadise;//亲子天地
    private TextView mKidsPhotography;//儿童摄影
    private TextView mSportsAmedical;//运动、健身、医疗
    private TextView mKitchenette;//创意小厨
    private TextView mRests;//课后托管

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because window features cannot be requested once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_classifiers);
        // The listener calls below depend on init having filled every field; a missing view id
        // would leave a field null.
        init();
        mBack.setOnClickListener(this);
        //手工坊
        mHandMade.setOnClickListener(this);
        //教育、培训、娱乐
        mEducationTeachEntertainment.setOnClickListener(this);
        //艺术启蒙
        mArtisticEnlightenment.setOnClickListener(this);
        //亲子天地
        mParentChildParadise.setOnClickListener(this);
        //儿童摄影
        mKidsPhotography.setOnClickListener(this);
        //运动、健身、医疗
        mSportsAmedical.setOnClickListener(this);
        //创意小厨
        mKitchenette.setOnClickListener(this);
        //课后托管
        mRests.setOnClickListener(this);
    }

    private void init() {
        mBack = (TextView) findViewById(R.id.back);
        mTextView1 = (TextView) findViewById(R.id.textView1);
        mHandMade = (TextView) findViewById(R.id.handMade);
        mEducationTeachEntertainment = (TextView) findViewById(R.id.educationTeachEntertainment);
        mArtisticEnlightenment = (TextView) findViewById(R.id.artisticEnlightenment);
        mParentChildParadise = (TextView) findViewById(R.id.parentChildParadise);
        mKidsPhotography = (TextView) findViewById(R.id.kidsPhotography);
        mSportsAmedical = (TextView) findViewById(R.id.sportsAmedical);
        mKitchenette = (TextView) findViewById(R.id.kitchenette);
        mRests = (TextView) findViewById(R.id.rests);
    }

    @Override
    public void onClick(View v) {
        // One Intent is made per click but is used only by the category cases; back and default
        // leave it unused.
        Intent intent = new Intent();
        switch (v.getId()) {
            //后退
            case R.id.back:
            	mTextView1.setBackgroundResource(R.drawable.fanhui);
                finish();
                break;

            //艺术启蒙
            case R.id.artisticEnlightenment:
            	//缓存url
                CacheHelper.setAlias(this, "urlString1","https://www.kidsapp.example/index.php/Home/Solrovan/meuList/type/3/userid/"+CacheHelper.getAlias(this,"userId"));
                // Type 3 is used here. The same string is built twice, once for the "urlString1"
                // cache entry and once for the "Url" extra, so both copies must be changed
                // together.
                intent.setClass(this, MainWebView.class);
                // "asd" is "1" in every case, so the type number inside the URL is the only thing
                // that differs between categories.
                intent.putExtra("asd", "1");
                intent.putExtra("Url","https://www.kidsapp.example/index.php/Home/Solrovan/meuList/type/3/userid/"+CacheHelper.getAlias(this,"userId"));
                startActivity(intent);
                break;
            //亲子天地
            case R.id.parentChildParadise:
            	//缓存url
                CacheHelper.setAlias(this, "urlString1","https://www.kidsapp.example/index.php/Home/Solrovan/meuList/type/4/userid/"+CacheHelper.getAlias(this,"userId"));
                // Type 4. Each category tap overwrites "urlString1", so the cache holds only the
                // most recently opened category URL.
                intent.setClass(this, MainWebView.class);
                intent.putExtra("asd", "1");
                intent.putExtra("Url", "https://www.kidsapp.example/index.php/Home/Solrovan/meuList/type/4/userid/"+CacheHelper.getAlias(this,"userId"));
                startActivity(intent);
                break;
            //儿童摄影
            case R.id.kidsPhotography:
            	//缓存url
                CacheHelper.setAlias(this, "urlString1","https://www.kidsapp.example/index.php/Home/Solrovan/meuList/type/5/userid/"+CacheHelper.getAlias(this,"userId"));
                // Type 5 for this category; the cache entry and the extra again use matching
                // strings.
                intent.setClass(this, MainWebView.class);
                intent.putExtra("asd", "1");
                intent.putExtra("Url","https://www.kidsapp.example/index.php/Home/Solrovan/meuList/type/5/userid/"+CacheHelper.getAlias(this,"userId"));
                startActivity(intent);
                break;
            //课后托管
            case R.id.rests:
            	//缓存url
                CacheHelper.setAlias(this, "urlString1","https://www.kidsapp.example/index.php/Home/Solrovan/meuList/type/8/userid/"+CacheHelper.getAlias(this,"userId"));
                // Type 8. The cases are not in type order, so match a case to its number by
                // reading its URL, not its position in the switch.
                intent.setClass(this, MainWebView.class);
                intent.putExtra("asd", "1");
                intent.putExtra("Url","https://www.kidsapp.example/index.php/Home/Solrovan/meuList/type/8/userid/"+CacheHelper.getAlias(this,"userId"));
                startActivity(intent);
                break;
            //手工坊
            case R.id.handMade:
            	//缓存url
                CacheHelper.setAlias(this, "urlString1","https://www.kidsapp.example/index.php/Home/Solrovan/meuList/type/1/userid/"+CacheHelper.getAlias(this,"userId"));
                // Type 1; the user id is read from the cache twice in this case, once for each
                // copy of the URL.
                intent.setClass(this, MainWebView.class);
                intent.putExtra("asd", "1");
                intent.putExtra("Url","https://www.kidsapp.example/index.php/Home/Solrovan/meuList/type/1/userid/"+CacheHelper.getAlias(this,"userId"));
                startActivity(intent);
                break;
            //教育、培训、娱乐
            case R.id.educationTeachEntertainment:
            	
            	//缓存url
                CacheHelper.setAlias(this, "urlString1","https://www.kidsapp.example/index.php/Home/Solrovan/meuList/type/2/userid/"+CacheHelper.getAlias(this,"userId"));
                
                // Type 2, built the same way as the other categories.
                intent.setClass(this, MainWebView.class);
                intent.putExtra("asd", "1");
                intent.putExtra("Url","https://www.kidsapp.example/index.php/Home/Solrovan/meuList/type/2/userid/"+CacheHelper.getAlias(this,"userId"));
                startActivity(intent);
                break;
            //运动、健身、医疗
            case R.id.sportsAmedical:
            	//缓存url
                CacheHelper.setAlias(this, "urlString1","https://www.kidsapp.example/index.php/Home/Solrovan/meuList/type/6/userid/"+CacheHelper.getAlias(this,"userId"));
                // Type 6 for this category.
                intent.setClass(this, MainWebView.class);
                intent.putExtra("asd", "1");
                intent.putExtra("Url","https://www.kidsapp.example/index.php/Home/Solrovan/meuList/type/6/userid/"+CacheHelper.getAlias(this,"userId"));
                startActivity(intent);
                break;
            //创意小厨
            case R.id.kitchenette:
            	//缓存url
                CacheHelper.setAlias(this, "urlString1","https://www.kidsapp.example/index.php/Home/Solrovan/meuList/type/7/userid/"+CacheHelper.getAlias(this,"userId"));
                // Type 7, the last category case before default.
                intent.setClass(this, MainWebView.class);
                intent.putExtra("asd", "1");
                intent.putExtra("Url","https://www.kidsapp.example/index.php/Home/Solrovan/meuList/type/7/userid/"+CacheHelper.getAlias(this,"userId"));
                startActivity(intent);
                break;
            // A click from any other view builds no URL and starts nothing.
            default:
                break;
        }
    }

}
