package com.zenvinor.beauty;

/**
 * Base of the post screens (DailyActivity, ConsultActivity); everything they use comes from
 * BaseActivity.
 */
public class BasePostActivity extends BaseActivity {
}
