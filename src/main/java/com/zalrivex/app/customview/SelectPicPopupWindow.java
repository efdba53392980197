/*
 * Builds a bottom share sheet as a popup: a three-column grid of share targets over a
 * semi-transparent backdrop. A target appears only when its config string resource is non-empty.
 * The constructor collects the indices of the enabled targets, and the adapter maps grid positions
 * back to the image and label arrays. Clicks go to the caller's listener, and a tap above the
 * sheet dismisses it.
 */
package com.zalrivex.app.customview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrivex.app.bean.ShareObject;
import com.zalrivex.o2o.community.custom.R;

import java.util.ArrayList;
import java.util.List;

public class SelectPicPopupWindow extends PopupWindow {

	Activity context;
	private View view;
	/**
	 * images and names are parallel arrays: index i in both describes the same target, so entries
	 * must be added or reordered together.
	 */
	int[] images = { R.drawable.wechat_friend, R.drawable.wechat_moment, R.drawable.shareqq, R.drawable.qzone, R.drawable.share_sms, R.drawable.copy_link };
	int[] names = { R.string.share_name_wx, R.string.share_name_wx_pyq, R.string.share_name_qq, R.string.share_name_qq_zone, R.string.share_name_sms, R.string.share_name_url };

	public ShareObject so;
	/**
	 * Holds indices into images and names for the enabled targets, in fixed array order.
	 */
	List<Integer> shareItemList =new ArrayList<Integer>();

	public SelectPicPopupWindow(Activity context, AdapterView.OnItemClickListener itemsOnClick) {
		super(context);
		this.context = context;
		view = View.inflate(context, R.layout.share_auto_add, null);
		LinearLayout addview=view.findViewById(R.id.pop_layout);

		// 根据配置添加分享项
		if (isConfig(R.string.share_key_wx)) {
			shareItemList.add(0);
		}
		
		if (isConfig(R.string.share_key_wx_pyq)) {
			shareItemList.add(1);
		}
		
		if (isConfig(R.string.share_key_qq)) {
			shareItemList.add(2);
		}
		
		if (isConfig(R.string.share_key_qq_zone)) {
			shareItemList.add(3);
		}
		
		if (isConfig(R.string.share_key_sms)) {
			shareItemList.add(4);
		}
		
		if (isConfig(R.string.share_key_url)) {
			shareItemList.add(5);
		}
		
		GridView gridView=new GridView(context);
		gridView.setBackgroundColor(Color.WHITE);
		gridView.setNumColumns(3);
		MyAdapter adapter =new MyAdapter();
		gridView.setAdapter(adapter);
		// The caller's listener receives the clicked view, whose id the adapter sets to that
		// target's drawable id.
		gridView.setOnItemClickListener(itemsOnClick);
		addview.addView(gridView);

		// 设置SelectPicPopupWindow的View
		this.setContentView(view);
		// 设置SelectPicPopupWindow弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置SelectPicPopupWindow弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置SelectPicPopupWindow弹出窗体可点击
		this.setFocusable(true);
		// 设置SelectPicPopupWindow弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置SelectPicPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		view.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Compares the touch y with the top edge of pop_layout inside the root view, so
				// only a tap in the dimmed area above the sheet closes it.
				int height = view.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Returning true consumes every touch on the root view, including the ones that do
				// not dismiss.
				return true;
			}
		});

	}
	
	class MyAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return shareItemList.size();
		}

		@Override
		public Object getItem(int position) {
			// getItem returns null, so callers must identify an item by its view id or its
			// position.
			return null;
		}

		@Override
		public long getItemId(int position) {
			// The id is the grid position, not the target index: with [0,1,3,4,5], position 2
			// shows index 3.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh view is inflated on every call and convertView is ignored; the grid holds at
			// most six items.
			View view =View.inflate(context, R.layout.grid_share_item, null);
			Integer index =shareItemList.get(position);
			// The drawable id is stored as the view id so a click handler can tell targets apart
			// no matter which ones are hidden.
			view.setId(images[index]);
			ImageView iv_picture=view.findViewById(R.id.iv_picture);
			iv_picture.setImageResource(images[index]);
			
			TextView tv_name=view.findViewById(R.id.tv_name);
			tv_name.setText(names[index]);
			return view;
		}
	}

	private boolean isConfig(int id) {
		boolean flag = true;
		// A target counts as enabled when its resource string is non-empty. getString throws if
		// the id does not exist.
		if (TextUtils.isEmpty(context.getResources().getString(id))) {
			flag = false;
		}
		return flag;
	}

}
