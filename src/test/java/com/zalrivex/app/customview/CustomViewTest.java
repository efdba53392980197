/*
 * Checks two custom views inside a launched ActivityMain. The share popup must show a grid of six
 * targets, hand each clicked cell to its listener, and close on a touch outside its panel. The
 * loading dialog's image must spin while the dialog shows.
 */
package com.zalrivex.app.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrivex.app.activity.ActivityMain;
import com.zalrivex.o2o.community.custom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomViewTest {
	private final Activity activity = Robolectric.buildActivity(ActivityMain.class).setup().get();

	@Test
	public void sharePopupListsTargetsAndHandsTheClickedIconOn() {
		int[] clicked = new int[1];
		// The listener records the clicked cell's id, which is expected to equal that cell's
		// drawable resource id.
		SelectPicPopupWindow popup = new SelectPicPopupWindow(activity, (parent, view, position, id) -> clicked[0] = view.getId());
		popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		// Idling the main looper lets the popup lay out, so getTop below reads a real position.
		shadowOf(Looper.getMainLooper()).idle();

		View content = popup.getContentView();
		// The grid is expected to be the first child of pop_layout.
		GridView grid = (GridView) ((ViewGroup) content.findViewById(R.id.pop_layout)).getChildAt(0);
		int[] icons = { R.drawable.wechat_friend, R.drawable.wechat_moment, R.drawable.shareqq, R.drawable.qzone, R.drawable.share_sms, R.drawable.copy_link };
		String[] names = { "微信好友", "朋友圈", "QQ", "QQ空间", "短信", "复制链接" };
		assertEquals(6, grid.getAdapter().getCount());
		for (int i = 0; i < 6; i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			assertEquals(icons[i], cell.getId());
			assertEquals(names[i], ((TextView) cell.findViewById(R.id.tv_name)).getText().toString());
			// getCreatedFromResId tells which drawable resource the icon was loaded from.
			assertEquals(icons[i], shadowOf(((ImageView) cell.findViewById(R.id.iv_picture)).getDrawable()).getCreatedFromResId());
			grid.performItemClick(cell, i, i);
			assertEquals(icons[i], clicked[0]);
		}

		// A touch just below the panel's top keeps the popup open, and one just above it closes
		// it. The top must be positive so that the touch at top - 1 still lands inside the content
		// view.
		int top = content.findViewById(R.id.pop_layout).getTop();
		assertTrue(top > 0);
		content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, top + 1, 0));
		assertTrue(popup.isShowing());
		content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, top - 1, 0));
		assertFalse(popup.isShowing());
	}

	@Test
	public void loadingDialogSpinsUntilDismissed() {
		MyProgressDialog dialog = new MyProgressDialog(activity);
		dialog.show();
		shadowOf(Looper.getMainLooper()).idle();
		ImageView loading = dialog.findViewById(R.id.iv_loading);
		assertTrue(dialog.isShowing());
		// The animation must have started once the dialog shows, and dismiss must clear it from
		// the view.
		assertTrue(loading.getAnimation().hasStarted());
		dialog.dismiss();
		assertNull(loading.getAnimation());
	}
}
