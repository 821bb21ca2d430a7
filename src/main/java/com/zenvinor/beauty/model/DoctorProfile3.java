package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * The doctor of a consultation detail (doctorV2/getAns data).
 */
public class DoctorProfile3 implements Serializable {
}
