package com.seltaza.android.domain;

/**
 * @类名: Shops
 * @描述 : 收藏的店铺
 */
public class Shops {
		private int shop_id;
		private String shop_name;
		private String logo;
		
		public String getLogo() {
			return logo;
		}
		public int getShop_id() {
			return shop_id;
		}
		public String getShop_name() {
			return shop_name;
		}
}
