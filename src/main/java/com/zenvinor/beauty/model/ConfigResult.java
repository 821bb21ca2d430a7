/*
 * Splits a booking response into two nested parts, Data and Other, each a plain Serializable bean
 * held by one field of the outer object. Code reads the booked deal through getData and the
 * options and address through getOther. Either may be null when the response lacks that key, so
 * both need a check before use.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;
import java.util.List;

/**
 * The booking form of a deal (tehui/getBookInfo): the deal in data, delivery options, phone and
 * default address in other.
 */
public class ConfigResult implements Serializable {
	private Data data;
	private Other other;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public Other getOther() {
		return other;
	}

	public void setOther(Other other) {
		this.other = other;
	}

	/**
	 * The deal as booked: delivery, refund rules, price, quantity limits and points.
	 */
	public static class Data implements Serializable {
		/**
		 * delivery, allowrefund and outdatefun are strings, and nothing here gives their values a
		 * meaning.
		 */
		private String delivery;
		private String allowrefund;
		private String outdatefun;
		private String title;
		private String team_price;
		/**
		 * min_number and per_number are strings, so any quantity check must parse them and decide
		 * what an empty or missing value allows.
		 */
		private String min_number;
		private String per_number;
		private String jifen;

		public String getDelivery() {
			return delivery;
		}

		public void setDelivery(String delivery) {
			this.delivery = delivery;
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

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getTeam_price() {
			return team_price;
		}

		public void setTeam_price(String team_price) {
			this.team_price = team_price;
		}

		public String getMin_number() {
			return min_number;
		}

		public void setMin_number(String min_number) {
			this.min_number = min_number;
		}

		public String getPer_number() {
			return per_number;
		}

		public void setPer_number(String per_number) {
			this.per_number = per_number;
		}

		public String getJifen() {
			return jifen;
		}

		public void setJifen(String jifen) {
			this.jifen = jifen;
		}
	}

	/**
	 * Delivery options, the bound phone and the default address.
	 */
	public static class Other implements Serializable {
		/**
		 * Delivery options reuse RelatedItem, and the list may be null or empty.
		 */
		private List<RelatedItem> express;
		private String phone;
		/**
		 * A list even though it holds a default address, so code taking the first entry must check
		 * that the list is non-null and non-empty.
		 */
		private List<Address> def;

		public List<RelatedItem> getExpress() {
			return express;
		}

		public void setExpress(List<RelatedItem> express) {
			this.express = express;
		}

		public String getPhone() {
			return phone;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public List<Address> getDef() {
			return def;
		}

		public void setDef(List<Address> def) {
			this.def = def;
		}
	}
}
