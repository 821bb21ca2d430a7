/*
 * Keeps the user's followed topic tags in two static lists shared by all instances: focusOn, whose
 * first three entries fill the three top slots, and focus, the remaining followed tags. Each list
 * is persisted in the "data" preferences as three parallel comma-joined strings (names, image
 * urls, colors), which parseFocus reads back by position. The init methods load the lists lazily
 * on first use and bind them to views whose clicks open the topic screen. Follow, unfollow and
 * swap requests run in FollowTask and UpdateFocusTask, which call back into addFocus,
 * handleFocusResponse and the preference writers.
 */
package com.zenvinor.beauty.nav;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.adapter.FocusGridAdapter;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.home.DefaultFocus;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.model.SelectableColor;
import com.zenvinor.beauty.net.NetHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

import org.json.JSONException;
import org.json.JSONObject;

public class FocusManager
{
	Activity activity;
	/**
	 * Static, so it is loaded once per process and shared across activities; it stays null until
	 * readFocus runs.
	 */
	public static List<SelectableColor> focusOn = null;
	public static List<SelectableColor> focus = null;
	public FocusManager(Activity activity)
	{
		this.activity = activity;
	}
	public void initFocusInMainActivity(View popupWindowView)
	{
		if(null == focusOn || null == focus)
			readFocus();
		showTopFocus(popupWindowView, focusOn);
	}
	public void initFocusInTopicActivity(String tag)
	{
		if(null == focusOn || null == focus)
			readFocus();
		TextView btnFocus = (TextView)activity.findViewById(R.id.button_topic_add);
		if(hasFocus(tag))
		{
			btnFocus.setText("已关注");
			btnFocus.setBackgroundColor(Color.parseColor("#ffaeaeae"));
		}
		else
		{
			btnFocus.setText("关注");
			btnFocus.setBackgroundColor(Color.parseColor("#ff85d3ea"));
		}
	}
	public void initFocusInFocusActivity()
	{
		if(null == focusOn || null == focus)
			readFocus();
		showTopFocus(focusOn);
		GridView gridView = (GridView) activity.findViewById(R.id.gridView1);
		gridView.setAdapter(new FocusGridAdapter(activity, focus));
	}
	public void readFocus()
	{
		loadFollowed();
		loadFocusOn();
	}
	public boolean hasFocus(String tag)
	{
		// A tag counts as followed when its name appears in either list; both lists must be loaded
		// first, since containsName reads them without a null check.
		return containsName(tag, focusOn) || containsName(tag, focus);
	}
	private boolean containsName(String tag, List<SelectableColor> list)
	{
		boolean found = false;
    	// Linear scan by exact name match that stops at the first hit.
    	for(int i = 0; i < list.size(); ++i)
    	{
    		String title = list.get(i).getName();
    		if(title.equals(tag))
    		{
    			found = true;
    			break;
    		}
    	}
    	return found;
	}
	private void loadFollowed()
	{
		SharedPreferences prefs = activity.getSharedPreferences("data", Context.MODE_PRIVATE);
		// Missing keys default to empty strings, which parseFocus turns into an empty list.
		String followed = prefs.getString("focus", "");
		String surls = prefs.getString("focus_images", "");
		String colors = prefs.getString("focus_color", "");
		focus = parseFocus(followed, surls, colors);
	}
	private void loadFocusOn()
	{
		SharedPreferences prefs = activity.getSharedPreferences("data", Context.MODE_PRIVATE);
		String focusOnNames = prefs.getString("focus_on", "");
		String focusOnSurls = prefs.getString("focus_on_images", "");
		String focusOnColors = prefs.getString("focus_on_color", "");
		focusOn = parseFocus(focusOnNames, focusOnSurls, focusOnColors);
		fillDefaultFocusOn();
	}
	/**
	 * Guarantees at least three entries, which the slot binders need for indexes 0 to 2. With one
	 * stored tag the list becomes four items, the stored tag followed by the three built-in ones,
	 * so the slots show the stored tag and the first two defaults.
	 */
	private void fillDefaultFocusOn()
	{
		if(null == focusOn || focusOn.size() < 3)
		{
			if(null == focusOn)
				focusOn = new ArrayList<SelectableColor>();
			SelectableColor f0 = new SelectableColor();
			f0.setName("术后恢复");
			f0.setId("379");
			f0.setSurl("http://pic.focusimages.example/upload/fenlitu/touming/zx/zx_zhhf@2x.png");
			focusOn.add(f0);
			
			SelectableColor f1 = new SelectableColor();
			f1.setName("瘦身纤体");
			f1.setId("138");
			f1.setSurl("http://pic.focusimages.example/upload/fenlitu/touming/lr/lr_ssxt@2x.png");
			focusOn.add(f1);
			
			SelectableColor f2 = new SelectableColor();
			f2.setName("眼部");
			f2.setId("5");
			f2.setSurl("http://pic.focusimages.example/upload/fenlitu/touming/zx/zx_yb@2x.png ");
			focusOn.add(f2);
		}
	}
    public void showTopFocus(View popupWindowView, List<SelectableColor> focusOnList)
    {
    	bindFocusItem(popupWindowView, focusOnList, 0, R.id.topic_1, R.id.coverMask1, R.id.img1);
    	bindFocusItem(popupWindowView, focusOnList, 1, R.id.topic_2, R.id.coverMask2, R.id.img2);
    	bindFocusItem(popupWindowView, focusOnList, 2, R.id.topic_3, R.id.coverMask3, R.id.img3);
    }
    /**
     * Views are looked up in the activity rather than in a popup, and the list needs at least
     * three items, or get throws.
     */
    public void showTopFocus(List<SelectableColor> focusOnList)
    {
    	// the first three items are bound to two sets of views
    	bindTopFocus(focusOnList, 0, R.id.topic_1, R.id.img1, R.id.coverMask1);
    	bindTopFocus(focusOnList, 1, R.id.topic_2, R.id.img2, R.id.coverMask2);
    	bindTopFocus(focusOnList, 2, R.id.topic_3, R.id.img3, R.id.coverMask3);
    	
    	bindTopFocus(focusOnList, 0, R.id.topic_4, R.id.img4, R.id.coverMask4);
    	bindTopFocus(focusOnList, 1, R.id.topic_5, R.id.img5, R.id.coverMask5);
    	bindTopFocus(focusOnList, 2, R.id.topic_6, R.id.img6, R.id.coverMask6);
    }
	/**
	 * Only items marked selected are kept, in their order in data.
	 */
	public void writeFocus(List<SelectableColor> data)
	{
		List<SelectableColor> focusOn = new ArrayList<SelectableColor>();
		List<SelectableColor> followedList = new ArrayList<SelectableColor>();
		List<SelectableColor> selectedList = new ArrayList<SelectableColor>();
		for(SelectableColor item: data)
		{
			if(item.isbSelected())
			{
				selectedList.add(item);
			}
		}
		// Five selected items give focusOn items 0 to 2 and followed items 3 and 4; two selected
		// items give a focusOn of both and an empty followed list.
		splitFocus(selectedList, focusOn, followedList);
		saveFocus(focusOn, followedList);
	}
    private void saveFocus(List<SelectableColor> focusOnList, List<SelectableColor> followedList)
    {
    	fillFromDefaults(focusOnList);
    	// Each list is written under its own three keys, matching what loadFocusOn and
    	// loadFollowed read.
    	saveFocusPrefs(focusOnList, "focus_on", "focus_on_images", "focus_on_color");
		saveFocusPrefs(followedList, "focus", "focus_images", "focus_color");
    }
	private void splitFocus(List<SelectableColor> selectedList, List<SelectableColor> focusOn, 
		List<SelectableColor> followedList)
	{
		if(selectedList.size() < 3)
		{
			focusOn.addAll(selectedList);
		}
		else
		{
			focusOn.addAll(selectedList.subList(0, 3));
			followedList.addAll(selectedList.subList(3, selectedList.size()));
		}
	}
	private void fillFromDefaults(List<SelectableColor> focusOn)
	{
		List<SelectableColor> defaults = DefaultFocus.userList;
		// Nothing is added when the defaults list is null or shorter than three, so focusOn may be
		// stored with fewer than three entries.
		if(null != defaults && defaults.size() >= 3)
		{
			if(focusOn.size() < 3)
			{
				// Appends defaults starting at the index equal to the current size. With one
				// selected item and five defaults, defaults 1 to 4 are appended, giving five
				// entries.
				focusOn.addAll(defaults.subList(focusOn.size(), defaults.size()));
			}
		}
	}
	private void saveFocusPrefs(List<SelectableColor> focusOn, String keyNames, 
		String keySurls, String keyColors)
	{
		// All three strings are joined from the same list in the same order, so position i in each
		// refers to the same item; parseFocus relies on that pairing.
		String focusOnStr = joinNames(focusOn);
		String focusOnSurl = joinSurls(focusOn);
		String focusOnColors = joinColors(focusOn);
		SharedPreferences prefs = activity.getSharedPreferences("data", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = prefs.edit();
		e.putString(keyNames, focusOnStr);
		e.putString(keySurls, focusOnSurl);
		e.putString(keyColors, focusOnColors);
		e.commit();
	}
    /**
     * Binds item drawableIndex to one slot: name text, an image loaded through FinalBitmap from
     * its surl, and a click on the mask view that opens that topic. A null list leaves the slot
     * untouched.
     */
    private void bindFocusItem(View popupWindowView, List<SelectableColor> focusOnList, int drawableIndex, 
		int textId, int maskId, int imgId)
    {
    	if(null != focusOnList)
    	{
    		TextView topic = (TextView) popupWindowView.findViewById(textId);
    		topic.setText(focusOnList.get(drawableIndex).getName());
    		ImageView coverImg = (ImageView)popupWindowView.findViewById(imgId);
    		FinalBitmap.create(this.activity).display(coverImg, focusOnList.get(drawableIndex).getSurl()
    			);
    		View btn = popupWindowView.findViewById(maskId);
    		TopicClickListener clickListener = new TopicClickListener(this, focusOnList.get(drawableIndex).getName());
    		btn.setOnClickListener(clickListener);
    	}
    }
    /**
     * Same binding as bindFocusItem with views taken from the activity; note the id arguments come
     * in text, image, mask order here.
     */
    private void bindTopFocus(List<SelectableColor> focusOnList, int drawableIndex, int textId, 
		int imgId, int maskId)
    {
    	if(null != focusOnList)
    	{
    		TextView topic = (TextView)this.activity.findViewById(textId);
    		topic.setText(focusOnList.get(drawableIndex).getName());
    		ImageView coverImg = (ImageView)this.activity.findViewById(imgId);
    		FinalBitmap.create(this.activity).display(coverImg, focusOnList.get(drawableIndex).getSurl()
    			);
    		View btn = this.activity.findViewById(maskId);
    		
    		TopicClickListener clickListener = new TopicClickListener(this, focusOnList.get(drawableIndex).getName());
    		btn.setOnClickListener(clickListener);
    	}
    }
	/**
	 * Blocks until new_post returns, so it belongs on a background thread. Nothing is sent when no
	 * focus_on string is stored. AppState.currentUser must be set, and the reply is only passed to
	 * NetHelper.NET.
	 */
	public void sendFocusInThread()
	{
    	SharedPreferences prefs  = activity.getSharedPreferences("data", Context.MODE_PRIVATE);
		String focus = prefs.getString("focus", "");
		String focusOn = prefs.getString("focus_on", "");
		if(!"".equals(focusOn))
		{
	    	HttpClient2 client = new HttpClient2();
	    	Map<String, String> data = new HashMap<String, String>();
	    	data.put("tags", focusOn);
	    	data.put("sessionid", AppState.currentUser.getSessionid());
	    	data.put("type", "9");
	    	data.put("follow", joinFollow(focusOn, focus));
	    	NetHelper.NET_MAP(data);
	    	String ret = client.new_post("items/addUserItem", data);
	    	if(null != ret)
	    	{
	    		try
	    		{
	    			JSONObject obj = new JSONObject(ret);
	    			NetHelper.NET(obj);
	    		}
	    		catch(JSONException e)
	    		{
	    			e.printStackTrace();
	    		}
	    	}
		}
	}
	private String joinFollow(String focusOn, String focus)
	{
		// With focusOn "a,b,c" and focus "d" the result is "a,b,c,d"; an empty or blank focus
		// leaves "a,b,c".
		String follow = focusOn;
		if(null != focus && !"".equals(focus.trim()))
			follow = new StringBuilder("").append(focusOn).append(",").append(focus).toString();
		return follow;
	}
    /**
     * Each value is followed by a comma and the final comma is stripped, so two values x and y
     * give "x,y" and an empty list gives "". A null value becomes the text "null". A comma inside
     * a value splits it into extra fields when parsed. The two join methods below work the same
     * way.
     */
    private String joinColors(List<SelectableColor> list)
    {
    	StringBuilder data = new StringBuilder();
    	for(int i = 0; i < list.size(); ++i)
    	{
    		String color = list.get(i).getColors();
    		data.append(color).append(",");
    	}
    	String ret = data.toString();
    	if(ret.endsWith(","))
    		ret = ret.substring(0, ret.length() - 1);
    	return ret;
    }
    private String joinSurls(List<SelectableColor> list)
    {
    	StringBuilder data = new StringBuilder();
    	for(int i = 0; i < list.size(); ++i)
    	{
    		String url = list.get(i).getSurl();
    		data.append(url).append(",");
    	}
    	String ret = data.toString();
    	if(ret.endsWith(","))
    		ret = ret.substring(0, ret.length() - 1);
    	return ret;
    }
    private String joinNames(List<SelectableColor> list)
    {
    	StringBuilder data = new StringBuilder();
    	for(int i = 0; i < list.size(); ++i)
    	{
    		String name = list.get(i).getName();
    		data.append(name).append(",");
    	}
    	String ret = data.toString();
    	if(ret.endsWith(","))
    		ret = ret.substring(0, ret.length() - 1);
    	return ret;
    }
    /**
     * Fields pair up by position; a url or color list shorter than names throws
     * ArrayIndexOutOfBoundsException.
     */
    private List<SelectableColor> parseFocus(String names, String surls, String colors)
    {
    	List<SelectableColor> list = new ArrayList<SelectableColor>();
    	// Empty fields are kept, so "a,,b" parses as three names and an empty url keeps its place.
    	String[] st1 = names.split(",", -1);
    	String[] st2 = surls.split(",", -1);
    	String[] st3 = colors.split(",", -1);
    	// The names check stops an empty names string, which split turns into one empty element,
    	// from producing a blank item.
    	for(int i = 0; !"".equals(names) && i < st1.length; ++i)
    	{
    		SelectableColor item = new SelectableColor();
    		item.setName(st1[i]);
    		item.setSurl(st2[i]);
    		item.setColors(st3[i]);
    		list.add(item);
    	}
    	return list;
    }
	/**
	 * Reconciles local state with the server lists in data. readFocus reloads from preferences
	 * first. If the server gives fewer than three items, the local tags are pushed with
	 * sendFocusInThread; otherwise the server items replace the in-memory focusOn. The followed
	 * list is replaced in memory either way, and neither list is written back to preferences here.
	 * A missing "follows" or "items" key ends the method before anything changes.
	 */
	public void uploadFocusIfNecessary(JSONObject data)
	{
		try
		{
			List<SelectableColor> followed = null;
			List<SelectableColor> focusOn = null;
			followed = JSON.parseArray(data.getString("follows"), SelectableColor.class);
			focusOn = JSON.parseArray(data.getString("items"), SelectableColor.class);
			readFocus();
			if(null == focusOn || focusOn.size() < 3)
			{
				sendFocusInThread();
			}
			else 
			{
				// Qualified with the class because the local focusOn shadows the static field.
				FocusManager.focusOn.clear();
				FocusManager.focusOn.addAll(focusOn);
			}
			replaceFollowed(followed);
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
	}
	private void replaceFollowed(List<SelectableColor> followed)
	{
		focus.clear();
		focus.addAll(followed);
	}
	/**
	 * Type 0 makes FollowTask post to "sns/add" and, on success, append the tag locally through
	 * addFocus.
	 */
	public void doFocus(String followUserId, String tag, String surl, String colors, FocusCallback callback)
	{
		new FollowTask(this, followUserId, tag, surl, colors, callback, 
			/*type :*/ 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	/**
	 * Type 1 posts to "sns/plus" with the tag and, on success, takes the new lists from the
	 * response or removes the tag locally.
	 */
	public void cancelFocus(String followUserId, String tag, String surl, String colors, FocusCallback callback)
	{
		new FollowTask(this, followUserId, tag, surl, colors, callback, 
			/*type :*/ 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	/**
	 * The swap is saved synchronously before the task starts, so UpdateFocusTask reads the updated
	 * focus_on preference.
	 */
	public void exchangeFocus(int from, int to)
	{
		swapFocus(from, to);
		new UpdateFocusTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	private void swapFocus(int from, int to)
	{
		// from indexes focusOn and to indexes focus. With from=0 and to=2, focus[2] moves into the
		// first slot and the old first slot moves to focus[2].
		SelectableColor fromItem = focusOn.get(from);
		SelectableColor toItem = focus.get(to);
		focusOn.set(from, toItem);
		focus.set(to, fromItem);
		saveFocusPrefs(focusOn, "focus_on", 
			"focus_on_images", "focus_on_color");
		saveFocusPrefs(focus, "focus", 
			"focus_images", "focus_color");
	}
	/**
	 * Appends to the in-memory list and extends the stored strings directly instead of re-joining
	 * the list; focus must already be loaded.
	 */
	void addFocus(String id, String name, String surl, String colors)
	{
		SelectableColor item = new SelectableColor();
		item.setId(id);
		item.setName(name);
		item.setSurl(surl);
		item.setColors(colors);
		focus.add(item);
		SharedPreferences prefs = this.activity.getSharedPreferences("data", Context.MODE_PRIVATE);
		String names = prefs.getString("focus", "");
		String surls = prefs.getString("focus_images", "");
		String colorStr = prefs.getString("focus_color", "");
		// With no stored tag each string takes the value alone to avoid a leading comma.
		String n = "".equals(names) ? item.getName() : new StringBuilder("")
			.append(names).append(",").append(item.getName()).toString();
		String s = "".equals(names) ? item.getSurl() : new StringBuilder("")
			.append(surls).append(",").append(item.getSurl()).toString();
		String c = "".equals(names) ? item.getColors() : new StringBuilder("")
			.append(colorStr).append(",").append(item.getColors()).toString();
		SharedPreferences.Editor e = prefs.edit();
		e.putString("focus", n);
		e.putString("focus_images", s);
		e.putString("focus_color", c);
		e.commit();
	}
	/**
	 * Any JSONException, including one from loadFromResponse parsing items or follows, falls back
	 * to removing the tag locally.
	 */
	void handleFocusResponse(String tag, JSONObject response)
	{
		try
		{
			// a response without "data" means the tag is only removed locally
			response.getJSONObject("data");
			loadFromResponse(response);
		}
		catch(JSONException e)
		{
			removeFocus(tag);
		}
	}
	/**
	 * Both lists are parsed before either is cleared, so a parse failure leaves them as they were.
	 */
	private void loadFromResponse(JSONObject response) throws JSONException
	{
		JSONObject data = response.getJSONObject("data");
		List<SelectableColor> items = JSON.parseArray(data.getString("items"), SelectableColor.class);
		List<SelectableColor> followed = JSON.parseArray(data.getString("follows"), SelectableColor.class);
		focusOn.clear();
		focus.clear();
		focusOn.addAll(items);
		focus.addAll(followed);
		saveFocusPrefs(focusOn, "focus_on", "focus_on_images", "focus_on_color");
		saveFocusPrefs(focus, "focus", "focus_images", "focus_color");
	}
	/**
	 * Removes only the first item whose name equals tag, and only from focus, so a tag held in a
	 * top slot stays. The focus preferences are rewritten even when nothing matched.
	 */
	private void removeFocus(String tag)
	{
		for(int i = 0; i < focus.size(); ++i)
		{
			String name = focus.get(i).getName();
			if(name.equals(tag))
			{
				focus.remove(i);
				break;
			}
		}
		saveFocusPrefs(focus, "focus", "focus_images", "focus_color");
	}
}
