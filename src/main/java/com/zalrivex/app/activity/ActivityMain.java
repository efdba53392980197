/*
 * Adds nothing of its own; its content is the single web view that BaseWebActivity creates.
 */
package com.zalrivex.app.activity;

public class ActivityMain extends BaseWebActivity {
}
