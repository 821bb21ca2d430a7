/*
 * Keeps one record as five String fields with get/set pairs. The underscore names stand as they
 * are, so renaming a field also changes the bean property derived from its getter, for example
 * consum_time from getConsum_time.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A cash-back record of the wallet (fanli/get_fanli_list).
 */
public class FanRecord implements Serializable {
	private String consum_time;
	/**
	 * No value is checked here. Any meaning given to particular values has to come from the code
	 * that reads it.
	 */
	private String fan_status;
	private String amount;
	private String fanli;
	private String fan_score;

	public String getConsum_time() {
		return consum_time;
	}

	public void setConsum_time(String consum_time) {
		this.consum_time = consum_time;
	}

	public String getFan_status() {
		return fan_status;
	}

	public void setFan_status(String fan_status) {
		this.fan_status = fan_status;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getFanli() {
		return fanli;
	}

	public void setFanli(String fanli) {
		this.fanli = fanli;
	}

	public String getFan_score() {
		return fan_score;
	}

	public void setFan_score(String fan_score) {
		this.fan_score = fan_score;
	}
}
