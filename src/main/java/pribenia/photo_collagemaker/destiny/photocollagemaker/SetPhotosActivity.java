/*
 * Builds the photo-filling screen of a collage: one layout, picked by Utils.pos, is made visible
 * and its photo slots are bound to the frame fields. Tapping a slot stores its number in
 * Utils.img_pos and opens a gallery-or-camera dialog. The chosen picture is written to the shared
 * file mFileTemp and handed to CropImageActivity. The crop result is decoded into the matching
 * Utils.bmp field and shown inside a SandboxViews. Toolbar buttons then remove the current slot's
 * photo, change the collage background or padding, or capture framelayout's drawing cache, either
 * for EditActivity through Utils.bp or as a PNG on external storage. Utils.img_pos ties a tap to
 * the later result and to the Remove button, so a tap must set it before a result arrives.
 */
package pribenia.photo_collagemaker.destiny.photocollagemaker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import pribenia.photo_collagemaker.R;
import pribenia.photo_collagemaker.eu.janmuller.android.simplecropimage.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The state is mostly view fields bound in onCreate. Which of frame to frame10 are non-null
 * depends on the layout branch taken, because each branch binds only as many slot fields as its
 * layout has slots.
 */
@SuppressLint("NewApi")
public class SetPhotosActivity extends Activity {
	ImageView f;
	Bitmap bp;
	ImageView back;
	/**
	 * One file name serves both storage locations, so the gallery copy, the camera output, the
	 * crop input and the decoded result all share one file, and each new pick overwrites the
	 * previous one.
	 */
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * These request codes go to startActivityForResult and come back to the switch in
	 * onActivityResult. They must stay distinct so that each result reaches its own case.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	/**
	 * cl is the starting colour handed to the colour picker in colorpicker. No shown code assigns
	 * it again, so the picker opens on white each time.
	 */
	int a = 0, b = 0, c = 0, cl = Color.WHITE;
	SandboxViews view;
	ImageView home, bdone;
	Button bremove, bbackground, bcolor, bmargin;
	/**
	 * frame holds slot 1 and frameN holds slot N+1, matching the Utils.img_pos values set by their
	 * click listeners and read by onActivityResult and the Remove button. framelayout is the whole
	 * collage, the view whose padding, background and drawing cache the toolbar acts on.
	 */
	public LinearLayout frame, frame1, frame2, frame3, frame4, frame10, frame5,
			frame6, frame7, frame8, frame9, framelayout;
	Animation in, out;
	Bitmap effect_shepia;
	/**
	 * One Dialog serves every selectImage call. Its content view and button listeners are replaced
	 * each time it is shown.
	 */
	Dialog dialog;
	/**
	 * Assigned at the end of onCreate. The gallery copy, the camera intent, startCropImage and the
	 * crop decode all use this one path.
	 */
	File mFileTemp;
	Uri fileUri;
	/**
	 * list_background and rlseek (the panel holding the margin SeekBar) are toggled by two
	 * buttons. Opening either panel hides the other, so those buttons never leave both open.
	 */
	Gallery list_background;
	SeekBar smargin;
	RelativeLayout rlseek;
	private TextView txt_frame;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// One layout file holds every collage container. The branch on Utils.pos below makes one
		// of them visible, and views can only be looked up after this call.
		setContentView(R.layout.set_photos_activitys);

		back = (ImageView) findViewById(R.id.bback);
		bdone = (ImageView) findViewById(R.id.bdone);

		bremove = (Button) findViewById(R.id.BREMOVE);

		bbackground = (Button) findViewById(R.id.bbackground);
		bcolor = (Button) findViewById(R.id.bcolor);
		in = AnimationUtils.loadAnimation(SetPhotosActivity.this, R.anim.in);
		out = AnimationUtils.loadAnimation(SetPhotosActivity.this, R.anim.out);

		// Created once and reused. selectImage replaces its content each time instead of building
		// a new dialog.
		dialog = new Dialog(SetPhotosActivity.this);

		bmargin = (Button) findViewById(R.id.bmargin);
		smargin = (SeekBar) findViewById(R.id.seek_width);
		rlseek = (RelativeLayout) findViewById(R.id.rl_seek);
		list_background = (Gallery) findViewById(R.id.gview_Background);

		txt_frame = (TextView) findViewById(R.id.txt_frame);

		Typeface face = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Regular.ttf");

		txt_frame.setTypeface(face);

