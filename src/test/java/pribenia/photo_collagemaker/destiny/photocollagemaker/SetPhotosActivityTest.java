/*
 * Exercises SetPhotosActivity's toolbar and its hand-offs to other screens. It covers choosing a
 * layout, removing a slot's picture, the background strip, the colour picker, the margin bar, both
 * back paths and the no-camera exit. It also covers the Done dialog's two outcomes: opening
 * EditActivity, or saving a PNG that My Creations lists. Most tests fill the first two slots by
 * assigning Utils.bmp and Utils.bmp1 directly; with bmp1 empty, the background strip and Done
 * toast Insert Photo First. setUp clears those fields along with img_pos and bp so nothing leaks
 * between tests.
 */
package pribenia.photo_collagemaker.destiny.photocollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import pribenia.photo_collagemaker.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SetPhotosActivityTest {
	/**
	 * Only the picture's presence in the slot fields matters, never its content.
	 */
	private final Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);

	@Before
	public void setUp() {
		Utils.pos = 0;
		Utils.img_pos = 0;
		Utils.bmp = Utils.bmp1 = Utils.bp = null;
		// Camera and mounted storage are the defaults; single tests override them before building
		// the activity.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Utils.pos is assigned before building so that the screen comes up on that layout.
	 */
	private static SetPhotosActivity start(int pos) {
		Utils.pos = pos;
		return Robolectric.buildActivity(SetPhotosActivity.class).setup().get();
	}

	private void fillFirstTwo() {
		Utils.bmp = picture;
		Utils.bmp1 = picture;
	}

	@Test
	public void choosingALayoutShowsItsContainerWithItsSlotsBound() {
		SetFramesActivity frames = Robolectric.setupActivity(SetFramesActivity.class);
		ListView list = (ListView) ((ViewGroup) frames.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(31, list.getCount());
		// Row 20, which is Layout 21, leads to container framelayout16 with 11 slots. Tapping
		// frame10 records 11 in img_pos, because slots count from 1.
		list.performItemClick(null, 20, 20);
		Intent next = shadowOf(frames).getNextStartedActivity();
		assertEquals(SetPhotosActivity.class.getName(), next.getComponent().getClassName());

		SetPhotosActivity a = Robolectric.buildActivity(SetPhotosActivity.class, next).setup().get();
		assertSame(a.findViewById(R.id.framelayout16), a.framelayout);
		assertEquals(View.VISIBLE, a.framelayout.getVisibility());
		assertEquals(11, a.framelayout.getChildCount());
		// Another layout's container stays hidden; framelayout31 is the one checked.
		assertEquals(View.GONE, a.findViewById(R.id.framelayout31).getVisibility());
		a.frame10.performClick();
		assertEquals(11, Utils.img_pos);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void removeClearsOnlyTheLastTappedSlot() {
		SetPhotosActivity a = start(5);
		fillFirstTwo();
		a.frame.addView(new View(a));
		a.frame1.addView(new View(a));
		// The tap makes frame1 the last tapped slot and also opens the source dialog, which is
		// left open.
		a.frame1.performClick();
		a.bremove.performClick();
		assertEquals(0, a.frame1.getChildCount());
		assertNull(Utils.bmp1);
		assertEquals(1, a.frame.getChildCount());
		// Remove touched only the tapped slot, so the first slot keeps both its child and its
		// picture.
		assertSame(picture, Utils.bmp);
	}

	@Test
	public void backgroundStripNeedsTheFirstTwoSlotsThenSetsWhiteOrABackground() {
		SetPhotosActivity a = start(0);
		a.bbackground.performClick();
		assertEquals(View.VISIBLE, a.list_background.getVisibility());
		// Before the first two slots hold pictures, a choice toasts and leaves the default #F5F6CE
		// fill.
		a.list_background.performItemClick(null, 1, 1);
		assertEquals("Insert Photo First", ShadowToast.getTextOfLatestToast());
		assertEquals(Color.parseColor("#F5F6CE"), ((ColorDrawable) a.framelayout.getBackground()).getColor());

		fillFirstTwo();
		// Constant states are compared because getDrawable returns a new Drawable each time, while
		// drawables from one resource share a constant state.
		a.list_background.performItemClick(null, 2, 2);
		assertSame(a.getDrawable(Utils.Background[2]).getConstantState(),
				a.framelayout.getBackground().getConstantState());
		// Entry 0 sets white as a plain colour rather than as the bg_white drawable.
		a.list_background.performItemClick(null, 0, 0);
		assertEquals(Color.WHITE, ((ColorDrawable) a.framelayout.getBackground()).getColor());
	}

	@Test
	public void marginBarSetsThePaddingOnAllSides() {
		SetPhotosActivity a = start(3);
		a.bmargin.performClick();
		assertEquals(View.VISIBLE, a.rlseek.getVisibility());
		fillFirstTwo();
		// setProgress fires the bar's listener, so 12 becomes the container's padding on every
		// side.
		a.smargin.setProgress(12);
		View f = a.framelayout;
		assertEquals(12, f.getPaddingLeft());
		assertEquals(12, f.getPaddingTop());
		assertEquals(12, f.getPaddingRight());
		assertEquals(12, f.getPaddingBottom());
	}

	@Test
	public void toolbarBackFinishesAndSystemBackOpensTheLayoutList() {
		SetPhotosActivity a = start(0);
		a.back.performClick();
		assertTrue(a.isFinishing());

		SetPhotosActivity b = start(0);
		// Unlike the toolbar button, system back also starts SetFramesActivity with CLEAR_TOP,
		// which reuses an existing layout list and drops the screens above it.
		b.onBackPressed();
		assertTrue(b.isFinishing());
		Intent next = shadowOf(b).getNextStartedActivity();
		assertEquals(SetFramesActivity.class.getName(), next.getComponent().getClassName());
		assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void deviceWithoutACameraGetsAToastAndTheScreenFinishes() {
		// Turning the camera feature off before setup makes the activity toast and finish during
		// creation.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA, false);
		SetPhotosActivity a = start(0);
		assertEquals("Sorry! Your device doesn't support camera_button", ShadowToast.getTextOfLatestToast());
		assertTrue(a.isFinishing());
	}

	@Test
	public void colorPickerOkSetsTheBackgroundAndCancelLeavesIt() {
		SetPhotosActivity a = start(0);
		a.bcolor.performClick();
		AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(picker.isShowing());
		picker.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// AlertDialog delivers button clicks through a handler message, so the looper is idled
		// before the result is checked.
		ShadowLooper.idleMainLooper();
		assertEquals(Color.parseColor("#F5F6CE"), ((ColorDrawable) a.framelayout.getBackground()).getColor());

		a.bcolor.performClick();
		picker = (AlertDialog) ShadowDialog.getLatestDialog();
		// Touches at fixed fractions of the hue strip and the saturation-brightness square pick
		// some non-white colour. The test reads that colour back from the new-colour swatch
		// instead of computing it.
		touch(picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewHue), 0.5f, 0.3f);
		touch(picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri), 0.9f, 0.1f);
		int chosen = ((ColorDrawable) picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_newColor)
				.getBackground()).getColor();
		assertNotEquals(Color.WHITE, chosen);
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(chosen, ((ColorDrawable) a.framelayout.getBackground()).getColor());
	}

	private static void touch(View v, float fx, float fy) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN,
				v.getWidth() * fx, v.getHeight() * fy, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP,
				v.getWidth() * fx, v.getHeight() * fy, 0));
	}

	/**
	 * Each Done press opens the Alert for Continue dialog. The positive button goes on to
	 * EditActivity, and the negative button saves the collage.
	 */
	private static void done(SetPhotosActivity a, int button) {
		a.bdone.performClick();
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Alert for Continue", shadowOf(alert).getTitle().toString());
		alert.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void doneYesOpensEditActivityWithTheCollage() {
		SetPhotosActivity a = start(4);
		fillFirstTwo();
		done(a, AlertDialog.BUTTON_POSITIVE);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(EditActivity.class.getName(), next.getComponent().getClassName());
		// The collage's width equals the container's laid-out width.
		assertEquals(a.framelayout.getWidth(), Utils.bp.getWidth());

		EditActivity edit = Robolectric.buildActivity(EditActivity.class, next).setup().get();
		ImageView shown = (ImageView) ((ViewGroup) edit.findViewById(android.R.id.content)).getChildAt(0);
		// EditActivity shows the very bitmap object held in Utils.bp.
		assertSame(Utils.bp, ((android.graphics.drawable.BitmapDrawable) shown.getDrawable()).getBitmap());
	}

	@Test
	public void doneYesWithAnEmptySlotToastsAndOpensNothing() {
		SetPhotosActivity a = start(4);
		// Only the first slot is filled, so Yes refuses with a toast.
		Utils.bmp = picture;
		done(a, AlertDialog.BUTTON_POSITIVE);
		assertEquals("Insert Photo First", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void doneNoSavesAPngThatMyCreationsLists() throws Exception {
		SetPhotosActivity a = start(4);
		fillFirstTwo();
		done(a, AlertDialog.BUTTON_NEGATIVE);
		File dir = new File(Environment.getExternalStorageDirectory(), Utils.app_name);
		File[] saved = dir.listFiles();
		// One save must leave exactly one file in the folder.
		assertEquals(1, saved.length);
		byte[] head = new byte[4];
		try (FileInputStream in = new FileInputStream(saved[0])) {
			in.read(head);
		}
		// A PNG signature has the ASCII letters PNG in bytes 1 to 3, after a non-ASCII byte 0.
		assertEquals("PNG", new String(head, 1, 3, "US-ASCII"));
		assertEquals(a.framelayout.getWidth(), BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
		List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// The last broadcast is the media-scanner request for the new file's path.
		Intent scan = broadcasts.get(broadcasts.size() - 1);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(saved[0].getPath(), scan.getData().getPath());
		// Saving also opens My Creations, and its grid lists the one file.
		assertEquals(1, creations(a).getCount());

		// Two saves at least 2 ms apart must leave two files, not one overwritten.
		SystemClock.sleep(2);
		done(a, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(2, creations(a).getCount());
	}

	@Test
	public void doneNoWhenTheWriteFailsSaysSoAndOpensNothing() throws Exception {
		SetPhotosActivity a = start(4);
		fillFirstTwo();
		// A plain file where the folder should be makes the write fail.
		new File(Environment.getExternalStorageDirectory(), Utils.app_name).createNewFile();
		done(a, AlertDialog.BUTTON_NEGATIVE);
		// The test checks only that the success toast was not the last one shown and that no
		// screen was opened.
		assertNotEquals("Save Successfully", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	private static GridView creations(SetPhotosActivity a) {
		// Takes the next started intent, so each call consumes the My Creations launch of one
		// save.
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(MyCreations_Activitys.class.getName(), next.getComponent().getClassName());
		MyCreations_Activitys list = Robolectric.buildActivity(MyCreations_Activitys.class, next).setup().get();
		return (GridView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
	}
}
