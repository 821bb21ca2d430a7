/*
 * Edits the caption of one photo. It reads the "path", "text" and "position" extras, shows a
 * preview limited by 88dp, fills the text box with the current caption, places the cursor at the
 * end and opens the keyboard. Confirm returns the typed text and the unchanged position, and the
 * caller uses that position to find the row.
 */
package com.zenvinor.beauty;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.zenvinor.beauty.nav.KeyboardUtils;
import com.zenvinor.beauty.util.BitmapUtils;
import com.zenvinor.beauty.util.DimensionHelper;

public class NewTopicEditActivity extends BaseActivity implements
        View.OnClickListener {

    private String photoPath;
    private String text;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_new_topic_edit);

        this.photoPath = this.getIntent().getStringExtra("path");
        this.text = this.getIntent().getStringExtra("text");
        // -1 when the extra is missing; the caller then ignores the result.
        this.position = this.getIntent().getIntExtra("position", -1);

        this.initViews();
    }

    private void initViews() {
        this.loadPreview();
        this.initCommonViews();
        this.bindConfirmButton();
        this.showEditor();
    }

    private void bindConfirmButton() {
        this.findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    private void showEditor() {
        EditText editText = (EditText) this.findViewById(R.id.search_txt);
        editText.setText(this.text);
        // Places the cursor after the existing text so that typing continues the caption.
        editText.setSelection(editText.getText().length());
        KeyboardUtils.showMethod(this, editText);
    }

    private void loadPreview() {
        BitmapUtils utils = new BitmapUtils(this);
        Bitmap bitmap = utils
                .getBitmap(this.photoPath, (int) new DimensionHelper(this).getRawSize(TypedValue.COMPLEX_UNIT_DIP, 88));
        ((ImageView) this.findViewById(R.id.pic_preview))
                .setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm) {
            EditText t = (EditText) this.findViewById(R.id.search_txt);
            Intent intent = new Intent();
            intent.putExtra("text", t.getText().toString());
            intent.putExtra("position", this.position);
            // Returns RESULT_CANCELED. NewTopicActivity reads the data without checking the code,
            // so the text still takes effect there.
            this.setResult(Activity.RESULT_CANCELED, intent);
            this.finish();
        }
    }
}