		// finish() only asks for the activity to close. The rest of onCreate still runs, so the
		// listeners and layout below are set up before the screen goes away.
		if (!isDeviceSupportCamera()) {
			Toast.makeText(getApplicationContext(),
					"Sorry! Your device doesn't support camera_button",
					Toast.LENGTH_LONG).show();
			// will close the app if the device does't have camera
			finish();
		}
		// The adapter shows thumbnails from Utils.small_back, while a tapped position indexes
		// Utils.Background. The two arrays must line up index for index, or the wrong background
		// is applied or the index goes out of range.
		ImageAdaptersBackground adp = new ImageAdaptersBackground(this,
				Utils.small_back);
		list_background.setAdapter(adp);
		list_background
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Background changes are allowed only once the first two slots hold photos
						// (Utils.bmp and Utils.bmp1). In layouts with more slots the other slots
						// may still be empty.
						if (Utils.bmp != null && Utils.bmp1 != null) {
							// Position 0 means a plain white colour instead of a drawable, so
							// Utils.Background[0] is never read here.
							if (position == 0) {
								framelayout.setBackgroundColor(Color.WHITE);
							} else {
								framelayout
										.setBackgroundResource(Utils.Background[position]);
							}
						} else {
							Toast.makeText(getApplicationContext(),
									"Insert Photo First", Toast.LENGTH_LONG)
									.show();
						}
					}
				});

		bremove.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Utils.img_pos is the last slot tapped, even if that tap was cancelled, so Remove
				// acts on that slot. For example, after tapping slot 3, Remove clears frame2 and
				// Utils.bmp2. Values outside 1 to 11 do nothing. The frame for the slot must have
				// been bound by the layout branch in onCreate.
				if (Utils.img_pos == 1) {
					frame.removeAllViews();
					// Clearing bmp or bmp1 blocks the background list, the margin bar and Done's
					// Yes path again, because all three test those two fields.
					Utils.bmp = null;
				} else if (Utils.img_pos == 2) {
					frame1.removeAllViews();
					Utils.bmp1 = null;
				} else if (Utils.img_pos == 3) {
					frame2.removeAllViews();
					Utils.bmp2 = null;
				} else if (Utils.img_pos == 4) {
					frame3.removeAllViews();
					Utils.bmp3 = null;
				} else if (Utils.img_pos == 5) {
					frame4.removeAllViews();
					Utils.bmp4 = null;
				} else if (Utils.img_pos == 6) {
					frame5.removeAllViews();
					Utils.bmp5 = null;
				} else if (Utils.img_pos == 7) {
					frame6.removeAllViews();
					Utils.bmp6 = null;
				} else if (Utils.img_pos == 8) {
					frame7.removeAllViews();
					Utils.bmp7 = null;
				} else if (Utils.img_pos == 9) {
					frame8.removeAllViews();
					Utils.bmp8 = null;
				} else if (Utils.img_pos == 10) {
					frame9.removeAllViews();
					Utils.bmp9 = null;
				} else if (Utils.img_pos == 11) {
					frame10.removeAllViews();
					Utils.bmp10 = null;
				}
			}
		});

		// Done asks whether to keep editing or to save now.
		bdone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// Yes passes the collage on to EditActivity, No saves it at once through
					// saveImg. Any exception while building the dialog is swallowed, and the tap
					// then does nothing.
					new AlertDialog.Builder(SetPhotosActivity.this)
							.setTitle("Alert for Continue")
							.setMessage(
									"Do you wish to continue for further editing Or Save this creation?")
							.setPositiveButton("Yes",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											final Intent i = new Intent(
													SetPhotosActivity.this,
													EditActivity.class);
											// getDrawingCache only renders the view when the cache
											// is enabled. Here it is enabled before the photo
											// check, so it stays on even when the check fails.
											framelayout.setDrawingCacheEnabled(true);
											if (Utils.bmp != null
													&& Utils.bmp1 != null) {
												// The rendered bitmap travels to EditActivity
												// through the shared field Utils.bp instead of the
												// intent, so it must be set before startActivity.
												Utils.bp = framelayout
														.getDrawingCache();
												startActivity(i);
											} else {
												Toast.makeText(
														getApplicationContext(),
														"Insert Photo First",
														Toast.LENGTH_LONG)
														.show();
											}
										}

									})
							.setNegativeButton("No",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											// No means "save this creation", so the collage is
											// written out directly and the creations list opens on
											// success.
											saveImg();
										}

									}).setIcon(android.R.drawable.ic_dialog_alert)
							.show();
				} catch (Exception e) {

				}
			}
		});

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Unlike the system back key (see onBackPressed), this only closes the screen and
				// starts nothing.
				finish();
			}
		});

		bmargin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Toggles the margin panel. Opening it hides the background list so that only one
				// tool panel shows.
				if (rlseek.getVisibility() == View.GONE) {
					rlseek.setVisibility(View.VISIBLE);
					list_background.setVisibility(View.GONE);
				} else {
					rlseek.setVisibility(View.GONE);
				}
			}
		});

		smargin.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			// Only progress changes matter, so the start and end of a drag need no work.
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				// The margin also depends on the first two slots being filled, like the background
				// list and Done.
				if (Utils.bmp != null && Utils.bmp1 != null) {
					// The progress value is used directly as pixels of padding on every side. For
					// example, progress 20 insets the slots by 20 px from each edge, so 40 px of
					// background shows across both the width and the height. The SeekBar's range
					// comes from the layout.
					framelayout.setPadding(progress, progress, progress, progress);

				} else {
					// onProgressChanged fires for each step of a drag, so dragging before the
					// photos are in queues one toast per step.
					Toast.makeText(getApplicationContext(),
							"Insert Photo First", Toast.LENGTH_LONG).show();
				}

			}
		});

		bcolor.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Unlike the background list and the margin bar, colour picking does not check for
				// photos first.
				colorpicker();
			}
		});

		bbackground.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Mirrors the margin toggle: showing the list hides the margin panel.
				if (list_background.getVisibility() == View.GONE) {
					list_background.setVisibility(View.VISIBLE);
					rlseek.setVisibility(View.GONE);

				} else {
					list_background.setVisibility(View.GONE);
				}
			}
		});

		// Utils.pos picks the collage. Each branch shows its own container, binds one slot field
		// per slot, gives every slot a listener and sets the same starting background. Values
		// outside 0 to 30 match no branch and leave framelayout and the slot fields unbound.
		if (Utils.pos == 0) {

			framelayout = (LinearLayout) findViewById(R.id.framelayout31);
			framelayout.setVisibility(View.VISIBLE);
			frame = (LinearLayout) findViewById(R.id.frame290);
			frame1 = (LinearLayout) findViewById(R.id.frame291);
			frame2 = (LinearLayout) findViewById(R.id.frame292);
			frame3 = (LinearLayout) findViewById(R.id.frame293);
			frame4 = (LinearLayout) findViewById(R.id.frame294);

			// Every branch starts from this same colour. The background list, the margin bar and
			// the colour picker change the view later.
			framelayout.setBackgroundColor(Color.parseColor("#F5F6CE"));

			frame.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// selectImage only shows the dialog and returns, so img_pos is set well before
					// any picker or camera result arrives. onActivityResult reads it to decide
					// which slot receives the picture.
					selectImage();
					Utils.img_pos = 1;
				}
			});
			frame1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 2;
				}
			});
			frame2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 3;
				}
			});
			frame3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 4;
				}
			});

			frame4.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 5;
				}
			});
		}

		else if (Utils.pos == 1) {
			// Five slots, as for pos 0, in another container. Slot numbering always starts at 1
			// with the field frame, so Utils.bmp to Utils.bmp4 mean slots 1 to 5 whatever the
			// layout.
			framelayout = (LinearLayout) findViewById(R.id.framelayout32);
			framelayout.setVisibility(View.VISIBLE);
			frame = (LinearLayout) findViewById(R.id.frame295);
			frame1 = (LinearLayout) findViewById(R.id.frame296);
			frame2 = (LinearLayout) findViewById(R.id.frame297);
			frame3 = (LinearLayout) findViewById(R.id.frame298);
			frame4 = (LinearLayout) findViewById(R.id.frame299);

			framelayout.setBackgroundColor(Color.parseColor("#F5F6CE"));
			frame.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 1;
				}
			});
			frame1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 2;
				}
			});
			frame2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 3;
				}
			});
			frame3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 4;
				}
			});

			frame4.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 5;
				}
			});
		}

		else if (Utils.pos == 2) {
			// Six slots. This is the first branch to bind frame5, which becomes slot 6 and
			// Utils.bmp5.
			framelayout = (LinearLayout) findViewById(R.id.framelayout33);
			framelayout.setVisibility(View.VISIBLE);
			frame = (LinearLayout) findViewById(R.id.frame309);
			frame1 = (LinearLayout) findViewById(R.id.frame310);
			frame2 = (LinearLayout) findViewById(R.id.frame311);
			frame3 = (LinearLayout) findViewById(R.id.frame312);
			frame4 = (LinearLayout) findViewById(R.id.frame313);
			frame5 = (LinearLayout) findViewById(R.id.frame314);

			framelayout.setBackgroundColor(Color.parseColor("#F5F6CE"));

			frame.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 1;
				}
			});
			frame1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 2;
				}
			});
			frame2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 3;
				}
			});
			frame3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 4;
				}
			});
			frame4.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 5;
				}
			});
			frame5.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 6;
				}
			});
		}

		else if (Utils.pos == 3) {
			// Two-slot layout. Background, margin and Done need both photos here, because those
			// checks look at exactly slots 1 and 2.
			framelayout = (LinearLayout) findViewById(R.id.sidephotolayout);
			framelayout.setVisibility(View.VISIBLE);
			frame = (LinearLayout) findViewById(R.id.frame_side);
			frame1 = (LinearLayout) findViewById(R.id.sideframe);

			framelayout.setBackgroundColor(Color.parseColor("#F5F6CE"));
			frame.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 1;
				}
			});
			frame1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 2;
				}
			});

		}

		else if (Utils.pos == 4) {
			// Another two-slot layout, wired like pos 3 but on its own container and views.
			framelayout = (LinearLayout) findViewById(R.id.bottomphoto);
			framelayout.setVisibility(View.VISIBLE);
			frame = (LinearLayout) findViewById(R.id.framebottom);
			frame1 = (LinearLayout) findViewById(R.id.bottomframe);

			framelayout.setBackgroundColor(Color.parseColor("#F5F6CE"));
			frame.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 1;
				}
			});
			frame1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 2;
				}
			});

		}

		else if (Utils.pos == 5) {
			// Three slots. The view ids frame2 and frame3 go to the fields frame1 and frame2. The
			// field, not the id, fixes the slot number (2 and 3).
			framelayout = (LinearLayout) findViewById(R.id.framelayout1);
			framelayout.setVisibility(View.VISIBLE);
			frame = (LinearLayout) findViewById(R.id.frame_1);
			frame1 = (LinearLayout) findViewById(R.id.frame2);
			frame2 = (LinearLayout) findViewById(R.id.frame3);

			framelayout.setBackgroundColor(Color.parseColor("#F5F6CE"));
			frame.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 1;
				}
			});
			frame1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 2;
				}
			});
			frame2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 3;
				}
			});

		}

		else if (Utils.pos == 6) {
			// Three slots, wired the same way on this container's three views.
			framelayout = (LinearLayout) findViewById(R.id.framelayout2);
			framelayout.setVisibility(View.VISIBLE);
			frame = (LinearLayout) findViewById(R.id.frame21);
			frame1 = (LinearLayout) findViewById(R.id.frame22);
			frame2 = (LinearLayout) findViewById(R.id.frame23);

			framelayout.setBackgroundColor(Color.parseColor("#F5F6CE"));
			frame.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 1;
				}
			});
			frame1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 2;
				}
			});
			frame2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 3;
				}
			});

		}

		else if (Utils.pos == 7) {
			// Three slots. The listener order frame, frame1, frame2 gives slots 1, 2 and 3.
			framelayout = (LinearLayout) findViewById(R.id.framelayout7);
			framelayout.setVisibility(View.VISIBLE);
			frame = (LinearLayout) findViewById(R.id.frame71);
			frame1 = (LinearLayout) findViewById(R.id.frame72);
			frame2 = (LinearLayout) findViewById(R.id.frame73);

			framelayout.setBackgroundColor(Color.parseColor("#F5F6CE"));
			frame.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 1;
				}
			});
			frame1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 2;
				}
			});
			frame2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 3;
				}
			});

		}

		else if (Utils.pos == 8) {
			// Three slots. Only frame to frame2 are bound, so Remove with a higher img_pos left
			// over from another screen finds no bound frame.
			framelayout = (LinearLayout) findViewById(R.id.framelayout4);
			framelayout.setVisibility(View.VISIBLE);
			frame = (LinearLayout) findViewById(R.id.frame41);
			frame1 = (LinearLayout) findViewById(R.id.frame42);
			frame2 = (LinearLayout) findViewById(R.id.frame43);

			framelayout.setBackgroundColor(Color.parseColor("#F5F6CE"));
			frame.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 1;
				}
			});
			frame1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 2;
				}
			});
			frame2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 3;
				}
			});

		}

		else if (Utils.pos == 9) {
			// Three slots, with the same field-to-slot pairing as the other three-slot branches.
			framelayout = (LinearLayout) findViewById(R.id.framelayout5);
			framelayout.setVisibility(View.VISIBLE);
			frame = (LinearLayout) findViewById(R.id.frame51);
			frame1 = (LinearLayout) findViewById(R.id.frame52);
			frame2 = (LinearLayout) findViewById(R.id.frame53);

			framelayout.setBackgroundColor(Color.parseColor("#F5F6CE"));
			frame.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 1;
				}
			});
			frame1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 2;
				}
			});
			frame2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 3;
				}
			});

		}

		else if (Utils.pos == 10) {
			// Three slots, the last of the three-slot group.
			framelayout = (LinearLayout) findViewById(R.id.framelayout6);
			framelayout.setVisibility(View.VISIBLE);
			frame = (LinearLayout) findViewById(R.id.frame61);
			frame1 = (LinearLayout) findViewById(R.id.frame62);
			frame2 = (LinearLayout) findViewById(R.id.frame63);

			framelayout.setBackgroundColor(Color.parseColor("#F5F6CE"));
			frame.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 1;
				}
			});
			frame1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 2;
				}
			});
			frame2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 3;
				}
			});
		}

		else if (Utils.pos == 11) {
			// Four slots. frame3 becomes slot 4 and fills Utils.bmp3.
			framelayout = (LinearLayout) findViewById(R.id.framelayout3);
			framelayout.setVisibility(View.VISIBLE);
			frame = (LinearLayout) findViewById(R.id.frame31);
			frame1 = (LinearLayout) findViewById(R.id.frame32);
			frame2 = (LinearLayout) findViewById(R.id.frame33);
			frame3 = (LinearLayout) findViewById(R.id.frame34);

			framelayout.setBackgroundColor(Color.parseColor("#F5F6CE"));

			frame.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 1;
				}
			});
			frame1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 2;
				}
			});
			frame2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 3;
				}
			});
			frame3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 4;
				}
			});
		}

		else if (Utils.pos == 12) {
			// Four slots, paired the same way as pos 11 on this container's views.
			framelayout = (LinearLayout) findViewById(R.id.framelayout8);
			framelayout.setVisibility(View.VISIBLE);
			frame = (LinearLayout) findViewById(R.id.frame81);
			frame1 = (LinearLayout) findViewById(R.id.frame82);
			frame2 = (LinearLayout) findViewById(R.id.frame83);
			frame3 = (LinearLayout) findViewById(R.id.frame84);

			framelayout.setBackgroundColor(Color.parseColor("#F5F6CE"));

			frame.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 1;
				}
			});
			frame1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 2;
				}
			});
			frame2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 3;
				}
			});
			frame3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 4;
				}
			});
		}

		else if (Utils.pos == 13) {
			// Four slots. The starting colour and listener wiring match every other branch.
			framelayout = (LinearLayout) findViewById(R.id.framelayout9);
			framelayout.setVisibility(View.VISIBLE);
			frame = (LinearLayout) findViewById(R.id.frame91);
			frame1 = (LinearLayout) findViewById(R.id.frame92);
			frame2 = (LinearLayout) findViewById(R.id.frame93);
			frame3 = (LinearLayout) findViewById(R.id.frame94);

			framelayout.setBackgroundColor(Color.parseColor("#F5F6CE"));

			frame.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 1;
				}
			});
			frame1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 2;
				}
			});
			frame2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 3;
				}
			});
			frame3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 4;
				}
			});
		}

		else if (Utils.pos == 14) {
			// Four slots, bound from this container's four views.
			framelayout = (LinearLayout) findViewById(R.id.framelayout10);
			framelayout.setVisibility(View.VISIBLE);
			frame = (LinearLayout) findViewById(R.id.frame101);
			frame1 = (LinearLayout) findViewById(R.id.frame102);
			frame2 = (LinearLayout) findViewById(R.id.frame103);
			frame3 = (LinearLayout) findViewById(R.id.frame104);

			framelayout.setBackgroundColor(Color.parseColor("#F5F6CE"));

			frame.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 1;
				}
			});
			frame1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 2;
				}
			});
			frame2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 3;
				}
			});
			frame3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 4;
				}
			});
		}

		else if (Utils.pos == 15) {
			// Four slots. Any other slot fields stay as they were, which is null for a newly
			// created activity.
			framelayout = (LinearLayout) findViewById(R.id.framelayout11);
			framelayout.setVisibility(View.VISIBLE);
			frame = (LinearLayout) findViewById(R.id.frame111);
			frame1 = (LinearLayout) findViewById(R.id.frame112);
			frame2 = (LinearLayout) findViewById(R.id.frame113);
			frame3 = (LinearLayout) findViewById(R.id.frame114);

			framelayout.setBackgroundColor(Color.parseColor("#F5F6CE"));

			frame.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 1;
				}
			});
			frame1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 2;
				}
			});
			frame2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 3;
				}
			});
			frame3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 4;
				}
			});
		}

		else if (Utils.pos == 16) {
			// Four slots, the last of this run of four-slot layouts.
			framelayout = (LinearLayout) findViewById(R.id.framelayout12);
			framelayout.setVisibility(View.VISIBLE);
			frame = (LinearLayout) findViewById(R.id.frame121);
			frame1 = (LinearLayout) findViewById(R.id.frame122);
			frame2 = (LinearLayout) findViewById(R.id.frame123);
			frame3 = (LinearLayout) findViewById(R.id.frame124);

			framelayout.setBackgroundColor(Color.parseColor("#F5F6CE"));

			frame.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 1;
				}
			});
			frame1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 2;
				}
			});
			frame2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 3;
				}
			});
			frame3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 4;
				}
			});
		}

		else if (Utils.pos == 17) {
			// Six slots. frame4 and frame5 become slots 5 and 6.
			framelayout = (LinearLayout) findViewById(R.id.framelayout13);
			framelayout.setVisibility(View.VISIBLE);
			frame = (LinearLayout) findViewById(R.id.frame131);
			frame1 = (LinearLayout) findViewById(R.id.frame132);
			frame2 = (LinearLayout) findViewById(R.id.frame133);
			frame3 = (LinearLayout) findViewById(R.id.frame134);
			frame4 = (LinearLayout) findViewById(R.id.frame135);
			frame5 = (LinearLayout) findViewById(R.id.frame136);

			framelayout.setBackgroundColor(Color.parseColor("#F5F6CE"));

			frame.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 1;
				}
			});
			frame1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 2;
				}
			});
			frame2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 3;
				}
			});
			frame3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 4;
				}
			});
			frame4.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 5;
				}
			});

			frame5.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 6;
				}
			});
		}

		else if (Utils.pos == 18) {
			// Six slots, wired exactly like pos 17 on another container.
			framelayout = (LinearLayout) findViewById(R.id.framelayout14);
			framelayout.setVisibility(View.VISIBLE);
			frame = (LinearLayout) findViewById(R.id.frame141);
			frame1 = (LinearLayout) findViewById(R.id.frame142);
			frame2 = (LinearLayout) findViewById(R.id.frame143);
			frame3 = (LinearLayout) findViewById(R.id.frame144);
			frame4 = (LinearLayout) findViewById(R.id.frame145);
			frame5 = (LinearLayout) findViewById(R.id.frame146);

			framelayout.setBackgroundColor(Color.parseColor("#F5F6CE"));

			frame.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 1;
				}
			});
			frame1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 2;
				}
			});
			frame2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 3;
				}
			});
			frame3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 4;
				}
			});
			frame4.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 5;
				}
			});

			frame5.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 6;
				}
			});
		}

		else if (Utils.pos == 19) {
			// Six slots, with the same pairing of fields and slot numbers.
			framelayout = (LinearLayout) findViewById(R.id.framelayout15);
			framelayout.setVisibility(View.VISIBLE);
			frame = (LinearLayout) findViewById(R.id.frame151);
			frame1 = (LinearLayout) findViewById(R.id.frame152);
			frame2 = (LinearLayout) findViewById(R.id.frame153);
			frame3 = (LinearLayout) findViewById(R.id.frame154);
			frame4 = (LinearLayout) findViewById(R.id.frame155);
			frame5 = (LinearLayout) findViewById(R.id.frame156);

			framelayout.setBackgroundColor(Color.parseColor("#F5F6CE"));

			frame.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 1;
				}
			});
			frame1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 2;
				}
			});
			frame2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 3;
				}
			});
			frame3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 4;
				}
			});
			frame4.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 5;
				}
			});

			frame5.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 6;
				}
			});
		}

		else if (Utils.pos == 20) {
			// Eleven slots, the largest layout. It is the only branch that binds frame6 to frame10
			// all at once, and the only one that reaches slots 10 and 11 (Utils.bmp9 and
			// Utils.bmp10).
			framelayout = (LinearLayout) findViewById(R.id.framelayout16);
			framelayout.setVisibility(View.VISIBLE);
			frame = (LinearLayout) findViewById(R.id.frame161);
			frame1 = (LinearLayout) findViewById(R.id.frame162);
			frame2 = (LinearLayout) findViewById(R.id.frame163);
			frame3 = (LinearLayout) findViewById(R.id.frame164);
			frame4 = (LinearLayout) findViewById(R.id.frame165);
			frame5 = (LinearLayout) findViewById(R.id.frame166);
			frame6 = (LinearLayout) findViewById(R.id.frame167);
			frame7 = (LinearLayout) findViewById(R.id.frame168);
			frame8 = (LinearLayout) findViewById(R.id.frame169);
			frame9 = (LinearLayout) findViewById(R.id.frame170);
			frame10 = (LinearLayout) findViewById(R.id.frame171);

			framelayout.setBackgroundColor(Color.parseColor("#F5F6CE"));

			frame.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 1;
				}
			});
			frame1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 2;
				}
			});
			frame2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 3;
				}
			});
			frame3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 4;
				}
			});
			frame4.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 5;
				}
			});

			frame5.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 6;
				}
			});
			frame6.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 7;
				}
			});
			frame7.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 8;
				}
			});
			frame8.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 9;
				}
			});
			frame9.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 10;
				}
			});
			frame10.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 11;
				}
			});
		}

		else if (Utils.pos == 21) {
			// Nine slots, binding frame to frame8 for slots 1 to 9.
			framelayout = (LinearLayout) findViewById(R.id.framelayout19);
			framelayout.setVisibility(View.VISIBLE);
			frame = (LinearLayout) findViewById(R.id.frame191);
			frame1 = (LinearLayout) findViewById(R.id.frame192);
			frame2 = (LinearLayout) findViewById(R.id.frame193);
			frame3 = (LinearLayout) findViewById(R.id.frame194);
			frame4 = (LinearLayout) findViewById(R.id.frame195);
			frame5 = (LinearLayout) findViewById(R.id.frame196);
			frame6 = (LinearLayout) findViewById(R.id.frame197);
			frame7 = (LinearLayout) findViewById(R.id.frame198);
			frame8 = (LinearLayout) findViewById(R.id.frame199);

			framelayout.setBackgroundColor(Color.parseColor("#F5F6CE"));

			frame.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 1;
				}
			});
			frame1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 2;
				}
			});
			frame2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 3;
				}
			});
			frame3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 4;
				}
			});
			frame4.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 5;
				}
			});

			frame5.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 6;
				}
			});
			frame6.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 7;
				}
			});
			frame7.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 8;
				}
			});
			frame8.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 9;
				}
			});
		}

		else if (Utils.pos == 22) {
			// Six slots, again bound from frame to frame5.
			framelayout = (LinearLayout) findViewById(R.id.framelayout20);
			framelayout.setVisibility(View.VISIBLE);
			frame = (LinearLayout) findViewById(R.id.frame201);
			frame1 = (LinearLayout) findViewById(R.id.frame202);
			frame2 = (LinearLayout) findViewById(R.id.frame203);
			frame3 = (LinearLayout) findViewById(R.id.frame204);
			frame4 = (LinearLayout) findViewById(R.id.frame205);
			frame5 = (LinearLayout) findViewById(R.id.frame206);

			framelayout.setBackgroundColor(Color.parseColor("#F5F6CE"));

			frame.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 1;
				}
			});
			frame1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 2;
				}
			});
			frame2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 3;
				}
			});
			frame3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 4;
				}
			});
			frame4.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 5;
				}
			});

			frame5.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 6;
				}
			});
		}

		else if (Utils.pos == 23) {
			// Seven slots. frame6 becomes slot 7 and Utils.bmp6.
			framelayout = (LinearLayout) findViewById(R.id.framelayout21);
			framelayout.setVisibility(View.VISIBLE);
			frame = (LinearLayout) findViewById(R.id.frame211);
			frame1 = (LinearLayout) findViewById(R.id.frame212);
			frame2 = (LinearLayout) findViewById(R.id.frame213);
			frame3 = (LinearLayout) findViewById(R.id.frame214);
			frame4 = (LinearLayout) findViewById(R.id.frame215);
			frame5 = (LinearLayout) findViewById(R.id.frame216);
			frame6 = (LinearLayout) findViewById(R.id.frame217);

			framelayout.setBackgroundColor(Color.parseColor("#F5F6CE"));

			frame.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 1;
				}
			});
			frame1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 2;
				}
			});
			frame2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 3;
				}
			});
			frame3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 4;
				}
			});
			frame4.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 5;
				}
			});

			frame5.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 6;
				}
			});
			frame6.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 7;
				}
			});
		}

		else if (Utils.pos == 24) {
			// Four slots on this container.
			framelayout = (LinearLayout) findViewById(R.id.framelayout22);
			framelayout.setVisibility(View.VISIBLE);
			frame = (LinearLayout) findViewById(R.id.frame221);
			frame1 = (LinearLayout) findViewById(R.id.frame222);
			frame2 = (LinearLayout) findViewById(R.id.frame223);
			frame3 = (LinearLayout) findViewById(R.id.frame224);

			framelayout.setBackgroundColor(Color.parseColor("#F5F6CE"));

			frame.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 1;
				}
			});
			frame1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 2;
				}
			});
			frame2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 3;
				}
			});
			frame3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 4;
				}
			});
		}

		else if (Utils.pos == 25) {
			// Six slots. The field-to-slot pairing is the same as in every branch.
			framelayout = (LinearLayout) findViewById(R.id.framelayout23);
			framelayout.setVisibility(View.VISIBLE);
			frame = (LinearLayout) findViewById(R.id.frame231);
			frame1 = (LinearLayout) findViewById(R.id.frame232);
			frame2 = (LinearLayout) findViewById(R.id.frame233);
			frame3 = (LinearLayout) findViewById(R.id.frame234);
			frame4 = (LinearLayout) findViewById(R.id.frame235);
			frame5 = (LinearLayout) findViewById(R.id.frame236);

			framelayout.setBackgroundColor(Color.parseColor("#F5F6CE"));

			frame.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 1;
				}
			});
			frame1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 2;
				}
			});
			frame2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 3;
				}
			});
			frame3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 4;
				}
			});
			frame4.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 5;
				}
			});

			frame5.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 6;
				}
			});
		}

		else if (Utils.pos == 26) {
			// Four slots. The view ids follow this container's numbering, not the value of
			// Utils.pos.
			framelayout = (LinearLayout) findViewById(R.id.framelayout25);
			framelayout.setVisibility(View.VISIBLE);
			frame = (LinearLayout) findViewById(R.id.frame251);
			frame1 = (LinearLayout) findViewById(R.id.frame252);
			frame2 = (LinearLayout) findViewById(R.id.frame253);
			frame3 = (LinearLayout) findViewById(R.id.frame254);

			framelayout.setBackgroundColor(Color.parseColor("#F5F6CE"));

			frame.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 1;
				}
			});
			frame1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 2;
				}
			});
			frame2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 3;
				}
			});
			frame3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 4;
				}
			});

		}

		else if (Utils.pos == 27) {
			// Seven slots, bound from frame to frame6.
			framelayout = (LinearLayout) findViewById(R.id.framelayout26);
			framelayout.setVisibility(View.VISIBLE);
			frame = (LinearLayout) findViewById(R.id.frame261);
			frame1 = (LinearLayout) findViewById(R.id.frame262);
			frame2 = (LinearLayout) findViewById(R.id.frame263);
			frame3 = (LinearLayout) findViewById(R.id.frame264);
			frame4 = (LinearLayout) findViewById(R.id.frame265);
			frame5 = (LinearLayout) findViewById(R.id.frame266);
			frame6 = (LinearLayout) findViewById(R.id.frame267);

			framelayout.setBackgroundColor(Color.parseColor("#F5F6CE"));

			frame.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 1;
				}
			});
			frame1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 2;
				}
			});
			frame2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 3;
				}
			});
			frame3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 4;
				}
			});

			frame4.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 5;
				}
			});
			frame5.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 6;
				}
			});
			frame6.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 7;
				}
			});
		}

		else if (Utils.pos == 28) {
			// Seven slots, wired like pos 27 on its own container.
			framelayout = (LinearLayout) findViewById(R.id.framelayout27);
			framelayout.setVisibility(View.VISIBLE);
			frame = (LinearLayout) findViewById(R.id.frame271);
			frame1 = (LinearLayout) findViewById(R.id.frame272);
			frame2 = (LinearLayout) findViewById(R.id.frame273);
			frame3 = (LinearLayout) findViewById(R.id.frame274);
			frame4 = (LinearLayout) findViewById(R.id.frame275);
			frame5 = (LinearLayout) findViewById(R.id.frame276);
			frame6 = (LinearLayout) findViewById(R.id.frame277);

			framelayout.setBackgroundColor(Color.parseColor("#F5F6CE"));

			frame.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 1;
				}
			});
			frame1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 2;
				}
			});
			frame2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 3;
				}
			});
			frame3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 4;
				}
			});

			frame4.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 5;
				}
			});
			frame5.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 6;
				}
			});
			frame6.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 7;
				}
			});
		}

		else if (Utils.pos == 29) {
			// Eight slots. frame7 becomes slot 8 and Utils.bmp7.
			framelayout = (LinearLayout) findViewById(R.id.framelayout30);
			framelayout.setVisibility(View.VISIBLE);
			frame = (LinearLayout) findViewById(R.id.frame301);
			frame1 = (LinearLayout) findViewById(R.id.frame302);
			frame2 = (LinearLayout) findViewById(R.id.frame303);
			frame3 = (LinearLayout) findViewById(R.id.frame304);
			frame4 = (LinearLayout) findViewById(R.id.frame305);
			frame5 = (LinearLayout) findViewById(R.id.frame306);
			frame6 = (LinearLayout) findViewById(R.id.frame307);
			frame7 = (LinearLayout) findViewById(R.id.frame308);

			framelayout.setBackgroundColor(Color.parseColor("#F5F6CE"));

			frame.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 1;
				}
			});
			frame1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 2;
				}
			});
			frame2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 3;
				}
			});
			frame3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 4;
				}
			});

			frame4.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 5;
				}
			});
			frame5.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 6;
				}
			});
			frame6.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 7;
				}
			});

			frame7.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 8;
				}
			});
		}

		else if (Utils.pos == 30) {
			// Nine slots. Its container's ids run from frame281 to frame289, separate from pos
			// 29's container.
			framelayout = (LinearLayout) findViewById(R.id.framelayout29);
			framelayout.setVisibility(View.VISIBLE);
			frame = (LinearLayout) findViewById(R.id.frame281);
			frame1 = (LinearLayout) findViewById(R.id.frame282);
			frame2 = (LinearLayout) findViewById(R.id.frame283);
			frame3 = (LinearLayout) findViewById(R.id.frame284);
			frame4 = (LinearLayout) findViewById(R.id.frame285);
			frame5 = (LinearLayout) findViewById(R.id.frame286);
			frame6 = (LinearLayout) findViewById(R.id.frame287);
			frame7 = (LinearLayout) findViewById(R.id.frame288);
			frame8 = (LinearLayout) findViewById(R.id.frame289);

			framelayout.setBackgroundColor(Color.parseColor("#F5F6CE"));

			frame.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 1;
				}
			});
			frame1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 2;
				}
			});
			frame2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 3;
				}
			});
			frame3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 4;
				}
			});

			frame4.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 5;
				}
			});

			frame5.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 6;
				}
			});
			frame6.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 7;
				}
			});

			frame7.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 8;
				}
			});
			frame8.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectImage();
					Utils.img_pos = 9;
				}
			});
		}

		// The temp file's location is decided once, when the activity is created: the external
		// storage root when it is mounted, otherwise the app's private files directory.
		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state)) {

			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);

		} else {

			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
	}

	/**
	 * Shows the shared source dialog. Its two buttons start the picker or the camera for a result
	 * and then dismiss the dialog. The target slot is not passed in. It comes from Utils.img_pos,
	 * which the tapping listener sets.
	 */
	public void selectImage() {
		// setContentView inflates a fresh layout on each call, so the buttons found below are new
		// views and listeners from earlier calls do not pile up on them.
		dialog.setContentView(R.layout.gall_cams_customdailogs);
		// A transparent window background lets only the dialog layout's own drawing show.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		Button bGallery1 = (Button) dialog.findViewById(R.id.bgallary1);
		Button bCamera1 = (Button) dialog.findViewById(R.id.bcamera1);
		bGallery1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
					photoPickerIntent.setType("image/*");
					startActivityForResult(photoPickerIntent,
							REQUEST_CODE_GALLERY);
				} catch (Exception e) {

				}
				dialog.dismiss();
			}
		});
		// The camera route writes straight into the temp location, so its result needs no copy
		// step.
		bCamera1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					Uri imageCaptureUri = null;

					String state = Environment.getExternalStorageState();
					// The storage state is checked again here. With external storage mounted, the
					// camera gets a file URI for mFileTemp.
					if (Environment.MEDIA_MOUNTED.equals(state)) {
						imageCaptureUri = Uri.fromFile(mFileTemp);
					} else {
						// without external storage the camera writes through the internal provider
						imageCaptureUri = InternalStorageContentProvider.CONTENT_URI;
					}
					// EXTRA_OUTPUT tells the camera where to write the full picture. That is why
					// the REQUEST_CODE_TAKE_PICTURE case goes straight to cropping without reading
					// the returned intent.
					intent.putExtra(MediaStore.EXTRA_OUTPUT,
							imageCaptureUri);
					intent.putExtra("return-data", true);
					// start the image capture Intent
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
				} catch (ActivityNotFoundException anfe) {
					// Only a missing camera app is caught. The dialog still closes afterwards.
					anfe.printStackTrace();
				}
				dialog.dismiss();
			}
		});
		// The dialog stays up until one of the buttons dismisses it, or until the user cancels it,
		// which leaves img_pos set with no result to follow.
		dialog.show();

	}

	/**
	 * Routes the three request codes. The gallery case copies into mFileTemp and starts the crop.
	 * The camera case starts the crop on the file already written. The crop case decodes mFileTemp
	 * into the slot named by Utils.img_pos.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bitmap bitmap;
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled picker, camera or crop ends here and leaves the slot unchanged. In the crop
		// case the uncropped picture stays in mFileTemp until the next pick overwrites it.
		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {
		case REQUEST_CODE_GALLERY:

			try {

				// try-with-resources closes both streams even if the copy throws. The
				// FileOutputStream truncates any earlier temp picture before the copy starts.
				try (InputStream inputStream = getContentResolver()
						.openInputStream(data.getData());
						FileOutputStream fileOutputStream = new FileOutputStream(
								mFileTemp)) {
					// copyStream neither flushes nor closes, so closing the stream at the end of
					// this block is what completes the file.
					copyStream(inputStream, fileOutputStream);
				}

				// Any failure while opening or copying skips the crop, and the slot stays as it
				// was; a toast tells the user.
				startCropImage();

			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), "Could not open the photo",
						Toast.LENGTH_SHORT).show();
			}

			break;

		case REQUEST_CODE_TAKE_PICTURE:

			// The camera has already written to the EXTRA_OUTPUT location, so cropping can start
			// at once.
			startCropImage();

			break;

		case REQUEST_CODE_CROP_IMAGE:

			// Only a non-null image-path extra moves on to decoding. Without it, every slot stays
			// as it was.
			String path = data.getStringExtra("image-path");
			if (path == null) {
				return;
			}

			// Each branch decodes mFileTemp, the file handed to the crop screen, rather than the
			// returned path. It stores the bitmap in the slot's Utils field so the other checks
			// and Remove can see it, then replaces the slot's content with a new SandboxViews. For
			// example, img_pos 3 fills Utils.bmp2 and frame2. If decodeFile cannot read the file
			// it returns null, and that null is stored and passed on.
			if (Utils.img_pos == 1) {
				bitmap = BitmapFactory.decodeFile(mFileTemp.getPath());
				Utils.bmp = bitmap;
				// Clearing first means a replacement photo takes the old one's place instead of
				// being added next to it.
				frame.removeAllViews();

				// The field view keeps only the most recent SandboxViews. Earlier ones remain in
				// their own frames.
				view = new SandboxViews(SetPhotosActivity.this, bitmap);

				frame.addView(view);
			} else if (Utils.img_pos == 2) {
				bitmap = BitmapFactory.decodeFile(mFileTemp.getPath());
				Utils.bmp1 = bitmap;
				frame1.removeAllViews();

				view = new SandboxViews(SetPhotosActivity.this, bitmap);

				frame1.addView(view);

			} else if (Utils.img_pos == 3) {
				bitmap = BitmapFactory.decodeFile(mFileTemp.getPath());
				Utils.bmp2 = bitmap;
				frame2.removeAllViews();

				view = new SandboxViews(SetPhotosActivity.this, bitmap);

				frame2.addView(view);

			} else if (Utils.img_pos == 4) {

				bitmap = BitmapFactory.decodeFile(mFileTemp.getPath());
				Utils.bmp3 = bitmap;
				frame3.removeAllViews();

				view = new SandboxViews(SetPhotosActivity.this, bitmap);

				frame3.addView(view);

			} else if (Utils.img_pos == 5) {
				bitmap = BitmapFactory.decodeFile(mFileTemp.getPath());
				Utils.bmp4 = bitmap;

				frame4.removeAllViews();

				view = new SandboxViews(SetPhotosActivity.this, bitmap);

				frame4.addView(view);
			} else if (Utils.img_pos == 6) {
				bitmap = BitmapFactory.decodeFile(mFileTemp.getPath());
				Utils.bmp5 = bitmap;

				frame5.removeAllViews();

				view = new SandboxViews(SetPhotosActivity.this, bitmap);

				frame5.addView(view);
			} else if (Utils.img_pos == 7) {
				bitmap = BitmapFactory.decodeFile(mFileTemp.getPath());
				Utils.bmp6 = bitmap;

				frame6.removeAllViews();

				view = new SandboxViews(SetPhotosActivity.this, bitmap);

				frame6.addView(view);
			} else if (Utils.img_pos == 8) {
				bitmap = BitmapFactory.decodeFile(mFileTemp.getPath());
				Utils.bmp7 = bitmap;

				frame7.removeAllViews();

				view = new SandboxViews(SetPhotosActivity.this, bitmap);

				frame7.addView(view);
			} else if (Utils.img_pos == 9) {
				bitmap = BitmapFactory.decodeFile(mFileTemp.getPath());
				Utils.bmp8 = bitmap;

				frame8.removeAllViews();

				view = new SandboxViews(SetPhotosActivity.this, bitmap);

				frame8.addView(view);
			} else if (Utils.img_pos == 10) {
				bitmap = BitmapFactory.decodeFile(mFileTemp.getPath());
				Utils.bmp9 = bitmap;

				frame9.removeAllViews();

				view = new SandboxViews(SetPhotosActivity.this, bitmap);

				frame9.addView(view);
			} else if (Utils.img_pos == 11) {
				bitmap = BitmapFactory.decodeFile(mFileTemp.getPath());
				Utils.bmp10 = bitmap;

				frame10.removeAllViews();

				view = new SandboxViews(SetPhotosActivity.this, bitmap);

				frame10.addView(view);
			}

			break;

		}
	}

	/**
	 * Sends the temp file to CropImageActivity by path and waits for REQUEST_CODE_CROP_IMAGE. The
	 * same mFileTemp is decoded when that result comes back, so nothing may reuse the file between
	 * the two steps. scale, aspectX and aspectY are extras for that activity to read.
	 */
	private void startCropImage() {

		Intent intent = new Intent(this, CropImageActivity.class);
		intent.putExtra("image-path", mFileTemp.getPath());
		intent.putExtra("scale", true);

		intent.putExtra("aspectX", 0);
		intent.putExtra("aspectY", 0);

		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * Asks the package manager whether the device reports the camera feature. onCreate closes the
	 * screen when this is false.
	 */
	private boolean isDeviceSupportCamera() {
		if (getApplicationContext().getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA)) {
			// this device has a camera
			return true;
		} else {
			// no camera on this device
			return false;
		}
	}

	/**
	 * Copies until read returns -1, in chunks of at most 1024 bytes. For a 2500-byte input the
	 * writes might be 1024, 1024 and 452 bytes, though read may return shorter chunks. An empty
	 * input writes nothing. Neither stream is flushed or closed, so the caller keeps ownership of
	 * both.
	 */
	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {

		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	/**
	 * The back key goes to SetFramesActivity. With FLAG_ACTIVITY_CLEAR_TOP, an instance already in
	 * the task is brought forward and the activities above it are closed. finish() and
	 * startActivity both take effect only after this method returns, so their order here does not
	 * matter.
	 */
	@Override
	public void onBackPressed() {
		Intent i1 = new Intent(getApplicationContext(), SetFramesActivity.class);
		i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		finish();
		startActivity(i1);
	}

	/**
	 * Opens an AmbilWarnaDialog at cl. OK paints framelayout with the chosen colour, Cancel does
	 * nothing, and any exception while building the dialog is swallowed.
	 */
	public void colorpicker() {
		try {
			AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, cl,
					new AmbilWarnaDialog.OnAmbilWarnaListener() {

						@Override
						public void onCancel(AmbilWarnaDialog dialog) {

						}

						@Override
						public void onOk(AmbilWarnaDialog dialog, int color) {
							// setBackgroundColor replaces the whole background, so this also drops
							// a drawable chosen from the background list, and the list can in turn
							// replace this colour.
							framelayout.setBackgroundColor(color);

						}

					});
			dialog.show();
		} catch (Exception e) {

		}
	}

	/**
	 * Takes framelayout's drawing cache and writes it into a folder named Utils.app_name on
	 * external storage. After a successful write it tells the media scanner about the file and
	 * opens the creations list; a failed write only shows a toast, as does an OutOfMemoryError at
	 * any step.
	 */
	private void saveImg() {
		try {
			// The cache must be on before getDrawingCache can render the view. The bitmap includes
			// the current padding and background.
			framelayout.setDrawingCacheEnabled(true);
			Bitmap bitmap = framelayout.getDrawingCache();
			// Saving always targets external storage, whatever location onCreate chose for
			// mFileTemp.
			String root = Environment.getExternalStorageDirectory().toString();

			File myDir = new File(root + "/" + Utils.app_name);

			// mkdirs' result is not checked. If the folder cannot be made, the write below fails
			// and the inner catch reports it.
			myDir.mkdirs();
			// The name is a space, then the current time in milliseconds, then ".png", for example
			// " 123456789.png". The time keeps names apart between saves.
			File file = new File(myDir, " " + System.currentTimeMillis()
					+ ".png");

			// With a millisecond name, a clash only happens for two saves in the same millisecond.
			// Then the older file is deleted and replaced.
			if (file.exists())
				file.delete();
			try {
				if (!file.exists()) {
					file.createNewFile();
				}
				try (FileOutputStream ostream = new FileOutputStream(file)) {
					// Bitmap.compress ignores the quality argument for PNG, so the 10 does not
					// change the output.
					bitmap.compress(Bitmap.CompressFormat.PNG, 10, ostream);
				}
				// Turning the cache off lets the view drop its rendered bitmap. The PNG has
				// already been written and closed by this point.
				framelayout.setDrawingCacheEnabled(false);
				Toast.makeText(getApplicationContext(), "Save Successfully",
						Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Save failed",
						Toast.LENGTH_SHORT).show();
				// Returning here skips the media scan and the creations screen, so those follow
				// only a successful write.
				return;
			}

			// The scan broadcast makes the new file visible to gallery apps.
			Intent mediaScanIntent = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			// Uri.fromFile gives a file URI of the saved PNG, which the scan broadcast carries as
			// its data.
			Uri contentUri = Uri.fromFile(file);
			mediaScanIntent.setData(contentUri);
			sendBroadcast(mediaScanIntent);

			// This screen is not finished, so going back from the creations list returns to the
			// collage as it was.
			Intent i = new Intent(SetPhotosActivity.this,
					MyCreations_Activitys.class);
			startActivity(i);
		} catch (OutOfMemoryError e) {

			// An OutOfMemoryError from any step above ends the save here, for example while the
			// drawing cache bitmap is rendered. The same toast appears whether or not a file was
			// already created.
			Toast.makeText(getApplicationContext(),
					"insufficient storage space", Toast.LENGTH_SHORT).show();
		}
	}

}
