/*
 * Reacts to the results of activities started from Hill_SecondEditing_Screen, with the branch
 * fixed by the type given at construction. Types 0 and 1 load a picture into the static
 * previousBitmap, set reloadRequired and launch Hill_FreeHandCut_Screen with a fresh handler of
 * type 6 or 5. Type 0 reads the picture from a temporary JPEG in the app's files directory, and
 * type 1 reads it from the Uri in the returned Intent. Types 2 to 4 redisplay the static
 * currentBitmap in mainImageView. Types 5 and up clear reloadRequired and show
 * Hill_EchoImg_Screen.echoBitmap. Data moves only through static fields of the screen classes, so
 * each branch sees whatever those fields hold when the result arrives.
 */
package app.editor;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.jallelin.hillphotobackgroundeditor.Hill_EchoImg_Screen;
import com.jallelin.hillphotobackgroundeditor.Hill_FreeHandCut_Screen;
import com.jallelin.hillphotobackgroundeditor.Hill_Main_Screen;
import com.jallelin.hillphotobackgroundeditor.Hill_OverLay_Screen;
import com.jallelin.hillphotobackgroundeditor.Hill_SecondEditing_Screen;

import java.io.File;

import helper.ExifHelper;

public final class ActivityResultHandler implements ActivityResultCallback {
    /**
     * Selects the branch in onActivityResult: 0 through 5 have their own cases, and every other
     * value, including the 6 registered by the temp-file path, takes the default branch.
     */
    public final int type;
    /**
     * Activity whose launcher started the request; it is the Context for files, intents and
     * toasts, and it owns the views updated here.
     */
    public final Hill_SecondEditing_Screen screen;
    public ActivityResultHandler(Hill_SecondEditing_Screen screen, int i) {
        this.type = i;
        this.screen = screen;

    }

