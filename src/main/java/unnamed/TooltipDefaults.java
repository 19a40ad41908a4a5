package unnamed;

/**
 * Holds one constant only. It is abstract, so it is never instantiated.
 */
public abstract class TooltipDefaults 
{

    // Resource id used for the default tooltip.
    public static final int simpletooltip_default = 2132084155;

}
