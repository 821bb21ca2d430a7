/*
 * Composes a new topic post. A list has one header, one footer plus button and one row for each
 * picked photo in photoList. PhotoHelper picks a photo and reports it through onResultPhoto; the
 * path is then added as a FileContent with empty text, and NewTopicEditActivity opens for that row
 * with request code 4. The caption it returns is written back into the same row. Submit requires a
 * logged-in user and a non-blank tagName before PublishTopicTask runs. Back presses go to
 * PhotoHelper first, then to TagSearchPanel, and only then close the screen.
 */
package com.zenvinor.beauty;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.zenvinor.beauty.adapter.TopicImageAdapter;
import com.zenvinor.beauty.diary.zan.PhotoCallback;
import com.zenvinor.beauty.diary.zan.PhotoHelper;
import com.zenvinor.beauty.diary.zan.TagSearchPanel;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.model.FileContent;
import com.zenvinor.beauty.nav.ActivityNavigator;
import com.zenvinor.beauty.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class NewTopicActivity extends BaseActivity implements View.OnClickListener,
        PhotoCallback {

    View headerView;
    String tagName;
    private View footerView;
    private PhotoHelper photoPicker;
    /**
     * Shared with TopicImageAdapter. The list index of each item is the row index used by
     * showEditActivity and by the request-4 result.
     */
    List<FileContent> photoList = new ArrayList<FileContent>();
    private BaseAdapter adapter;
    private TagSearchPanel contentEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_new_topic);

        this.initViews();
    }

    private void initViews() {
        this.photoPicker = new PhotoHelper();
        this.photoPicker.init(this, this);
        this.contentEditor = new TagSearchPanel();
        this.contentEditor.init(this);

        this.findViewById(R.id.pic_bg).setVisibility(View.VISIBLE);
        this.initCommonViews();
        this.setupList();
        this.bindOriginButton();
        this.initCommonViews();

        this.bindAddTagButton();
    }

    private void bindOriginButton() {
        this.findViewById(R.id.origin_image).setOnClickListener(this);
    }

    private void bindAddTagButton() {
        this.findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    private void setupList() {
        this.headerView = this.getLayoutInflater().inflate(
                R.layout.layout_new_topic_header, null);

        this.footerView = this.getLayoutInflater().inflate(
                R.layout.layout_new_topic_footer, null);
        this.bindFooterPhotoButton();

        ListView listView = (ListView) this.findViewById(R.id.list_view);
        // Header and footer are added before setAdapter, which older ListView versions require.
        listView.addHeaderView(this.headerView);
        listView.addFooterView(this.footerView);

        this.adapter = new TopicImageAdapter(this, this.photoList);
        listView.setAdapter(this.adapter);
    }

    private void bindFooterPhotoButton() {
        ImageView photoButton = (ImageView) this.footerView.findViewById(R.id.footer_plus);
        photoButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every click goes to the photo picker first, so its own views respond even when none of
        // the ids below match.
        this.photoPicker.onClick(v);
        if (v.getId() == R.id.origin_image) {
            this.contentEditor.showOrigin(0, new NewTopicTagListener(this),
                    false,
                    this.tagName);
        } else if (v.getId() == R.id.btn_submit) {
            if (AppState.currentUser == null) {
                ActivityNavigator.ActivityGoToRightOther(this,
                        LoginActivity.class);
            } else if (this.tagName == null || "".equals(this.tagName.trim())) {
                ToastUtils.showCustomeToast(this, "请填写标签");
            } else {
                new PublishTopicTask(this).executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } else if (v.getId() == R.id.footer_plus) {
            this.photoPicker.showPhoto(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both helpers see each result before this activity handles its own request code.
        this.photoPicker.onActivityResult(requestCode, resultCode, data);
        this.contentEditor.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // Code 4 comes from showEditActivity. The result code is not checked, so any returned data
        // with a valid position updates the caption.
        if (requestCode == 4) {
            if (data != null) {
                int position = data.getIntExtra("position", -1);
                // -1 is the default when no position came back, and then no row changes.
                if (position != -1) {
                    String text = data.getStringExtra("text");
                    this.photoList.get(position).setContent(text);
                    this.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    public void showEditActivity(int index) {
        Intent intent = new Intent(this, NewTopicEditActivity.class);
        intent.putExtra("path", this.photoList.get(index).getFilePath());
        intent.putExtra("text", this.photoList.get(index).getContent());
        intent.putExtra("position", index);
        this.startActivityForResult(intent, 4);
        this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void addPhotoItem(String path) {
        FileContent content = new FileContent();
        content.setFilePath(path);
        // An empty caption, rather than null, so the edit screen starts with an empty box.
        content.setContent("");
        this.photoList.add(content);
    }

    @Override
    public void onBackPressed() {
        // Each helper returns true when it used the back press, for example by closing its panel,
        // and the activity closes only when neither did.
        if (!this.photoPicker.onBackPressed()) {
            if (!this.contentEditor.onBackPressed()) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void doAfterClickTvDel() {

    }

    @Override
    public void onResultPhoto() {
        String photo = this.photoPicker.getFilePhoto().getPath();
        this.addPhotoItem(photo);
        this.adapter.notifyDataSetChanged();
        // The index of the photo just added, e.g. the third photo is edited at index 2.
        this.showEditActivity(this.photoList.size() - 1);
    }

    @Override
    protected void onDestroy() {
        this.photoPicker.onDestroy();
        super.onDestroy();
    }
}
