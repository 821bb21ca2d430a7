/*
 * Binds CommentItem rows for MiDetailActivity's comment list. Each row shows an avatar and an
 * optional picture loaded through FinalBitmap, the username, floor, face-converted comment text,
 * time and an optional quoted reply. It also gets a like control and a reply button. Each getView
 * call reuses the recycled row or inflates comment_item, then rewrites every part. Reply and
 * picture visibility are set in both directions, so a recycled row keeps nothing from its previous
 * comment. The reply button passes the row position back to activity.commentTo.
 */
package com.zenvinor.beauty.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvinor.beauty.MiDetailActivity;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.diary.zan.LikeHelper;
import com.zenvinor.beauty.model.CommentItem;
import com.zenvinor.beauty.nav.FaceManager;
import com.zenvinor.beauty.widget.PreviewHorizontalImageView;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

// 详情界面的评论绘制适配器
public class CommentListAdapter extends BaseAdapter {
    
    /**
     * Package-private so that CommentReplyClickListener can call commentTo on it.
     */
    MiDetailActivity activity;
    private LayoutInflater inflater;
    private View rootView;
    private List<CommentItem> comments;
    private TextView textView;
    private ImageView avatarView;
    private PreviewHorizontalImageView picturesView;
    private LikeHelper commentHelper;
    /**
     * Created once with the activity and reused on every bind to turn comment text into faces.
     */
    private FaceManager faceHelper;
    private LinearLayout replyLayout;
    public CommentListAdapter(MiDetailActivity activity, List<CommentItem> comments){
        inflater = activity.getLayoutInflater();
        this.comments = comments;
        this.activity = activity;
        faceHelper = new FaceManager(activity);
    }
    
    /**
     * 获取绘制的行数
     */
    @Override
    public int getCount() {
        return comments.size();
    }

    /**
     * 获取绘制的行数据
     */
    @Override
    public Object getItem(int arg0) {
        return null;
    }

    /**
     * 获取绘制的行编号
     */
    @Override
    public long getItemId(int arg0) {
        return 0;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView != null){
            rootView = convertView;
        } else {
            rootView = inflater.inflate(R.layout.comment_item,null);
        }
        avatarView = (ImageView)rootView.findViewById(R.id.iv_avatar);
        FinalBitmap.create(activity).display(avatarView, comments.get(position).getThumb());

        textView = (TextView) rootView.findViewById(R.id.tv_username);
        textView.setText(comments.get(position).getUname());
        
        textView = (TextView)rootView.findViewById(R.id.tv_floor);
        // The floor number is followed by a fixed suffix, so floor 3 shows as "3楼".
        textView.setText(comments.get(position).getFloor()+"楼");
       
        textView = (TextView)rootView.findViewById(2131427921);
        faceHelper.text2Face(textView, comments.get(position).getComment());
        
        textView = (TextView)rootView.findViewById(R.id.tv_time);
        textView.setText(comments.get(position).getcTime());
        
        textView = (TextView) rootView.findViewById(R.id.tv_username);
        
        replyLayout = (LinearLayout) rootView.findViewById(R.id.replyLayout);
        //GONE = 8
        if("1".equals(comments.get(position).getIs_reply()) && !"1".equals(comments.get(position).getReplay().getIs_delete()) ){
            replyLayout.setVisibility(View.VISIBLE);
            textView = (TextView) replyLayout.findViewById(R.id.tv_replay_username);
            textView.setText(comments.get(position).getReplay().getUname());
            textView = (TextView) replyLayout.findViewById(R.id.tv_replay_text);
            textView.setText(comments.get(position).getReplay().getComment());
        } else {
            // Hiding the block explicitly matters because a recycled row may still show the
            // previous comment's reply.
            replyLayout.setVisibility(View.GONE);
        }
        
        picturesView = (PreviewHorizontalImageView)rootView.findViewById(R.id.ll_pictures);
        // Only a non-null picture path is displayed and handed to setPath; a null path hides the
        // strip.
        if(comments.get(position).getPicture() != null){
            FinalBitmap.create(activity).display(picturesView, comments.get(position).getPicture());
            picturesView.setVisibility(View.VISIBLE);
            picturesView.setPath(activity,comments.get(position).getPicture());
        } else {
            picturesView.setVisibility(View.GONE);
        }

        // A new LikeHelper is built on every bind with the "topic_comments" name and the liked and
        // unliked drawables. It then wires the row's like area to this comment.
        commentHelper = new LikeHelper(activity,"topic_comments", R.drawable.image_like_by, R.drawable.image_like);
        commentHelper.init(rootView.findViewById(R.id.rl_layout_like), comments.get(position), new CommentDataCallback(this));
        // A new listener replaces the recycled row's old one, so a tap always reports the position
        // bound last.
        rootView.findViewById(R.id.iv_add_comment).setOnClickListener(new CommentReplyClickListener(this, position));

        return rootView;
    }
}
