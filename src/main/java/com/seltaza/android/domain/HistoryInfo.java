package com.seltaza.android.domain;

//浏览历史中的一个商品: the goods fields of a goods list row
public class HistoryInfo extends CommodityGoods {
}
