/*
 * Shows a modal loading dialog whose image spins while it is visible. onCreate builds the view and
 * the rotation, show() starts the spin, and dismiss() stops it, so the animation runs only between
 * those two calls.
 */
package com.zalrivex.app.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.zalrivex.o2o.community.custom.R;

public class MyProgressDialog extends Dialog {
	private ImageView iv_loading;
	private RotateAnimation animation;

	public MyProgressDialog(Context context) {
		super(context);
	}

	public MyProgressDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public MyProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCanceledOnTouchOutside(true); // 设置窗口外部点击可取消

		View view = View.inflate(getContext(), R.layout.dialog_loading, null);
		iv_loading = view.findViewById(R.id.iv_loading);

		//RotateAnimation旋转动画
		// 参1:开始的旋转角度
		// 参2:结束的旋转角度
		// 参3:控点X的模式
		// 参4:控点X的值,0.5表示控件X轴的中心点
		// 参5:控点Y的模式
		// 参6:控点Y的值
		animation = new RotateAnimation(360f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		// Rotating from 360 to 0 degrees turns the image counterclockwise about its centre. At 400
		// ms per turn it spins 2.5 times a second, with no pause between repeats.
		animation.setInterpolator(new LinearInterpolator());// 动画插值器,设置其匀速旋转
		animation.setDuration(400);// 旋转一周耗时400毫秒
		animation.setRepeatCount(Animation.INFINITE);// 设置重复旋转

		setContentView(view);

		// This later call overrides the earlier true, so a touch outside the dialog does not
		// cancel it.
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void show() {
		// Dialog.show runs onCreate on the first show, so the fields are set by the time the check
		// below runs.
		super.show();
		if (animation != null && iv_loading != null) {
			iv_loading.startAnimation(animation);
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		if (animation != null && iv_loading != null) {
			// Only a started animation is cleared, so the view is left alone if the dialog was
			// never shown.
			if (animation.hasStarted()) {
				iv_loading.clearAnimation();
			}
		}
	}
}
