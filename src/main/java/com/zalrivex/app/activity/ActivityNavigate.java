/*
 * Shows just the inherited web view and adds no behaviour to BaseWebActivity.
 */
package com.zalrivex.app.activity;

public class ActivityNavigate extends BaseWebActivity {
}
