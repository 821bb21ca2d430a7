/*
 * Runs the app's main screen: a view pager driven by four bottom tab buttons, plus an expanding
 * composer of four shortcut buttons. onCreate sets up push, the update check, the settings service
 * and the push badge listener, then builds the UI and finally a hint panel. Tab and composer
 * clicks both land in onClick. Actions that need a user, when none is logged in, open
 * LoginActivity with a request code, and onActivityResult redoes the action if a user exists
 * afterwards. The bottomLocked flag, set through init_bottom, makes tab clicks do nothing.
 */
package com.zenvinor.beauty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.zenvinor.beauty.adapter.MainPagerAdapter;
import com.zenvinor.beauty.base.LoginUtils;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.broadcast.ActionBroadcastHelper;
import com.zenvinor.beauty.broadcast.MessageBroadcastManager;
import com.zenvinor.beauty.nav.ActivityNavigator;
import com.zenvinor.beauty.nav.BroadcastSender;
import com.zenvinor.beauty.nav.QuestionCache;
import com.zenvinor.beauty.update.UpdateHelper;
import com.zenvinor.beauty.config.AppConstants;
import com.zenvinor.beauty.diary.zan.HintPanel;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.home.DefaultFocus;
import com.zenvinor.beauty.service.SettingInfoService;
import com.zenvinor.beauty.widget.myviewpager.CustomViewPager;
import com.zenvinor.beauty.widget.openbutton.ComposerLayout;

import java.util.ArrayList;
import java.util.List;

