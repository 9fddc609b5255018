package pribenia.photo_collagemaker.destiny.photocollagemaker;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the collage that SetPhotosActivity hands on through Utils.bp.
 */
public class EditActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView image = new ImageView(this);
		image.setImageBitmap(Utils.bp);
		setContentView(image);
	}
}
