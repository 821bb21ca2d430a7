/*
 * code is the outcome; serviceName matches the one passed to getCustomerService.
 */
package com.taldelor.api;

import com.taldelor.api.bean.CustomerService;

/**
 * Told the customer-service account assigned by getCustomerService.
 */
public interface TaldelorCSListener {
	public void onGetCustomerService(String appKey, String username, CustomerService service, String preset,
			String serviceName, int code);
}
