/*
 * Gives RowAdapter the booking row layout and the booking list, and fills each row in bind. Goods
 * images load through the FinalBitmap handed in.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.seltaza.android.R;
import com.seltaza.android.domain.BookInfo;
import com.seltaza.android.domain.BookInfoList;

import net.tsz.afinal.FinalBitmap;

/**
 * The out-of-stock registration rows: goods image and name, quantity, when, and whether it was
 * dealt with (with the note then).
 */
public class BookAdapter extends RowAdapter<BookInfo> {

	private final FinalBitmap bitmapLoader;

	public BookAdapter(Context context, FinalBitmap bitmapLoader, BookInfoList books) {
		super(context, R.layout.yz_item_book, books.getData());
		this.bitmapLoader = bitmapLoader;
	}

	@Override
	void bind(View row, BookInfo book) {
		bitmapLoader.display((ImageView) row.findViewById(R.id.book_item_img), book.getGoods_image());
		setText(row, R.id.book_item_name, book.getGoods_name());
		setText(row, R.id.book_item_number, "数量：" + book.getGoods_number());
		setText(row, R.id.book_item_time, CommonUtils.formatTime(book.getBooking_time()));
		// An is_dispose of 1 shows 已处理 followed by the note; any other value, such as 0, shows 未处理
		// and no note.
		setText(row, R.id.book_item_state, book.getIs_dispose() == 1 ? "已处理：" + book.getDispose_note() : "未处理");
	}
}
