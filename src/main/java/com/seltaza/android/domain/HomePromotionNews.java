package com.seltaza.android.domain;

/**
 * Element type of HomePromotionInfo's news list, shaped as the sale entries.
 */
public class HomePromotionNews extends HomePromotionSale {
}
