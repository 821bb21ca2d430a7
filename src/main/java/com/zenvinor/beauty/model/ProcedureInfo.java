/*
 * Holds ten free-text fields that describe a procedure: its description, how it is done, recovery,
 * notes, pros, cons, risks, and who it suits. None of the fields is checked or converted. Each
 * setter stores what it is given, so a screen showing them must handle null.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A procedure's description, treatment, recovery and risks (items/getItemInfo).
 */
public class ProcedureInfo implements Serializable {
	private String des;
	private String treatment;
	private String tlasts;
	/**
	 * A string, not a duration type; no unit is parsed or checked here.
	 */
	private String recovery_time;
	private String notice;
	private String advantage;
	private String shortcomings;
	/**
	 * Plain text with no structure enforced; if it holds several points, splitting them is the
	 * caller's job.
	 */
	private String risk;
	private String recovery_process;
	private String crowd;

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getTreatment() {
		return treatment;
	}

	public void setTreatment(String treatment) {
		this.treatment = treatment;
	}

	public String getTlasts() {
		return tlasts;
	}

	public void setTlasts(String tlasts) {
		this.tlasts = tlasts;
	}

	public String getRecovery_time() {
		return recovery_time;
	}

	public void setRecovery_time(String recovery_time) {
		this.recovery_time = recovery_time;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public String getAdvantage() {
		return advantage;
	}

	public void setAdvantage(String advantage) {
		this.advantage = advantage;
	}

	public String getShortcomings() {
		return shortcomings;
	}

	public void setShortcomings(String shortcomings) {
		this.shortcomings = shortcomings;
	}

	public String getRisk() {
		return risk;
	}

	public void setRisk(String risk) {
		this.risk = risk;
	}

	public String getRecovery_process() {
		return recovery_process;
	}

	public void setRecovery_process(String recovery_process) {
		this.recovery_process = recovery_process;
	}

	public String getCrowd() {
		return crowd;
	}

	public void setCrowd(String crowd) {
		this.crowd = crowd;
	}
}
