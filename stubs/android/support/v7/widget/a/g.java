/*
 * Stand-in for the support library's item-touch callback (no registry serves it). Its
 * ItemTouchHelper asks a(RecyclerView, dg) for the movement flags packed by b(int, int), tells
 * b(dg, int) when a row is taken, draws it through a(Canvas, ...), reports a swipe to a(dg, int)
 * and lets c(RecyclerView, dg) put the row back.
 */
package android.support.v7.widget.a;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.dg;

public abstract class g {

    /** Long-press drag enabled. */
    public boolean a() {
        return true;
    }

    /** Swipe enabled. */
    public boolean b() {
        return true;
    }

    /** Movement flags of a row. */
    public abstract int a(RecyclerView recyclerView, dg viewHolder);

    /** A row moved over another. */
    public abstract boolean b(RecyclerView recyclerView, dg source, dg target);

    /** A row swiped away in the given direction. */
    public abstract void a(dg viewHolder, int direction);

    /** A row taken for the given action state. */
    public void b(dg viewHolder, int actionState) {
    }

    /** A row let go: its view goes back in place. */
    public void c(RecyclerView recyclerView, dg viewHolder) {
        viewHolder.a.setTranslationX(0);
        viewHolder.a.setTranslationY(0);
    }

    /** A row drawn at the offset it has been moved by. */
    public void a(Canvas c, RecyclerView recyclerView, dg viewHolder, float dX, float dY,
                  int actionState, boolean isCurrentlyActive) {
        viewHolder.a.setTranslationX(dX);
        viewHolder.a.setTranslationY(dY);
    }

    /** Packs drag flags in the low byte and swipe flags in the next one. */
    public static int b(int dragFlags, int swipeFlags) {
        // The support library puts drag flags in the third byte and both kinds in the low one.
        return swipeFlags << 8 | dragFlags;
    }
}
