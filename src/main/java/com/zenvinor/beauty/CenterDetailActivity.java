/*
 * Profile screen: loads the user's data through DataHandler with CenterDetailDataLoader, and
 * showUserInfo fills the avatar, alias, sex, city, masked phone, level bar and animated point and
 * day counters. Rows open other flows: avatar picking (request 291), a sex action sheet, city
 * choice in AddressActivity, the password screen and a logout confirmation. The chosen avatar path
 * and city are kept in views or fields until saving, when buildUpdateParams reads the current
 * screen state into the request map used with UserInfoUpdateCallback.
 */
package com.zenvinor.beauty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvinor.beauty.base.DataHandler;
import com.zenvinor.beauty.base.ServerApi;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.config.AppConstants;
import com.zenvinor.beauty.fragment.chat.imagelib.ImageItem;
import com.zenvinor.beauty.fragment.chat.imagelib.PicSelectActivity;
import com.zenvinor.beauty.fragment.chat.imagelib.PicSelectConstants;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.model.UserProfile;
import com.zenvinor.beauty.nav.ActivityNavigator;
import com.zenvinor.beauty.util.PriceFormatter;
import com.zenvinor.beauty.widget.CodeLabel;
import com.zenvinor.beauty.widget.GradeBar;
import com.zenvinor.beauty.widget.RoundImageView;
import com.zenvinor.beauty.widget.actionsheet.ActionSheetDialog;
import com.zenvinor.beauty.widget.risenumber.RiseNumberTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 个人资料
 * 
 */
public class CenterDetailActivity extends FragmentActivity implements View.OnClickListener {

