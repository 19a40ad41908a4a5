/*
 * Draws one debug line per carousel keyline over the RecyclerView after its items are drawn.
 * ColorMixer mixes each line's color from two fixed colors and the keyline's fraction. The layout
 * manager's V0() decides the direction: lines run vertically at the keyline's x when it is true,
 * or horizontally at its y when it is false.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CarouselDebugDecoration extends androidx.recyclerview.widget.j {

  public final Paint debugPaint = new Paint();
  /**
   * Starts as an empty list, so nothing is drawn until a new list is assigned.
   */
  public List<CarouselKeyline> carouselItems = Collections.unmodifiableList(new ArrayList<>());

  public CarouselDebugDecoration() {
    debugPaint.setStrokeWidth(5.0f);
    debugPaint.setColor(-65281);
  }

  @Override
  public final void onDrawOver(Canvas c, RecyclerView parent, RecyclerViewState state) {
    super.onDrawOver(c, parent, state);

    // On every draw, the resource width replaces the 5.0f set in the constructor.
    float strokeWidth =
      parent.getResources().getDimension(CarouselDimens.m3_carousel_debug_keyline_width);
    Paint p = debugPaint;
    p.setStrokeWidth(strokeWidth);
    for (CarouselKeyline item : carouselItems) {
      p.setColor(ColorMixer.mix(-65281, item.fraction, -16776961));
      // The parent must use a CarouselLayoutManager, or this cast throws ClassCastException.
      if (((CarouselLayoutManager) parent.getLayoutManager()).V0()) {
        c.drawLine(
          /* startX= */ item.position,
          /* startY= */ ((CarouselLayoutManager) parent.getLayoutManager()).y.i(),
          /* stopX= */ item.position,
          /* stopY= */ ((CarouselLayoutManager) parent.getLayoutManager()).y.d(),
          /* paint= */ p);
      } else {
        c.drawLine(
          /* startX= */ ((CarouselLayoutManager) parent.getLayoutManager()).y.f(),
          /* startY= */ item.position,
          /* stopX= */ ((CarouselLayoutManager) parent.getLayoutManager()).y.g(),
          /* stopY= */ item.position,
          /* paint= */ p);
      }
    }
  }
}
