package com.zenvinor.beauty;

/**
 * Base of the login screen; everything it uses comes from BaseActivity.
 */
public class SimpleBaseActivity extends BaseActivity {
}
