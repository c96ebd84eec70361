// Stand-in for the ad SDK's app component.
package unnamed;

public final class AppComponent {
    public final ServiceRegistry registry = new ServiceRegistry();
}
