/*
 * HolderBase subclass that only keeps the toolbar reference it receives.
 */
package unnamed;

public final class ToolbarHolder extends HolderBase
{
    public final androidx.appcompat.widget.a toolbar;
    
    public ToolbarHolder(final androidx.appcompat.widget.a toolbar) {
        this.toolbar = toolbar;
    }
}
