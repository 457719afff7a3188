/*
 * Tests background choice on the task detail screen and the home page, and the detail screen's
 * share buttons. Runs under Robolectric's native graphics mode, so bitmaps hold real pixels to
 * compare and decode. Each test logs in with its own number and makes its tasks and gold through
 * the app's API calls. It then taps through the CommList_Dialog menu into BgImgListActivity's
 * six-cell grid or the PictureSelector gallery. Results are checked on screen, by the centre pixel
 * of the shown ImageView against the served file. They are also checked on the server, through the
 * background getters and the user's score.
 */
package com.android.didida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.didida.bean.TaskInfo;
import com.android.didida.bean.UserInfo;
import com.android.didida.dialog.CommList_Dialog;
import com.android.didida.manager.API_HomeMainManger;
import com.android.didida.responce.GetImgBgResponce;
import com.android.didida.ui.activity.BgImgListActivity;
import com.android.didida.ui.activity.TaskDetailActivity;
import com.android.didida.ui.fragment.Home_Fragment_Main;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.luck.picture.lib.PicturePreviewActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/** J12 (task background), J13 (home page background), J14 (share a countdown picture). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundShareTest extends AppTestBase {

    /**
     * Both storage permissions are granted or denied together; the denial answer below carries two
     * PERMISSION_DENIED codes, one for each.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void taskBackgroundIsBoughtThenSetAndShownBackOnTheDetail() {
        loginAs("13700000001");
        call(cb -> API_HomeMainManger.gold_add(app(), 0, 3, cb)); // 20 gold earned by a share
        TaskInfo task = newTask();
        // Kept as a controller so the detail can be paused and resumed after the list finishes, as
        // on a return to it.
        ActivityController<TaskDetailActivity> controller = Robolectric.buildActivity(TaskDetailActivity.class, detailIntent(task)).setup();
        TaskDetailActivity detail = controller.get();

        click(detail, R.id.iv_to_imglist);
        // choose() waits for the menu to slide in, taps the matching row, and waits for the menu
        // to close.
        choose("系统背景");
        BgImgListActivity list = followStart(detail);
        // The list receives the task's id as the taskId extra; the default of -1 would mean it was
        // missing.
        assertEquals(task.id, list.getIntent().getIntExtra("taskId", -1));
        RecyclerView grid = grid(list);
        // Going by the assertions and notes in these tests, cells 0 to 2 are free and hide their
        // price, cell 3 costs 10 gold and cell 4 costs 30.
        TextView free = cell(grid, 0).findViewById(R.id.tv_price);
        TextView priced = cell(grid, 3).findViewById(R.id.tv_price);
        assertEquals(View.GONE, free.getVisibility());
        assertEquals("10金币", priced.getText().toString());

        // One tap both buys and sets the background; the list finishes with both toasts shown.
        cell(grid, 3).performClick();
        idleUntil(list::isFinishing);
        assertTrue(ShadowToast.showedToast("购买成功") && ShadowToast.showedToast("设置成功"));
        // 20 gold from the share minus the 10-gold price leaves 10.
        assertEquals("10", currentUser().score);

        controller.pause().resume(); // back on the detail
        ImageView bg = detail.findViewById(R.id.iv_bg);
        // Polled, because the picture loads after the resume; cell 3 is the server's bg_night.png.
        idleUntil(() -> shown(bg) == color("bg_night.png"));
    }

    @Test
    public void pricedBackgroundIsRefusedWhenGoldIsShortAndAFreeOneIsSetAtOnce() {
        loginAs("13700000002");
        TaskInfo task = newTask();
        BgImgListActivity list = start(new Intent(app(), BgImgListActivity.class).putExtra("taskId", task.id));
        RecyclerView grid = grid(list);

        // A refused purchase leaves the list open, the score at "0" and no background stored, so
        // taskBg's data is null.
        cell(grid, 4).performClick(); // 30 gold, the user has none
        idleUntil(() -> "金币不足".equals(toast()));
        assertFalse(list.isFinishing());
        assertEquals("0", currentUser().score);
        assertNull(taskBg(task).data);

        // A free cell is set without a purchase: no purchase toast and no change to the score.
        cell(grid, 1).performClick(); // free
        idleUntil(list::isFinishing);
        assertEquals("设置成功", toast());
        assertFalse(ShadowToast.showedToast("购买成功"));
        assertEquals("0", currentUser().score);
        assertTrue(taskBg(task).data.picUrl.endsWith("bg_grass.png"));
    }

    @Test
    public void homeBackgroundGoesToTheVisiblePageAndAGalleryPickToo() throws Exception {
        loginAs("13700000003");
        call(cb -> API_HomeMainManger.homePage_bg_set(app(), 0, "1", cb)); // countdown page: sky
        // Granted before MainActivity starts, so the gallery later opens without a permission
        // prompt.
        shadowOf((Application) app()).grantPermissions(STORAGE);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Home_Fragment_Main home = (Home_Fragment_Main) main.getSupportFragmentManager().getFragments().get(0);
        // Each page of the home pager has its own iv_bg, so a change on one page can be shown to
        // leave the other alone.
        ImageView countdownBg = page(main, 0).getView().findViewById(R.id.iv_bg);
        ImageView countupBg = page(main, 1).getView().findViewById(R.id.iv_bg);
        idleUntil(() -> shown(countdownBg) == color("bg_sky.png"));
        TabLayout tabs = home.getView().findViewById(R.id.tabs);

        // Tab 1 makes the count-up page visible, and the background menu then applies to that
        // page's type.
        tabs.getTabAt(1).view.performClick();
        home.getView().findViewById(R.id.public_title_left_img).performClick();
        choose("系统背景");
        BgImgListActivity list = followStart(main);
        // From_HomePage marks the list as opened from the home page rather than from a task.
        assertEquals(BgImgListActivity.From_HomePage, list.getIntent().getIntExtra("from", -1));
        cell(grid(list), 2).performClick(); // sunset, free
        idleUntil(list::isFinishing);
        assertTrue(homeBg(1).data.picUrl.endsWith("bg_sunset.png"));
        // Only type 1 changed; type 0 keeps the sky set at the start.
        assertTrue(homeBg(0).data.picUrl.endsWith("bg_sky.png"));
        // After the pause and resume, the count-up page is polled until it shows the sunset.
        controller.pause().resume();
        idleUntil(() -> shown(countupBg) == color("bg_sunset.png"));

        tabs.getTabAt(0).view.performClick();
        home.getView().findViewById(R.id.public_title_left_img).performClick();
        choose("从相册选择背景");
        // The gallery pick goes to the visible countdown page and is shown at once, before any
        // resume.
        pickInGallery(followStart(main), picture(0xFF123456));
        idleUntil(() -> shown(countdownBg) == 0xFF123456);
        controller.pause().resume();
        // Every reply after the resume is handled first, so no late reply can change the picture
        // after the check that follows.
        idleUntilAnswered();
        assertEquals(0xFF123456, shown(countdownBg));
        // The other page keeps its own background through all of this.
        idleUntil(() -> shown(countupBg) == color("bg_sunset.png"));
    }

    @Test
    public void galleryPickOnTheDetailShowsTheFileAndKeepsItOnResume() throws Exception {
        loginAs("13700000004");
        TaskInfo task = newTask();
        // Set through the API before the detail opens, so its first load shows grass.
        call(cb -> API_HomeMainManger.bgImage_set(app(), task.id, "2", cb)); // grass, free
        shadowOf((Application) app()).grantPermissions(STORAGE);
        ActivityController<TaskDetailActivity> controller = Robolectric.buildActivity(TaskDetailActivity.class, detailIntent(task)).setup();
        TaskDetailActivity detail = controller.get();
        ImageView bg = detail.findViewById(R.id.iv_bg);
        idleUntil(() -> shown(bg) == color("bg_grass.png"));

        click(detail, R.id.iv_to_imglist);
        choose("从相册选择背景");
        // followStart returns the gallery activity the menu opened; pickInGallery checks its
        // class.
        pickInGallery(followStart(detail), picture(0xFF654321));
        idleUntil(() -> shown(bg) == 0xFF654321);
        controller.pause().resume();
        // As in the home test, after the resume and every reply, the picked file still shows.
        idleUntilAnswered();
        assertEquals(0xFF654321, shown(bg));
    }

    /** The slip mended: cancelling the picker says nothing, a denied permission says 没有相册权限. */
    @Test
    public void galleryCancelSaysNothingAndDeniedPermissionIsTold() {
        loginAs("13700000005");
        TaskDetailActivity detail = start(detailIntent(newTask()));

        // With the permissions granted, the row opens the picker directly.
        shadowOf((Application) app()).grantPermissions(STORAGE);
        click(detail, R.id.iv_to_imglist);
        choose("从相册选择背景");
        Activity picker = followStart(detail);
        // Back on the picker cancels it without a choice.
        picker.onBackPressed();
        idleUntilAnswered();
        assertTrue(picker.isFinishing());
        // ShadowToast records every toast, so null means no toast has shown in this test up to
        // here.
        assertNull(ShadowToast.getLatestToast());

        // With the permissions denied, the row sends an intent the test must resolve and start
        // itself.
        shadowOf((Application) app()).denyPermissions(STORAGE);
        click(detail, R.id.iv_to_imglist);
        choose("从相册选择背景");
        // Polled until the detail has started something.
        idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent ask = shadowOf(detail).getNextStartedActivity(); // AndPermission's own activity asks the host
        assertNotNull(app().getPackageManager().resolveActivity(ask, 0));
        Activity bridge = start(ask);
        // The bridge's last permission request supplies the request code and the names to answer.
        ShadowActivity.PermissionsRequest request = shadowOf(bridge).getLastRequestedPermission();
        // Two DENIED codes, one per storage permission.
        bridge.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idleUntil(() -> "没有相册权限".equals(toast()));
    }

    @Test
    public void sharingHandsTheDetailPictureWithTheApkQrCodeAndEarnsGold() throws Exception {
        UserInfo user = loginAs("13700000006");
        // lastShared is static and outlives each test, so it is cleared to count only these two
        // shares.
        Platform.lastShared.clear();
        TaskDetailActivity detail = start(detailIntent(newTask()));
        View area = detail.findViewById(R.id.rl_content);

        click(detail, R.id.iv_share_weixin);
        click(detail, R.id.iv_share_pengyouquan);
        // One entry per button, in tap order: Wechat first, then WechatMoments.
        assertEquals(2, Platform.lastShared.size());
        String[] platforms = {Wechat.NAME, WechatMoments.NAME};
        for (int i = 0; i < 2; i++) {
            Platform.ShareParams shared = Platform.lastShared.get(i);
            assertEquals(Platform.SHARE_IMAGE, shared.getShareType());
            // The saved image's file name starts with share_ followed by the platform's NAME.
            assertTrue(new File(shared.getImagePath()).getName().startsWith("share_" + platforms[i]));
            Bitmap picture = shared.getImageData();
            // The shared bitmap has exactly the content area's size.
            assertEquals(area.getWidth(), picture.getWidth());
            assertEquals(area.getHeight(), picture.getHeight());
            // The QR code drawn in the picture must decode to the apkUrl the server gave this
            // user.
            assertEquals(user.apkUrl, qrText(picture));
        }
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_bottom).getVisibility());
        // Two shares at 20 gold each give 40; polled, since the gold arrives after the shares.
        idleUntil(() -> "40".equals(currentUser().score));
    }

    // ------------------------------------------------------------------ helpers

    private static TaskInfo newTask() {
        // 90_061_000 ms is one day, one hour, one minute and one second ahead. The task is type 0
        // (countdown), tags "1", not pinned, and repeat 0 through the overload. The new task is
        // then read back as the first countdown in the list, to get its id.
        addTask("生日", 0, "1", System.currentTimeMillis() + 90_061_000L, 0);
        return tasks(0).get(0);
    }

    /** The intent a tap on a home list row sends. */
    private static Intent detailIntent(TaskInfo task) {
        return new Intent(app(), TaskDetailActivity.class).putExtra("info", task);
    }

    /**
     * The server's background for a task; data is null when none has been set.
     */
    private static GetImgBgResponce taskBg(TaskInfo task) {
        return (GetImgBgResponce) call(cb -> API_HomeMainManger.bgImage_get(app(), task.id, cb));
    }

    private static GetImgBgResponce homeBg(int type) {
        return (GetImgBgResponce) call(cb -> API_HomeMainManger.homePage_bg_get(app(), type, cb));
    }

    /** Taps the row with that text in the CommList_Dialog showing now, once it has slid in. */
    private static void choose(String text) {
        // The latest dialog must be a CommList_Dialog, or the assertion fails before any wait.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommList_Dialog);
        idleUntil(() -> dialog.findViewById(R.id.view_bg).getAnimation() == null); // slid in
        ViewGroup rows = dialog.findViewById(R.id.list_content);
        // Only TextView rows are matched, and only on their full text.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row instanceof TextView && text.equals(((TextView) row).getText().toString())) {
                row.performClick();
                idleUntil(() -> !dialog.isShowing());
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Waits until all six cells are laid out, so cell() finds a view holder for each position 0 to
     * 5.
     */
    private static RecyclerView grid(BgImgListActivity list) {
        RecyclerView grid = list.findViewById(R.id.recyclerview);
        idleUntil(() -> grid.getChildCount() == 6);
        return grid;
    }

    private static View cell(RecyclerView grid, int position) {
        // findViewHolderForAdapterPosition gives null for a position not laid out, so this throws
        // unless grid() has waited.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A one-colour PNG in the app's files, as a gallery image. */
    private static File picture(int argb) throws Exception {
        // Named after the colour in hex, for example 0xFF123456 gives gallery_ff123456.png.
        File file = new File(app().getFilesDir(), "gallery_" + Integer.toHexString(argb) + ".png");
        // 40 by 60 pixels, so shown() reads pixel (20, 30) of the decoded copy.
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(argb);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so every pixel keeps argb exactly; the quality value does not apply
            // to PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * The user picks the file in the gallery and taps 完成 on its preview screen: the preview returns
     * the selection to the gallery activity, as the library's own preview does (request code 609,
     * its multi-select preview), and the gallery hands it to the app's listener.
     */
    private static void pickInGallery(Activity gallery, File file) {
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", gallery.getClass().getName());
        // The preview activity must be declared in the manifest, as the gallery would open it.
        assertNotNull(app().getPackageManager().resolveActivity(new Intent(app(), PicturePreviewActivity.class), 0));
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setRealPath(file.getAbsolutePath());
        media.setMimeType("image/png");
        ArrayList<LocalMedia> selection = new ArrayList<>(Collections.singletonList(media));
        Intent back = new Intent()
                .putParcelableArrayListExtra(PictureConfig.EXTRA_SELECT_LIST, selection)
                .putExtra(PictureConfig.EXTRA_COMPLETE_SELECTED, true);
        // The selection travels as EXTRA_SELECT_LIST with EXTRA_COMPLETE_SELECTED set, under
        // request code 609 and RESULT_CANCELED.
        shadowOf(gallery).callOnActivityResult(609, Activity.RESULT_CANCELED, back);
        // The gallery finishes once it has passed the selection on.
        idleUntil(gallery::isFinishing);
    }

    /** Centre pixel of the picture an ImageView shows, 0 when it shows none. */
    private static int shown(ImageView view) {
        // Also covers a null drawable, since instanceof is false for null.
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** Colour of a background picture the stand-in serves. */
    private static int color(String name) {
        try {
            // A relative path, resolved against the directory the tests run in.
            byte[] png = Files.readAllBytes(Paths.get("stubs/server/static", name));
            // The top-left pixel of the served file is compared with the centre pixel of the shown
            // copy, so each file is read for one colour.
            return BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(0, 0);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String qrText(Bitmap picture) throws Exception {
        int w = picture.getWidth();
        int h = picture.getHeight();
        // One int per pixel, row after row, with a row stride of w.
        int[] pixels = new int[w * h];
        picture.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new HashMap<>();
        hints.put(DecodeHintType.TRY_HARDER, true);
        // HybridBinarizer turns the luminance into black and white, and TRY_HARDER makes the
        // reader search longer. decode throws when no code is found, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints).getText();
    }
}
