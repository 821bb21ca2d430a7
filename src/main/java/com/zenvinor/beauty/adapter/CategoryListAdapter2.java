/*
 * Feeds an ExpandableListView from a list of SortFilter sections. Each section becomes a group row
 * that shows its sort label, and each string in the section's list becomes a child row. Both view
 * methods reuse the recycled view when one is supplied and otherwise inflate their own layout.
 * Both then write into the tv_title view. getGroup and getChild return null and every id is 0, so
 * callers must look items up in sections by position.
 */
package com.zenvinor.beauty.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.SortFilter;

import java.util.List;

public class CategoryListAdapter2 extends BaseExpandableListAdapter {
   
    private LayoutInflater inflater;
    /**
     * titleView and convertView are scratch fields that every bind overwrites, so they only ever
     * point at the most recently bound row.
     */
    private TextView titleView;
    private View convertView;
    private List<SortFilter> sections;
    
    public CategoryListAdapter2(Activity activity, List<SortFilter> sections){
        inflater = activity.getLayoutInflater();
        this.sections = sections;
        
    }
    

	@Override
	public int getGroupCount() {
		
		return sections.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A section whose list is null counts as having no children. For example, a null list
		// gives 0 and a list of three strings gives 3.
		List<String> list = sections.get(groupPosition).getList();
		return list == null ? 0 : sections.get(groupPosition).getList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		
		return null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are reported as unstable, which matches the constant 0 ids returned above.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if(convertView != null){
            this.convertView = convertView;
        } else {
            // Inflating with a null parent means the layout's root layout parameters are not taken
            // from the list.
            this.convertView = (View) inflater.inflate(R.layout.group_card_header,null);
        }
		
		titleView = (TextView)this.convertView.findViewById(R.id.tv_title);
		titleView.setText(sections.get(groupPosition).getSort());
		
		return this.convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		if(convertView != null){
            this.convertView = convertView;
        } else {
            this.convertView = (View) inflater.inflate(R.layout.category_card2,null);
        }
		titleView = (TextView)this.convertView.findViewById(R.id.tv_title);
		// The framework asks only for childPosition below getChildrenCount, so a section with a
		// null list is never indexed here.
		titleView.setText(sections.get(groupPosition).getList().get(childPosition));
		
		
		return this.convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {

		// Every child row is selectable, so child click events are delivered for all of them.
		return true;
	}

    
}
