/*
 * Holds an error code, an error message and a list of Shops entries. It declares no constructor,
 * so only the implicit no-argument one exists, and it has no toString override.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * @类名: CollectShopInfoList
 * @描述 : 收藏店铺列表
 */
public class CollectShopInfoList {
		private int errno;
		private String error;
		List<Shops> data = new ArrayList<Shops>();
		
		public List<Shops> getData() {
			return data;
		}
		public int getErrno() {
			return errno;
		}
		public String getError() {
			return error;
		}
		public void setData(List<Shops> data) {
			this.data = data;
		}
		public void setErrno(int errno) {
			this.errno = errno;
		}
		public void setError(String error) {
			this.error = error;
		}
		

}
