/*
 * Holds a deal's two lists: DoctorProfile2 entries under mechanism and PhysicianInfo entries under
 * physician. Both lists are stored by reference.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;
import java.util.List;

/**
 * The clinics and doctors of a deal (tehui/getTehuiDetailById tehui).
 */
public class TehuiDetail implements Serializable {
	private List<DoctorProfile2> mechanism;
	/**
	 * Null until set; check it before iterating.
	 */
	private List<PhysicianInfo> physician;

	public List<DoctorProfile2> getMechanism() {
		return mechanism;
	}

	public void setMechanism(List<DoctorProfile2> mechanism) {
		this.mechanism = mechanism;
	}

	public List<PhysicianInfo> getPhysician() {
		return physician;
	}

	public void setPhysician(List<PhysicianInfo> physician) {
		this.physician = physician;
	}
}
