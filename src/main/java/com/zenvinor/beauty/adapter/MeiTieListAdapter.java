/*
 * Shows posts in swipeable rows using the swipe library's BaseSwipeAdapter. generateView inflates
 * each row and sets up its SwipeLayout, and fillValues binds the post at a position into that row.
 * Each row's bottom area opens the delete dialog through DeletePostClickListener, and confirming
 * it calls back into refreshAfterDelete. Several package-private fields are shared with those
 * helper classes, while the private view fields are scratch references overwritten on every bind.
 */
package com.zenvinor.beauty.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.base.DataLoadHandler;
import com.zenvinor.beauty.model.PostDetail2;
import com.zenvinor.beauty.widget.AutoLineViewGroup;
import com.zenvinor.beauty.widget.OneLineViewGroup;
import com.zenvinor.beauty.widget.folderlayout.DelayHandler;

import java.util.List;

public class MeiTieListAdapter extends BaseSwipeAdapter {
    /**
     * Backing list, read by position. DeletePostClickListener also reads titles from it directly.
     */
    List<PostDetail2> posts;
    Activity activity;
    private LayoutInflater inflater;
    /**
     * Handler that delays the close and remove steps of a delete. It is created once per adapter,
     * so all delayed steps share one queue.
     */
    DelayHandler folderLayout;
    /**
     * DeletePostClickListener writes this before each delete dialog, so it only holds the title
     * from the most recent tap.
     */
    String truncatedTitle = "";
    SwipeLayout swipeLayout;
    /**
     * Applied to every new SwipeLayout in generateView. It is private, has no setter and is set
     * only in the constructor, so it stays fixed for the adapter's life.
     */
    private Boolean swipeEnabled = false;
    /**
     * These view fields are reassigned on every fillValues call and only point at the row bound
     * most recently.
     */
    private ImageView thumbView;
    private TextView textView;
    private AutoLineViewGroup imagesLayout;
    private OneLineViewGroup tagsLayout;

    public MeiTieListAdapter(Activity activity, List<PostDetail2> posts, Boolean swipeEnabled) {
        this.posts = posts;
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();

        this.folderLayout = new DelayHandler();
        this.swipeEnabled = swipeEnabled;

    }

    @Override
    public int getCount() {
        return posts.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null. This class and its listeners look rows up in posts by position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public void fillValues(final int position, View convertView) {
        // Hides three sections of the team_content_item layout that this adapter never fills.
        convertView.findViewById(R.id.team_catagory_layout).setVisibility(View.GONE);
        convertView.findViewById(R.id.team_top_layout).setVisibility(View.GONE);
        convertView.findViewById(R.id.module_post_category_layout).setVisibility(View.GONE);

        // A new listener is attached on every bind, so the position it captures matches whatever
        // post a reused row now shows.
        convertView.findViewById(R.id.bottom_wraper).setOnClickListener(new DeletePostClickListener(this, position));
        this.imagesLayout = (AutoLineViewGroup) convertView.findViewById(R.id.images);

        // A null image list and an empty one both hide the image group. Otherwise a new
        // PreviewListAdapter is built for this post on every bind.
        if (posts.get(position).getImages() == null || posts.get(position).getImages().size() == 0) {
            this.imagesLayout.setVisibility(View.GONE);

        } else {
            this.imagesLayout.setVisibility(View.VISIBLE);
            this.imagesLayout.setAdapter(new PreviewListAdapter(
                    this.activity, posts.get(position).getImages()));
        }

        this.tagsLayout = (OneLineViewGroup) convertView.findViewById(R.id.module_post_tags);

        // Tags follow the same null-or-empty rule as the images, using a new TagAdapter2 for each
        // bind.
        if (posts.get(position).getTagss() == null || posts.get(position).getTagss().size() == 0) {
            this.tagsLayout.setVisibility(View.GONE);
        } else {
            this.tagsLayout.setVisibility(View.VISIBLE);
            this.tagsLayout.setAdapter(new TagAdapter2(
                    this.activity, posts.get(position).getTagss()));
        }


        this.thumbView = (ImageView) convertView
                .findViewById(R.id.headpic_img);
        // FinalBitmap.create is called with the activity on every bind, once per row shown.
        net.tsz.afinal.FinalBitmap.create(this.activity).display(this.thumbView, posts.get(position).getThumb());

        this.textView = (TextView) convertView
                .findViewById(R.id.headpic_name_text);
        this.textView.setText(posts.get(position).getShowname());
        // textView is reused for four different TextViews in turn, so each findViewById must come
        // before its setText.
        this.textView = (TextView) convertView
                .findViewById(R.id.module_post_cdate);
        this.textView.setText(posts.get(position).getCtime());
        this.textView = (TextView) convertView
                .findViewById(R.id.module_post_comments);
        this.textView.setText(posts.get(position).getComments());
        this.textView = (TextView) convertView
                .findViewById(R.id.module_post_content);
        this.textView.setText(posts.get(position).getContent());

    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        // Inflating with a null parent means the layout params on the XML root are not resolved
        // against the list.
        View view = this.inflater
                .inflate(R.layout.team_content_item, null);
        this.swipeLayout = (SwipeLayout) view
                .findViewById(getSwipeLayoutResourceId(position));
        if (this.swipeEnabled) {
            this.swipeLayout.setSwipeEnabled(true);
        } else {
            this.swipeLayout.setSwipeEnabled(false);
        }

        ImageView imgView = (ImageView) view.findViewById(R.id.delete);
        // Each row gets its own SwipeOpenBannerListener, tied to that row's delete ImageView.
        this.swipeLayout.addSwipeListener(new SwipeOpenBannerListener(this, imgView));
        return view;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same id, and generateView uses it to find the SwipeLayout.
        return R.id.swipe;
    }

    /**
     * Called after delete confirmation. Both runnables go on the same handler, so the
     * CloseAllItemsRunnable at 100 ms always runs before the RemoveItemRunnable at 500 ms. The
     * DataLoadHandler with a DeleteTopicTask is created right away, with no delay.
     */
    final void refreshAfterDelete(int position){
        this.folderLayout.postDelayed(new CloseAllItemsRunnable(this), 100L);
        this.folderLayout.postDelayed(new RemoveItemRunnable(this, position), 500L);
        new DataLoadHandler(activity, new DeleteTopicTask(this, position));
    }
}
