package pribenia.photo_collagemaker.destiny.photocollagemaker;

import android.graphics.Bitmap;

import pribenia.photo_collagemaker.R;

/**
 * State shared between the screens: the chosen layout, the slot tapped last, the picture of each
 * slot and the finished collage.
 */
public class Utils {
	/** The collage layout chosen in SetFramesActivity, 0 to 30. */
	public static int pos;
	/** The slot tapped last, 1 to 11. */
	public static int img_pos;
	public static Bitmap bmp, bmp1, bmp2, bmp3, bmp4, bmp5, bmp6, bmp7, bmp8,
			bmp9, bmp10;
	/** The collage handed on to EditActivity. */
	public static Bitmap bp;
	/** The folder on external storage that saved collages go to. */
	public static String app_name = "PhotoCollage";
	/** Thumbnails of the background strip; entry 0 stands for plain white. */
	public static int[] small_back = { R.drawable.bg_white,
			R.drawable.bg_orange, R.drawable.bg_purple, R.drawable.bg_cyan };
	/**
	 * The backgrounds that the strip's entries set, entry for entry. Each placeholder serves as its
	 * own thumbnail, so both are the one list.
	 */
	public static int[] Background = small_back;
}
