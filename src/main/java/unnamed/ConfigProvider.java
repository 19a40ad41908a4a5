package unnamed;

/**
 * Adds no members to UiPresenter; it only names a narrower role.
 */
public interface ConfigProvider extends UiPresenter {

}
