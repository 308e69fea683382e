package com.seltaza.android.domain;

/**
 * 广告位中的一格 (pic, subtitle, ...), shaped as TuanAdHead.
 */
public class TopAdvInfoLeft extends TuanAdHead {
}
