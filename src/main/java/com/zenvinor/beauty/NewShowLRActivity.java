/*
 * Launch welcome pager. When OneTimeRunner.doMyBusiness(null, "first") returns false, it forwards
 * to MainHolderActivity with no transition and finishes. Otherwise it shows three WelcomeFragments
 * in a ViewPager with a parallax page transformer; each fragment gets an image and a 1-based
 * position as arguments. A child result of RESULT_OK for either request code
 * AppConstants.resultCodeB or resultCodeC leads to FBegin, which replaces this screen with
 * FirstActivity.
 */
package com.zenvinor.beauty;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.zenvinor.beauty.adapter.LinkedFragmentPagerAdapter;
import com.zenvinor.beauty.config.AppConstants;
import com.zenvinor.beauty.nav.OneTimeRunner;
import com.zenvinor.beauty.widget.myviewpager.linked.ParallaxPageTransformer;
import com.zenvinor.beauty.widget.myviewpager.linked.WelcomeFragment;

public class NewShowLRActivity extends FragmentActivity {

    private LinkedFragmentPagerAdapter pagerAdapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_new_show_lr);
        
        this.checkFirstRun();
        this.setupPager();
    }

    private void checkFirstRun() {

        OneTimeRunner runner = new OneTimeRunner(this);
        if (!runner.doMyBusiness(null, "first")) {
            Intent intent = new Intent(this, MainHolderActivity.class);
            this.startActivity(intent);
            this.finish();
            // Zero animation ids make the switch to the main screen instant.
            this.overridePendingTransition(0, 0);
        }
    }

    private void setupPager() {
        ViewPager pager = (ViewPager) this.findViewById(R.id.view_pager);
        pager.setBackgroundColor(Color.BLACK);
        // The transformer moves the view with id parallax_view inside each page.
        ParallaxPageTransformer pt = new ParallaxPageTransformer(R.id.parallax_view);
        
        pt.setBorder(0);
        pt.setSpeed(1.0f);
        
        // false keeps the normal drawing order of pages while the transformer runs.
        pager.setPageTransformer(false, pt);
        
        this.pagerAdapter = new LinkedFragmentPagerAdapter(this,
                getSupportFragmentManager());
        // The adapter is given the pager before fragments are added and before it is set as the
        // pager's adapter.
        pagerAdapter.setPager(pager);
        
        Bundle args = new Bundle();
        args.putInt("image", R.drawable.page1);
        args.putInt("position", 1);
        
        WelcomeFragment fragment = new WelcomeFragment();
        fragment.setArguments(args);
        
        Bundle args2 = new Bundle();
        args2.putInt("image", R.drawable.page2);
        args2.putInt("position", 2);
        WelcomeFragment fragment2 = new WelcomeFragment();
        fragment2.setArguments(args2);
        
        Bundle args3 = new Bundle();
        args3.putInt("image", R.drawable.page3);
        args3.putInt("position", 3);
        WelcomeFragment fragment3 = new WelcomeFragment();
        fragment3.setArguments(args3);       
        
        pagerAdapter.add(fragment);
        pagerAdapter.add(fragment2);
        pagerAdapter.add(fragment3);       
        // ViewPager raises any limit below 1 to 1, so one neighbouring page on each side stays
        // loaded.
        pager.setOffscreenPageLimit(0);        
        pager.setAdapter(pagerAdapter);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two request codes lead to the same place. Any other code, or a result other than
        // RESULT_OK, leaves this screen open.
        if (requestCode == AppConstants.resultCodeB && resultCode == RESULT_OK) {
            FBegin();
        }
        if (requestCode == AppConstants.resultCodeC && resultCode == RESULT_OK) {
            FBegin();
        }
    }
    
    /**
     * Opens FirstActivity, finishes this screen and slides in from the left.
     */
    public void FBegin() {
        Intent intent = new Intent(NewShowLRActivity.this,
                FirstActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
