/*
 * Adds nothing to BaseWebActivity, so its content is the inherited web view.
 */
package com.zalrivex.app.activity;

public class ActivityNavigateWithHeader extends BaseWebActivity {
}
