/*
 * Robolectric tests start ClipboardActivity with three clips, the second one pinned. They check
 * each row's text, colour and background, and that tapping a row toasts its text. They also drive
 * CliperAdapter directly: a click with no callback must not throw, and a cursor lacking "fixed"
 * must fail when a row view is built.
 */
package ua.torvevik.clipboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.MatrixCursor;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ua.torvevik.clipboard.database.CliperAdapter;
import ua.torvevik.fullkeyboard.R;

@RunWith(RobolectricTestRunner.class)
public class ClipboardActivityTest {

    private static final String[] CLIPS = {"one", "two", "three"};
    private final Context mContext = RuntimeEnvironment.getApplication();

    private ListView startWithSecondPinned() {
        Intent intent = new Intent(mContext, ClipboardActivity.class)
                .putExtra("body", CLIPS).putExtra("fixed", new int[]{0, 1, 0});
        // setup() drives the activity through its lifecycle until it is visible, so the list has
        // laid out its rows before the tests read them.
        return Robolectric.buildActivity(ClipboardActivity.class, intent).setup().get().getListView();
    }

    @Test
    public void showsClips() {
        ListView list = startWithSecondPinned();
        assertEquals(3, list.getChildCount());
        int plain = mContext.getColor(R.color.textColorPrimaryDark);
        // Only the pinned row, where fixed is 1, should use the blocked colour and the one-row
        // background. Unpinned rows keep the plain colour and the two-row background.
        int[] colours = {plain, mContext.getColor(R.color.textRowBlocked), plain};
        int[] backgrounds = {R.drawable.cliper_two_row_bg, R.drawable.cliper_one_row_bg, R.drawable.cliper_two_row_bg};
        for(int i = 0; i < 3; i++) {
            TextView row = (TextView) list.getChildAt(i);
            assertEquals(CLIPS[i], row.getText().toString());
            assertEquals(colours[i], row.getCurrentTextColor());
            assertEquals(backgrounds[i], shadowOf(row.getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void tapShowsThatClip() {
        // Child 2 maps to cursor position 2, so the toast must read "three".
        startWithSecondPinned().getChildAt(2).performClick();
        assertEquals("three", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adapterIgnoresClickWithoutCallbackAndRefusesCursorWithoutFixed() {
        MatrixCursor clips = new MatrixCursor(new String[]{"_id", "body", "fixed"});
        clips.addRow(new Object[]{0, "one", 0});
        // Building the view with no parent and no recycled view, then clicking with a null
        // callback, passes as long as nothing throws.
        new CliperAdapter(mContext, clips, 0, null).getView(0, null, null).performClick();
        MatrixCursor noFixed = new MatrixCursor(new String[]{"_id", "body"});
        noFixed.addRow(new Object[]{0, "one"});
        CliperAdapter adapter = new CliperAdapter(mContext, noFixed, 0, null);
        // Construction succeeds without the "fixed" column; the IllegalArgumentException is
        // expected only once a row view is built.
        assertThrows(IllegalArgumentException.class, () -> adapter.getView(0, null, null));
    }
}
