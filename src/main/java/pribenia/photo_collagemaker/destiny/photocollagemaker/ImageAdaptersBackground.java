/*
 * Adapts an array of drawable resource ids for a gallery strip. The count is the array's length,
 * each item is the id at its position, and each item id is the position itself. Each view is an
 * ImageView that shows its resource stretched into a square 48 density-independent pixels on a
 * side.
 */
package pribenia.photo_collagemaker.destiny.photocollagemaker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Shows one drawable per entry in the background strip of SetPhotosActivity.
 */
public class ImageAdaptersBackground extends BaseAdapter {
	private final Context context;
	private final int[] images;

	public ImageAdaptersBackground(Context context, int[] images) {
		this.context = context;
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Object getItem(int position) {
		return images[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only when it is an ImageView, so the cast cannot fail; null or
		// any other view gets a fresh one.
		ImageView image = convertView instanceof ImageView ? (ImageView) convertView
				: new ImageView(context);
		image.setImageResource(images[position]);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		// Converts 48dp to whole pixels by truncating: density 1.5 gives 72 and density 2.0 gives
		// 96.
		int size = (int) (48 * context.getResources().getDisplayMetrics().density);
		image.setLayoutParams(new Gallery.LayoutParams(size, size));
		return image;
	}
}
