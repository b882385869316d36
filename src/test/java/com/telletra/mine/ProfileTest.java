/*
 * Covers the profile screen: it shows the stored student, and each field is changed through its
 * own editor and checked both on screen and in the server's record. Name and school use separate
 * screens that finish when saved. Grade and province use a NiceDialog wheel, and the birthday uses
 * a picker dialog. The avatar runs through a photo source, a crop request and an upload, with
 * MediaStoreFiles registered so the app's MediaStore calls for the crop have a provider. The last
 * test shows that the toolbar entry depends on whether the account has a password.
 */
package com.telletra.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import com.contrarywind.view.WheelView;
import com.telletra.CommonLibrary.custom.popupwindow.NoPasswordTipPopup;
import com.telletra.mine.activity.ModifyPasswordActivity;
import com.telletra.mine.activity.PersonalDocumentActivity;
import com.telletra.mine.activity.SetNameActivity;
import com.telletra.mine.activity.SetSchoolActivity;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The profile screen shows the stored profile, and each field is saved on the stand-in and shown back. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends MineTestSupport {

  private static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  /**
   * Depth-first search from root, returning the first view of the type (root itself included), or
   * null.
   */
  private static <T extends View> T find(View root, Class<T> type) {
    if (type.isInstance(root)) return type.cast(root);
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        T t = find(((ViewGroup) root).getChildAt(i), type);
        if (t != null) return t;
      }
    }
    return null;
  }

  private static PersonalDocumentActivity openProfile() {
    PersonalDocumentActivity profile = open("/PersonalDocumentActivity/service", PersonalDocumentActivity.class);
    // The profile loads the student from the server, so it is waited on before its fields are
    // read.
    waitLoaded(profile);
    return profile;
  }

  @Test
  public void showsStoredProfileAndSavesNameAndSchool() {
    PersonalDocumentActivity profile = openProfile();
    assertEquals("张小明", text(profile, R.id.tv_name));
    assertEquals("第一中学", text(profile, R.id.tv_school));
    assertEquals("高一", text(profile, R.id.tv_grade));
    assertEquals("2008-05-01", text(profile, R.id.tv_birthday));

    click(profile.findViewById(R.id.rl_name));
    SetNameActivity name = next(SetNameActivity.class);
    assertEquals("张小明", text(name, R.id.et_name));
    // An empty name is refused on the screen without a request.
    type(name, R.id.et_name, "");
    click(name.findViewById(R.id.rl_save));
    assertEquals("请输入姓名", toast());
    type(name, R.id.et_name, "张明明");
    click(name.findViewById(R.id.rl_save));
    // The name screen finishes only after the server confirms the save.
    waitFor("the saved name", name::isFinishing);
    assertEquals("张明明", me().get("stuName"));
    // The profile shows the new name without being reopened.
    assertEquals("张明明", text(profile, R.id.tv_name));

    click(profile.findViewById(R.id.rl_school));
    SetSchoolActivity school = next(SetSchoolActivity.class);
    type(school, R.id.et_school, "第二中学");
    click(school.findViewById(R.id.rl_save));
    waitFor("the saved school", school::isFinishing);
    assertEquals("第二中学", me().get("school"));
    assertEquals("第二中学", text(profile, R.id.tv_school));
  }

  @Test
  public void gradeProvinceAndBirthdayPickersSave() {
    // Switches the session to another account for this test only; @Before logs PHONE in again
    // before the next test.
    logIn("13800000003", "pass1234"); // 初一, 上海, 2011-09-12
    PersonalDocumentActivity profile = openProfile();
    assertEquals("初一", text(profile, R.id.tv_grade));

    click(profile.findViewById(R.id.rl_grade));
    View grades = niceDialog(profile);
    ((WheelView) grades.findViewById(R.id.id_grade)).setCurrentItem(1);
    // Confirming saves through a request, hence waitLoaded.
    click(grades.findViewById(R.id.tv_confirm));
    waitLoaded(profile);
    assertEquals("初二", text(profile, R.id.tv_grade));
    // The server keeps the grade as the string 5, not the name shown on screen.
    assertEquals("5", server.student("13800000003").get("grade"));

    click(profile.findViewById(R.id.rl_province));
    // Unlike the grade wheel, the province dialog may appear only after a delay, so the test waits
    // for it.
    waitFor("the province wheel", () -> niceDialog(profile) != null);
    View provinces = niceDialog(profile);
    ((WheelView) provinces.findViewById(R.id.id_grade)).setCurrentItem(2);
    // The province dialog reuses the id_grade wheel id, so item 2 is picked the same way.
    click(provinces.findViewById(R.id.tv_confirm));
    waitLoaded(profile);
    assertEquals("河北省", text(profile, R.id.tv_province));
    assertEquals("河北省", server.student("13800000003").get("province"));

    click(profile.findViewById(R.id.rl_birthday));
    Dialog picker = ShadowDialog.getLatestDialog();
    // The first WheelView found depth-first is taken as the year wheel.
    WheelView year = find(picker.getWindow().getDecorView(), WheelView.class);
    // One year on from 2011-09-12 gives 2012-09-12, the value checked on screen and on the server.
    year.setCurrentItem(year.getCurrentItem() + 1);
    View submit = null;
    for (View v : picker.getWindow().getDecorView().getTouchables()) {
      // The confirm button is found among the dialog's touchable views by its text rather than by
      // id; the last match wins.
      if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) submit = v;
    }
    click(submit);
    waitLoaded(profile);
    assertEquals("2012-09-12", text(profile, R.id.tv_birthday));
    assertEquals("2012-09-12", server.student("13800000003").get("birthdayTime"));
  }

  /**
   * Fixed bytes written as the cropped image and expected back unchanged from the server's
   * storage.
   */
  private static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};

  /** Opens the profile, grants what the photo window asks for, taps one of its choices. */
  private static PersonalDocumentActivity choosePhoto(int choice) {
    // The provider is registered before the profile opens, so the app's later MediaStore calls
    // reach it.
    Robolectric.setupContentProvider(MediaStoreFiles.class, MediaStore.AUTHORITY);
    PersonalDocumentActivity profile = openProfile();
    // Permissions are granted before the tap, so the photo window is not held up by a permission
    // request.
    shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    click(profile.findViewById(R.id.rl_head_image));
    // The photo window is the latest PopupWindow; choice is the id of the row to tap in it.
    View window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    click(window.findViewById(choice));
    return profile;
  }

  /** The cropper writes the square picture into the entry it was given; the upload then sets it as the avatar. */
  private static void cropAndExpectAvatar(PersonalDocumentActivity profile) throws Exception {
    // The crop must be the next activity started for a result after the photo step.
    ShadowActivity.IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
    assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
    // imageCropFile is the file the screen handed to the cropper; its folder may not exist yet.
    File cropped = profile.imageCropFile;
    cropped.getParentFile().mkdirs();
    Files.write(cropped.toPath(), JPEG);
    // The result carries no data, so the upload can only come from the file written above.
    shadowOf(profile).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());

    // The upload completes asynchronously; the wait ends once the server's photo URL points into
    // upload/avatar/.
    waitFor("the new avatar", () -> String.valueOf(me().get("photoUrl")).contains("upload/avatar/"));
    waitLoaded(profile);
    String url = String.valueOf(me().get("photoUrl"));
    // The storage key starts at upload/avatar/; a URL ending in upload/avatar/a.jpg gives the key
    // upload/avatar/a.jpg, whose bytes must equal JPEG.
    assertArrayEquals(JPEG, server.object(url.substring(url.indexOf("upload/avatar/"))));
  }

  @Test
  public void galleryPhotoIsCroppedUploadedAndSetAsAvatar() throws Exception {
    PersonalDocumentActivity profile = choosePhoto(R.id.rl_pw_btn_photo);
    ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
    // The gallery answers with a MediaStore content Uri, which then goes to the crop step.
    shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK,
        new Intent().setData(Uri.parse("content://media/external/images/media/7")));
    cropAndExpectAvatar(profile);
  }

  @Test
  public void cameraPhotoWithoutSdCardIsUploaded() throws Exception {
    // With external storage reported removed, the camera is expected to write through a
    // FileProvider Uri into the app's cache directory.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
    PersonalDocumentActivity profile = choosePhoto(R.id.rl_pw_btn_cam);
    ShadowActivity.IntentForResult capture = shadowOf(profile).getNextStartedActivityForResult();
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
    Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    // The output Uri must use this FileProvider authority.
    assertEquals("com.telletra.zizhao.fileProvider", output.getAuthority());
    // the camera saves its photo into the app's own cache file
    Files.write(new File(profile.getCacheDir(), "head_image_photo.jpg").toPath(), JPEG);
    // The camera result has no data Intent; the screen goes on from the file it named.
    shadowOf(profile).receiveResult(capture.intent, Activity.RESULT_OK, null);
    cropAndExpectAvatar(profile);
  }

  @Test
  public void changePasswordEntryDependsOnPasswordState() {
    PersonalDocumentActivity profile = openProfile();
    // The tap makes a request first, so the screen is waited on before the started screen is
    // taken.
    click(profile.findViewById(R.id.tv_toolbar_right));
    waitLoaded(profile);
    next(ModifyPasswordActivity.class);

    // An empty password logs 13800000002 in with an SMS code, as an account without a password.
    logIn("13800000002", "");
    PersonalDocumentActivity noPassword = openProfile();
    click(noPassword.findViewById(R.id.tv_toolbar_right));
    waitFor("the set-password tip", () -> popup(noPassword, NoPasswordTipPopup.class) != null);
    // The tip offers setting a password, which opens the login module's set-password screen.
    click(popup(noPassword, NoPasswordTipPopup.class).findViewById(R.id.rl_set_password));
    navigatedTo("com.telletra.login.activity.SetPasswordActivity");
  }

  /** The device's MediaStore, as far as the crop needs it: an inserted row keeps its DATA column (the file path). */
  public static final class MediaStoreFiles extends ContentProvider {
    /**
     * DATA paths in insertion order; a row's id is its position plus one.
     */
    private final java.util.List<String> paths = new java.util.ArrayList<>();

    @Override
    public boolean onCreate() {
      return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
      // Keeps only the DATA column of the inserted values.
      paths.add(values.getAsString(MediaStore.Files.FileColumns.DATA));
      // Ids start at 1: the first insert returns id 1, the second id 2.
      return ContentUris.withAppendedId(uri, paths.size());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
      MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Files.FileColumns.DATA});
      // Returns a single row whatever the projection or selection. Id 1 reads paths.get(0), and an
      // id never returned by insert throws IndexOutOfBoundsException.
      c.addRow(new Object[] {paths.get((int) ContentUris.parseId(uri) - 1)});
      return c;
    }

    @Override
    public String getType(Uri uri) {
      // No MIME type is reported for any Uri.
      return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
      // Rows are never removed, so ids stay valid for the provider's whole life.
      return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
      return 0;
    }
  }
}
