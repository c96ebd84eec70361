// Stand-in for the ad SDK's future.
package unnamed;

import java.util.concurrent.CompletableFuture;

public class AdFuture extends CompletableFuture<Object> {
}
