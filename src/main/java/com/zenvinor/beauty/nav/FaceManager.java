/*
 * Converts between plain text that marks faces as [name] and HTML that shows them as img tags
 * under the face folder, and manages the face image files. Showing text goes through toFaceHtml
 * and Html.fromHtml with the shared image getter. Reading an EditText goes through Html.toHtml,
 * stripTags, htmlToBrackets and FaceTextDecoder.decode. loadFaces stores the callback and starts
 * CheckFaceVersionTask with this manager on the thread pool.
 */
package com.zenvinor.beauty.nav;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.config.AppConstants;
import com.zenvinor.beauty.model.LinkItem;
import com.zenvinor.beauty.util.FaceTextDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 用来生成控件Editext或者TextView显示有图像的或者没有图类的内容的控件
 * </p>
 */
public class FaceManager {

    /**
     * Start of every face img tag; toFaceHtml writes exactly this text and htmlToBrackets searches
     * for it, so the two must stay in step.
     */
    private static final String faceImgPrefix = "<img src=\"" + AppConstants.faceDir + "/";

    public FaceManager(Activity context) {
        mContext = context;
    }

    UpdateCallback facesListener;

    Activity mContext;

    /**
     * Html.fromHtml asks this getter for a drawable for each img tag, in both insertFace and
     * text2Face.
     */
    private Html.ImageGetter mImageGetter = new ResourceImageGetter(this);

    /**
     * 插入表情到编辑框
     * editText 编辑框
     * faceName 插入图片的src
     */
    public void insertFace(EditText editText, String faceName) {
        Log.d("Face Html", new StringBuilder(String.valueOf(stripTags(Html.toHtml(editText.getText())))).append(
                "<img src=").append(faceName).append("/>").toString());
        // Rebuilds the whole text so that earlier faces stay images. It turns the content into
        // HTML, strips tags other than br and img, appends the new img tag and parses the result
        // back. The cursor then goes to the end.
        editText.setText(Html.fromHtml(
                new StringBuilder(String.valueOf(stripTags(Html.toHtml(editText.getText())))).append("<img src=")
                        .append(faceName).append("/>").toString(), mImageGetter, null));

        editText.setSelection(editText.getText().length());
    }
 
    public void text2Face(TextView textView, String temp) {
        textView.setText(Html.fromHtml(toFaceHtml(temp), mImageGetter, null));
    }

     /**
     *
     * @param str :[哈哈]
     * @return :<img src="表情目录/哈哈/">
     */
    private String toFaceHtml(String str) {
        if (str == null) {
            return "";
        }
        String ret = "";
        StringBuffer sb = new StringBuffer();

        // Example: "hi[smile]!" gives "hi", the prefix, "smile/\">" and "!". When a "[" has no
        // later "]", the prefix is still written and the text after the "[" follows it unchanged.
        int pos1 = str.indexOf("[");
        while (pos1 != -1) {
            sb.append(str.substring(0, pos1));
            sb.append(faceImgPrefix);
            str = str.substring(pos1 + 1);

            int pos2 = str.indexOf("]");
            if (pos2 == -1) {
                break;
            }

            sb.append(str.substring(0, pos2));
            sb.append("/\">");

            str = str.substring(pos2 + 1);
            pos1 = str.indexOf("[");
        }
        sb.append(str);
        ret = sb.toString();

        Log.d("FaceHelper", "text change:" + ret);
        return ret;
    }

    public String face2Text(EditText editText) {
        return FaceTextDecoder.decode(htmlToBrackets(stripTags(Html.toHtml(editText.getText()))));
    }