    @Override
    public final void onActivityResult(Object result) {
        switch(type) {
            case 0: {
                ActivityResult resultData = (ActivityResult) result;
                if (resultData.getResultCode() == Activity.RESULT_OK) {
                    Hill_SecondEditing_Screen.reloadRequired = true;
                    // The name includes the shared Hill_Main_Screen.tempFileStamp, so this
                    // resolves to the written file only while that stamp is unchanged.
                    File file = new File(screen.getFilesDir(), "temp" + Hill_Main_Screen.tempFileStamp + ".jpg");
                    Hill_SecondEditing_Screen.previousBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    // Halves both sides with integer division, so a 4000x3000 photo becomes
                    // 2000x1500 before rotation.
                    Hill_SecondEditing_Screen.previousBitmap = Bitmap.createScaledBitmap(Hill_SecondEditing_Screen.previousBitmap, Hill_SecondEditing_Screen.previousBitmap.getWidth() / 2, Hill_SecondEditing_Screen.previousBitmap.getHeight() / 2, false);
                    // Rotation reads the file's EXIF data, so this has to run before the file is
                    // deleted below.
                    Hill_SecondEditing_Screen.previousBitmap = ExifHelper.rotateUpright(file,Hill_SecondEditing_Screen.previousBitmap);
                    Intent intent = new Intent(screen, Hill_FreeHandCut_Screen.class);
                    // The cut screen's result comes back to a new handler of type 6, which falls
                    // to the default branch.
                    screen.activityLauncher.launch(intent, new ActivityResultHandler(screen, 6));
                    // The temp file is removed once its pixels are in memory; the return value of
                    // delete is not checked.
                    file.delete();
                }

                return;
            }
            case 1: {
                ActivityResult resultData = (ActivityResult) result;
                if (resultData.getResultCode() == Activity.RESULT_OK) {
                    Uri uri = resultData.getData().getData();
                    try {
                        // Orientation in degrees from the screen's helper; only a positive value
                        // builds a rotated copy, and 0 or less uses the decoded bitmap as it is.
                        int resultrotation = screen.getImageOrientation(screen.getApplicationContext(), uri);
                        ContentResolver resolver = screen.getContentResolver();
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(resolver, uri);
                        Bitmap b2 = null;
                        if (resultrotation > 0) {
                            try {
                                Matrix matrix = new Matrix();
                                matrix.postRotate(resultrotation);
                                // Any exception here leaves b2 null, which leads to the toast
                                // below instead of propagating out of the handler.
                                b2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                            } catch (Exception ignored) {
                            }
                            if (b2 == null) {
                                Toast.makeText(screen, "Image not supported, select another image", 0).show();
                            } else {
                                // Images wider or taller than 2500 px are halved only once, so
                                // 6000x4000 becomes 3000x2000, which is still above the limit.
                                if (b2.getWidth() > 2500 || b2.getHeight() > 2500) {
                                    b2 = Bitmap.createScaledBitmap(b2, b2.getWidth() / 2, b2.getHeight() / 2, false);
                                }
                                Hill_SecondEditing_Screen.previousBitmap = b2;
                                Hill_SecondEditing_Screen.reloadRequired = true;
                                Intent intent = new Intent(screen, Hill_FreeHandCut_Screen.class);
                                // The rotated path and the unrotated path both register a type 5
                                // handler for the cut screen's result.
                                screen.activityLauncher.launch(intent, new ActivityResultHandler(screen, 5));
                            }

                        } else {
                            if (bitmap.getWidth() > 2500 || bitmap.getHeight() > 2500) {
                                bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, false);
                            }
                            Hill_SecondEditing_Screen.previousBitmap = bitmap;
                            Hill_SecondEditing_Screen.reloadRequired = true;
                            Intent intent = new Intent(screen, Hill_FreeHandCut_Screen.class);
                            screen.activityLauncher.launch(intent, new ActivityResultHandler(screen, 5));
                        }
                    } catch (Exception e) {
                        // Any exception while reading or rotating ends here, with nothing stored
                        // and nothing launched.
                        Toast.makeText(screen, "Image not supported, select another image", 0).show();
                    }

                }
                return;
            }

            case 2: {
                ActivityResult resultData = (ActivityResult) result;
                if (resultData.getResultCode() == Activity.RESULT_OK) {
                    // Shows whatever currentBitmap holds when the result arrives; a result other
                    // than RESULT_OK leaves the view unchanged.
                    screen.mainImageView.setImageBitmap(Hill_SecondEditing_Screen.currentBitmap);
                }
                return;
            }
            case 3: {
                ActivityResult resultData = (ActivityResult) result;
                if (resultData.getResultCode() == Activity.RESULT_OK) {
                    screen.mainImageView.setImageBitmap(Hill_SecondEditing_Screen.currentBitmap);
                }
                return;
            }

            case 4: {
                ActivityResult resultData = (ActivityResult) result;
                if (resultData.getResultCode() == Activity.RESULT_OK) {
                    // Type 4 takes Hill_OverLay_Screen.hill_clr as the new current image
                    // before showing it.
                    Hill_SecondEditing_Screen.currentBitmap = Hill_OverLay_Screen.hill_clr;
                    screen.mainImageView.setImageBitmap(Hill_SecondEditing_Screen.currentBitmap);
                }
                return;
            }
            case 5: {
                // reloadRequired is cleared before the result code is checked, so a cancelled cut
                // also resets it.
                Hill_SecondEditing_Screen.reloadRequired = false;
                ActivityResult resultData = (ActivityResult) result;
                if (resultData.getResultCode() == Activity.RESULT_OK) {
                    // Types 5 and 6 show Hill_EchoImg_Screen.echoBitmap whatever the result code, as long
                    // as it is non-null.
                    if (Hill_EchoImg_Screen.echoBitmap != null) {
                        screen.echoImagesView.setImageBitmap(Hill_EchoImg_Screen.echoBitmap);
                    }
                } else if (Hill_EchoImg_Screen.echoBitmap != null) {
                    screen.echoImagesView.setImageBitmap(Hill_EchoImg_Screen.echoBitmap);
                }


                return;
            }
            default: {
                // Covers type 6 from the temp-file path and any unlisted type, and behaves exactly
                // like type 5.
                Hill_SecondEditing_Screen.reloadRequired = false;
                ActivityResult resultData = (ActivityResult) result;
                if (resultData.getResultCode() == Activity.RESULT_OK) {
                    if (Hill_EchoImg_Screen.echoBitmap != null) {
                        screen.echoImagesView.setImageBitmap(Hill_EchoImg_Screen.echoBitmap);
                    }
                } else if (Hill_EchoImg_Screen.echoBitmap != null) {
                    screen.echoImagesView.setImageBitmap(Hill_EchoImg_Screen.echoBitmap);
                }


                return;
            }
        }
    }

}
