/*
 * Gathers a deal's detail in one object: eighteen String fields plus a list of ItemLevelInfo tags.
 * Each is reached through a getter that returns the stored value and a setter that replaces it.
 * Nothing is derived or checked, so prices, counts, the end time and flags are all text the caller
 * must parse. Eleven names are shared with GroupBuyDeal, among them image, title, team_price,
 * market_price, now_number, deposit and summary, so values match by name between the list row and
 * the detail.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;
import java.util.List;

/**
 * A deal's detail (tehui/getTehuiDetailById data).
 */
public class HuiDetail implements Serializable {
	private String image;
	/**
	 * end_time is text, so any countdown must parse it. This class fixes neither its unit nor its
	 * format.
	 */
	private String end_time;
	private String now_number;
	private String title;
	private String p_store;
	private String newversion;
	private String team_price;
	private String market_price;
	private String delivery;
	private String deposit;
	private String reser_price;
	private String allowrefund;
	private String outdatefun;
	/**
	 * The field type List is not Serializable in itself. Writing a HuiDetail out succeeds only if
	 * the list object and every ItemLevelInfo in it are serializable at run time.
	 */
	private List<ItemLevelInfo> items;
	private String product;
	private String txtDetail;
	private String notice;
	private String detail;
	private String summary;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getNow_number() {
		return now_number;
	}

	public void setNow_number(String now_number) {
		this.now_number = now_number;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getP_store() {
		return p_store;
	}

	public void setP_store(String p_store) {
		this.p_store = p_store;
	}

	public String getNewversion() {
		return newversion;
	}

	public void setNewversion(String newversion) {
		this.newversion = newversion;
	}

	public String getTeam_price() {
		return team_price;
	}

	public void setTeam_price(String team_price) {
		this.team_price = team_price;
	}

	public String getMarket_price() {
		return market_price;
	}

	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}

	public String getDelivery() {
		return delivery;
	}

	public void setDelivery(String delivery) {
		this.delivery = delivery;
	}

	public String getDeposit() {
		return deposit;
	}

	public void setDeposit(String deposit) {
		this.deposit = deposit;
	}

	public String getReser_price() {
		return reser_price;
	}

	public void setReser_price(String reser_price) {
		this.reser_price = reser_price;
	}

	public String getAllowrefund() {
		return allowrefund;
	}

	public void setAllowrefund(String allowrefund) {
		this.allowrefund = allowrefund;
	}

	public String getOutdatefun() {
		return outdatefun;
	}

	public void setOutdatefun(String outdatefun) {
		this.outdatefun = outdatefun;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding or removing tags through it changes
	 * this object. The list is null until setItems runs.
	 */
	public List<ItemLevelInfo> getItems() {
		return items;
	}

	public void setItems(List<ItemLevelInfo> items) {
		this.items = items;
	}

	public String getProduct() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public String getTxtDetail() {
		return txtDetail;
	}

	public void setTxtDetail(String txtDetail) {
		this.txtDetail = txtDetail;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}
}
