// Stand-in for the ad SDK's signals call.
package unnamed;

import java.util.ArrayList;
import java.util.function.Function;

public final class SignalsTask implements Function<Object, Object> {
    public final ArrayList requests;

    public SignalsTask(AdContext client, ArrayList requests) {
        this.requests = requests;
    }

    @Override
    public final Object apply(Object function) {
        return ((Function<Object, Object>) function).apply(requests);
    }
}
