/*
 * Binds PostItem comments into list rows with avatar, user name, time, content rendered through
 * FaceManager, a count, an optional tag strip and an optional image grid. Rows are recycled, so
 * each optional section is shown or hidden on every call rather than left as the previous entry
 * set it. getItem and getItemId return placeholders, so callers index the comment list by
 * position.
 */
package com.zenvinor.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.PostItem;
import com.zenvinor.beauty.nav.FaceManager;
import com.zenvinor.beauty.nav.HotMarkUtil;
import com.zenvinor.beauty.widget.AutoLineViewGroup;
import com.zenvinor.beauty.widget.OneLineViewGroup;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class CommentAdapter2 extends BaseAdapter {

	private Activity activity;
	private List<PostItem> comments;
	/**
	 * Scratch fields reused by every getView call; their values only mean something during one
	 * call.
	 */
	private View rowView;
	private ImageView imageView;
	private TextView textView;
	private OneLineViewGroup tagsLayout;
	private AutoLineViewGroup imagesLayout;
	private String content;
	/**
	 * One FaceManager per adapter, built from the activity and reused for all rows.
	 */
	private FaceManager faceHelper;
	
	public CommentAdapter2(Activity activity, List<PostItem> comments){
		
		this.activity = activity;
		this.comments = comments;
		this.faceHelper = new FaceManager(activity);
	}
	
	@Override
	public int getCount() {
		
		return comments.size();
	}

	@Override
	public Object getItem(int pos) {
		
		return null;
	}

	@Override
	public long getItemId(int pos) {
		
		return 0;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		
		if (view != null){
			
			rowView = view;
		}
		else{
			
			// A fresh row is inflated only when the list has no recycled view to hand back.
			rowView = activity.getLayoutInflater().inflate(R.layout.item_for_comment2, null);
		}
		
		imageView = (ImageView)rowView.findViewById(R.id.imageview_thumb_avatar);
		FinalBitmap.create(activity).display(imageView, comments.get(pos).getThumb());
		
		textView = (TextView)rowView.findViewById(R.id.textview_doctor_card_username);
		textView.setText(comments.get(pos).getUname());
		
		textView = (TextView)rowView.findViewById(R.id.textview_item_comment_time);
		textView.setText(comments.get(pos).getCtime());
		
		textView = (TextView)rowView.findViewById(R.id.textview_item_comment_content);
		
		content = comments.get(pos).getContent();
		// The plain content is rendered first; the branch below renders again, so what stays on
		// screen is the text from the last call.
		faceHelper.text2Face(textView, content);

		// For a hot comment the content is passed through HotMarkUtil.insertHot before rendering,
		// so the shown text carries the mark; any other value of the flag keeps the plain content.
		if ("1".equals(comments.get(pos).getIshot())){
			
			content = HotMarkUtil.insertHot(content);
			faceHelper.text2Face(textView, content);
		}
		else{
			
			faceHelper.text2Face(textView, content);
		}
		
		textView = (TextView)rowView.findViewById(R.id.textview_item_comment_comments);
		textView.setText(comments.get(pos).getComments());
		
		// The tags layout is hidden when a recycled row has no tags, and shown again when it has some.
		tagsLayout = (OneLineViewGroup)rowView.findViewById(R.id.layout_for_tags);
		if (comments.get(pos).getTagss() != null && comments.get(pos).getTagss().size() != 0){
		
			tagsLayout.setAdapter(new TagAdapter2(activity, comments.get(pos).getTagss()));
			tagsLayout.setVisibility(View.VISIBLE);
		}
		else{
			
			tagsLayout.setVisibility(View.GONE);
		}
		
		imagesLayout = (AutoLineViewGroup)rowView.findViewById(R.id.layout_for_images);
		
		// A null or empty image list hides the grid, so a recycled row does not keep the pictures
		// of its previous comment.
		if (comments.get(pos).getImages() == null || comments.get(pos).getImages().size() == 0){
			
			imagesLayout.setVisibility(View.GONE);
		}
		else{
			
			// A new ImageGridAdapter is built on every bind, so the grid always reflects this
			// comment's images.
			imagesLayout.setAdapter(new ImageGridAdapter(activity, comments.get(pos).getImages()));
			imagesLayout.setVisibility(View.VISIBLE);
		}
		
		return rowView;
	}

}
