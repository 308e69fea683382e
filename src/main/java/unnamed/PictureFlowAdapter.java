package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.seltaza.android.R;

import net.tsz.afinal.FinalBitmap;

import java.io.Serializable;
import java.util.List;

/**
 * The goods details' picture flow: one picture per URL; a tap opens the goods in the gallery
 * screen given ("goodsinfo", "desc"). The details' picture adapters differ only in their owner.
 */
class PictureFlowAdapter extends RowsAdapter {

	private final Activity activity;
	private final FinalBitmap bitmap;
	private final List<String> pictures;
	private final Class<? extends Activity> gallery;
	private final Serializable goods;
	private final String desc;

	PictureFlowAdapter(Activity activity, FinalBitmap bitmap, List<String> pictures,
			Class<? extends Activity> gallery, Serializable goods, String desc) {
		this.activity = activity;
		this.bitmap = bitmap;
		this.pictures = pictures;
		this.gallery = gallery;
		this.goods = goods;
		this.desc = desc;
	}

	@Override
	List<?> rows() {
		return pictures;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image.setImageResource(R.drawable.yz_pic_default);
		bitmap.display(image, pictures.get(position));
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, gallery);
				intent.putExtra("goodsinfo", goods);
				intent.putExtra("desc", desc);
				activity.startActivity(intent);
			}
		});
		return image;
	}
}
