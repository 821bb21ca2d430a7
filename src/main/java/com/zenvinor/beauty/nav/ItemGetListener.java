/*
 * Callback that receives the question tree items and the hot items, which QuestionCache and
 * QuestionLoader pass as fresh list copies.
 */
package com.zenvinor.beauty.nav;

import com.zenvinor.beauty.model.NamedItem;
import com.zenvinor.beauty.model.TreeNode;

import java.util.List;

public interface ItemGetListener {
	void onItemGetter(List<TreeNode> items,List<NamedItem> hotItems);
}