public class MainHolderActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * When true, onClick ignores all four bottom tab buttons; init_bottom is the only place that
     * changes it.
     */
    private boolean bottomLocked = false;
    public static String currentTag;
    /**
     * Text and icon views of the four bottom tabs, in layout order; selectTab and the icon lookups
     * index into it.
     */
    private List<TextImageHolder> tabItems = new ArrayList<TextImageHolder>();
    private ComposerLayout composerLayout;
    MainPagerAdapter pagerAdapter;
    CustomViewPager viewPager;

	// receives onActivityResult calls forwarded by this activity
	public DefaultFocus resultDelegate;

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private MessageBroadcastManager pushListener;
    /**
     * Created in initViewPager with a TabSwitchReceiver, and unregistered in onDestroy.
     */
    private ActionBroadcastHelper broadcastHelper;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.e.a.a_2.init(this);
        setContentView(R.layout.act_main);
        PushManager.getInstance().initialize(this);
        UpdateHelper.getUpdateManager().isNeedAppUpdate(MainHolderActivity.this);
        // Must run before initUi, because initPager sets the adapter on the viewPager found here.
        initViewPager();
        // 启动设置 service
        SettingInfoService.startService(this);
        pushListener = new MessageBroadcastManager(this);
        pushListener.registerListener(new MessageBadgeListener(this));
        // initialize
    	initUi();
    	
        // Runs last so the hint panel starts only after every tab, pager and composer view is
        // wired.
        new HintPanel(this).init(new MainLoadFinishCallback(this));
    }

    final void showUpdateDialog() {
    	UiHelper.getUpdateDialog(this, this);
    }
    
    protected void showOpenWindow() {
    	LoginUtils.handlerOpenwindow(this);
    }
    
    /**
     * Finds the pager and registers the tab-switch receiver, so tab-switch broadcasts can arrive
     * as soon as the activity exists.
     */
    private void initViewPager() {
    	viewPager = (CustomViewPager) findViewById(R.id.my_viewpager);
        broadcastHelper = new ActionBroadcastHelper(this);
        broadcastHelper.registerBroadcast(new TabSwitchReceiver(this));
    }
    
    private void initUi() {

    	// tabItems is filled first because selectTab reads it. initPager then needs the viewPager
    	// found in initViewPager.
    	initTabItems();
    	initPager();
    	bindFirstTab();
    	bindSecondTab();
    	bindThirdTab();
    	bindFourthTab();
    	initSwipeTouch();
    	initComposer();	
    }
    
    private void bindFirstTab() {
    	View tab = findViewById(R.id.tab_button_1);
    	tab.setOnClickListener(this);
    }
    
    private void bindSecondTab() {
    	View tab = findViewById(R.id.tab_button_2);
    	tab.setOnClickListener(this);
    }
    
    private void bindThirdTab() {
    	View tab = findViewById(R.id.tab_button_3);
    	tab.setOnClickListener(this);
    }
    
    private void bindFourthTab() {
    	View tab = findViewById(R.id.tab_button_4);
    	tab.setOnClickListener(this);
    }

    /**
     * The order of these adds fixes tabItems indices 0 to 3, and getSelectedIcon and
     * getUnselectedIcon map those indices to drawables.
     */
    private void initTabItems() {
    	tabItems.add(new TextImageHolder((TextView)findViewById(R.id.name_button_1), 
    			(ImageView)findViewById(R.id.image_button_1)));
    	tabItems.add(new TextImageHolder((TextView)findViewById(R.id.name_button_2), 
    			(ImageView)findViewById(R.id.image_button_2)));
    	tabItems.add(new TextImageHolder((TextView)findViewById(R.id.name_button_3), 
    			(ImageView)findViewById(R.id.image_button_3)));
    	tabItems.add(new TextImageHolder((TextView)findViewById(R.id.name_button_4), 
    			(ImageView)findViewById(R.id.image_button_4)));
    }

    private void initComposer() {
        // Each composer button is a quarter of the display width, e.g. 1080 px wide gives 270.
        int w = getWindowManager().getDefaultDisplay().getWidth() / 4;
        composerLayout = (ComposerLayout) findViewById(R.id.id_cl_open);

        // Icons and labels are paired by array position, so both arrays must keep the same length
        // and order.
        final int[] image_resources = { R.drawable.icon_topic, R.drawable.icon_add_photo,
                R.drawable.icon_lady_contact_us, R.drawable.icon_qr_code };
        final String[] texts = { "美人记", "发新帖", "咨询", "扫一扫" };
        composerLayout.init(image_resources, texts, -1, R.drawable.openbutton, ComposerLayout.b, w, 1000);

        composerLayout.setOnCollapseListener(new FloatButtonListener(this));
        
        // Composer button clicks come back to this activity's onClick, which tells them apart by
        // the ids 100 to 103.
        composerLayout.setButtonsOnClickListener(this);
    }
    
    private void initSwipeTouch() {
    	View touchBlocker = findViewById(R.id.main_viewpager_container);
    	touchBlocker.setOnTouchListener(new MainTouchBlocker(this));
    }
    
    /**
     * false enables the composer buttons and true disables them.
     */
    public void init_id_cl(boolean isSet_consult) {
        if (false == isSet_consult) {
            composerLayout.setButtonClickEnable();
        } else {
            composerLayout.setButtonClickDisable();
        }
    }

    /**
     * Passing false installs MainTouchBlocker2 on the bottom bar, and true removes any touch
     * listener. The same flag then locks the tab buttons and the composer buttons together.
     */
    public void init_bottom(boolean disabled) {
        if (false == disabled) {
            findViewById(R.id.tab_bottom_layout).setOnTouchListener(new MainTouchBlocker2(this));
        } else {
            findViewById(R.id.tab_bottom_layout).setOnTouchListener(null);
        }
        bottomLocked = disabled;
        init_id_cl(disabled);
    }

    /**
     * The adapter is given the support fragment manager. Page changes go to PageChangeListener.
     */
    private void initPager() {
    	pagerAdapter = new MainPagerAdapter(this,
    			this.getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
    }

    @Override
    public void onClick(View v) {
    	// Each tab moves the pager and passes the same page number to selectTab, which turns it
    	// into a tabItems index: tab 1 goes to page 1, tab 2 to page 0, tab 3 to page 3, and tab 4
    	// to page 4.
    	if(v.getId() == R.id.tab_button_1) {
			if(!bottomLocked){
				viewPager.setCurrentItem(1);
				selectTab(1);
			}
		} else if(v.getId() == R.id.tab_button_2) {
			if(!bottomLocked){			
				viewPager.setCurrentItem(0);
				selectTab(0);
			}
		} else if(v.getId() == R.id.tab_button_3) {
			if(!bottomLocked){
				// Sends this broadcast before switching to page 3, each time the third tab is
				// tapped.
				BroadcastSender.sendCommonBroadCast(AppConstants.huiFragmentAction, this);
				viewPager.setCurrentItem(3);
				selectTab(3);
			}

		} else if(v.getId() == R.id.tab_button_4) {
			if(!bottomLocked){
				// With no user, login opens with request code 9999 and the page switch waits for
				// onActivityResult.
				if (AppState.currentUser == null) {
					Intent intent = new Intent(this, LoginActivity.class);
					startActivityForResult(intent, 9999);
				} else {
					viewPager.setCurrentItem(4);
					selectTab(4);
				}
			}
		// ids 100-103 belong to the composer buttons
		} else if (v.getId() == 101) {
            // Request codes 9996 to 9998 each tie one composer action to its retry in
            // onActivityResult.
            if (null == AppState.currentUser) {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivityForResult(intent, 9997);
            } else {
                ActivityNavigator.ActivityGoToRightOther(this, NewTopicActivity.class);
            }
        } else if (v.getId() == 100) {
            if (null == AppState.currentUser) {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivityForResult(intent, 9998);
            } else {
                ActivityNavigator.ActivityGoToRightOther(this, DailyActivity.class);
            }
        } else if (v.getId() == 102) {
            if (null == AppState.currentUser) {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivityForResult(intent, 9996);
            } else {
                ActivityNavigator.ActivityGoToRightOther(this, ConsultActivity.class);
            }
        } else if (v.getId() == 103) {
            // Opening the scanner needs no login check.
            ActivityNavigator.ActivityGoToRightOther(this, ZXingActivity.class);
        }
    }

    /**
     * Turns a pager page number into a tabItems index. Pages 0 to 2 keep their number and pages 3
     * and 4 drop by one: selectTab(4) highlights tabItems[3], and selectTab(3) highlights
     * tabItems[2]. Every other tab is greyed.
     */
    void selectTab(int index) {
    	if (index >= 3) {
    		index -= 1;
    	}
    	for(int i=0; i < tabItems.size(); i ++) {
    		if (i != index) {
    			tabItems.get(i).textView.setTextColor(getResources().getColor(R.color.grey_4));
    			tabItems.get(i).imageView.setImageResource(getUnselectedIcon(i));
    		} else {
    			tabItems.get(i).textView.setTextColor(getResources().getColor(R.color.pink_2));
    			tabItems.get(i).imageView.setImageResource(getSelectedIcon(i));
    		}
    	}
    }

    /**
     * Reverses the shift in selectTab, so tab index 2 becomes case 3 and 3 becomes case 4. Any
     * index outside 0 to 3 returns -1.
     */
    private int getUnselectedIcon(int index) {
    	int res = -1;
    	if (index > 1) {
    		index += 1;
    	}
    	switch(index) {
    	case 0:
    		res = R.drawable.tab_home_icon;
    		break;
    	case 1:
    		res = R.drawable.tab_category_icon;
    		break;
    	case 3:
    		res = R.drawable.tab_shop_icon;
    		break;
    	case 4:
    		res = R.drawable.tab_mine_icon;
    		break;
    		default:;
    	}
    	return res;
    }
    
    /**
     * Same index mapping as getUnselectedIcon, but gives the pressed drawables.
     */
    private int getSelectedIcon(int index) {
    	int res = -1;
    	if (index > 1) {
    		index += 1;
    	}
    	switch(index) {
    	case 0:
    		res = R.drawable.tab_home_icon_p;
    		break;
    	case 1:
    		res = R.drawable.tab_category_icon_p;
    		break;
    	case 3:
    		res = R.drawable.tab_shop_icon_p;
    		break;
    	case 4:
    		res = R.drawable.tab_mine_icon_p;
    		break;
    		default:;
    	}
    	return res;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// The delegate sees every result before the login retries run, and shopFragment sees it
    	// after them.
    	super.onActivityResult(requestCode, resultCode, data);
    	if (resultDelegate != null) {
    		resultDelegate.onActivityResult(requestCode, resultCode, data);
    	}
        if (requestCode == 9999) {
            // The user is checked rather than resultCode, so the retry runs only if login really
            // set a user.
            if(null != AppState.currentUser) {
            	viewPager.setCurrentItem(4);
            	selectTab(4);
            }
        } else if (requestCode == 9998) {
            if(null != AppState.currentUser) {
                ActivityNavigator.ActivityGoToRightOther(this, DailyActivity.class);
            }
        } else if (requestCode == 9997) {
        	if(null != AppState.currentUser) {
                ActivityNavigator.ActivityGoToRightOther(this, NewTopicActivity.class);
            }
        } else if (requestCode == 9996) {
            if(null != AppState.currentUser) {
                ActivityNavigator.ActivityGoToRightOther(this, ConsultActivity.class);
            }
        }
        if (pagerAdapter.shopFragment != null) {
        	pagerAdapter.shopFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
    	// Back first collapses an open composer. Next it returns to page 0, and only on page 0
    	// does it leave the activity.
    	if (composerLayout.isExpanded()) {
    		composerLayout.collapse();
    	} else {
        	int current = viewPager.getCurrentItem();
        	if (current != 0) {
        		viewPager.setCurrentItem(0, true);
        		selectTab(0);
        	} else {
        		super.onBackPressed();
        	}
    	}
    }

    /**
     * Clears the shared question cache and stops the settings service started in onCreate. The
     * push listener and the tab-switch receiver are checked for null before they are unregistered.
     */
    @Override
    protected void onDestroy() {
    	QuestionCache.clear();
    	SettingInfoService.stopService(this);
    	if (pushListener != null) {
    		pushListener.unregisterListener();
    	}
    	if (broadcastHelper != null) {
    		broadcastHelper.unregisterBroadcast();
    	}
        super.onDestroy();
    }
}
