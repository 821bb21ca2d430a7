/*
 * Builds the first pager page of the institution detail screen from the activity's detail object:
 * inflates the header layout, appends it to the adapter's page list, then copies each detail field
 * into its view. It also links the page's scroll view to the activity's outer scroll view, sets
 * the "more" control to open the album screen, and shows up to three album thumbnails that open
 * the image viewer. makeMainView must run before the consult page is built, because
 * instantiateItem reads this page back at index 0.
 */
package com.zenvinor.beauty.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.widget.PassScrollView;

import net.tsz.afinal.FinalBitmap;

class MainViewBuilder {

	final InsDetailPagerAdapter owner;
	
	MainViewBuilder(final InsDetailPagerAdapter owner){
		
		this.owner = owner;
	}
	
	public void makeMainView(){
		
		owner.currentView = owner.activity.getLayoutInflater().inflate(R.layout.item_for_listview_header_ins_detail, null);
		// Appended before binding so the adapter can return it as page 0 as soon as this method
		// ends.
		owner.pageViews.add(owner.currentView);
		
		bindScrollView(owner.currentView);
			
		bindMoreClick(owner.currentView);
			
		bindAlias(owner.currentView);
		bindUtags(owner.currentView);
		bindDoctorNum(owner.currentView);
		bindCreated(owner.currentView);
		bindAddress(owner.currentView);
		bindIntroduction(owner.currentView);
		bindTel(owner.currentView);
		bindShopHours(owner.currentView);
		bindDescription(owner.currentView);
			
		// Bound last; it may hide the whole album row, which leaves the other fields unaffected.
		bindAlbum(owner.currentView);
	}
	
	private void bindAlbum(View mainView){
		
		// A null or empty album hides the album row so no empty thumbnails appear.
		if (owner.activity.detail.getAblum() == null || owner.activity.detail.getAblum().size() == 0){
			
			mainView.findViewById(R.id.linearlayout_albums).setVisibility(View.GONE);
		}
		else{
			
			// Each thumbnail is tied to one album position; with two entries, album1 and album2
			// show pictures and album3 is made invisible.
			bindAlbumImage(mainView, R.id.imageview_album3, 2);
			bindAlbumImage(mainView, R.id.imageview_album2, 1);
			bindAlbumImage(mainView, R.id.imageview_album1, 0);
		}
	}
	
	private void bindAlbumImage(View mainView, int imgViewId, int index){
		
		ImageView img = (ImageView)mainView.findViewById(imgViewId);
		// Only positions that exist in the album get a picture and a click listener.
		if (owner.activity.detail.getAblum().size() > index){
			
			// Each entry is cast to String and loaded as an image source by FinalBitmap.
			FinalBitmap.create(owner.activity).display(img, (String)owner.activity.detail.getAblum().get(index));
			
			img.setOnClickListener(new AlbumImageClickListener(this, index));
		}
		else{
			
			// INVISIBLE rather than GONE keeps the space, so the remaining thumbnails stay in
			// place.
			img.setVisibility(View.INVISIBLE);
		}
	}
	
	
	private void bindDescription(View mainView){
		
		TextView textView = (TextView)mainView.findViewById(R.id.textview_ins_detail_description);
		// Each bind method below finds one TextView in the page and copies a single field of the
		// detail object into it.
		textView.setText(owner.activity.detail.getDescrition());
	}
	
	private void bindShopHours(View mainView){
		
		TextView textView = (TextView)mainView.findViewById(R.id.textview_ins_detail_shophour);
		textView.setText(owner.activity.detail.getShophours());
	}
	
	private void bindTel(View mainView){
		
		TextView textView = (TextView)mainView.findViewById(R.id.textview_ins_detail_tel);
		textView.setText(owner.activity.detail.getTel());
	}
	
	private void bindIntroduction(View mainView){
		
		TextView textView = (TextView)mainView.findViewById(R.id.textview_ins_detail_project_intro);
		textView.setText(owner.activity.detail.getProjectIntroduction());
	}
	
	private void bindAddress(View mainView){
		
		TextView textView = (TextView)mainView.findViewById(R.id.textview_ins_detail_address);
		textView.setText(owner.activity.detail.getAddress());
	}
	
	private void bindCreated(View mainView){
		
		TextView textView = (TextView)mainView.findViewById(R.id.textview_ins_detail_reg_time);
		textView.setText(owner.activity.detail.getCreated());
	}
	
	private void bindDoctorNum(View mainView){
		
		TextView textView = (TextView)mainView.findViewById(R.id.textview_ins_detail_doc_num);
		textView.setText(owner.activity.detail.getDoctorNum());
	}
	
	private void bindUtags(View mainView){
		
		TextView textView = (TextView)mainView.findViewById(R.id.textview_ins_detail_type);
		textView.setText(owner.activity.detail.getUtags());
	}
	
	private void bindAlias(View mainView){
		
		TextView textView = (TextView)mainView.findViewById(R.id.textview_ins_detail_alias);
		textView.setText(owner.activity.detail.getAlias());
	}
	
	private void bindMoreClick(View mainView){
		
		mainView.findViewById(R.id.textview_hospital_detail_more).setOnClickListener(new AlbumOpenListener(this));
	}
	
	private void bindScrollView(View mainView){
		
		PassScrollView scrollView = (PassScrollView)mainView.findViewById(R.id.scrollview_for_banner_detail_header);
		// The page's scroll view is given the activity's outer scroll view found by its id.
		scrollView.setScrollView((ScrollView)owner.activity.findViewById(R.id.scroll_main));
	}
	
}
