package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.LocaleList;
import android.text.Html;
import android.text.Spanned;
import android.view.PointerIcon;

import java.util.Locale;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collector;

public abstract class PlatformUtils {
  /**
   * Returns whether the given locale list equals the other object.
   *
   * @param other object to compare with
   * @param localeList locale list to compare
   */
  public static boolean localeListEquals(Object other, LocaleList localeList) {
      return localeList.equals(other);
  }

  /**
   * Parses an HTML string in legacy mode.
   *
   * @param source HTML string to be parsed
   * @return Spanned text with markup.
   */
  public static Spanned fromHtml(String source) {
      // The two-argument Html.fromHtml overload exists only from API 24.
      return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
  }

  /**
   * Returns the system arrow pointer icon.
   */
  public static PointerIcon getSystemPointerIcon(Context context) {
      return PointerIcon.getSystemIcon(context, PointerIcon.TYPE_DEFAULT);
  }

  public static Locale getFormatLocale() {
      // The FORMAT category can differ from the display locale.
      return Locale.getDefault(Locale.Category.FORMAT);
  }

  /**
   * Blocks until the executor terminates, however long that takes.
   */
  @SuppressWarnings("FutureReturnValueIgnored")
  public static void shutdownAndAwait(CloseableExecutorService executor) {
      if (Build.VERSION.SDK_INT > 23 && executor == ForkJoinPool.commonPool()) {
          // Make sure we don't shutdown the shared common pool.
          return;
      }

      boolean interrupted = false;

      if (!executor.isTerminated()) {
          executor.shutdown();
          boolean terminated = false;
          while (!terminated) {
              try {
                  // Waits in one-day slices; the loop has no overall timeout.
                  terminated = executor.awaitTermination(1, TimeUnit.DAYS);
              } catch (InterruptedException e) {
                  // The first interrupt escalates to shutdownNow; later ones are swallowed and
                  // waiting continues.
                  if (!interrupted) {
                      executor.shutdownNow();
                      interrupted = true;
                  }
              }
          }
      }

      if (interrupted) {
          // Restores the interrupt status only after termination, so callers still see it.
          Thread.currentThread().interrupt();
      }
  }

  public static void collectorOf(
          SupplierWrapper       supplier,
          BiConsumerWrapper     accumulator,
          BinaryOperatorWrapper combiner,
          FunctionWrapper       finisher,
          Collector.Characteristics[] characteristics
  ) {
      Collector.of(supplier, accumulator, combiner, finisher, characteristics);
  }
}
