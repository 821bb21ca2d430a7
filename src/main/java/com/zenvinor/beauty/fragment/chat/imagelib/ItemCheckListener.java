/*
 * Keeps one grid image's selected flag in step with its checkbox, refuses a new check once the
 * selection count equals the limit, and refreshes the counts after every change.
 */
package com.zenvinor.beauty.fragment.chat.imagelib;

import android.widget.CompoundButton;
import android.widget.Toast;

class ItemCheckListener implements CompoundButton.OnCheckedChangeListener{
	
	ItemCheckListener(PicSelectAdapter adapter,PreviewHolder holder,ImageItem item) {		
		this.adapter=adapter;
		this.holder=holder;
		this.item=item;
	}
	final PicSelectAdapter adapter;
	private final PreviewHolder holder;
	private final ImageItem item;
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
		if(this.adapter.selectionCounter.getImageSelectedCount()==PicSelectConstants.getLimit()&&isChecked){

			Toast.makeText(this.adapter.context, "现在最多只能选择"+PicSelectConstants.getLimit()+"张图片", Toast.LENGTH_SHORT).show();	
			// Puts the box back to the stored state; if that changes the box, this listener runs
			// again with the restored value.
			holder.checkBox.setChecked(item.selected);
		}else{
			if(!item.selected&&isChecked){
				this.adapter.onItemChecked(holder.checkBox);
			}
			item.selected=isChecked;
		}		
		this.adapter.checkedListener.notifyChecked();
	}

}
