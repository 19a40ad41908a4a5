/*
 * Finds candidate pattern centers in a BitGrid. The caller supplies a row, the column where a
 * horizontal run ended and that run's three lengths, and handlePossibleCenter checks for the same
 * run pattern vertically through the run's middle column. An accepted center is compared with
 * earlier candidates: a repeat sighting returns the averaged point, while a new one is stored and
 * reported to the optional callback.
 */
package unnamed;

import java.util.ArrayList;

public final class FinderPatternFinder {
   public final int width;
   public final int height;
   public final int startX;
   public final int startY;
   public final BitGrid image;
   public final ArrayList candidates;
   public final float moduleSize;
   public final PointFoundCallback resultCallback;
   /**
    * Scratch counts shared by every vertical check, so calls to handlePossibleCenter must not
    * overlap.
    */
   public final int[] crossCheckStates;

   public FinderPatternFinder(BitGrid image, int minX, int minY, int maxX, int maxY, float moduleSize, PointFoundCallback callback) {
      this.image = image;
      this.candidates = new ArrayList(5);
      this.startX = minX;
      this.startY = minY;
      this.width = maxX;
      this.height = maxY;
      this.moduleSize = moduleSize;
      this.crossCheckStates = new int[3];
      this.resultCallback = callback;
   }

   /**
    * Accepts the three run lengths only when each one differs from the expected module size by
    * less than half of it. With moduleSize 4, counts of 3, 4 and 5 pass (difference 1, which is
    * less than 2), but a count of 6 fails (difference 2).
    */
   public final boolean isModuleSizeWithinTolerance(int[] stateCount) {
      float moduleSize = this.moduleSize;
      float maxVariance = moduleSize / 2.0F;

      for (int i = 0; i < 3; ++i) {
         if (Math.abs(moduleSize - stateCount[i]) >= maxVariance) {
            return false;
         }
      }

      return true;
   }

   public final R6Candidate handlePossibleCenter(int row, int endColumn, int[] stateCount) {
      int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2];
      // The run ended at endColumn, so the last run and half the middle run are subtracted:
      // endColumn 30 with counts 4, 4, 4 gives 30 - 4 - 2 = 24.
      float centerX = endColumn - stateCount[2] - stateCount[1] / 2.0F;
      int column = (int)centerX;
      // A vertical run longer than twice the horizontal middle run ends the check, so tall shapes
      // do not match.
      int maxCount = stateCount[1] * 2;
      BitGrid image = this.image;
      int maxRow = image.height;
      int[] states = this.crossCheckStates;
      states[0] = 0;
      states[1] = 0;
      states[2] = 0;

      // walk up from the row through the center, then through the top border
      int y;
      for (y = row; y >= 0 && image.get(column, y); --y) {
         if (states[1] > maxCount) {
            break;
         }
         states[1]++;
      }

      float centerY = Float.NaN;
      // If the top edge was reached (y below 0) or the middle run grew too long, no upper border
      // exists and centerY stays NaN.
      if (y >= 0 && states[1] <= maxCount) {
         for (; y >= 0 && !image.get(column, y); --y) {
            if (states[0] > maxCount) {
               break;
            }
            states[0]++;
         }

         if (states[0] <= maxCount) {
            // walk down from below the row through the center, then through the bottom border
            for (y = row + 1; y < maxRow && image.get(column, y); ++y) {
               if (states[1] > maxCount) {
                  break;
               }
               states[1]++;
            }

            // Reaching the bottom edge inside the middle run rejects the point, because no lower
            // border can follow.
            if (y != maxRow && states[1] <= maxCount) {
               for (; y < maxRow && !image.get(column, y); ++y) {
                  if (states[2] > maxCount) {
                     break;
                  }
                  states[2]++;
               }

               // The vertical total must be close to the horizontal one: with a horizontal total
               // of 12, the test is |diff| * 5 < 24, so vertical totals from 8 to 16 pass and 7 or
               // 17 fail.
               if (states[2] <= maxCount
                  && Math.abs(states[0] + states[1] + states[2] - stateCountTotal) * 5 < stateCountTotal * 2
                  && this.isModuleSizeWithinTolerance(states)) {
                  // y now sits just past the lower border, so stepping back over that border and
                  // half the middle run gives the center row.
                  centerY = y - states[2] - states[1] / 2.0F;
               }
            }
         }
      }

      if (!Float.isNaN(centerY)) {
         // The mean horizontal run serves as the module size: counts 4, 4, 4 give 12 / 3 = 4.
         float estimatedModuleSize = (stateCount[0] + stateCount[1] + stateCount[2]) / 3.0F;
         ArrayList candidates = this.candidates;

         for (R6Candidate candidate : (ArrayList<R6Candidate>)candidates) {
            float candidateSize = candidate.estimatedModuleSize;
            float candidateX = candidate.x;
            float candidateY = candidate.y;
            // A stored candidate matches when both coordinates lie within one module size of the
            // new center and the sizes differ by at most 1, or by at most the stored size.
            if (Math.abs(centerY - candidateY) <= estimatedModuleSize && Math.abs(centerX - candidateX) <= estimatedModuleSize) {
               float sizeDifference = Math.abs(estimatedModuleSize - candidateSize);
               if (!(sizeDifference <= 1.0F) && !(sizeDifference <= candidateSize)) {
                  continue;
               }

               // same pattern seen again: return the averaged position and size
               float combinedX = (candidateX + centerX) / 2.0F;
               float combinedY = (candidateY + centerY) / 2.0F;
               float combinedSize = (candidate.estimatedModuleSize + estimatedModuleSize) / 2.0F;
               // The merged point is returned without replacing the stored candidate, so the list
               // keeps the first sighting.
               return new R6Candidate(combinedX, combinedY, combinedSize);
            }
         }

         R6Candidate point = new R6Candidate(centerX, centerY, estimatedModuleSize);
         // A new center is only stored and reported to the callback; the method still returns null
         // for it.
         candidates.add(point);
         PointFoundCallback collector = this.resultCallback;
         if (collector != null) {
            collector.onPointFound(point);
         }
      }

      // Null means either that the vertical check failed or that the center was new.
      return null;
   }
}
