package com.zenvinor.beauty;

/**
 * Base of the compose screen (InputActivity); everything it uses comes from BaseActivity.
 */
public class BaseAppActivity extends BaseActivity {
}
