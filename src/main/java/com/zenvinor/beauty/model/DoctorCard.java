package com.zenvinor.beauty.model;

/**
 * A doctor of the doctor search (doctor/search): the fields of DoctorBrief.
 */
public class DoctorCard extends DoctorBrief {
}
