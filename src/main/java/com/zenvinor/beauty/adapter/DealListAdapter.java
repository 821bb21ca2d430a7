/*
 * Binds GroupBuyDeal entries to rows inflated from group_buy_item, keeping each row's child views
 * in a DealViewHolder stored as the view's tag. getView picks one of three fillings from the
 * deal's newversion and delivery values, formats prices through PriceFormatter, and loads the
 * cover through UiHelper or a default drawable. While binding rows it also changes the owning
 * ListView's padding.
 */
package com.zenvinor.beauty.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.base.ImageSizeType;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.util.PriceFormatter;
import com.zenvinor.beauty.model.GroupBuyDeal;

import java.util.ArrayList;

/**
 * 团购列表的适配器
 */
public class DealListAdapter extends BaseAdapter {

	/**
	 * Backing list, the same object passed to the constructor; getCount, getItem and getView read
	 * it directly.
	 */
	private ArrayList<GroupBuyDeal> deals;
	private Context context;
	/**
	 * Kept only so getView can change its padding.
	 */
	private ListView listView;

	public DealListAdapter(Context con, ArrayList<GroupBuyDeal> deals,
			ListView listView) {
		this.context = con;
		this.deals = deals;
		this.listView = listView;
		System.out.println("adapter---newadapter");
	}

	@Override
	public int getCount() {
		System.out.println("adapter---getCount");
		return deals.size();
	}

	@Override
	public Object getItem(int i) {
		System.out.println("adapter---getItem");
		return deals.get(i);
	}

	@Override
	public long getItemId(int arg0) {
		System.out.println("");
		return arg0;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewgroup) {
		System.out.println("adapter---getView");
		// Binding position 0 gives the list a top padding of 10 pixels, and any other position
		// sets it back to 0; left and right stay 10 and bottom stays 0.
		if (position == 0) {
			listView.setPadding(10, 10, 10, 0);
		} else {
			listView.setPadding(10, 0, 10, 0);
		}
		DealViewHolder holder = null;
		// A recycled view is reused only when it is a RelativeLayout; otherwise a fresh row is
		// inflated, its children are looked up once, and the holder is saved in the tag.
		if ((view == null) || !(view instanceof RelativeLayout)) {
			view = View.inflate(context, R.layout.group_buy_item, null);
			holder = new DealViewHolder();
			holder.cover = (ImageView) view.findViewById(R.id.group_buy_cover);
			holder.orderCountText = (TextView) view
					.findViewById(R.id.group_buy_ordercount_text);
			holder.stockText = (TextView) view
					.findViewById(R.id.group_buy_stock_text);
			holder.titleText = (TextView) view
					.findViewById(R.id.group_buy_title);
			holder.summaryText = (TextView) view
					.findViewById(R.id.group_buy_summary);
			holder.teamPriceText = (TextView) view
					.findViewById(R.id.group_buy_team_price_text);
			holder.marketPriceText = (TextView) view
					.findViewById(R.id.group_buy_market_price_text);
			holder.depositText = (TextView) view
					.findViewById(R.id.group_buy_deposit_text);
			holder.salesText = (TextView) view
					.findViewById(R.id.group_buy_sales_text);
			holder.bottomLayout = (LinearLayout) view
					.findViewById(R.id.group_buy_bottom_layout);
			holder.couponIcon = (ImageView) view
					.findViewById(R.id.group_buy_coupon_icon);
			view.setTag(holder);
		} else {
			holder = (DealViewHolder) view.getTag();
		}

		GroupBuyDeal deal = deals.get(position);

		// newversion "0" selects the plain filling: bottom bar and coupon icon removed from
		// layout, deposit hidden but still taking space, team price and sold count shown.
		if ("0".equals(deal.getNewversion())) {
			holder.bottomLayout.setVisibility(View.GONE);
			holder.couponIcon.setVisibility(View.GONE);
			holder.depositText.setVisibility(View.INVISIBLE);

			holder.titleText.setText(deal.getTitle());
			holder.summaryText.setText(deal.getSummary());
			holder.teamPriceText.setText(PriceFormatter.subZeroPrice(deal
					.getTeam_price()));
			holder.marketPriceText.setText("￥" + deal.getMarket_price());

			// setFlags replaces the paint's flags with the strike-through flag, so the market
			// price is drawn crossed out.
			holder.marketPriceText.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);
			holder.salesText.setText("已抢购" + deal.getNow_number());
			holder.stockText.setText("剩余" + deal.getP_store() + "个");
		} else {
			// For other versions, delivery "coupon" shows the bottom bar and icon, with the
			// appointment count, the mechanism as summary, the reservation price and the case
			// count.
			if ("coupon".equals(deal.getDelivery())) {
				holder.bottomLayout.setVisibility(View.VISIBLE);
				holder.couponIcon.setVisibility(View.VISIBLE);
				holder.orderCountText.setText("预约" + deal.getOrder_num() + "人");
				holder.stockText.setText("剩余" + deal.getP_store() + "个");
				holder.titleText.setText(deal.getTitle());
				holder.summaryText.setText(deal.getMechanism());
				holder.teamPriceText.setText(PriceFormatter.subZeroPrice(deal
						.getReser_price()));
				holder.marketPriceText.setText("￥" + deal.getMarket_price());

				holder.marketPriceText.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG);

				// The deposit is compared as text, so only the exact string "0.00" hides it; "0"
				// would still be shown as a deposit.
				if (!"0.00".equals(deal.getDeposit())) {
					holder.depositText.setVisibility(View.VISIBLE);
					holder.depositText.setText("定金￥"
							+ PriceFormatter.subZeroPrice(deal.getDeposit()));
				} else {
					holder.depositText.setVisibility(View.INVISIBLE);
				}

				holder.salesText.setText("案例" + deal.getCase_num() + "人");
			} else {
				// Delivery "express" fills the same fields as the plain case above.
				if ("express".equals(deal.getDelivery())) {
					holder.bottomLayout.setVisibility(View.GONE);
					holder.couponIcon.setVisibility(View.GONE);
					holder.depositText.setVisibility(View.INVISIBLE);
					holder.titleText.setText(deal.getTitle());
					holder.summaryText.setText(deal.getSummary());
					holder.teamPriceText.setText(PriceFormatter
							.subZeroPrice(deal.getTeam_price()));
					holder.marketPriceText
							.setText("￥" + deal.getMarket_price());

					holder.marketPriceText.getPaint().setFlags(
							Paint.STRIKE_THRU_TEXT_FLAG);
					holder.salesText.setText("已抢购"
							+ deal.getNow_number());
					holder.stockText.setText("剩余" + deal.getP_store() + "个");
				}
			}
		}

		// Only an empty image string falls back to the default picture; any other value, including
		// null, is passed to UiHelper with the large C size type.
		if (!"".equals(deal.getImage())) {
			UiHelper.getImageFromServiceByImageWUTUType(deal.getImage(),
					holder.cover, ImageSizeType.Image_Big_C);
		} else {
			holder.cover.setImageDrawable(context.getResources().getDrawable(
					R.drawable.bg_deal_pic_default));
		}
		return view;
	}
}
