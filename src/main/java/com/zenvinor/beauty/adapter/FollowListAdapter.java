/*
 * Binds FollowUser rows with the username, avatar and a follow-state button. The button is hidden
 * on the signed-in user's own entry. It shows "已关注" on a grey background when follow is "1", and
 * "关注" on a blue background otherwise. FollowClickListener2 and FollowTask2 read users and
 * activity from this adapter. The task flips the follow value and calls notifyDataSetChanged, so
 * rows bind again with the new label.
 */
package com.zenvinor.beauty.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.model.FollowUser;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

// 关注列表的绘制器
public class FollowListAdapter extends BaseAdapter {
    
    /**
     * Package-private because FollowTask2 reads and updates each user's follow value here.
     */
    List<FollowUser> users;
    Activity activity;
    private ImageView avatarView;
    private TextView nameView;
    private View rootView;
    private View followLayout;
    
    public FollowListAdapter(Activity activity, List<FollowUser> users){
        this.activity = activity;
        this.users = users;
    }
    
    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView != null){
            this.rootView = convertView;
        } else {
            this.rootView = activity.getLayoutInflater().inflate(R.layout.follow_item,null);
        }
        
        nameView = (TextView)rootView.findViewById(R.id.tv_username);
        nameView.setText(users.get(position).getUsername());
        
        avatarView = (ImageView)rootView.findViewById(R.id.iv_avatar);
        FinalBitmap.create(activity).display(avatarView, users.get(position).getThumb());
        
        followLayout = (View) rootView.findViewById(R.id.layout_follow_state);
        // The uid comparison runs only when someone is signed in, so signed-out viewers see the
        // button on every row.
        if(AppState.currentUser != null && AppState.currentUser.getUid().equals(users.get(position).getUid()))
        	followLayout.setVisibility(View.GONE);
        else
        	followLayout.setVisibility(View.VISIBLE);
        // nameView is reused as a scratch reference, now for the button label.
        nameView = (TextView) rootView.findViewById(R.id.tv_follow_state);
        // Any follow value other than "1", including null, is shown as not yet followed.
        if("1".equals(users.get(position).getFollow())){
            followLayout.setBackgroundColor(Color.parseColor("#ffc7c7c7"));
            nameView.setText("已关注");
        } else{
            followLayout.setBackgroundColor(Color.parseColor("#ff85d3ea"));
            nameView.setText("关注");
        }
        
        // A new listener per bind keeps a recycled row from acting on the user it showed before.
        followLayout.setOnClickListener(new FollowClickListener2(this, position));
        return rootView;
    }
}
