/*
 * Draws one bitmap through a single matrix that starts as a centre-crop and is then changed in
 * place by touch. One-finger moves translate it by the finger's travel. Two-finger moves scale it
 * about the fingers' midpoint by the ratio of the new finger distance to the old one. The last
 * position and last span are kept between events, so each move applies only the change since the
 * previous event.
 */
package pribenia.photo_collagemaker.destiny.photocollagemaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a slot's picture, scaled to cover the slot. One finger drags the picture, and two fingers
 * pinch to zoom it.
 */
public class SandboxViews extends View {
	private final Bitmap bitmap;
	private final Matrix matrix = new Matrix();
	private float lastX, lastY, lastSpan;

	public SandboxViews(Context context, Bitmap bitmap) {
		super(context);
		this.bitmap = bitmap;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The larger ratio makes the picture cover the whole view. For example, a 200x100 bitmap
		// in a 100x100 view gets max(0.5, 1) = 1, and the 100-pixel overflow is split, shifting it
		// left by 50.
		float scale = Math.max((float) w / bitmap.getWidth(), (float) h
				/ bitmap.getHeight());
		// setScale replaces the whole matrix, so any drag or pinch already applied is lost
		// whenever the view's size changes.
		matrix.setScale(scale, scale);
		matrix.postTranslate((w - bitmap.getWidth() * scale) / 2,
				(h - bitmap.getHeight() * scale) / 2);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(bitmap, matrix, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			lastSpan = span(event);
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() == 1) {
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				lastX = event.getX();
				lastY = event.getY();
			} else if (lastSpan > 0) {
				float span = span(event);
				matrix.postScale(span / lastSpan, span / lastSpan,
						(event.getX(0) + event.getX(1)) / 2,
						(event.getY(0) + event.getY(1)) / 2);
				lastSpan = span;
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The finger that stays on starts a new drag from where it is.
			int rest = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(rest);
			lastY = event.getY(rest);
			lastSpan = 0;
			break;
		}
		// Each event redraws the view and returns true, so the view keeps receiving the rest of
		// the gesture.
		invalidate();
		return true;
	}

	/**
	 * Uses only pointers 0 and 1, so a third finger has no effect on the span.
	 */
	private static float span(MotionEvent event) {
		return (float) Math.hypot(event.getX(0) - event.getX(1),
				event.getY(0) - event.getY(1));
	}
}