     /**
     * html转过后的表情转成text的形式
     * html 表情转过后 <img src="表情目录/哈哈/">
     * @return 表情转过后 [哈哈]
     */
    private static String htmlToBrackets(String str) {
        String ret = "";
        StringBuilder sb = new StringBuilder();

        // Each prefix becomes "[" and the first "/\">" after it becomes "]", so the prefix
        // followed by "smile/\">ok" turns into "[smile]ok". replaceFirst reads its pattern as a
        // regex, and this pattern has no special characters.
        int pos = str.indexOf(faceImgPrefix);
        while (pos != -1) {
            sb.append(str.substring(0, pos));
            sb.append("[");

            str = str.substring(pos + faceImgPrefix.length(), str.length());
            str = str.replaceFirst("/\">", "]");
            pos = str.indexOf(faceImgPrefix);
        }
        ret = sb.append(str).toString();
        return ret;
    }

    private String stripTags(String html) {
        // Drops every tag whose name does not start with br or img, such as the paragraph tags
        // Html.toHtml adds, and then trims.
        return html.replaceAll("<(?!br|img)[^>]+>", "").trim();
    }

    /**
     * Canonical paths resolve ".." steps before the comparison. The appended separator stops a
     * sibling folder whose name only begins with the face folder's name from passing.
     */
    private static boolean isInsideFaceDir(File file) throws IOException {
        String base = new File(AppConstants.faceDir).getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Returns one LinkItem per entry of the face folder, with its file name and path. A missing or
     * empty folder gives null, never an empty list.
     */
    public List<LinkItem> getListFaces() {
        ArrayList list = new ArrayList();
        File file = new File(AppConstants.faceDir);
        if (file.exists()) {
            File[] tempFile = file.listFiles();
            if (tempFile == null || tempFile.length == 0) {
                return null;
            }
            for (int i = 0; i < tempFile.length; i++) {
                File child = tempFile[i];
                LinkItem li = new LinkItem();
                li.setName(child.getName());
                li.setUrl(child.getPath());
                list.add(li);
            }
            return list;
        }
        return null;
    }

    public void loadFaces(UpdateCallback facesListener) {
        this.facesListener = facesListener;
        new CheckFaceVersionTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    final boolean isFaceVersionOutdated(String version) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
        // A missing stored version counts as "0", so any positive version is newer. Versions
        // compare as floats, so "1.10" ranks below "1.2", and a non-numeric value throws
        // NumberFormatException.
        Float oldVersion = Float.valueOf(sharedPreferences.getString("face_version", "0"));
        return oldVersion < Float.valueOf(version);
    }

    final void clearFaceFiles() {
        File dir = new File(AppConstants.faceDir);
        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null && files.length != 0)
                for (int i = 0; i < files.length; i++)
                    files[i].delete();
        }
    }

    /**
     * These lookups need the activity layout to contain both ids, and they must run on the main
     * thread.
     */
    final void showFaceLoading() {
        mContext.findViewById(R.id.facesScrollView).setVisibility(View.GONE);
        mContext.findViewById(R.id.face_loading).setVisibility(View.VISIBLE);
    }

    final void hideFaceLoading() {
        mContext.findViewById(R.id.facesScrollView).setVisibility(View.VISIBLE);
        mContext.findViewById(R.id.face_loading).setVisibility(View.GONE);
    }

    /**
     * 下载表情图片到手机本地
     */
    final boolean downloadFace(String fileName, String url) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            File file = new File(new StringBuilder().append(AppConstants.faceDir).append("/").append(fileName).toString());
            // A name that resolves outside the face folder, for example through "../", returns
            // false before any folder or file is made.
            if (!isInsideFaceDir(file)) {
                return false;
            }
            if (!file.exists()) {
                if(!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                file.createNewFile();
            }
            outputStream = new FileOutputStream(file);
            inputStream = new URL(url).openConnection().getInputStream();
            // 2 << 20 is 2,097,152 bytes, so reads use a 2 MiB buffer.
            byte[] buffer = new byte[2 << 20];
            int temp = -1;
            while ((temp = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, temp);
            }
            outputStream.flush();
            return true;
        } catch (IOException e1) {
            return false;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

}
