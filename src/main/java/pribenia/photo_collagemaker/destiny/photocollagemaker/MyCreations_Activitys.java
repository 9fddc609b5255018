/*
 * Lists the files in the Utils.app_name folder on external storage in a two-column grid, with one
 * full-size decoded image per cell. listFiles gives null when the folder is missing or is not a
 * directory, and an empty array takes its place, so the grid then shows nothing.
 */
package pribenia.photo_collagemaker.destiny.photocollagemaker;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;

/**
 * My Creations: shows every collage saved in the Utils.app_name folder on external storage.
 */
public class MyCreations_Activitys extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		File[] files = new File(Environment.getExternalStorageDirectory(),
				Utils.app_name).listFiles();
		GridView grid = new GridView(this);
		grid.setNumColumns(2);
		// Resource id 0 is never inflated because getView is overridden and builds its own views.
		grid.setAdapter(new ArrayAdapter<File>(this, 0,
				files == null ? new File[0] : files) {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView image = convertView == null ? new ImageView(
						getContext()) : (ImageView) convertView;
				image.setAdjustViewBounds(true);
				// decodeFile returns null for a file that is not an image, and that cell then
				// shows nothing.
				image.setImageBitmap(BitmapFactory.decodeFile(getItem(position)
						.getPath()));
				return image;
			}
		});
		setContentView(grid);
	}
}