    private LinearLayout avatarLayout;
    private RoundImageView avatarImage;
    private LinearLayout aliasLayout;
    private EditText aliasEdit;
    private LinearLayout sexLayout;
    TextView sexText;
    private LinearLayout cityLayout;
    private TextView cityText;
    private LinearLayout countLayout;
    private LinearLayout phoneLayout;
    private TextView phoneText;
    private LinearLayout passwordLayout;
    private TextView confirmText;
    private LinearLayout saveLayout;
    /**
     * Built from picPath only while the save parameters are gathered.
     */
    private File picFile;
    String alias;
    UserProfile userInfo;
    Context context;
    private RiseNumberTextView pointsText;
    private RiseNumberTextView dayCountText;
    private GradeBar gradeBar;
    ServerApi dataLoader;
    Boolean modified = false;
    /**
     * Server code for sex: "1" for 女 and "2" otherwise; buildUpdateParams recomputes it from the
     * label shown.
     */
    String sex = "1";
    String cityName = null;
    /**
     * Set from the image picker result; stays null until an avatar is picked, and then
     * buildUpdateParams attaches the file.
     */
    String picPath;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // The window pans instead of resizing when the keyboard opens, and the keyboard starts
        // hidden even though the alias field is editable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initAll();
    }

    private void initAll() {
        initContentView();
        initViews();
        loadData();
        bindClickListeners();
    }

    private void initContentView() {
        setContentView(R.layout.center_detail);
        context = this;
        dataLoader = new ServerApi(context);
    }

    private void initViews() {
        findViews();
    }

    private void findViews() {
        findViewById(R.id.toolbar_button).setOnClickListener(this);
        pointsText = (RiseNumberTextView) findViewById(R.id.points);
        gradeBar = (GradeBar) findViewById(R.id.gradeBar);
        dayCountText = (RiseNumberTextView) findViewById(R.id.dayCount);
        avatarLayout = (LinearLayout) findViewById(R.id.center_detail_avatar_layout);
        avatarImage = (RoundImageView) findViewById(R.id.center_detail_avatarImage);
        aliasLayout = (LinearLayout) findViewById(R.id.center_detail_username_layout);
        aliasEdit = (EditText) findViewById(R.id.center_detail_username_edit);
        sexLayout = (LinearLayout) findViewById(R.id.center_detail_sex_layout);
        sexText = (TextView) findViewById(R.id.center_detail_sex_text);
        cityLayout = (LinearLayout) findViewById(R.id.center_detail_city_layout);
        cityText = (TextView) findViewById(R.id.city_text);
        countLayout = (LinearLayout) findViewById(R.id.save_count_layout);
        passwordLayout = (LinearLayout) findViewById(R.id.password_layout);
        confirmText = (TextView) findViewById(R.id.confirm_order);
        phoneLayout = (LinearLayout) findViewById(R.id.center_detail_phone_layout);
        phoneText = (TextView) findViewById(R.id.center_detail_phone_edit);
        saveLayout = (LinearLayout) findViewById(R.id.is_save_layout);
    }

    private void loadData() {
        requestUserInfo();
    }

    private void requestUserInfo() {
        // Only the constructor call is made and the handler is not kept; the profile reaches this
        // activity through the CenterDetailDataLoader given this activity.
        @SuppressWarnings("unused")
        DataHandler dataHandler = new DataHandler(context, new CenterDetailDataLoader(this));
    }

    protected void showUserInfo(UserProfile userInfo) {

        UiHelper.getImageFromServiceByImageLoader(userInfo.getThumb(), avatarImage);
        // A null point value is shown as "0" for both the level bar and the points counter, while
        // the day count is passed as is.
        if (userInfo.getJifen() == null) {
            showGrade("0");
            animateNumbers("0", userInfo.getTotalCountDay());
        } else {
            showGrade(userInfo.getJifen());
            animateNumbers(userInfo.getJifen(), userInfo.getTotalCountDay());
        }

        // 填充基本资料项
        aliasEdit.setText(userInfo.getAlias());
        // Places the cursor after the last character of the alias.
        aliasEdit.setSelection(userInfo.getAlias().length());
        // Only "1" shows 女; any other value, null included, shows 男.
        if ("1".equals(userInfo.getSex())) {
            sexText.setText("女");
        } else {
            sexText.setText("男");
        }
        cityText.setText(userInfo.getCity());

        // 手机
        phoneText.setText(PriceFormatter.hidePhone(userInfo.getPhone()));
    }

    private void showGrade(String grade) {
        // An empty or null grade leaves the bar untouched; any other value must parse as an int or
        // a NumberFormatException is thrown.
        if (grade != null && !"".equals(grade)) {
            int points = Integer.parseInt(grade);
            // 计算等级段
            List<CodeLabel> dividerList = new ArrayList<CodeLabel>();
            // Level thresholds rise from 0 to 250000 points, each with its label; for example 5000
            // points lies between the 1000 and 8000 entries.
            CodeLabel label1 = new CodeLabel(0, "女汉子");
            CodeLabel label2 = new CodeLabel(1000, "萌妹子");
            CodeLabel label3 = new CodeLabel(8000, "小清新");
            CodeLabel label4 = new CodeLabel(36000, "白富美");
            CodeLabel label5 = new CodeLabel(96000, "女神");
            CodeLabel label6 = new CodeLabel(250000, "女王");

            dividerList.add(label1);
            dividerList.add(label2);
            dividerList.add(label3);
            dividerList.add(label4);
            dividerList.add(label5);
            dividerList.add(label6);

            gradeBar.setDividerList(dividerList, true);
            gradeBar.setGrade(points);
        }
    }

    private void animateNumbers(String points, String dayCount) {

        // dayCount is parsed only when points is non-empty, and must then be an integer string;
        // points counts up over 1500 ms and days over 1000 ms.
        if (points != null && !"".equals(points)) {
            int point = Integer.parseInt(points);
            int dayCountInf = Integer.parseInt(dayCount);
            pointsText.withNumber(point).setDuration(1500).start();
            dayCountText.withNumber(dayCountInf).setDuration(1000).start();
        }
    }

    private void bindClickListeners() {
        avatarLayout.setOnClickListener(this);
        confirmText.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        passwordLayout.setOnClickListener(this);
        cityLayout.setOnClickListener(this);
        saveLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        case R.id.toolbar_button:
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.hold);
            break;
        case R.id.center_detail_avatar_layout:
            // 单选头像图片
            Intent i = new Intent(context, PicSelectActivity.class);
            // Config value 1 is sent to the picker with request code 291, the code
            // onActivityResult checks for.
            i.putExtra(PicSelectConstants.CONFIG_KEY, 1);
            startActivityForResult(i, 291);
            break;
        case R.id.center_detail_sex_layout:
            showSexDialog();
            break;
        case R.id.center_detail_city_layout:
            selectCity();
            break;
        case R.id.password_layout:
            changePassword();
            break;
        case R.id.confirm_order:
            showLogoutDialog();
            break;
        // 更新基本资料
        case R.id.is_save_layout:
            saveProfile();
            break;
        default:
            break;
        }
    }

    private void saveProfile() {

        DataHandler dataHandler = new DataHandler(context, new UserInfoUpdateCallback(this));
    }

    /* package */final HashMap<String, Object> buildUpdateParams() {
        // Reads the screen rather than the loaded profile, so unsaved edits are sent. Sex comes
        // back from the label: a user whose server code was "3" is shown 男 and is sent as "2".
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        alias = aliasEdit.getText().toString().trim();
        modified = true;

        if ("女".equals(sexText.getText().toString().trim())) {
            sex = "1";
        } else {
            sex = "2";
        }

        String city = cityText.getText().toString().trim();
        String phone = phoneText.getText().toString().trim();

        // Only a non-empty picked path adds the "attachPic" file, so saving without a new avatar
        // sends no image.
        if (!"".equals(picPath) && picPath != null) {
            picFile = new File(picPath);
            paramsMap.put("attachPic", picFile);
            modified = true;
        }

        // The username is added only when userInfo holds one; alias, city, sex and the current
        // session id are always added.
        if (userInfo.getUsername() != null) {
            paramsMap.put("username", userInfo.getUsername());
        }

        paramsMap.put("alias", alias);
        paramsMap.put("city", city);
        paramsMap.put("sex", sex);

        paramsMap.put("sessionid", AppState.currentUser.getSessionid());

        return paramsMap;
    }

    private void selectCity() {
        // AddressActivity returns its pick with RESULT_CANCELED and an "Address" extra, which
        // onActivityResult handles.
        startActivityForResult(new Intent(context, AddressActivity.class), AppConstants.requestAddress);
    }

    private void changePassword() {
        // changePassword
        ActivityNavigator.ActivityGoToRightOther(context, ChangePasswordActivity.class);
    }

    private void showLogoutDialog() {
        // The activity theme is switched before the action sheet is built.
        setTheme(R.style.ActionSheetStyleIOS7);
        ActionSheetDialog.createBuilder(this, getSupportFragmentManager()).setCancelButtonTitle("取消")
                .setOtherButtonTitles("确定").setCancelableOnTouchOutside(true)
                .setListener(new LogoutDialogListener(this)).show();
    }

    private void showSexDialog() {
        setTheme(R.style.ActionSheetStyleIOS7);
        // Buttons are passed as "女" then "男"; GenderPickerListener receives the choice from this
        // order.
        ActionSheetDialog.createBuilder(this, getSupportFragmentManager()).setCancelButtonTitle("取消")
                .setOtherButtonTitles("女", "男").setCancelableOnTouchOutside(true)
                .setListener(new GenderPickerListener(this)).show();
    }

    /* package */final void refreshUserInfo() {
        // Uses the same pattern as the profile load, with LogoutCallback receiving the outcome.
        DataHandler dataHandler = new DataHandler(context, new LogoutCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 单选请求
        if (requestCode == 291 && resultCode == RESULT_OK
                && data != null) {
            // The picker returns its selection as a serializable list under "images".
            @SuppressWarnings("unchecked")
            List<ImageItem> pics = (List<ImageItem>) data
                    .getSerializableExtra("images");
            // Each entry overwrites picPath and the preview, so only the last image is kept; with
            // single selection the list is expected to hold one.
            for (ImageItem pic : pics) {
                this.picPath = pic.path;
                UiHelper.getImageForChatFile(pic.path, avatarImage, true);
            }
        }

        // Matches AddressActivity's RESULT_CANCELED reply; a back press there returns null data
        // and leaves the city unchanged.
        if (requestCode == AppConstants.requestAddress && resultCode == Activity.RESULT_CANCELED && data != null) {

            String address = data.getStringExtra("Address");
            cityText.setText(address);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
