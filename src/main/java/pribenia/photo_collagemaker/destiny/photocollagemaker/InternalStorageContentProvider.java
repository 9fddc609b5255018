package pribenia.photo_collagemaker.destiny.photocollagemaker;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Lets the camera app write its picture into the app's own files when external storage is not
 * mounted. Every URI opens the one temp file that SetPhotosActivity crops from.
 */
public class InternalStorageContentProvider extends ContentProvider {
	public static final Uri CONTENT_URI = Uri
			.parse("content://pribenia.photo_collagemaker.internal/");

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode)
			throws FileNotFoundException {
		File file = new File(getContext().getFilesDir(),
				SetPhotosActivity.TEMP_PHOTO_FILE_NAME);
		return ParcelFileDescriptor.open(file,
				ParcelFileDescriptor.MODE_READ_WRITE
						| ParcelFileDescriptor.MODE_CREATE);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return 0;
	}
}
