/*
 * UiPresenter extension that adds a single no-argument refresh operation.
 */
package unnamed;

public interface Refreshable extends UiPresenter {
    void refresh();
}
