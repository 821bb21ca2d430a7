/*
 * Holds the question tree items and hot items in static lists and hands listeners copies, starting
 * a QuestionLoader when the tree list is empty.
 */
package com.zenvinor.beauty.nav;

import com.zenvinor.beauty.model.NamedItem;
import com.zenvinor.beauty.model.TreeNode;

import java.util.ArrayList;
import java.util.List;

public class QuestionCache {
	static List<TreeNode> items=new ArrayList<TreeNode>();
	static List<NamedItem> hotItems =new ArrayList<NamedItem>();
	public static void clear(){
		items.clear();
		items=new ArrayList<TreeNode>();
		hotItems.clear();;
		hotItems=new ArrayList<NamedItem>();
	}
	public static void getListItems(ItemGetListener listener){
		if(items==null)items=new ArrayList<TreeNode>();
		if(hotItems==null) hotItems=new ArrayList<NamedItem>();
		// Only whether items is empty decides; if a load yields no tree items, each later call
		// fetches again, and the listener then gets its answer asynchronously.
		if(items.size()==0){
			new QuestionLoader(listener).executeOnExecutor(QuestionLoader.THREAD_POOL_EXECUTOR);
		}else{
			if(listener!=null) listener.onItemGetter(new ArrayList<TreeNode>(items), new ArrayList<NamedItem>(hotItems));
		}
	}
}
