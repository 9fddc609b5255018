/*
 * Stand-in for the third-party crop screen (package simplecropimage), which no registry serves:
 * a small working replacement written from how SetPhotosActivity calls it. It takes "image-path"
 * (the picture to crop, and where the result goes), "scale" (the picture is always shown scaled to
 * fit) and "aspectX"/"aspectY" (0 means a free rectangle). Dragging inside the rectangle moves it,
 * dragging a corner resizes it. Save writes the chosen region back to image-path as a JPEG and
 * returns RESULT_OK with "image-path"; Cancel, or a picture that won't decode, returns
 * RESULT_CANCELED.
 */
package pribenia.photo_collagemaker.eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.FileOutputStream;
import java.io.IOException;

public class CropImageActivity extends Activity {
	private String path;
	private Bitmap bitmap;
	private CropView crop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		path = getIntent().getStringExtra("image-path");
		bitmap = path == null ? null : BitmapFactory.decodeFile(path);
		if (bitmap == null) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		crop = new CropView(this, bitmap, getIntent().getIntExtra("aspectX", 0),
				getIntent().getIntExtra("aspectY", 0));

		Button cancel = new Button(this);
		cancel.setText("Cancel");
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		Button save = new Button(this);
		save.setText("Save");
		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				save();
			}
		});
		LinearLayout buttons = new LinearLayout(this);
		buttons.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1));
		buttons.addView(save, new LinearLayout.LayoutParams(0, -2, 1));
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(crop, new LinearLayout.LayoutParams(-1, 0, 1));
		root.addView(buttons);
		setContentView(root);
	}

	private void save() {
		Rect r = new Rect();
		crop.rect.round(r);
		Bitmap out = Bitmap.createBitmap(bitmap, r.left, r.top, r.width(),
				r.height());
		try (FileOutputStream stream = new FileOutputStream(path)) {
			out.compress(Bitmap.CompressFormat.JPEG, 90, stream);
			setResult(RESULT_OK, new Intent().putExtra("image-path", path));
		} catch (IOException e) {
			setResult(RESULT_CANCELED);
		}
		finish();
	}

	/** Shows the picture fitted to the view, with the crop rectangle kept in picture pixels. */
	static class CropView extends View {
		private static final float MIN_SIZE = 8;
		final RectF rect = new RectF();
		private final RectF bounds;
		private final Bitmap bitmap;
		private final int aspectX, aspectY;
		private final Matrix toView = new Matrix(), toPicture = new Matrix();
		private final Paint paint = new Paint();
		private int corner = -1;
		private boolean moving;
		private float lastX, lastY;

		CropView(Context context, Bitmap bitmap, int aspectX, int aspectY) {
			super(context);
			this.bitmap = bitmap;
			this.aspectX = aspectX;
			this.aspectY = aspectY;
			bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
			rect.set(bounds);
			if (aspectX > 0 && aspectY > 0) {
				float w = Math.min(bounds.width(), bounds.height() * aspectX / aspectY);
				float h = w * aspectY / aspectX;
				rect.inset((bounds.width() - w) / 2, (bounds.height() - h) / 2);
			}
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(3);
			paint.setColor(Color.YELLOW);
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			toView.setRectToRect(bounds, new RectF(0, 0, w, h),
					Matrix.ScaleToFit.CENTER);
			toView.invert(toPicture);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			canvas.drawBitmap(bitmap, toView, null);
			RectF shown = new RectF();
			toView.mapRect(shown, rect);
			canvas.drawRect(shown, paint);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float[] p = { event.getX(), event.getY() };
			toPicture.mapPoints(p);
			float x = p[0], y = p[1];
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				corner = nearCorner(x, y, 24 * getResources().getDisplayMetrics().density
						* toPicture.mapRadius(1));
				moving = corner < 0 && rect.contains(x, y);
				break;
			case MotionEvent.ACTION_MOVE:
				RectF before = new RectF(rect);
				if (moving) {
					rect.offset(
							Math.max(bounds.left - rect.left, Math.min(x - lastX, bounds.right - rect.right)),
							Math.max(bounds.top - rect.top, Math.min(y - lastY, bounds.bottom - rect.bottom)));
				} else if (corner >= 0) {
					resize(x, y);
					if (!bounds.contains(rect)) {
						rect.set(before);
					}
				}
				invalidate();
				break;
			}
			lastX = x;
			lastY = y;
			return true;
		}

		/** Corners count clockwise from the top left; -1 when none is within reach. */
		private int nearCorner(float x, float y, float reach) {
			float[] xs = { rect.left, rect.right, rect.right, rect.left };
			float[] ys = { rect.top, rect.top, rect.bottom, rect.bottom };
			for (int i = 0; i < 4; i++) {
				if (Math.hypot(x - xs[i], y - ys[i]) <= reach) {
					return i;
				}
			}
			return -1;
		}

		private void resize(float x, float y) {
			if (corner == 0 || corner == 3) {
				rect.left = Math.max(bounds.left, Math.min(x, rect.right - MIN_SIZE));
			} else {
				rect.right = Math.min(bounds.right, Math.max(x, rect.left + MIN_SIZE));
			}
			if (corner < 2) {
				rect.top = Math.max(bounds.top, Math.min(y, rect.bottom - MIN_SIZE));
			} else {
				rect.bottom = Math.min(bounds.bottom, Math.max(y, rect.top + MIN_SIZE));
			}
			if (aspectX > 0 && aspectY > 0) {
				float h = rect.width() * aspectY / aspectX;
				if (corner < 2) {
					rect.top = rect.bottom - h;
				} else {
					rect.bottom = rect.top + h;
				}
			}
		}
	}
}
