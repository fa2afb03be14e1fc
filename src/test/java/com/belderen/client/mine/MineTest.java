/*
 * Robolectric tests that drive the mine tab and the screens it opens against the test server. They
 * check the text shown, the activity started next, and what the server store holds afterwards.
 * Each test starts from a signed-in home screen, clicks or taps a view, checks the intent of the
 * next started activity, and often follows it into the new screen. SettingsTest imports the static
 * helpers here (text, waitForText, row, next, nextFrame), so changing how they behave affects both
 * files.
 */
package com.belderen.client.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belderen.client.AppTestCase;
import com.belderen.client.R;
import com.belderen.client.favoritenoteerror.activity.FavoriteNoteActivity;
import com.belderen.client.login.ui.activity.HomeActivity;
import com.belderen.client.mine.ui.activity.*;
import com.belderen.client.mine.ui.fragment.MineFragment;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * The mine tab and what it opens: profile, name and photo, classes, maths formulas.
 */
public class MineTest extends AppTestCase {

    /** Every text a view shows, "|" after each. */
    static String text(View view) {
        // Walks the tree depth-first. A TextView adds its text plus "|" before its children are
        // visited, so the result keeps view-tree order; any other view starts empty. Example: a
        // layout holding two TextViews that show a and b yields "a|b|".
        StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "|" : "");
        // The instanceof test sits in the loop condition, so a plain View ends the loop at once
        // without a cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    static String text(Activity activity) {
        // Starts at the decor view so everything in the activity's window is included, not just
        // its content layout.
        return text(activity.getWindow().getDecorView());
    }

    static void waitForText(Activity activity, String part) {
        // Rebuilds the whole text on each check, since the wanted part may come from a load that
        // finishes later.
        waitFor(() -> text(activity).contains(part));
    }

    static View row(Activity activity, int position) {
        // A one-element array lets the lambda hand the found list back out, because a lambda can
        // only capture effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        // Waits until the list exists and a holder is bound at that adapter position. The holder
        // lookup returns null until the row is laid out, so the value returned below is never
        // null.
        waitFor(() -> (list[0] = activity.findViewById(R.id.recycler_view)) != null
                && list[0].findViewHolderForAdapterPosition(position) != null);
        return list[0].findViewHolderForAdapterPosition(position).itemView;
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = nextActivity(from);
        // Compares class names before following, so a wrong screen fails here with a clear
        // mismatch rather than with a cast error later.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return follow(intent);
    }

    /** A finger tap on a row of a list whose clicks come from an item touch listener. */
    static void tap(Activity activity, View row) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Both events share down time t, and the up comes 50 ms later as a short press. The point
        // lies one pixel inside the row's top-left corner, in the list's coordinates because the
        // row is the list's child.
        long t = SystemClock.uptimeMillis();
        // Events go to the list rather than the row, because the clicks come from a touch listener
        // on the RecyclerView, not from the row.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getLeft() + 1, row.getTop() + 1, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, row.getLeft() + 1, row.getTop() + 1, 0));
    }

    /** Lets the next frame come (a button takes another click, delayed loads start). */
    static void nextFrame() {
        // Advances the main looper's clock by one second and runs everything due by then, covering
        // repeat-click intervals and posted delays up to that length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }


    @Test
    public void mineTabShowsTheProfileAndUnreadCountAndOpensItsEntries() {
        HomeActivity home = signedInHome();
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(tabIndex(home, MineFragment.class));
        View tab = null;
        // Keeps the view of the last MineFragment among the home's fragments; if none is attached,
        // tab stays null and the next lookup throws.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            tab = fragment instanceof MineFragment ? fragment.getView() : tab;
        }
        TextView count = tab.findViewById(R.id.tv_message_count);
        // The unread count arrives after a server call, so wait for it before checking that it is
        // visible.
        waitFor(() -> "2".equals(count.getText().toString()));
        assertEquals(View.VISIBLE, count.getVisibility());
        // Each field is followed by "|" in view-tree order, so this pins both the values and their
        // order on the tab.
        assertTrue(text(tab).contains("小明|13800000001|李明|西湖实验中学|"));
        assertEquals(View.GONE, tab.findViewById(R.id.iv_new).getVisibility());

        // ids and screens are parallel arrays: clicking the view at ids[i] must start screens[i],
        // so entries are added in pairs.
        int[] ids = {R.id.ll_user_info, R.id.tv_favorite_note, R.id.tv_my_class, R.id.rl_message_center,
                R.id.rl_setting, R.id.tv_math_formula};
        Class<?>[] screens = {UserInfoActivity.class, FavoriteNoteActivity.class, MyClassListActivity.class,
                MessageActivity.class, SettingActivity.class, MathFormulaTreeActivity.class};
        for (int i = 0; i < ids.length; i++) {
            tab.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), nextActivity(home).getComponent().getClassName());
            // A frame passes between clicks so the next click is not taken as a repeat and
            // dropped.
            nextFrame();
        }
    }

    @Test
    public void nameIsEditedOnTheInputScreen() {
        signedInHome();
        UserInfoActivity info = launch(UserInfoActivity.class);
        info.findViewById(R.id.ll_nick_name).performClick();
        InputActivity input = next(info, InputActivity.class);
        EditText field = input.findViewById(R.id.et_input_text);
        assertEquals("小明", field.getText().toString());
        // Whitespace-only input is expected to be rejected with the empty-content toast.
        field.setText("  ");
        input.findViewById(R.id.tv_save).performClick();
        assertEquals(input.getString(R.string.content_empty_msg), lastToast());

        nextFrame();
        // Surrounding spaces are expected to be trimmed: both the shown name and the server copy
        // are checked without them.
        field.setText(" 明明 ");
        input.findViewById(R.id.tv_save).performClick();
        // The input screen's result code and intent are handed back by hand to the user info
        // screen, against the request it started.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent,
                shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        waitFor(() -> "修改成功".equals(lastToast()));
        assertEquals("明明", ((TextView) info.findViewById(R.id.tv_nick_name)).getText().toString());
        assertEquals("明明", server.store().userById(1001).nickName);
    }

    @Test
    public void userInfoOpensStudyInfoAndAPickedPhotoIsCroppedAndUploaded() throws Exception {
        signedInHome();
        UserInfoActivity info = launch(UserInfoActivity.class);
        info.findViewById(R.id.ll_school).performClick();
        // next checks that the intent targets the study info screen and follows it; that screen
        // must then show the textbook entry.
        waitForText(next(info, StudyInfoActivity.class), "数学教材|北师大版七年级上册|");

        nextFrame();
        info.findViewById(R.id.rl_head).performClick();
        Intent picker = nextActivity(info);
        // The head photo picker must be in single-selection mode; the -1 default makes a missing
        // extra fail.
        assertEquals(MultiImageSelectorActivity.MODE_SINGLE, picker.getIntExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, -1));
        // A real 40x40 PNG is written, so the picked path names a decodable image file.
        File picture = File.createTempFile("head", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker result is a one-element path list under EXTRA_RESULT. It is wrapped in an
        // ArrayList because putStringArrayListExtra takes one.
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                MultiImageSelectorActivity.EXTRA_RESULT, new ArrayList<>(Collections.singletonList(picture.getPath()))));
        Intent crop = nextActivity(info);
        assertEquals(CropPhotoActivity.class.getName(), crop.getComponent().getClassName());
        CropPhotoActivity cropping = follow(crop);
        cropping.findViewById(R.id.iv_start).performClick();
        // The crop screen's result is passed back for the crop intent; the upload and the success
        // toast are expected to follow.
        shadowOf(info).receiveResult(crop, shadowOf(cropping).getResultCode(), shadowOf(cropping).getResultIntent());
        waitFor(() -> "修改成功".equals(lastToast()));
        // The key of the first stored upload must equal the user's new head image key, linking the
        // upload to the profile.
        assertEquals(server.store().table("uploaded_files").get(0).getAsJsonObject().get("fileKey").getAsString(),
                server.store().userById(1001).headImgKey);
    }

    @Test
    public void myClassesLeadToClassInfoAndMembers() {
        signedInHome();
        MyClassListActivity list = launch(MyClassListActivity.class);
        waitForText(list, "数学培优班");
        assertTrue(text(list).contains("西湖实验中学 七年级1班|老师 2 人|学生 2 人|"));
        row(list, 0).findViewById(R.id.ll_item).performClick();

        ClassInfoActivity info = next(list, ClassInfoActivity.class);
        waitForText(info, "陈老师");
        assertTrue(text(info).contains("七年级1班"));
        info.findViewById(R.id.ll_student).performClick();
        waitForText(next(info, ClassMemberActivity.class), "王芳");
    }

    @Test
    public void aStudentNoLongerInTheClassJoinsAnAdministrativeClass() {
        signedInHome();
        MyClassListActivity list = launch(MyClassListActivity.class);
        View first = row(list, 0);
        // The class is cleared after row 0 is bound but before the click, so the class info screen
        // finds the student outside the class.
        server.store().userById(1001).classId = 0;
        first.findViewById(R.id.ll_item).performClick();
        ClassInfoActivity info = next(list, ClassInfoActivity.class);

        // The info screen is expected to close itself and open the administrative class list in
        // its place.
        waitFor(info::isFinishing);
        AdministrationClassListActivity classes = next(info, AdministrationClassListActivity.class);
        row(classes, 0).findViewById(R.id.tv_join).performClick();
        confirm();
        waitFor(classes::isFinishing);
        // After joining the first listed class, the student's class id in the store must be 501,
        // and class info opens again.
        assertEquals(501, server.store().userById(1001).classId);
        assertEquals(ClassInfoActivity.class.getName(), nextActivity(classes).getComponent().getClassName());
    }

    @Test
    public void formulaTreeOpensAFormula() {
        signedInHome();
        MathFormulaTreeActivity tree = launch(MathFormulaTreeActivity.class);
        waitForText(tree, "几何");
        // The arrow on row 0 expands it, after which the formula appears as row 1.
        row(tree, 0).findViewById(R.id.iv_arrow).performClick();
        waitForText(tree, "平方差公式");
        // Rows here react to an item touch listener, so a touch tap is sent instead of
        // performClick.
        tap(tree, row(tree, 1));

        MathFormulaActivity formula = next(tree, MathFormulaActivity.class);
        // The formula id travels as a long extra; the 0 default makes a missing extra fail.
        assertEquals(111, formula.getIntent().getLongExtra("formula_id", 0));
        waitForText(formula, "(a+b)(a-b)");
    }
}
