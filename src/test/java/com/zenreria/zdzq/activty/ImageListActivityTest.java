/*
 * Tests the image list and the doodle screen against a database written directly. `rows` creates
 * an images table in litepal.db with eight rows: for each colour, a black picture of type "a" and
 * a picture of that colour of type "b". The first test opens the list for type "b" and opens the
 * doodle screen on a tapped cell. The second draws one stroke, checks undo and redo, and checks
 * the saved bitmap.
 */
package com.zenreria.zdzq.activty;

import static org.junit.Assert.*;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.*;
import android.view.*;
import android.widget.ImageView;

import androidx.recyclerview.widget.*;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenreria.zdzq.*;

import org.junit.*;

public class ImageListActivityTest extends TestSupport {
    private static final int[] COLORS = {Color.GREEN, Color.YELLOW, Color.CYAN, Color.MAGENTA};

    @Before
    public void rows() throws Exception {
        // Writing to litepal.db puts these rows where the screens read them.
        try (SQLiteDatabase db = app.openOrCreateDatabase("litepal.db", 0, null)) {
            db.execSQL("CREATE TABLE images (url, type)");
            for (int color : COLORS) {
                // Each pass inserts two rows, so type "b" holds the four COLORS pictures in order
                // and type "a" holds four black ones.
                db.execSQL("INSERT INTO images VALUES (?, ?), (?, ?)", new Object[]{picture(Color.BLACK), "a", picture(color), "b"});
            }
        }
    }

    /**
     * Clicking save must write exactly one file to the save path, which TestSupport.saved reads
     * back.
     */
    private Bitmap saved(DoodleActivity doodle) throws Exception {
        doodle.findViewById(R.id.btnSave).performClick();
        return saved(App.getContext().getSavePath());
    }

    @Test
    public void listShowsTheTypeInThreeColumnsAndTapOpensDoodleOnThatPicture() throws Exception {
        ImageListActivity.starter.start(host(), "风景", "b");
        ImageListActivity list = started(ImageListActivity.class);
        assertEquals("风景", ((QMUITopBarLayout) list.findViewById(R.id.topBar)).getTitleView().getText().toString());
        RecyclerView rv = list.findViewById(R.id.rv1);
        assertEquals(3, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        // Type "b" has four rows. The wait ends once the fourth cell's picture has loaded.
        await(() -> rv.getChildCount() == 4 && ((ImageView) rv.getChildAt(3)).getDrawable() != null);
        View[] cells = {rv.getChildAt(0), rv.getChildAt(1), rv.getChildAt(2)};
        // In a three-column row the gap between cells 0 and 1 must equal the gap between cells 1
        // and 2.
        assertEquals(cells[1].getLeft() - cells[0].getRight(), cells[2].getLeft() - cells[1].getRight());
        // Pixel (5, 5) falls in the picture's coloured top-left quarter, and the fourth "b" row is
        // MAGENTA.
        assertNear(COLORS[3], draw(rv.getChildAt(3)).getPixel(5, 5), 40);

        cells[1].performClick();
        DoodleActivity doodle = started(DoodleActivity.class);
        await(() -> ((ViewGroup) doodle.findViewById(R.id.doodleContainer)).getChildCount() == 1);
        // Cell 1 is the YELLOW row. Pixel (20, 20) of the saved image lies in its coloured
        // quarter.
        assertNear(COLORS[1], saved(doodle).getPixel(20, 20), 40);
    }

    @Test
    public void strokeEnablesUndoAndRedoAndSaveDrawsIt() throws Exception {
        // Opens type "b" at index 2, the CYAN picture checked in the saved image below.
        DoodleActivity.starter.start(host(), "b", 2);
        DoodleActivity doodle = started(DoodleActivity.class);
        ViewGroup container = doodle.findViewById(R.id.doodleContainer);
        // The wait also needs a non-zero width, because the swipe below is sized from the view.
        await(() -> container.getChildCount() == 1 && container.getChildAt(0).getWidth() > 0);
        View view = container.getChildAt(0), undo = doodle.findViewById(R.id.btnUndo), redo = doodle.findViewById(R.id.btnRedo);
        assertFalse(undo.isEnabled() || redo.isEnabled());
        // Swipes horizontally from x = 10 to width - 10, a quarter of the width below the centre.
        // For a square view that is three quarters of the height, which in the 200-pixel saved
        // image is row 150, the row checked below.
        touch(view, 10, view.getHeight() / 2f + view.getWidth() / 4f, view.getWidth() - 20);
        undo.performClick();
        // One undo moves the only stroke onto the redo side, and redo moves it back.
        assertTrue(redo.isEnabled() && !undo.isEnabled());
        redo.performClick();
        assertTrue(undo.isEnabled() && !redo.isEnabled());

        Bitmap picture = saved(doodle);
        // The saved image keeps the source picture's 200-pixel width.
        assertEquals(200, picture.getWidth());
        assertNear(COLORS[2], picture.getPixel(20, 20), 40);
        assertNear(Color.RED, picture.getPixel(100, 150), 40);
    }
}
