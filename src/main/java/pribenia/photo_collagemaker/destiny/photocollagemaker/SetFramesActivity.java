/*
 * Builds a list of 31 rows titled Layout 1 to Layout 31. A tap stores the zero-based row in
 * Utils.pos and then starts SetPhotosActivity with an intent that carries no extras, so the choice
 * travels only through that static field.
 */
package pribenia.photo_collagemaker.destiny.photocollagemaker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The start screen: lists the 31 collage layouts. Choosing one stores its number in Utils.pos and
 * opens SetPhotosActivity on it.
 */
public class SetFramesActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String[] names = new String[31];
		for (int i = 0; i < names.length; i++) {
			names[i] = "Layout " + (i + 1);
		}
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// This must be set before the start call. Tapping Layout 21 stores 20.
				Utils.pos = position;
				startActivity(new Intent(SetFramesActivity.this,
						SetPhotosActivity.class));
			}
		});
		setContentView(list);
	}
}
