package unnamed;

/**
 * Receives onStart/onStop/onDestroy lifecycle callbacks.
 */
public interface LifecycleCallbacks {

  void onStart();

  void onStop();

  void onDestroy();
}
