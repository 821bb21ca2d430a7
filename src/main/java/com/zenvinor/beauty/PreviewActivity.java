/*
 * Full-screen preview of the image at the "url" extra. Tapping the image closes the screen, and
 * the download button saves the image through ImageDownloader, with PreviewSaveCallback reporting
 * the outcome.
 */
package com.zenvinor.beauty;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import net.tsz.afinal.FinalBitmap;
import com.zenvinor.beauty.nav.ImageDownloader;

import java.util.ArrayList;
import java.util.List;

public class PreviewActivity extends BaseActivity implements View.OnClickListener {

    private String imageUrl = null;
    private List<String> urls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_preview);

        this.imageUrl = this.getIntent().getStringExtra("url");
        this.urls = this.getIntent().getStringArrayListExtra("urls");
        // Without a "urls" extra, the list holds just the single URL, or stays empty when that is
        // null too.
        if (this.urls == null) {
            this.urls = new ArrayList<String>();
            if (this.imageUrl != null) {
                this.urls.add(this.imageUrl);
            }
        }

        this.initViews();
    }

    private void initViews() {
        this.setupImage();
        this.bindDownloadButton();
    }

    private void setupImage() {
        ImageView imageView = (ImageView) this
                .findViewById(R.id.pic_preview);
        // Only imageUrl is displayed, whatever urls holds.
        FinalBitmap.create(this).display(imageView, this.imageUrl);
        imageView.setOnClickListener(this);
    }

    private void bindDownloadButton() {
        this.findViewById(R.id.btn_download).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pic_preview) { // 点击图片关闭
            this.finish();
        } else if (v.getId() == R.id.btn_download) { // 点击下载
            ImageDownloader imageDownloader = new ImageDownloader(this);
            imageDownloader.download(this.imageUrl,
                    new PreviewSaveCallback(this));
        }
    }
}
