/*
 * Drives SetPhotosActivity's photo-filling path under Robolectric. Tapping a slot opens a dialog
 * whose buttons start a gallery pick or a camera capture. The picture is then passed to the crop
 * screen, and the crop result is fed back to see which slot gets a SandboxViews and which Utils
 * bitmap is set. Each step takes the next started-for-result intent off the shadow activity and
 * answers it with receiveResult, so the helpers must run in the order the app issues its requests.
 * The last test checks SandboxViews' dragging and pinching directly on rendered pixels.
 */
package pribenia.photo_collagemaker.destiny.photocollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import pribenia.photo_collagemaker.R;
import pribenia.photo_collagemaker.eu.janmuller.android.simplecropimage.CropImageActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FillSlotTest {

	@Before
	public void setUp() {
		// These statics outlive each test, so the layout and the first two slot bitmaps are reset
		// before every one.
		Utils.pos = 5;
		Utils.bmp = Utils.bmp1 = null;
		// Without the camera feature, SetPhotosActivity toasts and finishes as soon as it is
		// created, as SetPhotosActivityTest checks.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	private static byte[] jpeg(int w, int h) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A blank bitmap compressed to JPEG decodes back to exactly w by h, and the size is all
		// the checks look at.
		Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	/** Taps a slot, then the dialog's source button; returns the request that the app sent. */
	private static IntentForResult tap(SetPhotosActivity a, View slot, int source) {
		slot.performClick();
		// The latest dialog is the one the slot click just opened; source is the id of its gallery
		// or camera button.
		ShadowDialog.getLatestDialog().findViewById(source).performClick();
		return shadowOf(a).getNextStartedActivityForResult();
	}

	private static void pickFromGallery(SetPhotosActivity a, View slot, int w, int h) {
		IntentForResult pick = tap(a, slot, R.id.bgallary1);
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// Registering a stream for this URI lets the content resolver serve the generated picture
		// when the picked URI is opened.
		Uri picked = Uri.parse("content://media/external/images/media/7");
		shadowOf(a.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg(w, h)));
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
	}

	/** Plays the user on the crop screen that the app opened, and hands its result back. */
	private static void crop(SetPhotosActivity a, boolean halve, boolean save) {
		// The crop request must be the next one queued, so this runs right after the pick or
		// capture result has been delivered.
		IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(SetPhotosActivity.REQUEST_CODE_CROP_IMAGE, request.requestCode);
		CropImageActivity c = Robolectric.buildActivity(CropImageActivity.class, request.intent).setup().get();
		// Under the content root, child 0 is the crop view and child 1 is the button row, with
		// Cancel at index 0 and Save at index 1.
		ViewGroup root = (ViewGroup) ((ViewGroup) c.findViewById(android.R.id.content)).getChildAt(0);
		if (halve) {
			View v = root.getChildAt(0);
			Bitmap picture = BitmapFactory.decodeFile(request.intent.getStringExtra("image-path"));
			// Repeats the crop view's fit-and-centre placement to find the picture's bottom-right
			// corner on screen. Dragging that corner to the view centre halves the crop rectangle
			// on each side, so 200x100 becomes 100x50.
			float s = Math.min((float) v.getWidth() / picture.getWidth(), (float) v.getHeight() / picture.getHeight());
			float cx = v.getWidth() / 2f, cy = v.getHeight() / 2f;
			float rx = cx + picture.getWidth() * s / 2, by = cy + picture.getHeight() * s / 2;
			v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, rx, by, 0));
			v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, cx, cy, 0));
			v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, cx, cy, 0));
		}
		((ViewGroup) root.getChildAt(1)).getChildAt(save ? 1 : 0).performClick();
		// Both buttons finish the crop screen. Its result code and intent are then delivered to
		// the app as the system would deliver them.
		assertTrue(c.isFinishing());
		shadowOf(a).receiveResult(request.intent, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
	}

	@Test
	public void galleryPickCroppedSmallerFillsTheTappedSlot() {
		SetPhotosActivity a = Robolectric.buildActivity(SetPhotosActivity.class).setup().get();
		pickFromGallery(a, a.frame1, 200, 100);
		crop(a, true, true);
		assertTrue(a.frame1.getChildAt(0) instanceof SandboxViews);
		// 100x50 is the halved 200x100 pick, which shows that the cropped file, not the original,
		// reaches Utils.bmp1.
		assertEquals(100, Utils.bmp1.getWidth());
		assertEquals(50, Utils.bmp1.getHeight());
		// The untapped slot stays empty, because only the tapped slot receives the picture.
		assertEquals(0, a.frame.getChildCount());
	}

	@Test
	public void cameraWithoutMountedStorageWritesThroughTheProviderIntoTheSlot() throws Exception {
		// With storage removed, the capture must target the provider's URI, so the test writes the
		// camera's picture through the provider itself.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		SetPhotosActivity a = Robolectric.buildActivity(SetPhotosActivity.class).setup().get();
		IntentForResult capture = tap(a, a.frame, R.id.bcamera1);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals(InternalStorageContentProvider.CONTENT_URI, output);
		// The bytes land in the provider's single temp file. The 60x40 size checked at the end
		// shows the crop screen read those same bytes.
		try (OutputStream out = a.getContentResolver().openOutputStream(output)) {
			out.write(jpeg(60, 40));
		}
		// The camera result carries no data intent, so the picture can only come from the output
		// location.
		shadowOf(a).receiveResult(capture.intent, Activity.RESULT_OK, null);
		// With no drag, the whole 60x40 picture is saved.
		crop(a, false, true);
		assertTrue(a.frame.getChildAt(0) instanceof SandboxViews);
		assertEquals(60, Utils.bmp.getWidth());
		assertEquals(40, Utils.bmp.getHeight());
	}

	@Test
	public void cancelledCropLeavesTheSlotAsItWas() {
		SetPhotosActivity a = Robolectric.buildActivity(SetPhotosActivity.class).setup().get();
		// This marker view must still be the slot's only child after the crop is cancelled.
		View before = new View(a);
		a.frame2.addView(before);
		pickFromGallery(a, a.frame2, 80, 80);
		crop(a, true, false);
		assertEquals(1, a.frame2.getChildCount());
		assertSame(before, a.frame2.getChildAt(0));
	}

	private static int pixelAt(View v, int x, int y) {
		// Renders the view into an offscreen bitmap; real pixel values need the NATIVE graphics
		// mode set on the class.
		Bitmap shot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(shot));
		return shot.getPixel(x, y);
	}

	private static MotionEvent twoFingers(int action, float x0, float x1) {
		// Uses pointer ids 0 and 1 with both fingers at y=50, so the span is simply |x1 - x0|.
		MotionEvent.PointerProperties[] props = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		MotionEvent.PointerCoords[] coords = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		props[1].id = 1;
		coords[0].x = x0;
		coords[1].x = x1;
		coords[0].y = coords[1].y = 50;
		// Passes meta and button state 0, x and y precision 1, and device, edge flags, source and
		// flags all 0.
		return MotionEvent.obtain(0, 0, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void draggingMovesThePictureAndPinchingScalesIt() {
		// The bitmap is red on its left half and blue on its right, and it fills the 100x100 view
		// at scale 1, so x=60 starts blue.
		Bitmap halves = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		halves.eraseColor(Color.BLUE);
		Paint red = new Paint();
		red.setColor(Color.RED);
		new Canvas(halves).drawRect(0, 0, 50, 100, red);
		SandboxViews drag = new SandboxViews(RuntimeEnvironment.getApplication(), halves);
		// layout triggers onSizeChanged, which sets the initial centre-crop matrix.
		drag.layout(0, 0, 100, 100);
		assertEquals(Color.BLUE, pixelAt(drag, 60, 50));
		drag.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 50, 0));
		// Dragging 30 pixels right moves the red half to cover 30 to 80, so x=60 turns red.
		drag.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 40, 50, 0));
		assertEquals(Color.RED, pixelAt(drag, 60, 50));

		SandboxViews pinch = new SandboxViews(RuntimeEnvironment.getApplication(), halves);
		pinch.layout(0, 0, 100, 100);
		pinch.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 50, 0));
		// The pointer-index bits mark index 1 as the finger going down, and the recorded span from
		// 10 to 30 is 20.
		pinch.onTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 30));
		// The span grows to 40, doubling the scale about midpoint x=20. The red edge at 50 maps to
		// 20 + (50 - 20) * 2 = 80, so x=60 is red.
		pinch.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 0, 40));
		assertEquals(Color.RED, pixelAt(pinch, 60, 50));
	}
}
