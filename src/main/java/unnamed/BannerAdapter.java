/*
 * Feeds a ViewFlow with image views for two kinds of banner kept in one list, choosing per item by
 * its runtime type. getCount reports a near-endless length, and each lookup wraps the position by
 * the list size so the flow keeps scrolling. Promotion items get a listener that opens their
 * detail screen. Shop banners have any earlier listener cleared.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.seltaza.android.domain.B2BHomeInfoBanner;
import com.seltaza.android.domain.CuxiaoInfo;
import com.seltaza.android.ui.YzCuxiaoDetail;

import net.tsz.afinal.FinalBitmap;

import java.util.List;

/**
 * Banners for the ViewFlow: endless (position % size). The home's banners are promotions
 * (CuxiaoInfo): each shows the promotion's image and a tap opens that promotion. A shop's banners
 * (B2BHomeInfoBanner, the market screen and YzB2BHomeActivity_2) show their picture.
 */
public class BannerAdapter extends BaseAdapter {

	private final Context context;
	private final FinalBitmap bitmap;
	private final List<?> banners;

	public BannerAdapter(Context context, FinalBitmap bitmap, List<?> banners) {
		this.context = context;
		this.bitmap = bitmap;
		this.banners = banners;
	}

	@Override
	public int getCount() {
		// An empty list reports 0, so the modulo by size below is never reached for it. Example:
		// with 3 banners, position 7 shows banner 1.
		return banners.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return banners.get(position % banners.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		Object item = banners.get(position % banners.size());
		if (item instanceof B2BHomeInfoBanner) {
			bitmap.display(view, ((B2BHomeInfoBanner) item).getPic());
			// Cleared because a recycled view may still carry a promotion's listener.
			view.setOnClickListener(null);
			return view;
		}
		final CuxiaoInfo banner = (CuxiaoInfo) item;
		bitmap.display(view, banner.getAdver());
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, YzCuxiaoDetail.class);
				intent.putExtra("mc_id", banner.getId());
				intent.putExtra("title", banner.getTopic());
				context.startActivity(intent);
			}
		});
		return view;
	}
}
