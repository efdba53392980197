package com.zalrivex.app.bean;

/**
 * What a share popup shares; SelectPicPopupWindow holds one in its field so.
 */
public class ShareObject {
}
