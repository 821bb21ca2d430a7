/*
 * Lets the user pick up to maxItems project tags in AddressPicker2. The picker starts with names
 * from a comma-separated string in the first "params" entry. Extras set the cap ("max_item_num",
 * default 3), single-choice mode, which forces the cap to 1, and whether a price is needed.
 * initViews creates the picker and binds each control to its own listener class holding this
 * activity, and then netInit starts loading. showInputPanel and hideInputPanel slide a price
 * panel, titled with the first selected item, in from above and back out.
 */
package com.zenvinor.beauty;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvinor.beauty.diary.zan.AddressPicker2;
import com.zenvinor.beauty.diary.zan.TagSearchPanel;
import com.zenvinor.beauty.diary.zan.TagSelectCallback;
import com.zenvinor.beauty.model.TreeNode;
import com.zenvinor.beauty.nav.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class ProjectAddActivity extends BaseActivity {

    private boolean singleSelect = false;
    boolean needPrice = false;
    /**
     * Read by the picker at init. Single-choice mode overrides it with 1.
     */
    public int maxItems = 3;
    /**
     * Filled from the "params" string before the picker is created, and passed to it as the same
     * list instance.
     */
    List<TreeNode> selectedItems = new ArrayList<TreeNode>();
    TagSearchPanel backHandler;
    AddressPicker2 tagSelector;
    /**
     * Created at field initialisation, before onCreate runs.
     */
    TagSelectCallback selectionListener = new ProjectAddCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_add_project_after);

        String[] tags = this.getIntent().getStringArrayExtra("params");
        // Only the first array entry is parsed. A missing or empty array starts with no
        // selections.
        if (tags != null && tags.length > 0) {
            this.parseTags(tags[0]);
        }
        this.maxItems = this.getIntent().getIntExtra("max_item_num", 3);
        this.singleSelect = this.getIntent().getBooleanExtra("bSingle", false);
        // Single-choice mode beats any max_item_num, e.g. max_item_num 5 with bSingle true gives
        // 1.
        if (this.singleSelect) {
            this.maxItems = 1;
        }
        this.needPrice = this.getIntent().getBooleanExtra("bNeedPrice", false);
        this.initViews();
        this.startNetInit();
    }

    /**
     * 解析tag
     */
    private void parseTags(String fixedtag) {
        if (fixedtag != null) {
            // StringTokenizer skips empty tokens and does not trim them, so "a,,b" gives "a" and
            // "b", and "a, b" gives "a" and " b".
            StringTokenizer stringTokenizer = new StringTokenizer(fixedtag,
                    ",");
            while (stringTokenizer.hasMoreTokens()) {
                String token = stringTokenizer.nextToken();
                TreeNode node = new TreeNode();
                node.setName(token);
                this.selectedItems.add(node);
            }
        }
    }

    private void initViews() {
        this.backHandler = new TagSearchPanel();
        this.backHandler.init(this);
        this.tagSelector = new AddressPicker2(this);
        // maxItems and selectedItems must be final before this call, which is why parsing and
        // extras come before initViews.
        this.tagSelector.init(this.selectedItems, this.maxItems);
        this.bindEditTouch();
        this.bindSearchButton();
        this.bindAddButton();
        this.bindTouchPanel();
        this.bindSaveButton();
        this.bindCancelButton();
    }

    private void startNetInit() {
        // Must follow initViews, which creates tagSelector.
        this.tagSelector.netInit();
    }

    private void bindSaveButton() {
        this.findViewById(R.id.btn_revise_confirm).setOnClickListener(
                new ProjectConfirmClickListener(this));
    }

    private void bindCancelButton() {
        this.findViewById(R.id.btn_revise_cancel).setOnClickListener(
                new ProjectResultClickListener(this));
    }

    private void bindTouchPanel() {
        this.findViewById(R.id.rlt_revise).setOnTouchListener(
                new ConsumeProjectTouchListener(this));
    }

    private void bindAddButton() {
        this.findViewById(R.id.custom_add).setOnClickListener(
                new ProjectFinishClickListener(this));
    }

    private void bindSearchButton() {
        this.findViewById(R.id.custom_search).setOnClickListener(
                new ProjectSubmitClickListener(this));
    }

    final void showInputPanel() {
        View panel = this.findViewById(R.id.rlt_revise);
        panel.setVisibility(View.VISIBLE);
        ((TextView) this.findViewById(R.id.tv_revise_project)).setText(this.selectedItems
                .get(0).getName());
        TextView tv = (TextView) this.findViewById(R.id.tv_revise_money);
        tv.setText("");
        tv.requestFocus();
        // The money field must be an EditText in the layout for this cast to hold.
        KeyboardUtils.showMethod(this, (EditText) tv);

        AnimationSet animSet = new AnimationSet(false);
        AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
        alphaAnim.setDuration(500);
        animSet.addAnimation(alphaAnim);
        // Fades in over 500 ms while sliding from one panel height above its place down to its
        // place.
        TranslateAnimation translateAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f);
        translateAnim.setDuration(500);
        animSet.addAnimation(translateAnim);
        panel.startAnimation(animSet);
    }

    final void hideInputPanel() {
        final View panel = this.findViewById(R.id.rlt_revise);

        AnimationSet animSet = new AnimationSet(false);
        AlphaAnimation alphaAnim = new AlphaAnimation(1, 0);
        alphaAnim.setDuration(500);
        animSet.addAnimation(alphaAnim);
        TranslateAnimation translateAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f);
        translateAnim.setDuration(500);
        translateAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Without this the panel would reappear at its place once the animation ended,
                // since nothing holds the final frame.
                panel.setVisibility(View.GONE);
            }
        });
        animSet.addAnimation(translateAnim);
        panel.startAnimation(animSet);
    }

    private void bindEditTouch() {
        ((EditText) this.findViewById(R.id.et_search))
                .setOnTouchListener(new ProjectTouchListener(this));
    }

    @Override
    public void onBackPressed() {
        if (!this.backHandler.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
