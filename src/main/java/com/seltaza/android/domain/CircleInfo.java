package com.seltaza.android.domain;

/**
 * 商圈信息
 */
public class CircleInfo extends AreaInfo {
}
