// Stand-in for the ad SDK's event loggers.
package unnamed;

public final class LoggerSet {
    public final ComponentLogger defaultLogger = new ComponentLogger("ads.default");
    public final ComponentLogger primaryLogger = new ComponentLogger("ads.primary");
    public final ComponentLogger secondaryLogger = new ComponentLogger("ads.secondary");
    public final ComponentLogger tertiaryLogger = new ComponentLogger("ads.tertiary");
    public final ComponentLogger otherLogger = new ComponentLogger("ads.other");
    public final ComponentLogger extraLogger = new ComponentLogger("ads.extra");
    public final ComponentLogger primaryAltLogger = new ComponentLogger("ads.primaryAlt");
    public final ComponentLogger secondaryAltLogger = new ComponentLogger("ads.secondaryAlt");
    public final ComponentLogger tertiaryAltLogger = new ComponentLogger("ads.tertiaryAlt");
}
